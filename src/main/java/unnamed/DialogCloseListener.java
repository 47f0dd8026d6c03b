/*
 * When clicked, dismisses the dialog it was built with and changes nothing else, leaving the
 * activity and image as they are.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.imageremaker.ImageRemake;

public class DialogCloseListener implements View.OnClickListener {
    final ImageRemake remake;
    private final Dialog dialog;
    public DialogCloseListener(ImageRemake remake, Dialog dialog){
        this.remake=remake;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
