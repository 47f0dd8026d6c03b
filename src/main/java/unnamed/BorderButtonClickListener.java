/*
 * Handles a tap on a border option button by passing the id of the button given at construction,
 * not of the tapped view, to ImageRemake.onBorderOptionSelected.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.evnonex.imageremaker.ImageRemake;

public class BorderButtonClickListener implements View.OnClickListener{
    final ImageRemake remake;
    private final ImageButton button;
    public BorderButtonClickListener(ImageRemake remake,ImageButton button){
        this.remake=remake;
        this.button=button;
    }

    @Override
    public void onClick(View v) {
        // Clears applyPending before the border option for this button's id is selected.
        remake.applyPending=false;
        ImageRemake.onBorderOptionSelected(remake, button.getId());
    }
}
