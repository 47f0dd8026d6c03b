/*
 * Media scanner completion callback built with one PicFrameGrid, which is kept in a
 * package-visible field.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evnonex.artstudio.picframe.PicFrameGrid;

public class PicFrameScanListener implements MediaScannerConnection.OnScanCompletedListener
{
	final PicFrameGrid grid;
	
	public PicFrameScanListener(PicFrameGrid grid) 
	{
		this.grid = grid;
	}
	
	/**
	 * Scan completion needs no follow-up. Both path and uri are ignored.
	 */
	@Override
	public void onScanCompleted(String path, Uri uri) 
    {

    }
}
