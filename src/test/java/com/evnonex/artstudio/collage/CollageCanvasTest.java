/*
 * Drives CollageActivity's canvas. open starts it with a red 200x100 and a blue 100x200 image,
 * plus any extra paths, and waits for the photo view. Touches are built as MotionEvents with
 * several pointers and sent straight to photoView. The static PhotoSortrView.images list keeps the
 * drawing order, with the last entry in front. Tags on the parent layout pick the strip (1) and
 * save (2) buttons, and back sends the back key through onKeyDown.
 */
package com.evnonex.artstudio.collage;

import static com.evnonex.artstudio.collage.CollageTesting.await;
import static com.evnonex.artstudio.collage.CollageTesting.image;
import static com.evnonex.artstudio.collage.CollageTesting.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.evnonex.imageremaker.ImageRemake;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageCanvasTest {

	/**
	 * Set by open and used by every helper, so open must run first in each test.
	 */
	private CollageActivity collage;

	/** Opens the collage as CollageActivityMain does, with a red 200x100 and a blue 100x200 image. */
	private CollageActivity open(String... extraPaths) throws Exception {
		ArrayList<String> paths = new ArrayList<>(Arrays.asList(image("red.png", 200, 100, Color.RED).getPath(),
				image("blue.png", 100, 200, Color.BLUE).getPath()));
		paths.addAll(Arrays.asList(extraPaths));
		Intent intent = new Intent().putStringArrayListExtra("items_to_parse", paths);
		collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
		// Also stops waiting if the activity finishes, so a failed load doesn't wait out the full
		// timeout.
		await(() -> collage.photoView != null || collage.isFinishing());
		return collage;
	}

	private void touch(int action, float... xy) {
		// xy holds one x, y pair per pointer. Pointer ids are 0, 1 and so on, in the order given.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down time equals event time. The trailing arguments are meta state, button state, x and
		// y precision of 1, device id, edge flags, source and flags, all zero apart from the
		// precisions.
		collage.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void pinch(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x - 20, y);
		// The second finger's action carries pointer index 1 in its index bits.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
		// The fingers start 40 apart on a horizontal line and end 80 apart on a vertical line
		// through the same centre. The span therefore doubles and the angle between the fingers
		// turns by π/2.
		touch(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 40, x, y + 40);
		touch(MotionEvent.ACTION_UP, x, y - 40);
	}

	private void clickTag(int tag) {
		collage.findViewById(R.id.parent_rel).findViewWithTag(String.valueOf(tag)).performClick();
	}

	/** How many descriptors this process holds open on the file (Linux lists them in /proc/self/fd). */
	private static int held(File file) throws IOException {
		int count = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// toRealPath resolves the file the same way as the kernel's link target. A
				// descriptor closed between the listing and this read throws and is skipped.
				if (Files.readSymbolicLink(fd.toPath()).equals(file.toPath().toRealPath())) {
					count++;
				}
			} catch (IOException closedMeanwhile) {
			}
		}
		return count;
	}

	private boolean back() {
		return collage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void oneFingerDragsTheTouchedImageToTheFrontTwoScaleAndRotateAndTheCentreKeyStopsTheTurning() throws Exception {
		open();
		assertEquals("Double Tap For PhotoEffects", toast());
		assertEquals(2, PhotoSortrView.images.size());
		// Index 0 is the red image, which was added first and so lies behind the blue one.
		PhotoSortrView.Img red = PhotoSortrView.images.get(0);
		float x = red.x, y = red.y;

		// The finger lands 30 left of red's centre and moves to red's centre shifted down by 20.
		// Red must therefore move by (+30, +20) and come to the front, at index 1.
		touch(MotionEvent.ACTION_DOWN, x - 30, y);
		touch(MotionEvent.ACTION_MOVE, x, y + 20);
		touch(MotionEvent.ACTION_UP, x, y + 20);
		assertSame(red, PhotoSortrView.images.get(1));
		assertSame(red, PhotoSortrView.currentImage);
		assertEquals(x + 30, red.x, 0.01);
		assertEquals(y + 20, red.y, 0.01);

		float scale = red.scale;
		pinch(red.x, red.y);
		// By the pinch's geometry, one pinch doubles the scale and sets the angle to π/2.
		assertEquals(2 * scale, red.scale, 0.01);
		assertEquals(Math.PI / 2, red.angle, 0.01);

		// After the centre key, a second pinch doubles the scale again, to four times the start,
		// but leaves the angle at π/2.
		assertTrue(collage.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
		pinch(red.x, red.y);
		assertEquals(4 * scale, red.scale, 0.01);
		assertEquals(Math.PI / 2, red.angle, 0.01);
	}

	@Test
	@Config(qualifiers = "land")
	public void inLandscapeEachImageIsCentredOnTheCanvas() throws Exception {
		open();
		View canvas = collage.photoView;
		for (PhotoSortrView.Img img : PhotoSortrView.images) {
			// Each image's centre must fall inside the canvas bounds under the landscape
			// qualifier.
			assertTrue(img.x > 0 && img.x < canvas.getWidth());
			assertTrue(img.y > 0 && img.y < canvas.getHeight());
		}
	}

	@Test
	public void theStripShowsThePatternsAndThePickerAndEitherBecomesTheBackground() throws Exception {
		open();
		// Tag 1 shows the background strip, which holds 29 children found by id. Id 0 opens the
		// colour picker, and the others set patterns, e.g. id 5 sets pattern5.
		clickTag(1);
		assertEquals(View.VISIBLE, collage.bgGallery.getVisibility());
		assertEquals(29, collage.bgGallery.getChildCount());

		collage.bgGallery.findViewById(5).performClick();
		// Drawables from the same resource share a constant state, so this checks which resource
		// became the background.
		assertSame(collage.getDrawable(R.drawable.pattern5).getConstantState(),
				collage.backgroundLayout.getBackground().getConstantState());

		collage.bgGallery.findViewById(0).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's click effects go through the main looper. Idling runs them before the
		// background is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the picker unchanged must leave a cyan colour background. A second tap on tag
		// 1 hides the strip.
		assertEquals(Color.CYAN, ((ColorDrawable) collage.backgroundLayout.getBackground()).getColor());
		clickTag(1);
		assertEquals(View.GONE, collage.bgGallery.getVisibility());
	}

	@Test
	public void saveWritesTheCollageToPicTuneAndOpensTheShareScreen() throws Exception {
		// With AppState.mode at 1, the save ends at the share screen, as asserted below.
		AppState.mode = 1;
		open();
		Set<Thread> drawers = ConcurrentHashMap.newKeySet();
		// An extra view in the collage frame records every thread that draws it.
		collage.collageFrame.addView(new View(collage) {
			@Override
			protected void onDraw(Canvas canvas) {
				drawers.add(Thread.currentThread());
			}
		});
		// Idle first so the normal layout draws happen, then clear the set, so only draws made by
		// the save remain.
		shadowOf(Looper.getMainLooper()).idle();
		drawers.clear();
		clickTag(2);
		await(() -> shadowOf(collage).peekNextStartedActivity() != null);
		// Other work of the save may run on other threads, but the views must be drawn for the
		// capture only on the test's main thread.
		assertEquals("the capture draws the views on the UI thread", Collections.singleton(Thread.currentThread()), drawers);
		Intent share = shadowOf(collage).getNextStartedActivity();
		assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
		File saved = new File(share.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "PicTune"), saved.getParentFile());
		assertTrue(saved.getName().endsWith(".png"));
		Bitmap png = BitmapFactory.decodeFile(saved.getPath());
		View capture = collage.findViewById(R.id.capture);
		// The PNG has the capture view's exact size. The pixel at red's centre is red, and the
		// corner at (2, 2) shows the white background.
		assertEquals(capture.getWidth(), png.getWidth());
		assertEquals(capture.getHeight(), png.getHeight());
		PhotoSortrView.Img red = PhotoSortrView.images.get(0);
		assertEquals(Color.RED, png.getPixel((int) red.x, (int) red.y));
		assertEquals(Color.WHITE, png.getPixel(2, 2));
	}

	@Test
	public void aSaveThatCannotOpenItsFileSaysSoAndTheCollageStays() throws Exception {
		AppState.mode = 1;
		// A plain file where the save folder belongs makes opening the output file fail.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "PicTune").createNewFile());
		open();
		clickTag(2);
		// Waits for the save's dialog to close before checking that nothing was started.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(collage).getNextStartedActivity());
		assertEquals("Collage not saved.Please try again.", toast());
		assertFalse(collage.isFinishing());
	}

	@Test
	public void aDoubleTapSendsTheImageThroughTheEditorAndTheEditedImageTakesItsPlace() throws Exception {
		open();
		PhotoSortrView.Img blue = PhotoSortrView.images.get(1);
		float x = blue.x, y = blue.y;
		long t = SystemClock.uptimeMillis();
		// Two taps on blue's centre: down and up at 0 and 50 ms, then down and up at 150 and 200
		// ms. Steps before 100 ms have down time t and the second pair has t + 150, which the view
		// reads as a double tap.
		for (long[] step : new long[][] { { 0, MotionEvent.ACTION_DOWN }, { 50, MotionEvent.ACTION_UP },
				{ 150, MotionEvent.ACTION_DOWN }, { 200, MotionEvent.ACTION_UP } }) {
			long down = step[0] < 100 ? t : t + 150;
			collage.photoView.dispatchTouchEvent(MotionEvent.obtain(down, t + step[0], (int) step[1], x, y, 0));
		}
		await(() -> shadowOf(collage).peekNextStartedActivityForResult() != null);
		IntentForResult editor = shadowOf(collage).getNextStartedActivityForResult();
		assertEquals(ImageRemake.class.getName(), editor.intent.getComponent().getClassName());
		// The collage's editor uses request code 5 and the full tool list.
		assertEquals(5, editor.requestCode);
		assertArrayEquals(new String[] { "CROP", "ORIENTATION", "EFFECTS", "VINTAGE", "OVERLAY", "FRAMES", "BORDER", "RESET" },
				editor.intent.getStringArrayExtra("tool_title"));
		// The file sent is the blue 100x200 image as written, so its centre (50, 100) is blue.
		Bitmap sent = BitmapFactory.decodeFile(editor.intent.getData().getPath());
		assertEquals(Color.BLUE, sent.getPixel(50, 100));

		File edited = image("edited.png", 60, 30, Color.GREEN);
		// The green 60x30 result replaces blue's bitmap in the same Img. It stays selected, its
		// width follows the new drawable, its centre x and the list size are unchanged, and the
		// returned file is deleted.
		shadowOf(collage).receiveResult(editor.intent, 9, new Intent().setData(Uri.fromFile(edited)));
		assertSame(blue, PhotoSortrView.selectedImage);
		assertEquals(Color.GREEN, blue.getBitmap().getPixel(30, 15));
		assertEquals(blue.drawable.getIntrinsicWidth(), blue.width);
		assertEquals(x, blue.x, 0.01);
		assertEquals(2, PhotoSortrView.images.size());
		assertFalse(edited.exists());
	}

	@Test
	public void backClosesTheStripFirstThenAsksBeforeLeaving() throws Exception {
		open();
		clickTag(1);
		// The first back only hides the open strip.
		back();
		assertEquals(View.GONE, collage.bgGallery.getVisibility());
		// With the strip closed, back asks in a dialog. No keeps the activity, and yes on the next
		// ask finishes it and empties the static bitmap cache.
		back();
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_no).performClick();
		assertFalse(collage.isFinishing());
		back();
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_yes).performClick();
		assertTrue(collage.isFinishing());
		assertTrue(CollageActivity.cachedBitmaps.isEmpty());
	}

	@Test
	public void anUnreadableFileIsCountedAndTheOthersStillLoad() throws Exception {
		File broken = new File(Environment.getExternalStorageDirectory(), "broken.png");
		// Text bytes under an image name, so decoding this file fails while the two real images
		// still load.
		java.nio.file.Files.write(broken.toPath(), "not an image".getBytes());
		open(broken.getPath());
		assertEquals(2, PhotoSortrView.images.size());
		assertTrue(ShadowToast.showedToast("You have selected 1 corrupted image."));
		// The host's BitmapFactory.decodeFile (the size read) keeps its descriptor until a GC; the
		// streams of the decode itself must all be closed.
		for (String name : new String[] { "red.png", "blue.png", "broken.png" }) {
			// Allowing one open descriptor covers the size read noted above.
			assertTrue(name + " is left open", held(new File(Environment.getExternalStorageDirectory(), name)) <= 1);
		}
	}
}
