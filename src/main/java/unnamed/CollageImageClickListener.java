/*
 * Passes the id of the icon view captured at construction, not the clicked view's id, to
 * setBackgroundPattern.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evnonex.artstudio.collage.CollageActivity;

public class CollageImageClickListener implements View.OnClickListener {
	final CollageActivity activity;
	private final ImageView iconView;

	public CollageImageClickListener(final CollageActivity collageActivity, ImageView iconView) {
		this.activity = collageActivity;
		this.iconView = iconView;
	}

	@Override
	public void onClick(View view) {
		CollageActivity.setBackgroundPattern(activity, iconView.getId());
	}
}
