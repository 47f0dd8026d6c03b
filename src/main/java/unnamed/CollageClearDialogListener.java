/*
 * Confirm button of the clear dialog: empties the cached collage bitmaps, closes the collage
 * screen and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.artstudio.collage.CollageActivity;

public class CollageClearDialogListener implements View.OnClickListener {
	final CollageActivity activity;
	private final Dialog dialog;

	public CollageClearDialogListener(final CollageActivity collageActivity, Dialog dialog) {
		this.activity = collageActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {	
		// The list is static and outlives the activity, so it is emptied before the activity
		// finishes.
		if (CollageActivity.cachedBitmaps.size() > 0) {
			CollageActivity.cachedBitmaps.clear();		
		}
		activity.finish();		
		dialog.dismiss();
	}
}
