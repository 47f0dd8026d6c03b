/*
 * Fetches the image at activity.imageUri in the background, scales it to the screen width and
 * saves it as a temp file under a random UUID name. The saved path goes into activity.outputPath;
 * back on the UI thread the image is shown in mainImage or the activity is closed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnonex.artstudio.ActionSend_Activity;

import java.util.UUID;

public class ImageDownloadTask extends AsyncTask<Void, Void, String> {
    Bitmap bitmap = null;
    final ActionSend_Activity activity;
    ProgressDialog progressDialog;

    @Override
    protected String doInBackground(Void... params) {
    	return this.downloadImage(params);
	}

    @Override
    protected void onPostExecute(String result) {
    	this.handleResult(result);
    }
    
    public ImageDownloadTask(final ActionSend_Activity context, Uri imageUri) {
		super();
		this.activity = context;
	}

	@Override
    protected void onPreExecute() {
		super.onPreExecute();
    	progressDialog= new ProgressDialog(activity);  
		progressDialog.setTitle("Downloading file");
		progressDialog.setMessage("please wait.");  
		progressDialog.setCancelable(true);
		progressDialog.show();
    }
    
	protected String downloadImage(Void... arg0) {
		bitmap = ActionSend_Activity.decodeBitmap(activity, activity.imageUri);
		// A null here or from scaling returns null, so handleResult finishes the activity without
		// a toast.
		if (bitmap == null) {
			return null;
		}
		activity.bitmap = ActionSend_Activity.scaleBitmap(activity, bitmap, activity.screenWidth);
		if (activity.bitmap == null) {
			return null;
		}
		String fileName = UUID.randomUUID().toString();
		activity.outputPath = ActionSend_Activity.saveBitmapToTemp(activity, fileName, 100, activity.bitmap);
		return activity.outputPath;
	}
	
    protected void handleResult(String result) {
    	super.onPostExecute(result);
    	progressDialog.dismiss();
        if (result == null) {
        	activity.finish();
        }
        else{
        	// Rejects bitmaps under 10 pixels on both sides: 8x8 fails, 8x200 passes; a rejection
        	// clears outputPath and imageUri before closing.
        	if ((activity.bitmap == null) || ((activity.bitmap.getWidth() < 10) && (activity.bitmap.getHeight() < 10))) {
        		activity.outputPath = null;
        		activity.imageUri = null;
        		Toast.makeText(activity.getApplicationContext(),"Problem while downloading image.Please try again.", Toast.LENGTH_SHORT).show();
        		activity.finish();
        	}else{
        		activity.mainImage.setImageBitmap(activity.bitmap);
        	}
        }
       
        // Only the task's own decoded copy is dropped; activity.bitmap stays as the displayed
        // image.
        bitmap = null;
    }
}
