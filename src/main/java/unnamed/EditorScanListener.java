/*
 * Scan-completed callback that holds the editor but does nothing when the media scanner reports a
 * path and URI.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evnonex.imageremaker.ImageRemake;

public class EditorScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ImageRemake remake;
    public EditorScanListener(ImageRemake remake){
        this.remake=remake;
    }
    @Override
    public void onScanCompleted(String fPath, Uri uri) {
    }

}
