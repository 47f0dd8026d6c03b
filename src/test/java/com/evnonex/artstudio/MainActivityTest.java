/*
 * Robolectric tests of the home screen MainActivity. They cover tile sizes and fonts, the chained
 * tile flip animations, and which activity or market search each tile starts. They also cover the
 * pick, edit and share flows, driven by the results Robolectric delivers back to the activity.
 * Each test builds a fresh resumed activity with open and reads the started intents from its
 * shadow.
 */
package com.evnonex.artstudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import com.evnonex.artstudio.collage.CollageActivityMain;
import com.evnonex.artstudio.colorsplash.DrawActivity;
import com.evnonex.artstudio.picframe.PicFrameMain;
import com.evnonex.imageremaker.ImageRemake;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import unnamed.AppState;

/**
 * Native graphics make Bitmap.compress write real JPEG bytes, so files from writeJpeg can be read
 * and copied by the activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	private static MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Intent tap(MainActivity home, int tile) {
		home.findViewById(tile).performClick();
		// Returns null when the click started nothing, because the shadow's queue is empty then.
		return shadowOf(home).getNextStartedActivity();
	}

	private static Uri writeJpeg() throws Exception {
		// Always the same file at the storage root, so each call overwrites the previous one with
		// a blank 40 x 30 image.
		File file = new File(Environment.getExternalStorageDirectory(), "edited.jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return Uri.fromFile(file);
	}

	@Test
	public void tilesAreSizedFromTheScreenAndTheirTextsUseTheAppFont() {
		MainActivity home = open();
		DisplayMetrics metrics = new DisplayMetrics();
		home.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ViewGroup.LayoutParams tile1 = home.findViewById(R.id.rootlayout1).getLayoutParams();
		// Example: on a 480 x 800 screen tile 1 is 240 x 266, because 800 / 3 rounds down; tile 2
		// is then 133 high and tile 4 is 266 high.
		assertEquals(metrics.widthPixels / 2, tile1.width);
		assertEquals(metrics.heightPixels / 3, tile1.height);
		assertEquals(tile1.height / 2, home.findViewById(R.id.rootlayout2).getLayoutParams().height);
		assertEquals(tile1.height, home.findViewById(R.id.rootlayout4).getLayoutParams().height);
		TextView label = (TextView) ((ViewGroup) home.findViewById(R.id.image1)).getChildAt(0);
		// Only the first child of image1 is checked, as a sample of the tile labels.
		assertNotEquals(Typeface.DEFAULT, label.getTypeface());
	}

	@Test
	public void aFlipSwapsTheFacesOfItsTileAndStartsTheNextFlip() {
		MainActivity home = open();
		int[][] tiles = { { R.id.rootlayout1, R.id.image1, R.id.image1_copy }, { R.id.rootlayout4, R.id.image4, R.id.image4_copy },
				{ R.id.rootlayout5, R.id.image5, R.id.image5_copy }, { R.id.rootlayout6, R.id.image6, R.id.image6_copy } };
		for (int[] tile : tiles) {
			View root = home.findViewById(tile[0]);
			// Only tiles that already have a flip scheduled are looked at, and the first one found
			// is driven to its end.
			Animation flip = root.getAnimation();
			if (flip == null) {
				continue;
			}
			// Initialized by hand with the tile's own size, because no frames are drawn in the
			// test to do it.
			flip.initialize(root.getWidth(), root.getHeight(), root.getWidth(), root.getHeight());
			// The first call fixes the start time. The second lands past the start offset plus the
			// duration, so the animation finishes and its end callback runs.
			flip.getTransformation(flip.getStartTime() + 1, new Transformation());
			flip.getTransformation(flip.getStartTime() + 1 + flip.getStartOffset() + flip.getDuration(), new Transformation());
			// The front face is gone and the copy face is showing, so the end handler swapped
			// them.
			assertEquals(View.GONE, home.findViewById(tile[1]).getVisibility());
			assertEquals(View.VISIBLE, home.findViewById(tile[2]).getVisibility());
			int running = 0;
			for (int[] other : tiles) {
				Animation next = home.findViewById(other[0]).getAnimation();
				running += next != null && next != flip ? 1 : 0;
			}
			// Exactly one tile carries an animation other than the finished one, which means the
			// handler started a single next flip.
			assertEquals(1, running);
			return;
		}
		// Reached only when no tile had a flip scheduled after setup.
		throw new AssertionError("no tile is flipping");
	}

	@Test
	public void tilesOpenTheCollageTheMarketAndThePictureFrames() {
		MainActivity home = open();
		assertEquals(CollageActivityMain.class.getName(), tap(home, R.id.rootlayout1).getComponent().getClassName());
		// Tapping tile 1 also sets the static AppState.mode to 1.
		assertEquals(1, AppState.mode);
		assertEquals("market://search?q=pub:Sample+Developer", tap(home, R.id.rootlayout2).getDataString());
		assertEquals("market://search?q=pub:Example Studio", tap(home, R.id.rootlayout3).getDataString());
		assertEquals(PicFrameMain.class.getName(), tap(home, R.id.rootlayout5).getComponent().getClassName());
	}

	@Test
	public void tile4PicksCropsThenOpensTheColourSplash() throws Exception {
		MainActivity home = open();
		home.findViewById(R.id.rootlayout4).performClick();
		IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The pick uses request code 4 and the follow-up edit uses code 5; each result is fed back
		// against the intent that asked for it.
		assertEquals(4, pick.requestCode);
		Uri image = writeJpeg();
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
		IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(ImageRemake.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(5, crop.requestCode);
		assertArrayEquals(new String[] { "CROP", "ORIENTATION" }, crop.intent.getStringArrayExtra("tool_title"));
		// The edit step answers with result code 9 and the same uri, which reaches the splash
		// screen unchanged.
		shadowOf(home).receiveResult(crop.intent, 9, new Intent().setData(image));
		Intent splash = shadowOf(home).getNextStartedActivity();
		assertEquals(DrawActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals(image, splash.getData());
	}

	@Test
	public void tile6EditsThenSharesACopyInPicTune() throws Exception {
		MainActivity home = open();
		home.findViewById(R.id.rootlayout6).performClick();
		IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(6, pick.requestCode);
		Uri image = writeJpeg();
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
		IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(6, edit.requestCode);
		assertEquals(8, edit.intent.getStringArrayExtra("tool_title").length);
		// The size is read before the result is delivered, because the original file is gone
		// afterwards.
		long size = new File(image.getPath()).length();
		shadowOf(home).receiveResult(edit.intent, 9, new Intent().setData(image));
		Intent share = shadowOf(home).getNextStartedActivity();
		assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
		File copy = new File(share.getData().getPath());
		// The copy lands in a fixed folder under external storage and keeps the original's byte
		// length, and the original is deleted.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "PicTune"), copy.getParentFile());
		assertEquals(size, copy.length());
		assertFalse(new File(image.getPath()).exists());
	}

	@Test
	public void anEditedImageThatCannotBeCopiedIsKeptAndNotShared() throws Exception {
		MainActivity home = open();
		// A plain file where that folder should be makes the copy fail.
		new File(Environment.getExternalStorageDirectory(), "PicTune").createNewFile();
		Uri image = writeJpeg();
		// onActivityResult is called directly with request 6 and result 9, skipping the pick and
		// edit screens.
		home.onActivityResult(6, 9, new Intent().setData(image));
		assertTrue(new File(image.getPath()).exists());
		assertEquals("Image could not be saved.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(home).getNextStartedActivity() == null);
	}

	@Test
	public void aPickWithoutAnImageToastsAndOpensNothing() {
		MainActivity home = open();
		home.findViewById(R.id.rootlayout4).performClick();
		IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		// A null result intent and an intent without data give two different toasts.
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, null);
		assertEquals("Image Format Not Supported", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
		assertEquals("Path not found.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// Null confirms that neither bad result led to an edit request.
		assertTrue(shadowOf(home).getNextStartedActivityForResult() == null);
	}
}
