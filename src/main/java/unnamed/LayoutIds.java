package unnamed;

import com.pic.tone.R;

/**
 * The editor's layouts, as the resource ids of R.layout.
 */
public final class LayoutIds {
	public static final int pic_border_layout = R.layout.pic_border_layout;
	public static final int pic_btn_layout = R.layout.pic_btn_layout;
	public static final int pic_crop_layout = R.layout.pic_crop_layout;
	public static final int pic_effect_layout = R.layout.pic_effect_layout;
	public static final int pic_frame_layout = R.layout.pic_frame_layout;
	public static final int pic_lookup_layout = R.layout.pic_lookup_layout;
	public static final int pic_orientation_layout = R.layout.pic_orientation_layout;
	public static final int pic_overlay_layout = R.layout.pic_overlay_layout;
	public static final int pic_reset_dialog = R.layout.pic_reset_dialog;
	public static final int picremake_main = R.layout.picremake_main;
}
