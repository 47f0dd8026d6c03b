package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.evnonex.imageremaker.ImageRemake;

public class RestoreOriginalListener  implements View.OnClickListener {
    final ImageRemake remake;
    private final Dialog dialog;
    public RestoreOriginalListener(ImageRemake remake, Dialog dialog){
        this.remake=remake;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        // Captured before the reload replaces sourceBitmap, so this reference still points at the
        // old image when it is recycled below.
        Bitmap maybeToRecycle = remake.sourceBitmap;
        // Without a stored URI nothing can be reloaded, so the dialog stays open and only a
        // message is shown.
        if(remake.imageUri !=null){
            dialog.dismiss();
            //restore default state
            remake.imageProcessor.resetFilter();
            remake.loadImage(remake.imageUri,2);
            Toast.makeText(remake.getApplicationContext(), "Your original image is back !!!", 500).show();

            // recycle and gc old image
            if (maybeToRecycle != null && !maybeToRecycle.isRecycled()) {
                maybeToRecycle.recycle();
                System.gc();
            }
        }
        else
            Toast.makeText(remake.getApplicationContext(),"Invalid image path.",0).show();
    }
}
