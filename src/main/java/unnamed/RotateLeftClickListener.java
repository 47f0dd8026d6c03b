package unnamed;

import android.view.View;

import com.evnonex.imageremaker.ImageRemake;

public class RotateLeftClickListener  implements View.OnClickListener{
    final ImageRemake remake;
    public RotateLeftClickListener(ImageRemake remake){
        this.remake=remake;
    }

    @Override
    public void onClick(View v) {
        remake.applyPending = false;
        // Each click replaces orientationCopy with a copy turned -90 degrees. Turns accumulate,
        // so four clicks make a full turn.
        remake.orientationCopy=remake.rotateBitmap(remake.orientationCopy,-90.0F);
        remake.imageView.setImageBitmap(remake.orientationCopy);
    }
}
