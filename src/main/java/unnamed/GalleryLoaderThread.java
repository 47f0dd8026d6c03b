package unnamed;

import android.os.Looper;

import com.evnonex.artstudio.collage.CustomGalleryActivity;

public class GalleryLoaderThread extends Thread {
	final CustomGalleryActivity activity;

	public GalleryLoaderThread(final CustomGalleryActivity activity) {
		super();
		this.activity = activity;
	}
		
	@Override
	public void run() {
		// Gives this thread a looper; the load itself is posted to activity.handler and runs on
		// that handler's thread. Nothing is posted to this thread's own looper, so it is quit
		// first: loop() returns at once and the thread ends.
		Looper.prepare();
		activity.handler.post(new GalleryLoadRunnable(this));
		Looper.myLooper().quit();
		Looper.loop();
		}
	}
