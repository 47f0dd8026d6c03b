/*
 * On a swatch tap, looks up the effect value at the tapped swatch's id. Only when it differs from
 * the current selection does it store the value and start a FilterTask with index 19.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.evnonex.artstudio.colorsplash.DrawActivity;

public class SwatchClickListener implements OnClickListener {
	final DrawActivity activity;
	private final int[] effectValues;
	private final ImageView swatch;

	public SwatchClickListener(DrawActivity activity, int[] effectValues, ImageView swatch) {
		this.activity = activity;
		this.effectValues = effectValues;
		this.swatch = swatch;		
	}

	@Override
	public void onClick(View v) {
		// The swatch's view id is used directly as an array index, so ids must fall within
		// effectValues' bounds.
		if (DrawActivity.selectedEffect != effectValues[swatch.getId()]) {
			DrawActivity.selectedEffect = effectValues[swatch.getId()];
			new FilterTask(activity, 19).execute();
		}
	}

}
