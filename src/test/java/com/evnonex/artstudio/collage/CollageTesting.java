/*
 * Static, stateless helpers shared by the collage and share tests. They write one-colour images to
 * external storage or the media store, read back the file path of a store Uri, idle the main
 * looper until work on other threads has shown its result, and read toast texts.
 */
package com.evnonex.artstudio.collage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;
import com.pic.tone.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowToast;

/** Test helpers of the collage area: image files, waiting for tasks, toast texts. */
public final class CollageTesting {

	private CollageTesting() {
	}

	/** Writes a one-colour PNG (or JPEG, by the name's extension) under external storage. */
	public static File image(String name, int width, int height, int color) throws Exception {
		return image(new File(Environment.getExternalStorageDirectory(), name), width, height, color);
	}

	private static File image(File file, int width, int height, int color) throws Exception {
		String name = file.getName();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The format follows the name: only an exact ".png" ending gives PNG, and every other
			// name, such as edited.jpg, gets JPEG at quality 100, whose colours can shift
			// slightly.
			bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/** Adds a one-colour PNG to the device's media store, written at the path the store gives it. */
	public static Uri mediaImage(ContentResolver resolver, String name, int width, int height, int color) throws Exception {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		// The insert gives a Uri and a DATA path but no file. The folders are then made and the
		// PNG is written at that path, so readers of either the Uri or the path find the image.
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		File file = new File(path(resolver, uri));
		file.getParentFile().mkdirs();
		image(file, width, height, color);
		return uri;
	}

	/** The media store's file path of a content Uri. */
	public static String path(ContentResolver resolver, Uri uri) {
		try (Cursor cursor = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			cursor.moveToFirst();
			// Reads the DATA column of the first row; the Uri names a single row.
			return cursor.getString(0);
		}
	}

	/** Idles the main looper until the condition holds (tasks run on real threads). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep and a main looper idle, about five seconds. Idling
		// runs what the background tasks posted to the main thread.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more, so a condition that became true during the last round still passes.
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** The text of the latest toast, a plain one or one of the app's designtoast views. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// The app's designed toasts hold their text in a texttoast view. Plain toasts fall back to
		// the shadow's text.
		if (toast.getView() != null && toast.getView().findViewById(R.id.texttoast) != null) {
			return ((TextView) toast.getView().findViewById(R.id.texttoast)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
