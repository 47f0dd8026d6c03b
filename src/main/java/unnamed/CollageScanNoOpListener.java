package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evnonex.artstudio.collage.CollageActivity;

public class CollageScanNoOpListener implements MediaScannerConnection.OnScanCompletedListener{
	final CollageActivity activity;
	
	public CollageScanNoOpListener(final CollageActivity context){
		this.activity= context;
	}
	
	/**
	 * No action on scan completion; the scanned path and uri are ignored.
	 */
	public void onScanCompleted(String path, Uri uri){
				
	}
}
