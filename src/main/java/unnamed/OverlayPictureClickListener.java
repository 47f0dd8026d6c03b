/*
 * Selects an overlay picture and previews it, the same way FramePictureClickListener does but with
 * applyEffect(24). The chosen id is stored in the static selectedPictureId, and the processor's
 * output over sourceBitmap is shown in the activity's image view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.evnonex.imageremaker.ImageRemake;

public class OverlayPictureClickListener implements View.OnClickListener {
    final ImageRemake remake;
    private final int[] pictureIds ;
    private final ImageView imageView;
    public OverlayPictureClickListener(ImageRemake remake, int[] pictureIds,ImageView imageView){
        this.remake=remake;
        this.pictureIds=pictureIds;
        this.imageView=imageView;
    }
    @Override
    public void onClick(View v) {
        // Set before the selection check, so it is set even when the click changes nothing.
        remake.applyPending = true;
        // The view id indexes pictureIds, so it must be within the array. Clicking the picture
        // that is already selected does nothing.
        if(ImageRemake.selectedPictureId!=pictureIds[imageView.getId()]){
            ImageRemake.selectedPictureId=pictureIds[imageView.getId()];
            remake.applyEffect(24);
            try {
                Bitmap previewBitmap = remake.imageProcessor.getBitmapWithFilterApplied(remake.sourceBitmap);
                remake.imageView.setImageBitmap(previewBitmap);
            } catch (NullPointerException ex) {
                // When the render throws a NullPointerException or runs out of memory, the
                // unfiltered source is shown and put back into the processor; after running out of
                // memory a garbage collection is also requested.
                remake.imageView.setImageBitmap(remake.sourceBitmap);
                remake.imageProcessor.setImage(remake.sourceBitmap);
            } catch (OutOfMemoryError error) {
                remake.imageView.setImageBitmap(remake.sourceBitmap);
                remake.imageProcessor.setImage(remake.sourceBitmap);
                System.gc();
            } catch (Exception ex) {
            }
        }
    }
}
