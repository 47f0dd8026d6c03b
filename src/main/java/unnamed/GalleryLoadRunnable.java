/*
 * Posted by GalleryLoaderThread to the activity's handler: loads the gallery items into the
 * adapter, then refreshes the gallery, on the handler's thread.
 */
package unnamed;

import com.evnonex.artstudio.collage.CustomGalleryActivity;

class GalleryLoadRunnable implements Runnable {
	final GalleryLoaderThread loaderThread;

	GalleryLoadRunnable(GalleryLoaderThread loaderThread) {
		this.loaderThread = loaderThread;
	}

	@Override
	public void run() {
		loaderThread.activity.adapter.setItems(CustomGalleryActivity
				.loadGalleryItems(loaderThread.activity));
		CustomGalleryActivity.refreshGallery(loaderThread.activity);
	}
}
