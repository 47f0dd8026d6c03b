/*
 * Robolectric tests for the picture-frame feature: the PicFrameMain chooser and the PicFrameGrid
 * editor. The chooser switches between a frames tab and a shapes tab, turns ViewFlipper pages by
 * swiping while dot indicators follow, and opens PicFrameGrid with the tapped thumbnail's number
 * in the "framenumber" extra. In the grid, tapping a slot starts an image pick, then the
 * ImageRemake editor; a result of 9 places the edited JPEG in a SandboxView that one and two
 * fingers move, scale and rotate. Toolbar buttons tagged "1" to "4" set colour, pattern, border
 * and save. Activities are built visible so their views are measured, and idle() advances the
 * clock so page animations finish.
 */
package com.evnonex.artstudio.picframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evnonex.imageremaker.ImageRemake;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicFrameTest {

	// ---- helpers ----

	static PicFrameMain chooser() {
		// as the home screen's tile 5 starts it
		return Robolectric.buildActivity(PicFrameMain.class, new Intent(RuntimeEnvironment.getApplication(), PicFrameMain.class))
				.setup().visible().get();
	}

	/**
	 * The number selects the frame or shape layout. visible() is needed because the tests read
	 * measured sizes and window positions.
	 */
	static PicFrameGrid frame(int n) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PicFrameGrid.class).putExtra("framenumber", n);
		PicFrameGrid g = Robolectric.buildActivity(PicFrameGrid.class, i).setup().visible().get();
		idle();
		return g;
	}

	static void idle() {
		// long enough for the 500 ms page slides to end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	static int resOf(Drawable d) {
		// Robolectric records the resource a drawable was created from, which lets tests compare
		// backgrounds and icons by resource id.
		return shadowOf(d).getCreatedFromResId();
	}

	/** Taps slot `slotId` and answers the picker, then the editor (result 9) with its JPEG, a w x h image of `color`. */
	static File fillSlot(PicFrameGrid g, int slotId, int w, int h, int color) throws Exception {
		// The order matters. The slot tap starts the pick for a result; answering it makes the
		// grid start the editor; answering the editor with code 9 and the JPEG's URI places the
		// image. The JPEG is written only after the editor is started and before its result is
		// delivered.
		g.findViewById(slotId).performClick();
		Intent pick = shadowOf(g).getNextStartedActivityForResult().intent;
		shadowOf(g).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent edit = shadowOf(g).getNextStartedActivityForResult().intent;
		File jpg = new File(Environment.getExternalStorageDirectory(), "1334335678.jpg");
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(jpg)) {
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		shadowOf(g).receiveResult(edit, 9, new Intent().setData(Uri.fromFile(jpg)));
		// Drops anything else started during the exchange, so later getNextStartedActivity calls
		// see only what follows.
		shadowOf(g).clearNextStartedActivities();
		idle();
		// The file is returned so callers can check that the grid deleted it after loading.
		return jpg;
	}

	static MotionEvent touch(long down, long t, int action, float... xy) {
		// xy holds x,y pairs, one per pointer, and an odd trailing value is ignored. Pointer ids
		// equal their index, so (x0, y0, x1, y1) gives ids 0 and 1.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		// The trailing arguments are metaState 0, buttonState 0, x and y precision 1, deviceId 0,
		// edgeFlags 0, source 0 and flags 0.
		return MotionEvent.obtain(down, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** A w x h red image placed in frame 1's slot, drawn once (which centres it). */
	static View placedImage(int w, int h) throws Exception {
		PicFrameGrid g = frame(1);
		fillSlot(g, R.id.frame1, w, h, Color.RED);
		// The placed image view is the slot's first child.
		View sv = ((ViewGroup) g.findViewById(R.id.frame1)).getChildAt(0);
		render(sv);
		return sv;
	}

	static void twoFingersDown(View v, long t, float x0, float y0, float x1, float y1) {
		v.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x0, y0));
		// The pointer index 1 is shifted into the action, so this reports the second finger going
		// down while the first stays at (x0, y0).
		v.dispatchTouchEvent(touch(t, t + 5, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, y0, x1, y1));
	}

	static boolean reddish(int c) {
		// Loose bounds so that JPEG compression noise around pure red still counts.
		return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
	}

	static Bitmap render(View v) {
		// The view must already be laid out; a zero width or height would make createBitmap throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static void assertPage(Activity a, ViewFlipper f, int page, int litDot, int dimmedDot) {
		assertEquals(page, f.getDisplayedChild());
		assertEquals(R.drawable.frame_selector_active, resOf(a.findViewById(litDot).getBackground()));
		assertEquals(R.drawable.frame_selector_inactive, resOf(a.findViewById(dimmedDot).getBackground()));
	}

	/** A swipe across the thumbnails, at mid-height of the page. */
	static void fling(Activity a, float x0, float x1) {
		// y is the page's vertical middle in window coordinates, so the touches land on the
		// thumbnails. The four moves are evenly spaced, for example 300 to 20 gives 244, 188, 132
		// and 76, and the swipe ends 50 ms after it began.
		int[] at = new int[2];
		View page = a.findViewById(R.id.inflate_layout);
		page.getLocationInWindow(at);
		float y = at[1] + page.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x0, y));
		for (int i = 1; i <= 4; i++)
			a.dispatchTouchEvent(touch(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y));
		a.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, x1, y));
		idle();
	}

	// ---- one test per job ----

	@Test
	public void chooserTabsSwitchIconsColoursPagesAndDots() {
		PicFrameMain m = chooser();
		ViewFlipper frames = m.findViewById(R.id.flipper);
		// The frames tab has four pages, so the fifth dot is hidden.
		assertEquals(4, frames.getChildCount());
		assertEquals(View.GONE, m.findViewById(R.id.page_5).getVisibility());
		assertEquals(R.drawable.frame, resOf(((ImageView) m.findViewById(R.id.frames_image)).getDrawable()));

		m.findViewById(R.id.shapes).performClick();
		ViewFlipper shapes = m.findViewById(R.id.flipper2);
		assertEquals(5, shapes.getChildCount());
		// The shapes tab swaps in flipper2 with five pages and removes the frames flipper from the
		// hierarchy, which is why this lookup returns null.
		assertNull(m.findViewById(R.id.flipper));
		assertEquals(View.VISIBLE, m.findViewById(R.id.page_5).getVisibility());
		assertEquals(R.drawable.shape, resOf(((ImageView) m.findViewById(R.id.shape_image)).getDrawable()));
		// The tab icons swap between their active and inactive drawables, and the selected tab's
		// background and label take txt_bg_active.
		assertEquals(R.drawable.frame2, resOf(((ImageView) m.findViewById(R.id.frames_image)).getDrawable()));
		int active = m.getColor(R.color.txt_bg_active);
		assertEquals(active, ((ColorDrawable) m.findViewById(R.id.shapes).getBackground()).getColor());
		assertEquals(active, ((TextView) m.findViewById(R.id.frame_txt)).getCurrentTextColor());

		m.findViewById(R.id.frames).performClick();
		assertEquals(4, ((ViewFlipper) m.findViewById(R.id.flipper)).getChildCount());
		assertEquals(active, ((ColorDrawable) m.findViewById(R.id.frames).getBackground()).getColor());
		assertEquals(View.GONE, m.findViewById(R.id.page_5).getVisibility());
	}

	@Test
	public void swipingTurnsThePagesAndMovesTheDot() {
		PicFrameMain m = chooser();
		ViewFlipper f = m.findViewById(R.id.flipper);
		// A right-to-left swipe goes to the next page, and a left-to-right swipe goes back; the
		// lit dot follows each turn.
		fling(m, 300, 20);
		assertPage(m, f, 1, R.id.page_2, R.id.page_1);
		fling(m, 20, 300);
		assertPage(m, f, 0, R.id.page_1, R.id.page_2);
	}

	@Test
	public void aThumbnailOpensTheFrameWithItsNumber() {
		PicFrameMain m = chooser();
		m.findViewById(R.id.shapes).performClick();
		// Thumbnails are tagged with their frame number as a string; tag "52" must open
		// PicFrameGrid with extra 52.
		View thumb = m.findViewById(R.id.flipper2).findViewWithTag("52");
		thumb.performClick();
		Intent next = shadowOf(m).getNextStartedActivity();
		assertEquals(PicFrameGrid.class.getName(), next.getComponent().getClassName());
		assertEquals(52, next.getIntExtra("framenumber", 0));
	}

	@Test
	public void aFrameOpensWithItsSlotsSized() {
		PicFrameGrid g = frame(4);
		int w = g.getResources().getDisplayMetrics().widthPixels;
		ViewGroup canvas = g.findViewById(R.id.frame_layout);
		// The canvas is a square as wide as the screen.
		assertEquals(w, canvas.getHeight());
		assertEquals(3, g.slotCount);
		// the seekbar's max is set after its listener, so the smallest border (2) already applies
		int cell = (w - 4 * 2) / 3;
		assertEquals(cell, g.findViewById(R.id.frame1).getWidth());
		assertEquals(cell, g.findViewById(R.id.frame2).getWidth());
		assertEquals(30, ((SeekBar) g.findViewById(R.id.seekbar_border)).getMax());
		// frame3 is not among frame 4's three slots, and it keeps the grid's default background
		// colour.
		assertEquals(g.getColor(R.color.picmaker_bg), ((ColorDrawable) g.findViewById(R.id.frame3).getBackground()).getColor());
		assertEquals(28, ((LinearLayout) g.findViewById(R.id.bg_gallery)).getChildCount());
	}

	@Test
	public void tappingASlotPicksEditsAndPlacesTheImage() throws Exception {
		PicFrameGrid g = frame(2);
		g.findViewById(R.id.frame2).performClick();
		Intent pick = shadowOf(g).peekNextStartedActivityForResult().intent;
		// The pick is a gallery pick of any image type, sent with request code 1.
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		assertEquals(1, shadowOf(g).peekNextStartedActivityForResult().requestCode);
		shadowOf(g).getNextStartedActivityForResult();
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadowOf(g).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		org.robolectric.shadows.ShadowActivity.IntentForResult edit = shadowOf(g).peekNextStartedActivityForResult();
		assertEquals(ImageRemake.class.getName(), edit.intent.getComponent().getClassName());
		// The picked URI goes to ImageRemake with request code 5, limited to three tool titles.
		assertEquals(5, edit.requestCode);
		assertEquals(picked, edit.intent.getData());
		assertArrayEquals(new String[] { "EFFECTS", "VINTAGE", "OVERLAY" }, edit.intent.getStringArrayExtra("tool_title"));

		File jpg = fillSlot(g, R.id.frame2, 30, 20, Color.RED);
		FrameLayout slot = g.findViewById(R.id.frame2);
		assertTrue(slot.getChildAt(0) instanceof SandboxView);
		// Once an image is placed, the slot turns white, the temporary JPEG is deleted and the
		// image covers the slot's centre.
		assertEquals(Color.WHITE, ((ColorDrawable) slot.getBackground()).getColor());
		assertFalse(jpg.exists());

		assertTrue(reddish(render(slot).getPixel(slot.getWidth() / 2, slot.getHeight() / 2)));
	}

	@Test
	public void oneFingerMovesTwoFingersScaleAndRotate() throws Exception {
		View sv = placedImage(40, 10);
		// The 40x10 image starts centred, spanning cx-20 to cx+20.
		int cx = sv.getWidth() / 2, cy = sv.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		// A one-finger drag of 30 px to the right moves it to cx+10 to cx+50, so cx+45 is red and
		// cx-15 is not.
		sv.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 50, 50));
		sv.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_MOVE, 80, 50));
		sv.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_UP, 80, 50));
		Bitmap moved = render(sv);
		assertTrue(reddish(moved.getPixel(cx + 45, cy)));
		assertFalse(reddish(moved.getPixel(cx - 15, cy)));

		// a second finger: spread to twice the distance, turned by 90 degrees (clockwise on screen)
		t = SystemClock.uptimeMillis();
		// The fingers start 10 px apart horizontally and move to 20 px apart vertically. That
		// doubles the distance and turns the line by 90 degrees, so the 40x10 image becomes 80x20
		// and stands on end.
		twoFingersDown(sv, t, 100, 100, 110, 100);
		sv.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 100, 120));
		Bitmap turned = render(sv);
		// now 20 wide and 80 tall around (cx+30, cy)
		assertTrue(reddish(turned.getPixel(cx + 30, cy + 35)));
		assertFalse(reddish(turned.getPixel(cx + 30 + 25, cy)));
	}

	@Test
	public void colourButtonPaintsTheBackgroundOrTheShape() {
		PicFrameGrid g = frame(3);
		// Button tag "1" opens the colour picker; accepting its starting colour paints the frame
		// canvas green.
		g.findViewById(R.id.buttons).findViewWithTag("1").performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Color.GREEN, ((ColorDrawable) g.frameCanvas.getBackground()).getColor());

		// Frame 47 is a shape. Here the colour fills shapeImage1's bitmap around the shape,
		// leaving its centre transparent for the photo.
		PicFrameGrid s = frame(47);
		s.findViewById(R.id.buttons).findViewWithTag("1").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Bitmap love = ((BitmapDrawable) s.shapeImage1.getDrawable()).getBitmap();
		assertEquals(Color.GREEN, love.getPixel(0, 0));
		assertEquals(0, Color.alpha(love.getPixel(love.getWidth() / 2, love.getHeight() / 2)));
	}

	@Test
	public void patternButtonOpensTheStripAndAppliesAPattern() {
		PicFrameGrid g = frame(8);
		View strip = g.findViewById(R.id.bg_gallery);
		g.findViewById(R.id.buttons).findViewWithTag("2").performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		// Pattern thumbnails have ids from 0, so id 5 applies pattern6.
		strip.findViewById(5).performClick();
		assertEquals(R.drawable.pattern6, resOf(g.frameCanvas.getBackground()));

		PicFrameGrid s = frame(60);
		s.findViewById(R.id.buttons).findViewWithTag("2").performClick();
		// For shapes the pattern strip stays hidden and a toast explains why.
		assertEquals(View.GONE, s.findViewById(R.id.bg_gallery).getVisibility());
		assertEquals("You Can't Apply Patterns For Shapes", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void borderButtonAndSeekbarSetTheMargins() {
		PicFrameGrid g = frame(2);
		g.findViewById(R.id.buttons).findViewWithTag("3").performClick();
		assertEquals(View.VISIBLE, g.findViewById(R.id.seekbarlayout).getVisibility());
		((SeekBar) g.findViewById(R.id.seekbar_border)).setProgress(10);
		idle();
		int w = g.getResources().getDisplayMetrics().widthPixels;
		View s1 = g.findViewById(R.id.frame1);
		// Two slots across have three 12 px borders; for example, a 320 px screen gives (320 - 36)
		// / 2 = 142.
		assertEquals((w - 3 * 12) / 2, s1.getWidth());
		assertEquals(12, s1.getLeft());

		PicFrameGrid s = frame(50);
		s.findViewById(R.id.buttons).findViewWithTag("3").performClick();
		assertEquals(View.GONE, s.findViewById(R.id.seekbarlayout).getVisibility());
		assertEquals("You Can't Apply Border For Shapes", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveAndShareOnceEverySlotIsFilled() throws Exception {
		PicFrameGrid g = frame(2);
		fillSlot(g, R.id.frame1, 30, 30, Color.RED);
		// With one of frame 2's two slots empty, save only shows a toast and starts nothing.
		g.findViewById(R.id.buttons).findViewWithTag("4").performClick();
		assertEquals("Please fill all the images.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(g).getNextStartedActivity());

		fillSlot(g, R.id.frame2, 30, 30, Color.RED);
		g.findViewById(R.id.buttons).findViewWithTag("4").performClick();
		Intent share = shadowOf(g).getNextStartedActivity();
		assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
		// The saved JPEG lands directly in the PicTune folder and is a square as wide as the
		// screen.
		File saved = new File(share.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "PicTune"), saved.getParentFile());
		assertTrue(saved.getName().endsWith(".jpg"));
		Bitmap b = MediaStore.Images.Media.getBitmap(g.getContentResolver(), share.getData());
		int w = g.getResources().getDisplayMetrics().widthPixels;
		assertEquals(w, b.getWidth());
		assertEquals(w, b.getHeight());
	}

	// ---- the rules and branches the jobs rest on ----

	@Test
	public void everyFrameAndShapeOpensWithItsSlotsInsideTheCanvas() {
		// Slots are checked in id order, up to the frame's slotCount.
		int[] ids = { R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5, R.id.frame6, R.id.frame7, R.id.frame8, R.id.frame9 };
		// Every layout from 1 to 81, frames and shapes alike, is opened.
		for (int n = 1; n <= 81; n++) {
			PicFrameGrid g = frame(n);
			assertTrue("frame " + n, g.slotCount >= 1);
			View canvas = g.frameCanvas;
			for (int k = 0; k < g.slotCount; k++) {
				View slot = g.findViewById(ids[k]);
				int[] at = new int[2], c = new int[2];
				slot.getLocationInWindow(at);
				canvas.getLocationInWindow(c);
				String where = "frame " + n + " slot " + (k + 1);
				assertTrue(where, slot.hasOnClickListeners() && slot.getWidth() > 10 && slot.getHeight() > 10);
				// Positions are compared in window coordinates, so each slot must lie wholly
				// within the canvas even when the two views have different parents.
				assertTrue(where, at[0] >= c[0] && at[1] >= c[1] && at[0] + slot.getWidth() <= c[0] + canvas.getWidth()
						&& at[1] + slot.getHeight() <= c[1] + canvas.getHeight());
			}
		}
	}

	@Test
	public void onlyAnEditedImageFillsASlot() throws Exception {
		PicFrameGrid g = frame(3);
		g.findViewById(R.id.frame1).performClick();
		Intent pick = shadowOf(g).getNextStartedActivityForResult().intent;
		// A cancelled pick starts no editor.
		shadowOf(g).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(g).getNextStartedActivityForResult());

		shadowOf(g).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
		Intent edit = shadowOf(g).getNextStartedActivityForResult().intent;
		// Only result 9 places an image; a cancelled edit leaves the slot empty.
		shadowOf(g).receiveResult(edit, Activity.RESULT_CANCELED, null);
		assertEquals(0, ((ViewGroup) g.findViewById(R.id.frame1)).getChildCount());
		// Result 9 without a URI shows the memory toast and leaves the slot empty, and save then
		// still refuses.
		shadowOf(g).receiveResult(edit, 9, new Intent());
		assertEquals("Insufficient memory.Please try again.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewGroup) g.findViewById(R.id.frame1)).getChildCount());
		g.findViewById(R.id.buttons).findViewWithTag("4").performClick();
		assertEquals("Please fill all the images.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flingsWrapAroundAndShortOrSlowMovesDoNotTurn() {
		PicFrameMain m = chooser();
		m.findViewById(R.id.shapes).performClick();
		ViewFlipper f = m.findViewById(R.id.flipper2);
		// From page 0, a backward swipe wraps round to the last page (4) and a forward swipe wraps
		// back to 0.
		fling(m, 20, 300);
		assertPage(m, f, 4, R.id.page_5, R.id.page_1);
		fling(m, 300, 20);
		assertPage(m, f, 0, R.id.page_1, R.id.page_5);

		// A 50 px swipe is too short to turn a page.
		fling(m, 200, 150);
		assertEquals(0, f.getDisplayedChild());
		View thumb = f.getCurrentView().findViewWithTag("41");
		int[] at = new int[2];
		thumb.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		// A 280 px swipe over the thumbnail tagged "41", spread over six seconds, is too slow to
		// turn the page.
		m.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 300, at[1]));
		m.dispatchTouchEvent(touch(t, t + 3000, MotionEvent.ACTION_MOVE, 150, at[1]));
		m.dispatchTouchEvent(touch(t, t + 6000, MotionEvent.ACTION_UP, 20, at[1]));
		idle();
		assertEquals(0, f.getDisplayedChild());
	}

	@Test
	public void liftingTheFirstOfTwoFingersDoesNotMakeTheImageJump() throws Exception {
		View sv = placedImage(20, 20);
		int cx = sv.getWidth() / 2, cy = sv.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		twoFingersDown(sv, t, 20, 20, 120, 20);
		// Without pointer-index bits the action lifts pointer index 0, the first finger.
		MotionEvent lift = touch(t, t + 10, MotionEvent.ACTION_POINTER_UP, 20, 20, 120, 20);
		sv.dispatchTouchEvent(lift);
		// the second finger, now the only one, moves 30 px down
		MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
		p.id = 1;
		MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
		c.x = 120;
		c.y = 50;
		// Only pointer id 1 remains, and it moves from (120, 20) to (120, 50), 30 px straight
		// down.
		sv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 1,
				new MotionEvent.PointerProperties[] { p }, new MotionEvent.PointerCoords[] { c }, 0, 0, 1, 1, 0, 0, 0, 0));
		Bitmap after = render(sv);
		// The image follows that 30 px drag from the centre. The empty centre and the empty spot
		// 40 px to the left show it neither stayed put nor jumped sideways when the first finger
		// lifted.
		assertTrue(reddish(after.getPixel(cx, cy + 30)));
		assertFalse(reddish(after.getPixel(cx, cy)));
		assertFalse(reddish(after.getPixel(cx - 40, cy + 30)));
	}
}
