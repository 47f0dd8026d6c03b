/*
 * MainActivity's scan callback: with deleteOnScan set it removes the freshly scanned item through
 * the content resolver; with it cleared the result is ignored.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evnonex.artstudio.MainActivity;

public class DeleteScannedFileListener implements MediaScannerConnection.OnScanCompletedListener {
	final MainActivity activity;
	private final boolean deleteOnScan;

	public DeleteScannedFileListener(MainActivity mainActivity,	boolean deleteOnScan) {
		this.activity = mainActivity;
		this.deleteOnScan = deleteOnScan;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		if (deleteOnScan && (uri != null)) {
			activity.getApplicationContext().getContentResolver().delete(uri, null, null);
		}		
	}
}
