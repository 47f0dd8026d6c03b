/*
 * Drives the image editor activity end to end under Robolectric with native graphics, one test per
 * job. Each test builds an EditorRun, which writes a 200x160 four-colour picture, opens
 * ImageRemake on it with a chosen list of tools and waits for it to load. The test then taps tool
 * buttons, gallery items, Apply, Done or Back through that run. Finally it reads the shown bitmap,
 * the activity's sourceBitmap and its result. Pixel checks sample one point inside a quadrant, so
 * a wrong turn, flip, crop or scale shows up as a different quadrant colour.
 */
package com.evnonex.imageremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pic.tone.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.EffectLoader;

/** One test per job of the photo editor, started as its callers start it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {

	@Test
	public void opensTheImageWithOneButtonPerTool() throws Exception {
		// All eight tool names are passed, so the tool bar must hold one button per name, in the
		// order of EditorRun.ALL.
		EditorRun run = new EditorRun("open.png", EditorRun.ALL);
		Bitmap shown = run.shown();
		// Width 200 means the picture is shown at its own size. (5,5) lies in the top-left 100x80
		// quadrant and (195,155) in the bottom-right one, so these two samples prove it is upright
		// and unflipped.
		assertEquals(200, shown.getWidth());
		assertEquals(EditorRun.TL, shown.getPixel(5, 5));
		assertEquals(EditorRun.BR, shown.getPixel(195, 155));
		ViewGroup tools = run.activity.findViewById(R.id.btn_gallery);
		// btn_gallery is the tool bar; each tool button is a group whose second child holds its
		// label (see label).
		assertEquals(8, tools.getChildCount());
		assertEquals("Crop", label(tools, 0));
		assertEquals("Reset", label(tools, 7));
	}

	@Test
	public void opensAGooglePhotosImageByDownloadingIt() throws Exception {
		// A content Uri instead of a file: EditorRun registers the PNG bytes as this Uri's stream,
		// so the editor must read the picture through the content resolver to show the same
		// quadrants.
		EditorRun run = new EditorRun(Uri.parse("content://com.google.android.apps.photos.content/0/1"), "photos.png", "CROP");
		assertEquals(EditorRun.TL, run.shown().getPixel(5, 5));
		assertEquals(EditorRun.BR, run.shown().getPixel(195, 155));
		// Only CROP is asked for, so the tool bar holds a single button.
		assertEquals(1, ((ViewGroup) run.activity.findViewById(R.id.btn_gallery)).getChildCount());
	}

	@Test
	public void cropKeepsTheChosenRatio() throws Exception {
		EditorRun run = new EditorRun("crop.png", "CROP", "ORIENTATION");
		// 2 is the view id of the Crop button, not its position in the bar.
		run.tool(2);
		assertEquals(View.VISIBLE, run.activity.findViewById(R.id.pic_CropImageView).getVisibility());
		ViewGroup ratios = run.activity.findViewById(R.id.crop_gallery);
		assertEquals(13, ratios.getChildCount());
		// Item id 1 is the ratio this test takes to be square: after Apply the cropped source must
		// be square within one pixel.
		run.item(R.id.crop_gallery, 1);
		run.apply();
		Bitmap source = run.activity.sourceBitmap;
		assertEquals(source.getWidth(), source.getHeight(), 1);
		// More than 100 of the 160 rows shows that the crop kept most of the picture.
		assertTrue(source.getHeight() > 100);
		// Apply must make the cropped bitmap both the source and what the ImageView shows, and
		// must close the crop view.
		assertSame(source, run.shown());
		assertEquals(View.GONE, run.activity.findViewById(R.id.pic_CropImageView).getVisibility());
	}

	@Test
	public void orientationTurnsAndFlipsTheCopyAndApplyKeepsIt() throws Exception {
		EditorRun run = new EditorRun("turn.png", "CROP", "ORIENTATION");
		// Taken before any tool opens, to compare the title and tool bars after Apply.
		Bitmap opening = run.screen();
		run.tool(8);
		run.item(R.id.orientation_gallery, R.id.rotate_right);
		// A right turn of the 200x160 picture gives 160 wide, and its top-left corner comes from
		// the old bottom-left quadrant, so BL appears at (5,5).
		assertEquals(160, run.shown().getWidth());
		assertEquals(EditorRun.BL, run.shown().getPixel(5, 5));
		// Each tap works on the preview left by the one before. Left undoes the right turn (TL
		// again), then flip_x mirrors left to right (TR) and flip_y top to bottom (BR).
		run.item(R.id.orientation_gallery, R.id.rotate_left);
		assertEquals(EditorRun.TL, run.shown().getPixel(5, 5));
		run.item(R.id.orientation_gallery, R.id.flip_x);
		assertEquals(EditorRun.TR, run.shown().getPixel(5, 5));
		run.item(R.id.orientation_gallery, R.id.flip_y);
		assertEquals(EditorRun.BR, run.shown().getPixel(5, 5));
		// The source is still untouched: previews change only the shown copy until Apply.
		assertEquals(EditorRun.TL, run.activity.sourceBitmap.getPixel(5, 5));
		run.apply();
		// Both flips amount to a half turn, so (5,155), at bottom left, now holds what was top
		// right: TR.
		assertEquals(EditorRun.BR, run.activity.sourceBitmap.getPixel(5, 5));
		assertEquals(EditorRun.TR, run.activity.sourceBitmap.getPixel(5, 155));
		// After Apply the orientation gallery is gone, and the title and tool bars must draw pixel
		// for pixel as at the start.
		assertEquals(View.GONE, run.activity.findViewById(R.id.orientation_gallery).getVisibility());
		assertDrawsTheMainEditor(run, opening);
	}

	@Test
	public void effectsPreviewAdjustAndApply() throws Exception {
		EditorRun run = new EditorRun("fx.png", EditorRun.ALL);
		// 24 effects are expected in the effect gallery, counted even before its tool is opened.
		assertEquals(24, ((ViewGroup) run.activity.findViewById(R.id.effect_gallery)).getChildCount());
		run.tool(1);
		Bitmap before = run.activity.sourceBitmap;
		// Item 2 is expected to be the brightness effect. The test polls until the shown bitmap is
		// no longer the source, since the preview may come later.
		run.item(R.id.effect_gallery, 2);
		EditorRun.waitFor(() -> run.shown() != before);
		GPUImageBrightnessFilter bright = (GPUImageBrightnessFilter) run.activity.currentFilter;
		SeekBar bar = run.activity.findViewById(R.id.pic_seekbar);
		assertEquals(View.VISIBLE, run.activity.findViewById(R.id.seekbarlayout).getVisibility());
		// A tap at 90% of the bar's width must move its progress above 70 and reach the filter.
		EditorRun.touch(bar, bar.getWidth() * 0.9f, bar.getHeight() / 2f);
		assertTrue(bar.getProgress() > 70);
		// Progress maps to brightness as progress/100 - 0.5, so progress 90 gives 0.4 and progress
		// 50 gives 0. The private field is read reflectively to get the value the filter holds.
		assertEquals(bar.getProgress() / 100f - 0.5f, (float) ReflectionHelpers.getField(bright, "brightness"), 1e-6f);
		run.apply();
		// Apply replaces the source with a new bitmap and recycles the old one.
		assertNotSame(before, run.activity.sourceBitmap);
		assertTrue(before.isRecycled());
		assertSame(run.activity.sourceBitmap, run.shown());
	}

	@Test
	public void vintageOverlayAndFramesBlendTheChosenPicture() throws Exception {
		EditorRun run = new EditorRun("blend.png", "VINTAGE", "OVERLAY", "FRAMES");
		// Each row holds the tool button id, its gallery, the number of pictures expected in it,
		// and the drawable that item id 3 must select.
		int[][] tools = { { 3, R.id.vintage_gallery, 14, R.drawable.vintage_pic4 },
				{ 5, R.id.overlay_gallery, 25, R.drawable.overlay_pic4 }, { 4, R.id.frame_gallery, 22, R.drawable.frame_pic4 } };
		// The tools run in turn on one editor, so each later tool starts from the source the
		// previous Apply left; before is read again on each pass.
		for (int[] tool : tools) {
			run.tool(tool[0]);
			assertEquals(tool[2], ((ViewGroup) run.activity.findViewById(tool[1])).getChildCount());
			Bitmap before = run.activity.sourceBitmap;
			run.item(tool[1], 3);
			// selectedPictureId is a static of ImageRemake, read straight from the class.
			assertEquals(tool[3], ImageRemake.selectedPictureId);
			assertEquals(240, EffectLoader.loadedBitmap.getWidth());
			// Only Frames (button 4) blends with a source-over filter; all three use some
			// two-input filter.
			assertEquals(tool[0] == 4, run.activity.currentFilter instanceof GPUImageSourceOverBlendFilter);
			assertTrue(run.activity.currentFilter instanceof GPUImageTwoInputFilter);
			assertNotSame(before, run.shown());
			run.apply();
			assertTrue(before.isRecycled());
			assertSame(run.activity.sourceBitmap, run.shown());
		}
	}

	@Test
	public void borderTakesThePickedColourAndWidth() throws Exception {
		EditorRun run = new EditorRun("border.png", "BORDER");
		// Opening Border already frames the picture: a white border covers (2,2) but not (10,10).
		run.tool(7);
		assertEquals(Color.WHITE, run.shown().getPixel(2, 2));
		assertEquals(EditorRun.TL, run.shown().getPixel(10, 10));
		// Item 0 opens the ambilwarna colour picker dialog.
		run.item(R.id.border_gallery, 0);
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		View shades = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		// The bottom edge of its saturation-brightness square is zero brightness, so touching
		// there picks black whatever the hue.
		EditorRun.touch(shades, shades.getWidth() / 2f, shades.getHeight());
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK confirms the colour; settle lets the dialog close and the border redraw.
		run.settle();
		assertEquals(Color.BLACK, run.shown().getPixel(2, 2));
		run.item(R.id.border_gallery, 1);
		SeekBar bar = run.activity.findViewById(R.id.pic_seekbar);
		assertEquals(50, bar.getMax());
		// Touching the right end sets the maximum, 50. The border then covers (50,50) but not
		// (53,53).
		EditorRun.touch(bar, bar.getWidth(), bar.getHeight() / 2f);
		assertEquals(Color.BLACK, run.shown().getPixel(50, 50));
		assertEquals(EditorRun.TL, run.shown().getPixel(53, 53));
		run.apply();
		assertEquals(Color.BLACK, run.activity.sourceBitmap.getPixel(50, 50));
		// After Apply the border is part of the source itself, and (140,100) still falls in the
		// bottom-right quadrant.
		assertEquals(EditorRun.BR, run.activity.sourceBitmap.getPixel(140, 100));
	}

	@Test
	public void resetAsksThenRestoresTheOriginalOrContinues() throws Exception {
		EditorRun run = new EditorRun("reset.png", "ORIENTATION", "RESET");
		run.tool(8);
		run.item(R.id.orientation_gallery, R.id.rotate_right);
		// The source is first turned and applied, making it 160 wide, so a reset can be told apart
		// from the edited state.
		run.apply();
		// 6 is the Reset button; it asks first in a dialog.
		run.tool(6);
		Dialog ask = ShadowDialog.getLatestDialog();
		// No closes the dialog and leaves the edited 160-wide source in place.
		ask.findViewById(R.id.pic_dialog_no).performClick();
		assertFalse(ask.isShowing());
		assertEquals(160, run.activity.sourceBitmap.getWidth());
		run.tool(6);
		ask = ShadowDialog.getLatestDialog();
		assertEquals("Reset", ((TextView) ask.findViewById(R.id.pic_dialog_yes)).getText().toString());
		Bitmap edited = run.shown();
		ask.findViewById(R.id.pic_dialog_yes).performClick();
		// the edited image stays on screen, usable, until the original is decoded again
		assertFalse(edited.isRecycled());
		// The original comes back asynchronously, so the test polls until the shown picture is 200
		// wide again.
		EditorRun.waitFor(() -> run.shown().getWidth() == 200);
		assertFalse(ask.isShowing());
		assertEquals(EditorRun.TL, run.shown().getPixel(5, 5));
		assertSame(run.activity.sourceBitmap, run.shown());
	}

	@Test
	public void doneSavesTheJpegAndReturnsNineWithItsUri() throws Exception {
		EditorRun run = new EditorRun("done.png", EditorRun.ALL);
		// A left turn is applied so the saved file can be told from the opened one: 160x200
		// instead of 200x160.
		run.tool(8);
		run.item(R.id.orientation_gallery, R.id.rotate_left);
		run.apply();
		// Done must write the source as a JPEG file and finish with result code 9 and the file Uri
		// as the Intent data.
		run.activity.findViewById(R.id.pic_done_layout).performClick();
		assertEquals(9, shadowOf(run.activity).getResultCode());
		Uri saved = shadowOf(run.activity).getResultIntent().getData();
		assertEquals("file", saved.getScheme());
		assertTrue(saved.getPath().endsWith(".jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
		assertEquals(160, jpeg.getWidth());
		assertEquals(200, jpeg.getHeight());
		assertTrue(run.activity.isFinishing());
	}

	@Test
	public void backLeavesAnOpenToolThenAsksBeforeLeaving() throws Exception {
		EditorRun run = new EditorRun("back.png", EditorRun.ALL);
		Bitmap source = run.activity.sourceBitmap;
		// The source and the opening screen are kept to prove that Back leaves both as they were.
		Bitmap opening = run.screen();
		run.tool(8);
		run.item(R.id.orientation_gallery, R.id.rotate_right);
		// The first Back only closes the open tool: the unapplied right turn is dropped and the
		// source is shown again.
		back(run);
		assertDrawsTheMainEditor(run, opening);
		assertEquals(View.GONE, run.activity.findViewById(R.id.orientation_gallery).getVisibility());
		assertEquals(View.VISIBLE, run.activity.findViewById(R.id.btn_gallery).getVisibility());
		assertSame(source, run.shown());
		assertFalse(run.activity.isFinishing());
		// The second Back, with no tool open, asks whether to leave; the dialog shows its question
		// in the same text view as the reset dialog.
		back(run);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(run.activity.getString(R.string.pic_exit_txt),
				((TextView) ask.findViewById(R.id.pic_reset_txt)).getText().toString());
		ask.findViewById(R.id.pic_dialog_no).performClick();
		assertFalse(run.activity.isFinishing());
		back(run);
		ask = ShadowDialog.getLatestDialog();
		assertEquals("Leave Editor", ((TextView) ask.findViewById(R.id.pic_dialog_yes)).getText().toString());
		// Yes leaves without a result: RESULT_CANCELED, and the activity finishing.
		ask.findViewById(R.id.pic_dialog_yes).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(run.activity).getResultCode());
		assertTrue(run.activity.isFinishing());
	}

	/** The title bar with Done and the tool bar draw as on the opening screen; the closed tool's buttons don't show. */
	private static void assertDrawsTheMainEditor(EditorRun run, Bitmap opening) {
		// Pixels are compared only inside each view's own area, so the picture and hidden
		// galleries elsewhere may differ. The title bar is taken as the Done button's parent.
		Bitmap screen = run.screen();
		View titleBar = (View) run.activity.findViewById(R.id.pic_done_layout).getParent();
		assertTrue(EditorRun.alike(titleBar, opening, screen));
		assertTrue(EditorRun.alike(run.activity.findViewById(R.id.gallery_layout), opening, screen));
	}

	private static void back(EditorRun run) {
		// Only the key-down is sent; settle then runs the closing animation or shows the dialog.
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run.settle();
	}

	private static String label(ViewGroup tools, int i) {
		// Child 1 of each tool button is its label; a button of any other shape fails with a
		// ClassCastException.
		return ((TextView) ((ViewGroup) tools.getChildAt(i)).getChildAt(1)).getText().toString();
	}
}
