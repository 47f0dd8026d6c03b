/*
 * Click handler for the collage screen's dialogs that only dismisses the dialog it was built with,
 * leaving the activity open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.artstudio.collage.CollageActivity;

public class CollageDialogDismissListener implements View.OnClickListener {
	final CollageActivity activity;
	private final Dialog dialog;

	public CollageDialogDismissListener(final CollageActivity collageActivity, Dialog dialog) {
		this.activity = collageActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {	
		dialog.dismiss();
	}
}
