/*
 * Dismiss-only click handler for dialogs shown by CollageActivityMain; the activity and its
 * adapter are left untouched.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.artstudio.collage.CollageActivityMain;

public class CollageDismissListener implements View.OnClickListener{
	final CollageActivityMain activity;
	private final Dialog dialog;
	
	public CollageDismissListener(final CollageActivityMain collageActivity, Dialog dialog){
		this.activity= collageActivity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
