/*
 * Robolectric tests for the image editor's failure and edge paths. Each test builds an EditorRun
 * from a named test image and the tools to show, works the editor, then checks toasts, whether the
 * activity is finishing, and which bitmap sourceBitmap and the shown image hold.
 */
package com.evnonex.imageremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.pic.tone.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the editor's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFaultsTest {

	@Test
	public void withoutOpenGlEs2TheEditorSaysSoAndCloses() throws Exception {
		ConfigurationInfo gles1 = new ConfigurationInfo();
		// A device configuration reporting a GL ES version below 2.0, set before the editor is
		// started.
		gles1.reqGlEsVersion = 0x10001;
		ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setDeviceConfigurationInfo(gles1);
		EditorRun run = new EditorRun("nogl.png", EditorRun.ALL);
		assertTrue(run.activity.isFinishing());
		assertEquals("Editor is not supported in this device.", ShadowToast.getTextOfLatestToast());
		// The controller is taken through pause, stop and destroy so the finished activity is torn
		// down.
		run.controller.pause().stop().destroy();
	}

	@Test
	public void unreadableOrUnsupportedImagesCloseTheEditorWithAMessage() throws Exception {
		EditorRun broken = new EditorRun("broken.jpg", EditorRun.ALL);
		assertTrue(broken.activity.isFinishing());
		assertEquals("Image path not found.", ShadowToast.getTextOfLatestToast());
		// An image that cannot be decoded and a GIF each close the editor, with different toasts.
		EditorRun gif = new EditorRun("anim.gif", EditorRun.ALL);
		assertTrue(gif.activity.isFinishing());
		assertEquals("unsupported media file.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cropNineBySixteenCutsNineBySixteen() throws Exception {
		EditorRun run = new EditorRun("tall.png", "CROP");
		run.tool(2);
		// Crop item 11 must give a 9:16 crop, allowing 0.02 of rounding in the ratio.
		run.item(R.id.crop_gallery, 11);
		run.apply();
		Bitmap crop = run.activity.sourceBitmap;
		assertEquals(9f / 16f, crop.getWidth() / (float) crop.getHeight(), 0.02f);
	}

	@Test
	public void applyKeepsTheSourceWhenTheEffectRendersNothing() throws Exception {
		EditorRun run = new EditorRun("norender.png", "EFFECTS");
		run.tool(1);
		Bitmap source = run.activity.sourceBitmap;
		run.item(R.id.effect_gallery, 2);
		// Waits until the preview shows a new bitmap, so the effect has rendered before the
		// processor is swapped.
		EditorRun.waitFor(() -> run.shown() != source);
		// From here the processor renders null, so apply has nothing to use.
		run.activity.imageProcessor = new GPUImage(run.activity) {
			@Override
			public Bitmap getBitmapWithFilterApplied() {
				return null;
			}
		};
		run.apply();
		// The source must stay the editor's bitmap, stay unrecycled and stay on screen.
		assertSame(source, run.activity.sourceBitmap);
		assertFalse(source.isRecycled());
		assertSame(source, run.shown());
	}

	@Test
	public void backDuringTheFlipDropsItAndKeepsTheSource() throws Exception {
		EditorRun run = new EditorRun("flip.png", "ORIENTATION");
		Bitmap source = run.activity.sourceBitmap;
		run.tool(8);
		run.activity.findViewById(R.id.orientation_gallery).findViewById(R.id.flip_x).performClick();
		// Back is pressed before the flip has settled.
		run.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run.settle();
		assertSame(source, run.shown());
		// The pixel at (5, 5) still has its unflipped value, and back only drops the flip instead
		// of closing the editor.
		assertEquals(EditorRun.TL, run.shown().getPixel(5, 5));
		assertFalse(run.activity.isFinishing());
	}
}
