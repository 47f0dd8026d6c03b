/*
 * Tests the collage's selection screen and its gallery. Each test starts CollageActivityMain with
 * AppState.mode at 1. pick presses the add button (tag 1) and answers the picker's request with an
 * all_path array, as the gallery returns it. Grid taps need laidOut first, because a GridView has
 * no child views until it is measured and laid out. The gallery tests add real media store images
 * and run CustomGalleryActivity from the selection's own pick intent.
 */
package com.evnonex.artstudio.collage;

import static com.evnonex.artstudio.collage.CollageTesting.await;
import static com.evnonex.artstudio.collage.CollageTesting.mediaImage;
import static com.evnonex.artstudio.collage.CollageTesting.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import com.pic.tone.R;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppState;
import unnamed.GalleryLoaderThread;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageSelectionTest {

	private CollageActivityMain selection;

	@Before
	public void openFromTheHomeTile() {
		AppState.mode = 1;
		selection = Robolectric.buildActivity(CollageActivityMain.class).setup().get();
	}

	private View button(int tag) {
		return selection.findViewById(R.id.collage_main_layout).findViewWithTag(String.valueOf(tag));
	}

	private static void tapCell(GridView grid, int position) {
		// performItemClick takes the cell's view, its position and an id, and the position is
		// passed as the id too.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	private static GridView laidOut(Activity activity) {
		GridView grid = (GridView) activity.findViewById(R.id.gridGallery);
		// An exact 320x400 size gives the grid room to create a cell for each of the few items
		// used here.
		grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 320, 400);
		return grid;
	}

	private void pick(String... paths) {
		button(1).performClick();
		IntentForResult picker = shadowOf(selection).getNextStartedActivityForResult();
		// Answers the latest request with RESULT_OK and the given paths, whatever they are.
		shadowOf(selection).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("all_path", paths));
	}

	@Test
	public void picksShowOnceEachAndATapAsksThenRemoves() {
		// With no picks, the screen toasts a request to add images as soon as it opens.
		assertEquals("Please Add Images.", toast());
		button(1).performClick();
		IntentForResult picker = shadowOf(selection).getNextStartedActivityForResult();
		assertEquals("evnonex.artstudio.ACTION_MULTIPLE_PICK", picker.intent.getAction());
		assertEquals(200, picker.requestCode);

		// Picks are filtered and de-duplicated: notes.txt is dropped and the repeated one.png is
		// ignored, while two.JPG is kept despite its upper case. The second pick adds only
		// three.bmp, and the order of first appearance is kept.
		pick("/a/one.png", "/a/two.JPG", "/a/notes.txt", "/a/one.png");
		pick("/a/two.JPG", "/a/three.bmp");
		assertEquals(Arrays.asList("/a/one.png", "/a/two.JPG", "/a/three.bmp"), selection.selectedImages);
		assertEquals(3, selection.adapter.getCount());
		// Child 0 of the switcher is the one shown once there are picks.
		assertEquals(0, selection.viewSwitcher.getDisplayedChild());
		assertEquals("Tap on image to delete.", toast());

		GridView grid = laidOut(selection);
		// A tap asks in a dialog. No keeps all three images, and yes removes the tapped one, so
		// the adapter's later items move down.
		tapCell(grid, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_no).performClick();
		assertEquals(3, selection.adapter.getCount());
		tapCell(grid, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_dialog_yes).performClick();
		assertEquals(Arrays.asList("/a/one.png", "/a/three.bmp"), selection.selectedImages);
		assertEquals("/a/three.bmp", selection.adapter.getGalleryItem(1).path);
	}

	@Test
	public void theCollageButtonOpensTheCollageWithThePicksOrToastsWhenThereAreNone() {
		// Tag 2 with no picks only toasts and starts nothing.
		button(2).performClick();
		assertEquals("please select images from gallery", toast());
		assertEquals(null, shadowOf(selection).getNextStartedActivity());

		pick("/a/one.png");
		button(2).performClick();
		// With a pick, tag 2 starts CollageActivity with the list under items_to_parse.
		Intent collage = shadowOf(selection).getNextStartedActivity();
		assertEquals(CollageActivity.class.getName(), collage.getComponent().getClassName());
		assertTrue(collage.hasExtra("items_to_parse"));
	}

	@Test
	public void theGalleryListsTheDevicesImagesAndReturnsTheTappedOnes() throws Exception {
		String first = CollageTesting.path(selection.getContentResolver(),
				mediaImage(selection.getContentResolver(), "g1.png", 20, 20, Color.RED));
		String second = CollageTesting.path(selection.getContentResolver(),
				mediaImage(selection.getContentResolver(), "g2.png", 20, 20, Color.BLUE));
		// The store image is written at its DATA path, which is where the gallery reads it.
		assertTrue(new File(second).length() > 0);
		button(1).performClick();
		Intent pick = shadowOf(selection).getNextStartedActivityForResult().intent;
		// The pick intent's action resolves through the manifest to CustomGalleryActivity.
		assertEquals(CustomGalleryActivity.class.getName(),
				selection.getPackageManager().resolveActivity(pick, 0).activityInfo.name);
		CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(pick)).setup().get();
		await(() -> gallery.adapter.getCount() == 2);
		assertEquals(View.GONE, gallery.findViewById(R.id.gallery_empty).getVisibility());
		// Waits until no GalleryLoaderThread is alive, so background loads don't race the layout
		// and taps below.
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof GalleryLoaderThread));

		GridView grid = laidOut(gallery);
		ImageView thumb = (ImageView) grid.getChildAt(1).findViewById(R.id.gallery_thumb);
		await(() -> thumb.getDrawable() != null);
		// Cell 1 is tapped once and cell 0 twice, so the second tap on cell 0 deselects it and
		// only the second image stays chosen.
		tapCell(grid, 1);
		tapCell(grid, 0);
		tapCell(grid, 0);
		assertTrue(grid.getChildAt(1).findViewById(R.id.gallery_check).isSelected());
		assertFalse(grid.getChildAt(0).findViewById(R.id.gallery_check).isSelected());
		((ViewGroup) gallery.findViewById(R.id.gallery_bar)).getChildAt(0).performClick();
		assertTrue(gallery.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		Intent result = shadowOf(gallery).getResultIntent();
		assertArrayEquals(new String[] { second }, result.getStringArrayExtra("all_path"));

		// Feeding the gallery's result back to the selection puts that path in its list.
		shadowOf(selection).receiveResult(pick, Activity.RESULT_OK, result);
		assertEquals(List.of(second), selection.selectedImages);
	}

	@Test
	public void inSinglePickModeATapReturnsThatImageAndClosesTheGallery() throws Exception {
		String only = CollageTesting.path(selection.getContentResolver(),
				mediaImage(selection.getContentResolver(), "g1.png", 20, 20, Color.RED));
		// With ACTION_PICK the gallery is in single mode: one tap returns that path as single_path
		// and finishes.
		CustomGalleryActivity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(Intent.ACTION_PICK)).setup().get();
		await(() -> gallery.adapter.getCount() == 1);
		tapCell(laidOut(gallery), 0);
		assertTrue(gallery.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		assertEquals(only, shadowOf(gallery).getResultIntent().getStringExtra("single_path"));
	}
}
