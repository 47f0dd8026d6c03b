/*
 * Scan callback that, when built with deleteOnScan true, deletes the scanned item through the
 * content resolver once the scan finishes.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import android.app.Activity;

public class CollageDeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
	final Activity activity;
	private final boolean deleteOnScan;

	public CollageDeleteScanListener(Activity activity, boolean deleteOnScan) {
		this.activity = activity;
		this.deleteOnScan = deleteOnScan;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		// A null uri means the scan produced no media entry, so nothing is deleted.
		if (deleteOnScan && (uri != null)) {
			activity.getApplicationContext().getContentResolver().delete(uri, null, null);
		}		
	}
}
