/*
 * Decodes the image file at path into remake.sourceBitmap on a worker thread while a progress
 * dialog is shown. onPreExecute opens the dialog. The background step then reads the EXIF
 * rotation, computes the target size for remake.resolution, and decodes the rotated bitmap.
 * showResult runs on the UI thread. It either hands the bitmap to imageView and imageProcessor, or
 * shows a toast and finishes the activity, and it closes the dialog in both cases.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnonex.imageremaker.ImageRemake;

public class DecodeImageTask extends AsyncTask {
    final ImageRemake remake;
    String path=null;


    ProgressDialog progressDialog;
    /**
     * A value of 1 also reveals galleryLayout and builds the tool buttons; any other value only
     * shows the image.
     */
    int flag = 0;

    @Override
    protected Object doInBackground(Object[] params) {

        return decodeInBackground();
    }

    @Override
    protected void onPostExecute(Object o) {
        showResult((Bitmap) o);
    }
    public DecodeImageTask(ImageRemake remake,String path,int flag){

        this.remake=remake;
        this.path=path;
        this.flag=flag;
    }

    @Override protected void onPreExecute()
    {
        super.onPreExecute();

        progressDialog = new ProgressDialog(remake);
        progressDialog.setTitle("Decoding image. ");
        progressDialog.setMessage("please wait.");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }


    protected Bitmap decodeInBackground(Void... v) {
        // Stays null if any step throws, and showResult treats null as a failed decode.
        Bitmap decoded = null;
        try {
            // The value from getExifRotation is stored in exifRotation and passed into
            // decodeRotatedBitmap, so it must be read first.
            remake.exifRotation = ImageRemake.getExifRotation(remake,path);
            // Called only for its effect; any return value is discarded.
            ImageRemake.computeTargetSize(remake,path, remake.resolution);
            remake.sourceBitmap = ImageRemake.decodeRotatedBitmap(remake,path, remake.exifRotation.floatValue());
            // Set only after the decode succeeds, so a throw above leaves decoded null.
            decoded = remake.sourceBitmap;
        }  catch (NullPointerException ex) {
        }
        catch (Exception | OutOfMemoryError ex) {
        }
        return decoded;
    }
    protected void showResult(Bitmap decoded) {
        super.onPostExecute(decoded);
        // On null, the toast is shown and the activity is finished; the dialog is still dismissed
        // afterwards.
        if (decoded != null) {
            remake.imageView.setImageBitmap(remake.sourceBitmap);
            remake.imageProcessor.setImage(remake.sourceBitmap);
            if(flag==1) {
                remake.galleryLayout.setVisibility(android.view.View.VISIBLE);
                ImageRemake.buildToolButtons(remake);
            }
        } else {
            Toast.makeText(remake.getApplicationContext(), "Image path not found.",Toast.LENGTH_SHORT).show();
            remake.finish();
        }
        progressDialog.dismiss();
    }
}
