/*
 * On click, closes the dialog and ends the activity with RESULT_CANCELED and an empty intent, so
 * the caller sees a cancellation.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evnonex.imageremaker.ImageRemake;

public class CancelResultListener implements View.OnClickListener {
    final ImageRemake remake;
    private final Dialog dialog;
    public CancelResultListener(ImageRemake remake, Dialog dialog){
        this.remake=remake;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish so its window is not left attached to an activity
        // that is going away.
        dialog.dismiss();
        Intent returnIntent = new Intent();
        remake.setResult(Activity.RESULT_CANCELED, returnIntent);
        remake.finish();
    }
}
