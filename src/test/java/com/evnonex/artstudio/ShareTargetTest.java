/*
 * Drives the activity that receives images shared by other apps, from the ACTION_SEND intent
 * through the editors and the collage to the share screen. receive builds and sets up the activity
 * for a typed stream Uri. receiveMediaImage adds a store image and waits for its background load.
 * editWith clicks a button and returns the intent started for a result, which a test then answers
 * with receiveResult. Edited images are kept in a Temp folder under external storage, Next copies
 * them to a save folder and starts Photoshare, and Back deletes Temp.
 */
package com.evnonex.artstudio;

import static com.evnonex.artstudio.collage.CollageTesting.await;
import static com.evnonex.artstudio.collage.CollageTesting.image;
import static com.evnonex.artstudio.collage.CollageTesting.mediaImage;
import static com.evnonex.artstudio.collage.CollageTesting.path;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import com.evnonex.artstudio.collage.CollageActivity;
import com.evnonex.artstudio.collage.CollageActivityMain;
import com.evnonex.artstudio.colorsplash.DrawActivity;
import com.evnonex.imageremaker.ImageRemake;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTargetTest {

	/**
	 * The folder where the activity keeps downloaded and edited images. Tests compare parent
	 * folders against it, and creating a plain file at this path keeps the activity from writing
	 * there.
	 */
	private static File temp() {
		return new File(Environment.getExternalStorageDirectory(), "Temp");
	}

	@Before
	public void anotherAppShares() {
		// AppState.mode is a static that the activity reads and the collage button changes (to 21
		// in the collage test). Setting it before each test keeps one test's value out of the
		// next.
		AppState.mode = -1;
	}

	private static ActionSend_Activity receive(String type, Uri stream) {
		// Only the type and the EXTRA_STREAM Uri are set, as a sharing app would do. The refused
		// case is built as text/plain with a null stream.
		Intent send = new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, stream);
		// setup() runs create, start and resume, so isFinishing and toasts from onCreate can be
		// checked as soon as this returns. Loading of the image itself goes on in other threads.
		return Robolectric.buildActivity(ActionSend_Activity.class, send).setup().get();
	}

	/** Shares a 200x100 image of the media store and waits until it shows. */
	private static ActionSend_Activity receiveMediaImage() throws Exception {
		// A 200x100 source, so once scaled to a screen width W the loaded bitmap must be W by W/2.
		Uri uri = mediaImage(RuntimeEnvironment.getApplication().getContentResolver(), "shared.png", 200, 100, Color.RED);
		ActionSend_Activity send = receive("image/png", uri);
		// The bitmap is filled in asynchronously, so await idles the main looper until it appears
		// or the wait times out.
		await(() -> send.bitmap != null);
		return send;
	}

	private static IntentForResult editWith(ActionSend_Activity send, int button) {
		// getNextStartedActivityForResult removes the intent it returns, so each call gives the
		// one activity this click started, together with its request code.
		send.findViewById(button).performClick();
		return shadowOf(send).getNextStartedActivityForResult();
	}

	@Test
	public void aSharedMediaImageIsLoadedFromItsPathToTheScreenWidth() throws Exception {
		ActionSend_Activity send = receiveMediaImage();
		assertFalse(send.isFinishing());
		// For example, with W = 320 the 200x100 image loads as 320x160. The pixel at (10, 10)
		// stays red.
		assertEquals(send.screenWidth, send.bitmap.getWidth());
		assertEquals(send.screenWidth / 2, send.bitmap.getHeight());
		assertEquals(Color.RED, send.bitmap.getPixel(10, 10));
		assertTrue(send.mainImage.getDrawable() != null);
	}

	@Test
	public void aRemoteImageIsDownloadedIntoTempAndScaledToFitTheScreen() throws Exception {
		// A content Uri outside the media store, so the activity must download it. Its bytes come
		// from the input stream registered on the resolver below.
		Uri remote = Uri.parse("content://com.google.android.apps.photos.content/0/photo/1");
		File wide = image("wide.png", 1000, 100, Color.BLUE);
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(remote, new FileInputStream(wide));
		ActionSend_Activity send = receive("image/png", remote);
		// Waits until the image shows or the activity finishes, whichever happens first.
		await(() -> send.mainImage.getDrawable() != null || send.isFinishing());
		assertEquals(send.screenWidth, send.bitmap.getWidth());
		// A 1000x100 source fitted to width W gives W by W/10, e.g. 320x32 for W = 320.
		assertEquals(send.screenWidth / 10, send.bitmap.getHeight());
		// outputPath names the downloaded copy, which must sit in Temp and not be empty.
		File saved = new File(send.outputPath);
		assertEquals(temp(), saved.getParentFile());
		assertTrue(saved.length() > 0);
	}

	@Test
	public void aTextShareIsRefused() {
		ActionSend_Activity send = receive("text/plain", null);
		// setup has already run onCreate, which refuses this type, toasts and finishes.
		assertTrue(send.isFinishing());
		assertEquals("Format not supported.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nextWantsAnEditAndTheMarketButtonsOpenTheStore() throws Exception {
		ActionSend_Activity send = receiveMediaImage();
		// Before any edit, Next only toasts and starts nothing.
		send.findViewById(R.id.next).performClick();
		assertEquals("Please edit the image to save.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(send).getNextStartedActivity());
		// Each market button starts an intent whose data string is a store search. The two buttons
		// differ only in the publisher query.
		send.findViewById(R.id.more).performClick();
		assertEquals("market://search?q=pub:Sample+Developer", shadowOf(send).getNextStartedActivity().getDataString());
		send.findViewById(R.id.free).performClick();
		assertEquals("market://search?q=pub:Example Studio", shadowOf(send).getNextStartedActivity().getDataString());
	}

	@Test
	public void theEditorsResultIsKeptInTempThenNextCopiesItToPicTuneAndBackEmptiesTemp() throws Exception {
		ActionSend_Activity send = receiveMediaImage();
		IntentForResult editor = editWith(send, R.id.Editor);
		assertEquals(ImageRemake.class.getName(), editor.intent.getComponent().getClassName());
		// From the Editor button the editor opens with request code 6 and all eight tool titles.
		// The colour splash route uses code 5 and only three titles.
		assertEquals(6, editor.requestCode);
		assertEquals(8, editor.intent.getStringArrayExtra("tool_title").length);
		File edited = image("edited.jpg", 40, 30, Color.GREEN);
		// receiveResult delivers the answer through onActivityResult, as the started editor would.
		// The activity copies the returned file into Temp and deletes the original, so edited no
		// longer exists.
		shadowOf(send).receiveResult(editor.intent, 9, new Intent().setData(Uri.fromFile(edited)));
		assertFalse(edited.exists());
		File kept = new File(send.imageUri.getPath());
		assertEquals(temp(), kept.getParentFile());
		assertTrue(kept.length() > 0);

		// Next copies the kept Temp file into the save folder and opens Photoshare on the copy.
		// Equal lengths show that the whole file was copied.
		send.findViewById(R.id.next).performClick();
		Intent share = shadowOf(send).getNextStartedActivity();
		assertEquals(Photoshare.class.getName(), share.getComponent().getClassName());
		File copy = new File(share.getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "PicTune"), copy.getParentFile());
		assertEquals(kept.length(), copy.length());

		// Back removes the Temp folder and finishes the activity.
		send.onBackPressed();
		assertFalse(temp().exists());
		assertTrue(send.isFinishing());
	}

	@Test
	public void anEditorResultThatCannotBeCopiedIntoTempIsKeptAndNextSharesIt() throws Exception {
		ActionSend_Activity send = receiveMediaImage();
		// A plain file named Temp keeps the folder from being created, so copying the editor's
		// result into it fails.
		temp().createNewFile();
		File edited = image("edited.jpg", 40, 30, Color.GREEN);
		// Called directly, since no editor was started. Request code 6 and result code 9 are the
		// ones the editor route answers with above.
		send.onActivityResult(6, 9, new Intent().setData(Uri.fromFile(edited)));
		// When the copy fails, the returned file is left in place and a toast shows. Next then
		// shares that original file.
		assertTrue(edited.exists());
		assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
		send.findViewById(R.id.next).performClick();
		assertEquals(edited.length(), new File(shadowOf(send).getNextStartedActivity().getData().getPath()).length());
	}

	@Test
	public void nextThatCannotCopyIntoPicTuneSaysSoAndOpensNoShareScreen() throws Exception {
		ActionSend_Activity send = receiveMediaImage();
		send.onActivityResult(6, 9, new Intent().setData(Uri.fromFile(image("edited.jpg", 40, 30, Color.GREEN))));
		// A plain file at the save folder's path blocks the copy Next makes, so Next must toast
		// and start nothing.
		new File(Environment.getExternalStorageDirectory(), "PicTune").createNewFile();
		send.findViewById(R.id.next).performClick();
		assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(send).getNextStartedActivity());
	}

	@Test
	public void colorSplashGoesThroughTheCropEditorThenTheSplashAndShowsItsResult() throws Exception {
		ActionSend_Activity send = receiveMediaImage();
		// The colour splash button first opens the editor with request code 5 and only the crop,
		// orientation and reset tools.
		IntentForResult crop = editWith(send, R.id.colorsplash);
		assertEquals(5, crop.requestCode);
		assertArrayEquals(new String[] { "CROP", "ORIENTATION", "RESET" }, crop.intent.getStringArrayExtra("tool_title"));
		Uri cropped = Uri.fromFile(image("cropped.jpg", 40, 30, Color.GREEN));
		shadowOf(send).receiveResult(crop.intent, 9, new Intent().setData(cropped));
		// Answering the crop starts DrawActivity for a result, with request code 22 and the
		// cropped Uri as data.
		IntentForResult splash = shadowOf(send).getNextStartedActivityForResult();
		assertEquals(DrawActivity.class.getName(), splash.intent.getComponent().getClassName());
		assertEquals(22, splash.requestCode);
		assertEquals(cropped, splash.intent.getData());

		Uri splashed = Uri.fromFile(image("splashed.jpg", 40, 30, Color.YELLOW));
		// A RESULT_OK answer from the splash becomes imageUri as given, without a copy into Temp.
		shadowOf(send).receiveResult(splash.intent, Activity.RESULT_OK, new Intent().setData(splashed));
		assertEquals(splashed, send.imageUri);
		send.findViewById(R.id.next).performClick();
		assertEquals(Photoshare.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theCollageOpensWithTheSharedImageAndItsSavedCollageComesBackHere() throws Exception {
		ActionSend_Activity send = receiveMediaImage();
		// The collage button sets mode 21 and starts an intent whose all_path array holds the
		// store path of the shared image.
		send.findViewById(R.id.collage).performClick();
		assertEquals(21, AppState.mode);
		Intent toCollage = shadowOf(send).getNextStartedActivity();
		String shared = toCollage.getStringArrayExtra("all_path")[0];
		assertEquals(path(send.getContentResolver(), send.imageUri), shared);

		// Building CollageActivityMain from that same intent must preselect exactly that path.
		CollageActivityMain selection = Robolectric.buildActivity(CollageActivityMain.class, toCollage).setup().get();
		assertEquals(List.of(shared), selection.selectedImages);

		// Robolectric keeps the started Intent whose list CollageActivityMain clears: pass a copy.
		Intent intent = new Intent().putStringArrayListExtra("items_to_parse", new ArrayList<>(selection.selectedImages));
		CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
		await(() -> collage.photoView != null);
		// Tag 2 is the collage's save button. In mode 21 the saved collage goes into Temp, and
		// ActionSend_Activity starts with CLEAR_TOP instead of the share screen.
		collage.findViewById(R.id.parent_rel).findViewWithTag("2").performClick();
		await(() -> shadowOf(collage).peekNextStartedActivity() != null);
		Intent back = shadowOf(collage).getNextStartedActivity();
		assertEquals(ActionSend_Activity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(temp(), new File(back.getData().getPath()).getParentFile());

		// A new activity built from the returned intent takes its data as imageUri and shows it.
		// Next counts the collage as an edit and opens the share screen.
		ActionSend_Activity result = Robolectric.buildActivity(ActionSend_Activity.class, back).setup().get();
		assertEquals(back.getData(), result.imageUri);
		assertTrue(result.mainImage.getDrawable() != null);
		result.findViewById(R.id.next).performClick();
		assertEquals(Photoshare.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}
}
