/*
 * On each click, replaces remake.orientationCopy with a copy turned +90 degrees and shows it; a
 * null copy makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.evnonex.imageremaker.ImageRemake;

public class RotateRightClickListener  implements View.OnClickListener {
    final ImageRemake remake;
    public RotateRightClickListener(ImageRemake remake){
        this.remake=remake;
    }

    @Override
    public void onClick(View v) {
        // Turns add up across clicks, so two clicks give 180 degrees.
        if (remake.orientationCopy != null) {
            remake.orientationCopy=remake.rotateBitmap(remake.orientationCopy,90.0F);
            remake.imageView.setImageBitmap(remake.orientationCopy);
        }
    }
}
