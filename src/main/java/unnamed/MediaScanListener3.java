package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.evnonex.imageremaker.ImageRemake;

public class MediaScanListener3 implements MediaScannerConnection.OnScanCompletedListener {
    final ImageRemake remake;
    public MediaScanListener3(ImageRemake remake){
        this.remake=remake;
    }
    @Override
    public void onScanCompleted(String fPath, Uri uri) {
    }

}
