/*
 * Handles the color picker's result. Either way the activity switches to mode 3 and tints its
 * overlay with a multiply filter; only OK replaces the tint color first.
 */
package unnamed;

import yuku.ambilwarna.AmbilWarnaDialog;
import android.graphics.PorterDuff;

import com.evnonex.artstudio.colorsplash.DrawActivity;

public class ColorFilterListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final DrawActivity activity;

	public ColorFilterListener(DrawActivity activity) {
		this.activity = activity;	
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
		// Cancelling still enters mode 3, but it reapplies the earlier tintColor unchanged.
		activity.currentMode = 3;
		// previousMode is read here before it is overwritten with 3 on the next line.
		activity.switchMode(activity.previousMode, activity.currentMode);
		activity.previousMode = 3;
		activity.colorOverlay.setColorFilter(activity.tintColor, PorterDuff.Mode.MULTIPLY);
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		activity.tintColor = color;
		activity.currentMode = 3;
		activity.switchMode(activity.previousMode, activity.currentMode);
		activity.previousMode = 3;
		activity.colorOverlay.setColorFilter(activity.tintColor, PorterDuff.Mode.MULTIPLY);
	}

}
