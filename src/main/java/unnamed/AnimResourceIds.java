/*
 * Holds fixed int constants, one per animation name, as static final fields with no methods or
 * state; code refers to them by name.
 */
package unnamed;

public final class AnimResourceIds {

    public static final int hide_button_anims = 2130968576;

    public static final int hide_button_anims_up = 2130968577;

    public static final int rightleft_gallery_anims = 2130968579;

    public static final int show_button_anims_down = 2130968581;

    public static final int show_button_anims_up = 2130968582;
}
