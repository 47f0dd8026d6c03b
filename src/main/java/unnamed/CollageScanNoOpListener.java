/*
 * Same no-action scan callback, usable from any Activity; a finished scan triggers nothing more.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import android.app.Activity;

public class CollageScanNoOpListener implements MediaScannerConnection.OnScanCompletedListener{
	final Activity activity;
	
	public CollageScanNoOpListener(final Activity context){
		this.activity= context;
	}
	
	public void onScanCompleted(String path, Uri uri){
				
	}
}
