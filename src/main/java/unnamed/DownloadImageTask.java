/*
 * Loads a bitmap from uri on a worker thread, scales it to remake.resolution with scaleToFit, and
 * stores the scaled copy in remake.sourceBitmap. A progress dialog is open in the meantime. On the
 * UI thread, showResult closes the dialog. It then either shows sourceBitmap in imageView and
 * hands it to imageProcessor, or shows a toast and finishes the activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnonex.imageremaker.ImageRemake;

public class DownloadImageTask extends AsyncTask {
    final ImageRemake remake;

    Uri uri = null;
    /**
     * Holds the unscaled bitmap between loading and scaling; showResult clears it afterwards.
     */
    Bitmap bitmap = null;

    ProgressDialog progressDialog;
    /**
     * A value of 1 also reveals galleryLayout and builds the tool buttons after a successful load.
     */
    int flag = 0;

    @Override
    protected Object doInBackground(Object[] params) {

        return downloadInBackground();
    }

    @Override
    protected void onPostExecute(Object o) {
        showResult((Bitmap) o);
    }
    public DownloadImageTask(ImageRemake remake,Uri uri,int flag){

        this.remake=remake;
        this.uri=uri;
        this.flag=flag;
    }

    @Override protected void onPreExecute()
    {
        super.onPreExecute();

        progressDialog = new ProgressDialog(remake);
        progressDialog.setTitle("Downloading file");
        progressDialog.setMessage("please wait.");
        progressDialog.setCancelable(true);
        progressDialog.show();
    }


    protected Bitmap downloadInBackground(Void... v) {
        Bitmap result;
        bitmap = ImageRemake.loadBitmapFromUri(remake,uri);
        if (bitmap != null) {
            remake.sourceBitmap =ImageRemake.scaleToFit(remake,bitmap, remake.resolution);
            result = remake.sourceBitmap;

        } else {
            // If loading gave null, sourceBitmap is left unchanged. When an earlier image exists,
            // that image is returned and shown again; only when none exists does showResult report
            // a failure.
            result = remake.sourceBitmap;

        }
        return result;
    }
    protected void showResult(Bitmap result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // Tests sourceBitmap rather than result; both refer to the same bitmap because
        // downloadInBackground returns sourceBitmap.
        if (remake.sourceBitmap != null) {
            remake.imageView.setImageBitmap(remake.sourceBitmap);
            remake.imageProcessor.setImage(remake.sourceBitmap);
            if(flag==1) {
                remake.galleryLayout.setVisibility(android.view.View.VISIBLE);
                ImageRemake.buildToolButtons(remake);
            }
        } else {
            Toast.makeText(remake.getApplicationContext(), "Problem while downloading image.Please try again.",Toast.LENGTH_SHORT).show();
            remake.finish();
        }
        // Drops the reference to the unscaled bitmap once the scaled copy is in use.
        bitmap =null;
    }


}
