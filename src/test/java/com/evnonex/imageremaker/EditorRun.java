/*
 * Builds one editor session for a test and gives it a small set of actions. The constructor writes
 * the test picture to the app's cache directory and opens ImageRemake on it with the tool names in
 * the tool_title extra. It then waits until the activity shows its tool bar or finishes. After
 * that, tool, item and apply click views and call settle to run the fake clock past the
 * animations, while waitFor polls for work that ends later. shown, screen and alike read back what
 * is drawn.
 */
package com.evnonex.imageremaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pic.tone.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Starts the editor as its callers do and drives its views. */
final class EditorRun {
	/**
	 * Tool names in tool-bar order. The button ids the tests tap are tool numbers in a different
	 * order (Effects 1, Crop 2, Orientation 8).
	 */
	static final String[] ALL = { "CROP", "ORIENTATION", "EFFECTS", "VINTAGE", "OVERLAY", "FRAMES", "BORDER", "RESET" };
	/** Quadrant colours of the test photo (200 x 160). */
	static final int TL = Color.RED, TR = Color.GREEN, BL = Color.BLUE, BR = Color.YELLOW;

	final ActivityController<ImageRemake> controller;
	final ImageRemake activity;
	final Uri uri;

	EditorRun(String name, String... tools) throws Exception {
		this(null, name, tools);
	}

	/** Opens the photo through content Uri from when it is given, as a photo app hands it over. */
	EditorRun(Uri from, String name, String... tools) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// A .png name gets the four-quadrant picture. Any other name gets a file of text that
		// cannot be decoded, and the wait below then also accepts an editor that finishes.
		if (name.endsWith(".png")) {
			Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(photo);
			fill(c, 0, 0, TL);
			fill(c, 100, 0, TR);
			fill(c, 0, 80, BL);
			fill(c, 100, 80, BR);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so every pixel keeps its exact quadrant colour.
				photo.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} else {
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write("not a picture".getBytes());
			}
		}
		uri = from != null ? from : Uri.fromFile(file);
		if (from != null) {
			// The content resolver shadow hands this stream to whoever opens the given Uri, so a
			// content Uri reads the same bytes as the file.
			shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(from, new FileInputStream(file));
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageRemake.class)
				.setData(uri).putExtra("tool_title", tools);
		// setup() takes the activity through create, start, resume and visible before any click.
		controller = Robolectric.buildActivity(ImageRemake.class, intent).setup();
		activity = controller.get();
		// The picture may load after setup returns, so poll until the tool bar shows or the
		// activity finishes.
		waitFor(() -> activity.isFinishing() || activity.galleryLayout.getVisibility() == View.VISIBLE);
	}

	private static void fill(Canvas c, int left, int top, int color) {
		c.save();
		// drawColor fills the whole clip, so clipping keeps it inside one 100x80 quadrant; restore
		// removes the clip before the next quadrant.
		c.clipRect(left, top, left + 100, top + 80);
		c.drawColor(color);
		c.restore();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The deadline uses wall time, not looper time, because work off the main thread runs on
		// the real clock.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The short sleep gives other threads time between checks.
			Thread.sleep(10);
		}
	}

	/** Lets the panel and flip animations run to their end. */
	void settle() {
		// Twenty steps of 100 ms move the paused main looper's clock on by 2 seconds, running each
		// step's tasks and frames in turn.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/** What the screen draws once its animations have ended: Android starts one on its first drawn frame. */
	Bitmap screen() {
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// Two frames: per the method note, the first starts an animation, and the second is drawn
		// after settle has let it end.
		for (int frame = 0; frame < 2; frame++) {
			settle();
			// Cleared so the second frame does not draw over the first.
			screen.eraseColor(Color.TRANSPARENT);
			// a frame draws at its own time; a draw by hand reads it here
			ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
			decor.draw(new Canvas(screen));
		}
		return screen;
	}

	/** Whether two screens draw view's area alike. */
	static boolean alike(View view, Bitmap a, Bitmap b) {
		int[] at = new int[2];
		// getLocationInWindow gives the view's top-left in the decor view's frame, the same frame
		// the screen bitmaps were drawn in.
		view.getLocationInWindow(at);
		// Both crops must lie inside the screens; sameAs compares size, config and every pixel.
		return Bitmap.createBitmap(a, at[0], at[1], view.getWidth(), view.getHeight())
				.sameAs(Bitmap.createBitmap(b, at[0], at[1], view.getWidth(), view.getHeight()));
	}

	/** Taps a tool button (its id is the tool's number) and lets its gallery slide in. */
	void tool(int id) {
		// The search starts at the tool bar, so a plain number id finds that bar's button.
		activity.findViewById(R.id.btn_gallery).findViewById(id).performClick();
		settle();
	}

	/** Taps item id of a gallery. */
	void item(int gallery, int id) {
		activity.findViewById(gallery).findViewById(id).performClick();
		settle();
	}

	void apply() {
		activity.findViewById(R.id.pic_apply_layout).performClick();
		settle();
	}

	Bitmap shown() {
		// Assumes the image view holds a BitmapDrawable, and returns that very bitmap, so tests
		// can compare it by identity with sourceBitmap.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_imagemaker)).getDrawable()).getBitmap();
	}

	/** Presses and lifts a finger at the given point of a laid-out view. */
	static void touch(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Coordinates are in the view's own frame, since the events go straight to it; the lift
		// comes 50 ms later at the same point, which makes a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Runs whatever the touch posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
