package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evnonex.artstudio.MainActivity;

public class MainScanListener implements MediaScannerConnection.OnScanCompletedListener{
	final MainActivity activity;
	
	public MainScanListener(final MainActivity context){
		this.activity= context;
	}
	
	/**
	 * Nothing is done when the scan finishes; the path and uri are ignored.
	 */
	public void onScanCompleted(String path, Uri uri){
				
	}
}
