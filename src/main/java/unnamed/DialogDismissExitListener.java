/*
 * Exit button of the first screen's dialog: dismisses the dialog first, then finishes FirstScreen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.artstudio.FirstScreen;

public class DialogDismissExitListener implements View.OnClickListener {
    final FirstScreen screen;
    private final Dialog dialog;

    public DialogDismissExitListener(FirstScreen firstScreen, Dialog dialog) {
        this.screen = firstScreen;
        this.dialog= dialog;
        }

    @Override
    public void onClick(View v) {
            dialog.dismiss();
            screen.finish();
    }
}
