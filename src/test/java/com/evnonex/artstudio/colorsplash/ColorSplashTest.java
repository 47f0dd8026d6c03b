/*
 * Robolectric tests that drive DrawActivity the way a user would. Each test writes a small JPEG to
 * external storage, starts the activity on that file, taps gallery thumbnails and toolbar buttons,
 * and dispatches finger strokes onto the top image view. The helpers reset the static state the
 * activity shares with the app (AppState.mode, SettingsActivity.blurMaskFilter,
 * DrawActivity.selectedEffect) before each launch. Every action that starts background work is
 * followed by awaitTasks, which idles the main looper until the progress dialog closes. Strokes
 * instead poll until the undo stack grows by one; the assertions then read bitmaps, the undo
 * stack, toasts and started intents.
 */
package com.evnonex.artstudio.colorsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.pic.tone.R;
import com.photo.sharekit.Photoshare;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorSplashTest {

	/**
	 * Photo size in pixels. Tests compare imageWidth and the layer sizes against these, so they
	 * expect a 60x40 photo to reach the layers unscaled.
	 */
	static final int W = 60, H = 40;

	/** Starts DrawActivity as the home screen (mode 4) or the share target (22) does, and waits for its thumbnails. */
	static DrawActivity open(int mode) throws Exception {
		// With the default colour both halves are the same red, so the photo is uniform.
		return open(mode, Color.rgb(200, 30, 30));
	}

	/** As open(mode), with the photo's right half in another colour. */
	static DrawActivity open(int mode, int right) throws Exception {
		// These statics outlive a single activity, so they are reset before every launch;
		// otherwise a blur or swatch chosen in an earlier test would carry into this one.
		AppState.mode = mode;
		SettingsActivity.blurMaskFilter = null;
		DrawActivity.selectedEffect = -1;
		Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 30, 30));
		Canvas canvas = new Canvas(photo);
		// Clipping to the right half means drawColor repaints only x from W/2 to W; with W = 60
		// that is columns 30 to 59. The stroke in stroke() is centred on that border.
		canvas.clipRect(W / 2, 0, W, H);
		canvas.drawColor(right);
		File dir = Environment.getExternalStorageDirectory();
		dir.mkdirs();
		// The same path is overwritten on every open, so each launch reads only the photo written
		// just before it.
		File file = new File(dir, "1334335678.jpg");
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		// Only a context is needed for the intent, so a plain set-up Activity supplies it.
		Intent intent = new Intent(Robolectric.setupActivity(Activity.class), DrawActivity.class);
		intent.setData(Uri.fromFile(file));
		// setup() runs create, start and resume; decoding and thumbnail building then continue
		// behind a progress dialog, which awaitTasks waits out.
		DrawActivity a = Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
		awaitTasks();
		return a;
	}

	/** Waits for the task whose progress dialog is showing, idling the main looper. */
	static void awaitTasks() throws InterruptedException {
		// At most 1000 rounds of 10 ms, about ten seconds, before giving up.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Only the latest dialog is checked, so an action that shows no dialog returns after a
			// single idle.
			Dialog d = ShadowDialog.getLatestDialog();
			if (d == null || !d.isShowing()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("task never finished");
	}

	static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		// Uses the same ten-second budget as awaitTasks; the final assertTrue turns a timeout into
		// a test failure instead of a hang.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	static Bitmap decode(Uri uri) throws Exception {
		// Reads the URI's path directly, so this works only for file URIs such as those the save
		// paths return.
		FileInputStream in = new FileInputStream(uri.getPath());
		Bitmap b = BitmapFactory.decodeStream(in);
		in.close();
		return b;
	}

	static View child(DrawActivity a, int galleryId, int i) {
		// Assumes each gallery is a LinearLayout whose children are the thumbnails in display
		// order.
		return ((LinearLayout) a.findViewById(galleryId)).getChildAt(i);
	}

	static void filter(DrawActivity a, int i) throws InterruptedException {
		child(a, R.id.filterGallery, i).performClick();
		awaitTasks();
	}

	static void click(DrawActivity a, int id) throws InterruptedException {
		a.findViewById(id).performClick();
		awaitTasks();
	}

	/** Opened, filtered through thumbnail 0 and splashed once. */
	static DrawActivity splashed(int mode) throws Exception {
		// Afterwards the undo stack holds two entries, the filter's and the stroke's, as
		// strokeClearsTheEffectLayerAndIsRecorded asserts.
		DrawActivity a = open(mode);
		filter(a, 0);
		stroke(a);
		return a;
	}

	/** The colour tool: the picker's OK with the colour it opens with. */
	static void pickColour(DrawActivity a) {
		// Only the looper is idled here, not awaitTasks, because the picker's OK is applied from
		// the posted click and does not rely on a dialog-backed task.
		a.findViewById(R.id.btnTint).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger stroke across the middle of the picture; waits for it to be recorded. */
	static void stroke(DrawActivity a) throws InterruptedException {
		View v = a.topImageView;
		// The stroke may be recorded asynchronously, so its effect is detected as the stack
		// growing from this size.
		int before = a.undoStack.size();
		// A 10 px horizontal stroke through the view's centre. The tests then read the layer at
		// (W/2, H/2), which assumes the view centre maps onto the photo centre.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 5, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 5, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + 5, y, 0));
		await(() -> a.undoStack.size() == before + 1);
	}

	@Test
	public void openShowsThePhotoThenBuildsThumbnailsAndButtons() throws Exception {
		DrawActivity a = open(4);
		Bitmap shown = ((BitmapDrawable) a.bottomImageView.getDrawable()).getBitmap();
		// The bottom view shows the very bitmap held in the static sourceBitmap, not a copy.
		assertSame(DrawActivity.sourceBitmap, shown);
		assertEquals(W, a.imageWidth);
		// These counts are tied to the thumbnail, swatch and colour resources the activity builds
		// its strips from.
		assertEquals(19, ((LinearLayout) a.findViewById(R.id.filterGallery)).getChildCount());
		assertEquals(14, ((LinearLayout) a.findViewById(R.id.effectGallery)).getChildCount());
		assertEquals(25, ((LinearLayout) a.findViewById(R.id.colorGallery)).getChildCount());
		assertTrue(a.findViewById(R.id.btnSave).hasOnClickListeners());
	}

	@Test
	public void thumbnailRunsItsFilterIntoTheEffectLayer() throws Exception {
		DrawActivity a = open(4);
		// Thumbnail 15 is the one whose filter is a tone-curve filter.
		filter(a, 15);
		assertTrue(DrawActivity.getCurrentFilter(a) instanceof GPUImageToneCurveFilter);
		assertEquals(W, a.effectLayer.getWidth());
		assertEquals(H, a.effectLayer.getHeight());
		assertSame(a.effectBitmap, ((BitmapDrawable) a.topImageView.getDrawable()).getBitmap());
		// A filter starts a fresh history of one entry.
		assertEquals(1, a.undoStack.size());
	}

	@Test
	public void swatchesBlendTheChosenPicture() throws Exception {
		DrawActivity a = open(4);
		child(a, R.id.effectGallery, 2).performClick();
		awaitTasks();
		// selectedEffect holds the drawable resource id of the swatch, and the overlay filter
		// blends that very picture.
		assertEquals(R.drawable.vintage_pic3, DrawActivity.selectedEffect);
		Bitmap blend = ((GPUImageOverlayBlendFilter) DrawActivity.getCurrentFilter(a)).getBitmap();
		assertTrue(blend.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.vintage_pic3)));
		// The colour strip feeds the same overlay blend filter; colour swatch 6 selects
		// overlay_pic7.
		child(a, R.id.colorGallery, 6).performClick();
		awaitTasks();
		blend = ((GPUImageOverlayBlendFilter) DrawActivity.getCurrentFilter(a)).getBitmap();
		assertTrue(blend.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.overlay_pic7)));
	}

	@Test
	public void strokeClearsTheEffectLayerAndIsRecorded() throws Exception {
		DrawActivity a = splashed(4);
		// The stroke cleared the effect layer under the centre to full transparency, while the
		// corner at (2, 2) stays opaque.
		assertEquals(0, Color.alpha(a.effectLayer.getPixel(W / 2, H / 2)));
		assertEquals(255, Color.alpha(a.effectLayer.getPixel(2, 2)));
		assertEquals(2, a.undoStack.size());
	}

	@Test
	public void undoStepsBackToTheEntryBeforeTheStroke() throws Exception {
		DrawActivity a = splashed(4);
		click(a, R.id.btnUndo);
		// Undo pops the stroke's entry, so the centre becomes opaque again and the top view shows
		// the restored layer.
		assertEquals(1, a.undoStack.size());
		assertEquals(255, Color.alpha(a.effectLayer.getPixel(W / 2, H / 2)));
		assertSame(a.effectLayer, ((BitmapDrawable) a.topImageView.getDrawable()).getBitmap());
	}

	@Test
	public void colourToolTintsTheOverlayAndTheViewsSwitch() throws Exception {
		// Blue on the right half puts the stroke's centre on the red/blue border, so the blur
		// check below can see both colours.
		DrawActivity a = open(4, Color.BLUE);
		filter(a, 0);
		stroke(a);
		pickColour(a);
		// The colour tool switches the activity to mode 3 and shows the overlay multiplied by
		// tintColor.
		assertEquals(3, a.currentMode);
		assertEquals(View.VISIBLE, a.colorOverlay.getVisibility());
		assertEquals(new PorterDuffColorFilter(a.tintColor, PorterDuff.Mode.MULTIPLY), a.colorOverlay.getColorFilter());
		// Switching to the effect or blur tool hides the overlay and puts that tool's bitmap in
		// the bottom view.
		click(a, R.id.btnEffect);
		assertEquals(View.GONE, a.colorOverlay.getVisibility());
		assertSame(a.effectBitmap, ((BitmapDrawable) a.bottomImageView.getDrawable()).getBitmap());
		click(a, R.id.btnBlur);
		assertSame(a.blurredBitmap, ((BitmapDrawable) a.bottomImageView.getDrawable()).getBitmap());
		assertEquals(W, a.blurredBitmap.getWidth());
		// under the stroke, where red meets blue, the blur shows both, opaque
		int under = a.blurredBitmap.getPixel(W / 2, H / 2);
		assertEquals(255, Color.alpha(under));
		assertTrue(Color.red(under) > 50 && Color.blue(under) > 50);
	}

	@Test
	public void settingsRadiosSetAndClearTheBrushBlur() throws Exception {
		DrawActivity a = open(4);
		click(a, R.id.btnSettings);
		// The settings screen is built from the intent the button actually started.
		Intent started = shadowOf(a).getNextStartedActivity();
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
		s.findViewById(R.id.radioblur).performClick();
		assertNotNull(SettingsActivity.blurMaskFilter);
		s.findViewById(R.id.radionormal).performClick();
		assertNull(SettingsActivity.blurMaskFilter);
	}

	@Test
	public void saveInHomeModeOpensTheShareScreenWithTheFile() throws Exception {
		DrawActivity a = open(4);
		filter(a, 0);
		click(a, R.id.btnSave);
		// In mode 4 the save hands the written file to Photoshare instead of finishing.
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
		// The saved JPEG keeps the photo's 60x40 size.
		Bitmap saved = decode(share.getData());
		assertEquals(W, saved.getWidth());
		assertEquals(H, saved.getHeight());
	}

	@Test
	public void saveFromTheShareTargetReturnsTheFile() throws Exception {
		DrawActivity a = open(22);
		filter(a, 0);
		click(a, R.id.btnSave);
		// In mode 22 the save ends the activity with RESULT_OK and a result URI that points to an
		// existing file.
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue(new File(shadowOf(a).getResultIntent().getData().getPath()).isFile());
	}

	@Test
	public void failedSaveShowsItsToast() throws Exception {
		DrawActivity a = open(22);
		filter(a, 0);
		// A plain file named PicTune takes the place where the save folder would be created (saves
		// go under PicTune, as PicFrameTest shows), so writing fails and the activity shows the
		// memory toast and stays open.
		new File(Environment.getExternalStorageDirectory(), "PicTune").createNewFile();
		click(a, R.id.btnSave);
		assertEquals("Please free some memory.", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	// Faults in the rules the jobs rest on.

	@Test
	public void undoKeepsTheEntriesItStepsBackTo() throws Exception {
		DrawActivity a = splashed(4);
		// A second stroke brings the stack to three entries.
		stroke(a);
		Bitmap layer = a.effectLayer;
		click(a, R.id.btnUndo);
		assertEquals(2, a.undoStack.size());
		// The entry left on top must still be usable after the pop.
		assertFalse(a.undoStack.peek().isRecycled());
		// The undo installs a different bitmap as the effect layer instead of drawing into the one
		// that was showing.
		assertTrue(layer != a.effectLayer);
		click(a, R.id.btnUndo);
		assertEquals(1, a.undoStack.size());
		assertFalse(a.undoStack.peek().isRecycled());
	}

	@Test
	public void undoDoesNotStepBackPastAFilterNorRepeatASwatch() throws Exception {
		DrawActivity a = splashed(4);
		filter(a, 3);
		// A new filter resets the history to one entry even after strokes.
		assertEquals(1, a.undoStack.size());
		Dialog last = ShadowDialog.getLatestDialog();
		click(a, R.id.btnUndo);
		// Undo at one entry leaves the stack unchanged.
		assertEquals(1, a.undoStack.size());
		child(a, R.id.effectGallery, 0).performClick();
		awaitTasks();
		last = ShadowDialog.getLatestDialog();
		// A second tap on the swatch already chosen starts no new task, so no new dialog appears.
		child(a, R.id.effectGallery, 0).performClick();
		assertSame(last, ShadowDialog.getLatestDialog());
	}

	static int softPixels(boolean soft) throws Exception {
		DrawActivity a = open(4);
		// The settings activity is built after open() on purpose, because open() clears
		// blurMaskFilter; the radio click sets or clears it before the stroke.
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		s.findViewById(soft ? R.id.radioblur : R.id.radionormal).performClick();
		filter(a, 0);
		stroke(a);
		int n = 0;
		// Counts pixels along the middle row whose alpha is partial (between 10 and 245); a
		// feathered edge yields more of them than a hard one.
		for (int x = 0; x < W; x++) {
			int alpha = Color.alpha(a.effectLayer.getPixel(x, H / 2));
			n += alpha > 10 && alpha < 245 ? 1 : 0;
		}
		return n;
	}

	@Test
	public void softBrushFeathersTheStrokeEdge() throws Exception {
		// The soft brush must produce at least five more partial-alpha pixels than the normal
		// brush.
		assertTrue(softPixels(true) > softPixels(false) + 4);
	}

	@Test
	public void savedPictureHoldsTheTintWhereTheStrokeWent() throws Exception {
		DrawActivity a = splashed(22);
		pickColour(a);
		click(a, R.id.btnSave);
		Bitmap saved = decode(shadowOf(a).getResultIntent().getData());
		// (W/2, H/2) lies under the stroke and (2, 2) lies outside it; the saved JPEG must show
		// the tint only where the stroke went.
		int tinted = saved.getPixel(W / 2, H / 2), plain = saved.getPixel(2, 2);
		assertTrue(Color.green(tinted) < Color.green(plain) - 8);
		assertTrue(Color.blue(tinted) < Color.blue(plain) - 8);
	}
}
