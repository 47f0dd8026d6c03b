/*
 * Builds the filter thumbnail strip. The thumbnail edge length is the width of a bundled drawable.
 * In the background, the source bitmap is centre-cropped to that square and passed to
 * ImageFilters.applyFilters. Afterwards the activity shows the thumbnails and sets up its buttons.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;

import com.evnonex.artstudio.colorsplash.DrawActivity;
import com.pic.tone.R;

public class ThumbnailTask extends AsyncTask<String, Void, String> {
	final DrawActivity activity;
	ProgressDialog progressDialog;
	Bitmap thumbnail;
	int thumbnailSize;

	public ThumbnailTask(DrawActivity activity) {
		super();
		this.activity = activity;
		progressDialog = new ProgressDialog(this.activity);
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setCancelable(false);                        
		progressDialog.setMessage("Loading...");
		progressDialog.show();
		// Old thumbnails are cleared on the main thread before new ones are added in the
		// background.
		activity.filterThumbnails.clear();
		thumbnailSize = BitmapFactory.decodeResource(activity.getResources(), R.drawable.vintage_pic_small4).getWidth();	
	}

	@Override
	protected String doInBackground(String... params) {
		// With no source bitmap nothing is added, but onPostExecute still shows the empty list and
		// sets up the buttons.
		if (activity.sourceBitmap != null) {								
			thumbnail = ThumbnailUtils.extractThumbnail(activity.sourceBitmap, thumbnailSize, thumbnailSize);				
			ImageFilters.applyFilters(thumbnail, DrawActivity.getCurrentFilter(activity), activity.filterThumbnails);
		}							  		
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		progressDialog.dismiss();
		activity.showFilterThumbnails();
		DrawActivity.setupEffectButtons(activity);
		DrawActivity.setupColorButtons(activity);
		DrawActivity.setupToolButtons(activity);
		thumbnail = null;
	}
}
