package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evnonex.artstudio.collage.CollageActivity;

public class CollageImageClickListener implements View.OnClickListener {
	final CollageActivity activity;
	private final ImageView view;

	public CollageImageClickListener(final CollageActivity collageActivity, ImageView newView) {
		this.activity = collageActivity;
		this.view = newView;
	}

	/**
	 * Picks the pattern by the id of the ImageView given at construction, not the clicked view
	 * passed in.
	 */
	@Override
	public void onClick(View view) {
		CollageActivity.setBackgroundPattern(activity, this.view.getId());
	}
}
