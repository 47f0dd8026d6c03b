package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evnonex.artstudio.picframe.PicFrameGrid;

/**
 * After a scan completes, deletes the scanned entry through the content resolver. This happens
 * only when deleteOnScan is set and the scan returned a uri.
 */
public class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {
	final PicFrameGrid activity;
	private final boolean deleteOnScan;

	public MediaScanCompleteListener(PicFrameGrid picFrameGrid, boolean deleteOnScan) {
		this.activity = picFrameGrid;
		this.deleteOnScan = deleteOnScan;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		if (deleteOnScan && (uri != null)) {
			activity.getApplicationContext().getContentResolver().delete(uri, null, null);
		}
	}
}
