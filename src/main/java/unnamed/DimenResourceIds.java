/*
 * Holds fixed int constants named after dimension entries, with no methods or state. The class is
 * final and has only static fields, so it is not meant to be extended or instantiated. The values
 * do not follow declaration order: pic_seekbar_maxheight is one less than
 * pic_seekbar_corner_radious, which is declared above it. Code must therefore look each one up by
 * name, not by position.
 */
package unnamed;

public final class DimenResourceIds {

    public static final int ambilwarna_satudp = 2131427328;

    public static final int exit_dialog_height = 2131427337;

    public static final int image_layout_marginBottom = 2131427339;

    public static final int pic_seekbar_corner_radious = 2131427346;

    public static final int pic_seekbar_maxheight = 2131427345;

    public static final int pic_topbar_line_margin = 2131427343;

    public static final int picmaker_btn_toppadding = 2131427333;

    public static final int picmaker_btnlayout_height = 2131427344;

    public static final int picmaker_btnspace = 2131427334;

    public static final int picmaker_btntxt_size = 2131427331;

    public static final int picmaker_eff_gallery_space = 2131427338;

    public static final int picmaker_effs_size = 2131427330;

    public static final int picmaker_exit_size = 2131427332;

    public static final int picmaker_exit_txt_size = 2131427329;

    public static final int picmaker_stroke_btn = 2131427335;

    public static final int picmaker_stroke_top = 2131427336;

    public static final int picmaker_topbg_height = 2131427342;

    public static final int picmaker_txt_size = 2131427341;

    public static final int startbtn_txtsize = 2131427340;
}
