/*
 * When clicked, restores the original image if remake.imageUri is set. It closes the dialog,
 * resets the processor to a plain GPUImageFilter, reloads the uri through loadImage, and confirms
 * with a toast. Without a uri, it only shows an error toast and the dialog stays open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.evnonex.imageremaker.ImageRemake;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class RestoreOriginalListener  implements View.OnClickListener {
    final ImageRemake remake;
    private final Dialog dialog;
    public RestoreOriginalListener(ImageRemake remake, Dialog dialog){
        this.remake=remake;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(remake.imageUri !=null){
            dialog.dismiss();
            //restore default state
            remake.imageProcessor.setFilter(new GPUImageFilter());
            remake.loadImage(remake.imageUri,2);
            Toast.makeText(remake.getApplicationContext(), "Your original image is back !!!", 500).show();
        }
        else
            Toast.makeText(remake.getApplicationContext(),"Invalid image path.",Toast.LENGTH_SHORT).show();
    }
}
