/*
 * Turns a double tap on the collage into photo editing: it hides the background gallery and starts
 * CollageEditImageTask on the current image's bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evnonex.artstudio.collage.CollageActivity;
import com.evnonex.artstudio.collage.PhotoSortrView;

public class CollageGestureListener extends SimpleOnGestureListener {
	final CollageActivity activity;

	public CollageGestureListener(CollageActivity collageActivity) {
		super();
		this.activity = collageActivity;
	}
	
	@Override
	public boolean onDown(MotionEvent event) {return true;}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (activity.bgGallery.getVisibility() == View.VISIBLE) {
			activity.bgGallery.setVisibility(View.GONE);
		}
		// With no current image, getBitmap throws and the "No images" toast shows; a null bitmap
		// does nothing.
		try {
			Bitmap bitmap = PhotoSortrView.currentImage.getBitmap();
			if (bitmap != null) {
				new CollageEditImageTask(activity, bitmap).execute();
			}
		} catch(Exception e1) {
			Toast.makeText(activity.getApplicationContext(), "No images", Toast.LENGTH_SHORT).show();
		}
		 catch (OutOfMemoryError e1) {
			Toast.makeText(activity.getApplicationContext(), "Please free some memory.",Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
