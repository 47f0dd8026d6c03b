/*
 * Runs one collage screen: the Intent's framenumber picks a layout of one to nine slots,
 * inflateFrame sizes those slots from the screen width, and the user fills them with edited
 * photos, then saves and shares the result. Tapping a slot stores its number in selectedSlot and
 * opens the gallery picker. The picked URI goes to the ImageRemake editor, and the edited bitmap
 * returns through onActivityResult into placeSandboxView, which puts it into the stored slot and
 * raises filledCount. Frames 1–36 are grid frames with colour, pattern and border tools, and 37–81
 * are shape frames that only take a recolour. Sharing is allowed once filledCount reaches
 * slotCount; the canvas drawing cache is then written as a JPEG and handed to Photoshare.
 */
package com.evnonex.artstudio.picframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.imageremaker.ImageRemake;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import unnamed.PatternClickListener;
import unnamed.FrameImageCallback;
import unnamed.BackgroundColorCallback;
import unnamed.PicFrameAdListener;
import unnamed.PicFrameScanListener;
import unnamed.CollageDeleteScanListener;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Serves as the click listener for every slot view and as the listener for the border seek bar.
 * onClick and onProgressChanged therefore tell their sources apart by view id rather than through
 * separate listener objects.
 */
public class PicFrameGrid extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	/**
	 * Looked up with the same id as frameCanvas, so both fields refer to one RelativeLayout;
	 * everything below works through frameCanvas.
	 */
	RelativeLayout frameContainer;
	/**
	 * Layout choice read from the launching Intent's framenumber extra, 0 when the extra is
	 * absent. Values 1–36 select grid frames and 37–81 select shape frames. ButtonClick,
	 * placeSandboxView and adjustFrameMargins branch on the 36 boundary, and a value outside 1–81
	 * inflates nothing.
	 */
	int frameNumber;
	/**
	 * Display size in pixels, read once in onCreate. Every slot width, height and margin below is
	 * derived from screenWidth alone; screenHeight only sets the canvas bottom margin.
	 */
	int screenWidth, screenHeight;
	/**
	 * Parent of the inflated frame layout. Its background takes the chosen colour or pattern, and
	 * its drawing cache is what captureFrame saves, so anything shown inside it ends up in the
	 * shared image.
	 */
	public RelativeLayout frameCanvas;
	/**
	 * Slot containers found by the ids frame1 to frame9. For every frame, inflateFrame assigns
	 * exactly frameSlot1 through frameSlot(slotCount), so the higher-numbered fields stay null for
	 * frames with fewer slots and only slots with a click listener can be selected.
	 */
	FrameLayout frameSlot1;
	FrameLayout frameSlot2;
	FrameLayout frameSlot3;
	FrameLayout frameSlot4;

	FrameLayout frameSlot5;
	FrameLayout frameSlot6;
	FrameLayout frameSlot7;

	FrameLayout frameSlot8;

	FrameLayout frameSlot9;
	/**
	 * Overlay views that exist only in shape frames. Single-slot shape frames set shapeImage1's
	 * drawable; the multi-slot shape frames look up three or four of them and keep the drawables
	 * their layout gives.
	 */
	public ImageView shapeImage1, shapeImage2, shapeImage3, shapeImage4;
	/**
	 * Border width control. Its progress plus two becomes the margin that onProgressChanged passes
	 * to adjustFrameMargins.
	 */
	SeekBar borderSeekBar;
	/**
	 * Panel around the border seek bar. ButtonClick case 3 toggles it, and the colour, pattern,
	 * share and picker actions each close it first.
	 */
	LinearLayout borderPanel;
	/**
	 * Horizontal strip of pattern thumbnails filled by populateGalleryIcons. It starts hidden,
	 * ButtonClick case 2 toggles it, and the other tools close it.
	 */
	LinearLayout backgroundPanel;
	/**
	 * Number 1–9 of the slot tapped last, 0 until one is tapped. It is set before the picker opens
	 * and read when the edited image finally returns, so nothing may change it between those two
	 * points.
	 */
	public int selectedSlot;
	/**
	 * Number of slots in the current frame, set by inflateFrame and 0 when no case matched.
	 * ButtonClick case 4 compares filledCount against it, and applySlotBackgrounds uses it to
	 * decide which slots to tint.
	 */
	public int slotCount;
	/**
	 * Request code of the gallery pick. onActivityResult matches on it to send the picked URI on
	 * to the editor, whose own result comes back under request code 5.
	 */
	private int pickRequestCode = 1;
	/**
	 * Set to true by a pattern choice, an image placement and the end of a border drag. It is
	 * public, so code outside this class can read or reset it.
	 */
	public Boolean backgroundChanged = false;
	/**
	 * Thumbnail drawables for the pattern strip. Position i here must match position i in
	 * backgroundPatternIds, because the icon view's id i later serves as the pattern position;
	 * both arrays hold 28 entries.
	 */
	Integer[] galleryIconIds = { R.drawable.p_1, R.drawable.p_2,
			R.drawable.p_3, R.drawable.p_4, R.drawable.p_5, R.drawable.p_6,
			R.drawable.p_7, R.drawable.p_8, R.drawable.p_9, R.drawable.p_10,
			R.drawable.p_11, R.drawable.p_12, R.drawable.p_13, R.drawable.p_14,
			R.drawable.p_15, R.drawable.p_16, R.drawable.p_17, R.drawable.p_18,
			R.drawable.p_19, R.drawable.p_20, R.drawable.p_21, R.drawable.p_22,
			R.drawable.p_23, R.drawable.p_24, R.drawable.p_25, R.drawable.p_26,
			R.drawable.p_27, R.drawable.p_28 };
	/**
	 * Full-size pattern drawables that setBackgroundPattern applies to frameCanvas, indexed by the
	 * same positions as galleryIconIds.
	 */
	Integer[] backgroundPatternIds = { R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3,
			R.drawable.pattern4, R.drawable.pattern5,
			R.drawable.pattern6,
			R.drawable.pattern7,
			R.drawable.pattern8,
			R.drawable.pattern9,
			R.drawable.pattern10, R.drawable.pattern11, R.drawable.pattern12,
			R.drawable.pattern13, R.drawable.pattern14, R.drawable.pattern15,
			R.drawable.pattern16, R.drawable.pattern17, R.drawable.pattern18,
			R.drawable.pattern19, R.drawable.pattern20, R.drawable.pattern21,
			R.drawable.pattern22, R.drawable.pattern23, R.drawable.pattern24,
			R.drawable.pattern25, R.drawable.pattern26, R.drawable.pattern27, R.drawable.pattern28 };
	
	/**
	 * Platform API level. It is compared with HONEYCOMB when building the picker intent and with
	 * JELLY_BEAN_MR2 when choosing how to rescan the editor's file.
	 */
	int sdkVersion;
	/**
	 * Raised by one for each slot that gets its first image.
	 */
	int filledCount = 0;

	/**
	 * The frameCanvas drawing cache taken by captureFrame. The view owns this bitmap;
	 * recycleCapture only drops the reference and destroys the cache, while onDestroy recycles it
	 * if a reference is still held.
	 */
	Bitmap canvasBitmap = null;

	/**
	 * Most recently placed image view. placeSandboxView resets it to null before each
	 * construction, so a failed construction leaves no earlier view in it.
	 */
	SandboxView sandboxView = null;

	/**
	 * Interstitial that loadInterstitialAd creates anew on every share; null until the first
	 * share.
	 */
	private InterstitialAd interstitialAd;
	AdRequest adRequest;

	/**
	 * Static accessor that lets code holding a PicFrameGrid reach the private interstitial field;
	 * it returns null before the first share has run.
	 */
	public static InterstitialAd getInterstitialAd(PicFrameGrid obj) {
		return obj.interstitialAd;
	}

	/**
	 * Sets up the screen in a fixed order: read the frame number and any saved slot, measure the
	 * display, size the canvas, hide both panels, inflate and size the frame, then cap the seek
	 * bar and fill the pattern strip. The canvas params are changed before inflateFrame so the
	 * frame is inflated into the already-sized canvas.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picframe_layout2);

		frameContainer = (RelativeLayout) findViewById(R.id.frame_layout);

		sdkVersion = Build.VERSION.SDK_INT;
		// Defaults to 0 when the extra is missing. In that case inflateFrame adds no layout,
		// slotCount stays 0 and none of the frameSlot fields are assigned.
		frameNumber = getIntent().getIntExtra("framenumber", 0);
		// A slot tapped before the activity was recreated still takes the editor's image.
		if (savedInstanceState != null)
			selectedSlot = savedInstanceState.getInt("selectedSlot");

		// Pixel size of the default display. For a 720 × 1280 screen, screenWidth is 720 and
		// screenHeight is 1280; these two numbers feed every size computed below.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// White is the starting background until a colour or pattern replaces it.
		frameCanvas = (RelativeLayout) findViewById(R.id.frame_layout);
		frameCanvas.setBackgroundColor(Color.WHITE);

		borderPanel = (LinearLayout) findViewById(R.id.seekbarlayout);
		borderSeekBar = (SeekBar) findViewById(R.id.seekbar_border);

		// Both tool panels start hidden, so the frame is the only thing shown over the canvas area
		// at first.
		borderPanel.setVisibility(View.GONE);

		backgroundPanel = (LinearLayout) findViewById(R.id.bg_gallery);
		backgroundPanel.setVisibility(View.GONE);

		borderSeekBar.setOnSeekBarChangeListener(this);

		// Height is set to the screen width, making the canvas as tall as the screen is wide. The
		// bottom margin keeps room below it, e.g. 1280 / 8.4 = 152.38, cast to 152 pixels. The
		// params object is changed in place before the first layout pass, so no setLayoutParams
		// call is needed.
		RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) frameCanvas
				.getLayoutParams();
		frameParams.height = screenWidth;
		frameParams.bottomMargin = (int) (screenHeight / 8.4f);

		// Must come after frameCanvas is found, because every case inflates into it, and before
		// any click can arrive, because the click and seek bar handlers read the frameSlot fields
		// and slotCount it sets.
		inflateFrame();

		// Wider screens allow thicker borders. With a width of 720 the max is 45, giving margins
		// up to 47 pixels after the +2 in onProgressChanged; at 700 or below the max is 30, giving
		// up to 32.
		if (screenWidth > 700) {
			borderSeekBar.setMax(45);
		} else {
			borderSeekBar.setMax(30);
		}

		populateGalleryIcons();
	}

	/**
	 * Adds one clickable thumbnail per entry of galleryIconIds to the pattern strip. Each icon's
	 * view id is set to its index, so code given the view can recover the pattern position with
	 * getId(); PatternClickListener receives both this activity and that view.
	 */
	private void populateGalleryIcons() {
		for (int i = 0; i < galleryIconIds.length; i++) {
			// Inflated without a parent, so the root's layout_* attributes from XML are not
			// applied and addView gives it the strip's default layout params.
			View galleryiconview = getLayoutInflater().inflate(
					R.layout.collage_bgicon_layout, null);
			final ImageView bgiconiv = (ImageView) galleryiconview
					.findViewById(R.id.bg_icon_iv);
			// Ids run 0 to 27, the same positions as backgroundPatternIds.
			bgiconiv.setId(i);
			bgiconiv.setImageResource(galleryIconIds[i]);
			backgroundPanel.addView(galleryiconview);
			bgiconiv.setOnClickListener(new PatternClickListener(this, bgiconiv));
		}
	}

	/**
	 * Static entry point so code holding a PicFrameGrid can apply a pattern through the private
	 * setBackgroundPattern. pos must lie in 0–27, or the array read throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void applyBackgroundPattern(PicFrameGrid obj, int pos) {
		obj.setBackgroundPattern(pos);
	}

	/**
	 * Replaces frameCanvas's background with the pattern at pos, which also discards any colour
	 * chosen earlier, and marks the collage as changed.
	 */
	private void setBackgroundPattern(int pos) {

		frameCanvas.refreshDrawableState();

		backgroundChanged = true;

		frameCanvas.setBackgroundResource(backgroundPatternIds[pos]);
	}

	/**
	 * Inflates the layout chosen by frameNumber into frameCanvas, stores its slot views, sizes
	 * some slots from screenWidth, makes this activity their click listener and sets slotCount.
	 * Slots not sized here keep the sizes their layout XML gives. Sizes are written into the
	 * views' own params before the first layout pass, so they take effect without setLayoutParams.
	 * A frameNumber outside 1–81 matches no case, leaving slotCount 0.
	 */
	private void inflateFrame() {

		switch (frameNumber) {
		// Single-slot grid frame with a 6-pixel margin on every side, the same as seek bar
		// progress 4 would give. The cast requires frame1's parent in frame_1 to be a
		// RelativeLayout.
		case 1: {
			// Inflated with attachToRoot false, so the call returns the layout's own root, which
			// addView then attaches. The root's layout params are still generated by frameCanvas,
			// a RelativeLayout.
			View childView = getLayoutInflater().inflate(
					R.layout.frame_1, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);

			RelativeLayout.LayoutParams frameparameter1 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();

			frameparameter1.setMargins(6, 6, 6, 6);
			frameSlot1.setLayoutParams(frameparameter1);

			frameSlot1.setOnClickListener(this);

			slotCount = 1;

		}
			break;
		// Two slots. Slot 1 gets half the screen width, e.g. 720 / 2 = 360 pixels; slot 2 keeps
		// its XML size.
		case 2: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_2, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);

			slotCount = 2;
		}
			break;
		// Two slots. Slot 1's height becomes screenWidth / 2.1, e.g. 720 / 2.1 = 342.86, truncated
		// to 342 by the int cast.
		case 3: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_3, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			slotCount = 2;
		}
			break;
		// Three slots. Slots 1 and 2 each get screenWidth / 3.1, e.g. 720 / 3.1 = 232.26, cast to
		// 232 pixels; slot 3 keeps its XML size.
		case 4: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_4, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);

			LayoutParams frameparameter2 = frameSlot2.getLayoutParams();
			frameparameter2.width = (int) (screenWidth / 3.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			slotCount = 3;
		}
			break;

		// Three slots. Slot 1 becomes a square of screenWidth / 2.1 on each side, 342 pixels at a
		// width of 720.
		case 5: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_5, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2.1f);
			frameparameter.height = (int) (screenWidth / 2.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);

			slotCount = 3;
		}
			break;
		// Three slots. Slot 1's width and slot 2's height are each screenWidth / 2.1.
		case 6: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_6, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2.1f);

			// frameparameter now points at slot 2's params, so writes from here on no longer touch
			// slot 1.
			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			slotCount = 3;
		}
			break;
		// Three slots; only slot 1 is sized, as a square of screenWidth / 2.1.
		case 7: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_7, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2.1f);
			frameparameter.height = (int) (screenWidth / 2.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			slotCount = 3;
		}
			break;
		// Four slots. Slot 1 is a square of screenWidth / 2.1 and slot 2 takes the same height,
		// 342 pixels each at a width of 720.
		case 8: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_8, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2.1f);
			frameparameter.height = (int) (screenWidth / 2.1f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;
		}
			break;
		// Four slots. Slots 1 and 2 are a third of the width tall, 720 / 3 = 240, and slot 2 is
		// also half the width wide, 360.
		case 9: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_9, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);
			frameparameter.width = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;

		}
			break;
		// Four slots. Slot 1 is half the width tall and a third wide, 360 × 240 at 720; slot 3 is
		// a third wide.
		case 10: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_10, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2f);
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;
		}
			break;
		// Four slots. Slot 1 is a third of the width tall and half wide, 240 × 360 at 720; slot 3
		// is a third tall.
		case 11: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_11, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);
			frameparameter.width = (int) (screenWidth / 2f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;
		}
			break;
		// Four slots. Slots 1 and 2 are each a third of the width wide, and slot 3 is half the
		// width tall.
		case 12: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_12, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;
		}
			break;
		// Four slots. Slot 1 is half the width wide and a third tall; slot 2 is a third tall.
		case 13: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_13, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2f);
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;

		}
			break;
		// Four slots. Slot 1 is half the width wide, and slots 2 and 3 are each a third of the
		// width tall.
		case 14: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_14, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;
		}
			break;
		// Four slots. Slot 1 is half the width tall, and slots 2 and 3 are each a third of the
		// width wide.
		case 15: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_15, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			slotCount = 4;
		}
			break;
		// Sized exactly like frame 15; adjustFrameMargins gives slots 2–4 different margins for
		// the two frames.
		case 16: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_16, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;
		}
			break;

		// Four slots. Slots 1–3 each get screenWidth / 4.1, e.g. 720 / 4.1 = 175.6, cast to 175;
		// slot 4 keeps its XML width.
		case 17: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame_17, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 4.1f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 4.1f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 4.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;
		}
			break;
		// Layout resource names drop the underscore from this frame on. Slots 1 and 2 are a third
		// of the width tall and slot 3 is half the width wide.
		case 18: {

			View childView = getLayoutInflater().inflate(
					R.layout.frame18, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;

		}
			break;
		// Four slots. Slot 2 is a third of the width wide, slot 1 half the width tall, and slot 3
		// screenWidth / 3.2 wide, 225 at 720.
		case 19: {

			View childView = getLayoutInflater().inflate(
					R.layout.frame19, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);

			LayoutParams frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;

		}
			break;
		// Seven slots. Slots 1 and 4 are squares of screenWidth / 3.1, 232 at 720, and slots 2 and
		// 6 take that width; slots 3, 5 and 7 keep their XML sizes.
		case 20: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame20, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView.findViewById(R.id.frame6);
			frameSlot7 = (FrameLayout) childView.findViewById(R.id.frame7);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);
			frameparameter.height = (int) (screenWidth / 3.1f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);

			frameparameter = frameSlot4.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);
			frameparameter.height = (int) (screenWidth / 3.1f);

			frameparameter = frameSlot6.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);
			frameSlot7.setOnClickListener(this);
			slotCount = 7;
		}
			break;
		// Five slots. Slots 1 and 5 are a third of the width tall and slots 2 and 3 a third wide;
		// slot 4 keeps its XML size.
		case 21: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame21, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView.findViewById(R.id.frame5);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot5.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);

			slotCount = 5;

		}
			break;
		// Six slots. Slot 1 is a square of a third of the width, 240 at 720; slots 2 and 4 are
		// that wide and slot 5 that tall.
		case 22: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame22, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView.findViewById(R.id.frame6);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot4.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot5.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);

			slotCount = 6;

		}
			break;
		// Six slots. Slot 1 is a square of screenWidth / 3.1 and slots 2 and 4 take that width.
		// Slot 3 is equally wide and 0.62 of the width tall: 720 × 0.62 = 446.4, cast to 446, a
		// little under twice 232.
		case 23: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame23, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView.findViewById(R.id.frame6);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);
			frameparameter.height = (int) (screenWidth / 3.1f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);
			frameparameter.height = (int) (screenWidth * 0.62f);

			frameparameter = frameSlot4.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);
			slotCount = 6;
		}
			break;
		// Six slots. Slot 1 is 0.66 of the width wide and a third tall, 475 × 240 at 720; slot 3
		// is a square of a third of the width.
		case 24: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame24, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView.findViewById(R.id.frame6);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.width = (int) (screenWidth * 0.66f);
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);
			frameparameter.height = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);
			slotCount = 6;
		}
			break;
		// Five slots. Slot 1 is a third of the width tall, slot 2 a third wide, and slot 3 a
		// square of a third.
		case 25: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame25, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView.findViewById(R.id.frame5);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3f);
			frameparameter.height = (int) (screenWidth / 3f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			slotCount = 5;

		}
			break;
		// Six slots. Slots 1 and 2 are half the width wide and a third tall, 360 × 240 at 720;
		// slot 3 is half the width wide.
		case 26:

		{
			View childView = getLayoutInflater().inflate(
					R.layout.frame26, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView.findViewById(R.id.frame6);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3f);
			frameparameter.width = (int) (screenWidth / 2f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2f);
			frameparameter.height = (int) (screenWidth / 3f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);
			slotCount = 6;
		}
			break;
		// Six slots. Slots 1 and 2 are screenWidth / 3.2 wide and screenWidth / 2.2 tall, 225 ×
		// 327 at 720 after truncating 327.27; slot 3 takes the same height.
		case 27: {
			View childView = getLayoutInflater().inflate(
					R.layout.frame27, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView.findViewById(R.id.frame6);

			LayoutParams frameparameter = frameSlot1.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2.2f);
			frameparameter.width = (int) (screenWidth / 3.2f);

			frameparameter = frameSlot2.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 3.2f);
			frameparameter.height = (int) (screenWidth / 2.2f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 2.2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);
			slotCount = 6;

		}
			break;
		// From this case on the bodies have no braces, so their locals share the switch block's
		// scope; that is why each later case names its view and params variables differently.
		// Slots 1 and 2 are screenWidth / 3.2 tall and screenWidth / 1.7 wide, 225 × 423 at 720
		// after truncating 423.53.
		case 28:
			View childView = getLayoutInflater().inflate(
					R.layout.frame28, frameCanvas, false);
			frameCanvas.addView(childView);

			frameSlot1 = (FrameLayout) childView.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView.findViewById(R.id.frame3);

			LayoutParams frameparameter = frameSlot1
					.getLayoutParams();
			frameparameter.height = (int) (screenWidth / 3.2f);
			frameparameter.width = (int) (screenWidth / 1.7f);

			// This cast needs frame2's parent to be a RelativeLayout, because leftMargin exists
			// only on margin-aware params. The left margin is a quarter of the width, 180 pixels
			// at 720, and adjustFrameMargins leaves it unchanged.
			RelativeLayout.LayoutParams frameSlot2Parameters28 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters28.leftMargin = (int) (screenWidth / 4f);
			frameSlot2Parameters28.height = (int) (screenWidth / 3.2f);
			frameSlot2Parameters28.width = (int) (screenWidth / 1.7f);

			frameparameter = frameSlot3.getLayoutParams();
			frameparameter.width = (int) (screenWidth / 1.7f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);

			slotCount = 3;

			break;
		// Five slots. Slots 1–3 are squares of screenWidth / 3.2, 225 at 720; slot 4 takes that
		// height and slot 5 that width.
		case 29:
			View childView1 = getLayoutInflater().inflate(
					R.layout.frame29, frameCanvas, false);
			frameCanvas.addView(childView1);

			frameSlot1 = (FrameLayout) childView1.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView1.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView1.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView1.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView1.findViewById(R.id.frame5);

			LayoutParams frameparameter1 = frameSlot1
					.getLayoutParams();
			frameparameter1.height = (int) (screenWidth / 3.2f);
			frameparameter1.width = (int) (screenWidth / 3.2f);

			frameparameter1 = frameSlot2.getLayoutParams();
			frameparameter1.height = (int) (screenWidth / 3.2f);
			frameparameter1.width = (int) (screenWidth / 3.2f);

			frameparameter1 = frameSlot3.getLayoutParams();
			frameparameter1.width = (int) (screenWidth / 3.2f);
			frameparameter1.height = (int) (screenWidth / 3.2f);

			frameparameter1 = frameSlot4.getLayoutParams();
			frameparameter1.height = (int) (screenWidth / 3.2f);

			frameparameter1 = frameSlot5.getLayoutParams();
			frameparameter1.width = (int) (screenWidth / 3.2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);

			slotCount = 5;
			break;

		// Five slots. Slots 1 and 2 are squares of screenWidth / 3.2, 225 at 720, slot 3 a square
		// of a third, 240; slots 4 and 5 are 225 wide.
		case 30:
			View childView12 = getLayoutInflater().inflate(
					R.layout.frame30, frameCanvas, false);
			frameCanvas.addView(childView12);

			frameSlot1 = (FrameLayout) childView12.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView12.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView12.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView12.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView12.findViewById(R.id.frame5);

			LayoutParams frameparameter2 = frameSlot1
					.getLayoutParams();
			frameparameter2.height = (int) (screenWidth / 3.2f);
			frameparameter2.width = (int) (screenWidth / 3.2f);

			frameparameter2 = frameSlot2.getLayoutParams();
			frameparameter2.width = (int) (screenWidth / 3.2f);
			frameparameter2.height = (int) (screenWidth / 3.2f);

			frameparameter2 = frameSlot3.getLayoutParams();
			frameparameter2.width = (int) (screenWidth / 3f);
			frameparameter2.height = (int) (screenWidth / 3f);

			frameparameter2 = frameSlot4.getLayoutParams();
			frameparameter2.width = (int) (screenWidth / 3.2f);

			frameparameter2 = frameSlot5.getLayoutParams();
			frameparameter2.width = (int) (screenWidth / 3.2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);

			slotCount = 5;

			break;

		// Six slots. Slot 1 is screenWidth / 4.1 tall and screenWidth / 2.1 wide, 175 × 342 at
		// 720; slot 2 takes that width, slot 3 that height, slot 5 is 342 tall, and slots 4 and 6
		// keep their XML sizes.
		case 31:
			View childView13 = getLayoutInflater().inflate(
					R.layout.frame31, frameCanvas, false);
			frameCanvas.addView(childView13);

			frameSlot1 = (FrameLayout) childView13.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView13.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView13.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView13.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView13.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView13.findViewById(R.id.frame6);

			LayoutParams frameparameter4 = frameSlot1
					.getLayoutParams();
			frameparameter4.height = (int) (screenWidth / 4.1f);
			frameparameter4.width = (int) (screenWidth / 2.1f);

			frameparameter4 = frameSlot2.getLayoutParams();

			frameparameter4.width = (int) (screenWidth / 2.1f);

			frameparameter4 = frameSlot3.getLayoutParams();
			frameparameter4.height = (int) (screenWidth / 4.1f);

			frameparameter4 = frameSlot5.getLayoutParams();
			frameparameter4.height = (int) (screenWidth / 2.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);

			slotCount = 6;

			break;

		// Six slots. Slot 1 is a square of screenWidth / 2.1, 342 at 720, and slot 2 takes that
		// height; slots 3 and 5 are screenWidth / 4.1 wide, 175.
		case 32:
			View childView14 = getLayoutInflater().inflate(
					R.layout.frame32, frameCanvas, false);
			frameCanvas.addView(childView14);

			frameSlot1 = (FrameLayout) childView14.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView14.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView14.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView14.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView14.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView14.findViewById(R.id.frame6);

			LayoutParams frameparameter5 = frameSlot1
					.getLayoutParams();
			frameparameter5.height = (int) (screenWidth / 2.1f);
			frameparameter5.width = (int) (screenWidth / 2.1f);

			frameparameter5 = frameSlot2.getLayoutParams();

			frameparameter5.height = (int) (screenWidth / 2.1f);

			frameparameter5 = frameSlot3.getLayoutParams();
			frameparameter5.width = (int) (screenWidth / 4.1f);

			frameparameter5 = frameSlot4.getLayoutParams();

			frameparameter5 = frameSlot5.getLayoutParams();
			frameparameter5.width = (int) (screenWidth / 4.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);

			slotCount = 6;
			break;

		// Six slots. Slot 1 is a square of screenWidth / 2.1 and slot 2 takes that width; slots 3
		// and 5 are screenWidth / 4.1 tall, 175 at 720.
		case 33:
			View childView15 = getLayoutInflater().inflate(
					R.layout.frame33, frameCanvas, false);
			frameCanvas.addView(childView15);

			frameSlot1 = (FrameLayout) childView15.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView15.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView15.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView15.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView15.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView15.findViewById(R.id.frame6);

			LayoutParams frameparameter6 = frameSlot1
					.getLayoutParams();
			frameparameter6.height = (int) (screenWidth / 2.1f);
			frameparameter6.width = (int) (screenWidth / 2.1f);

			frameparameter6 = frameSlot2.getLayoutParams();

			frameparameter6.width = (int) (screenWidth / 2.1f);

			frameparameter6 = frameSlot3.getLayoutParams();
			frameparameter6.height = (int) (screenWidth / 4.1f);

			frameparameter6 = frameSlot5.getLayoutParams();
			frameparameter6.height = (int) (screenWidth / 4.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);

			slotCount = 6;
			break;

		// Six slots sized like frame 32; adjustFrameMargins gives slots 3–6 a top margin instead
		// of a bottom margin for this frame.
		case 34:
			View childView17 = getLayoutInflater().inflate(
					R.layout.frame34, frameCanvas, false);
			frameCanvas.addView(childView17);

			frameSlot1 = (FrameLayout) childView17.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView17.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView17.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView17.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView17.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView17.findViewById(R.id.frame6);

			LayoutParams frameparameter8 = frameSlot1
					.getLayoutParams();
			frameparameter8.height = (int) (screenWidth / 2.1f);
			frameparameter8.width = (int) (screenWidth / 2.1f);

			frameparameter8 = frameSlot2.getLayoutParams();

			frameparameter8.height = (int) (screenWidth / 2.1f);

			frameparameter8 = frameSlot3.getLayoutParams();
			frameparameter8.width = (int) (screenWidth / 4.1f);

			frameparameter8 = frameSlot5.getLayoutParams();
			frameparameter8.width = (int) (screenWidth / 4.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);

			slotCount = 6;
			break;

		// Nine slots, the most of any frame, so frameSlot8 and frameSlot9 are assigned only here.
		// Slot 1 is screenWidth / 4.2 tall and screenWidth / 2.2 wide, 171 × 327 at 720; slots 2–4
		// take the 171 height, slots 3–5 are screenWidth / 3.1 wide, 232, and slots 6–9 keep their
		// XML sizes.
		case 35:
			View childView16 = getLayoutInflater().inflate(
					R.layout.frame35, frameCanvas, false);
			frameCanvas.addView(childView16);

			frameSlot1 = (FrameLayout) childView16.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView16.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView16.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView16.findViewById(R.id.frame4);
			frameSlot5 = (FrameLayout) childView16.findViewById(R.id.frame5);
			frameSlot6 = (FrameLayout) childView16.findViewById(R.id.frame6);
			frameSlot7 = (FrameLayout) childView16.findViewById(R.id.frame7);
			frameSlot8 = (FrameLayout) childView16.findViewById(R.id.frame8);
			frameSlot9 = (FrameLayout) childView16.findViewById(R.id.frame9);

			LayoutParams frameparameter7 = frameSlot1
					.getLayoutParams();
			frameparameter7.height = (int) (screenWidth / 4.2f);
			frameparameter7.width = (int) (screenWidth / 2.2f);

			frameparameter7 = frameSlot2.getLayoutParams();

			frameparameter7.height = (int) (screenWidth / 4.2f);

			frameparameter7 = frameSlot3.getLayoutParams();
			frameparameter7.height = (int) (screenWidth / 4.2f);
			frameparameter7.width = (int) (screenWidth / 3.1f);

			frameparameter7 = frameSlot4.getLayoutParams();
			frameparameter7.height = (int) (screenWidth / 4.2f);
			frameparameter7.width = (int) (screenWidth / 3.1f);

			frameparameter7 = frameSlot5.getLayoutParams();
			frameparameter7.width = (int) (screenWidth / 3.1f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);
			frameSlot5.setOnClickListener(this);
			frameSlot6.setOnClickListener(this);
			frameSlot7.setOnClickListener(this);
			frameSlot8.setOnClickListener(this);
			frameSlot9.setOnClickListener(this);

			slotCount = 9;

			break;

		// Sized exactly like frame 28, with slot 2 shifted by a quarter of the width; only the
		// layout resource differs.
		case 36:
			View childView18 = getLayoutInflater().inflate(
					R.layout.frame36, frameCanvas, false);
			frameCanvas.addView(childView18);

			frameSlot1 = (FrameLayout) childView18.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView18.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView18.findViewById(R.id.frame3);

			LayoutParams frameparameter9 = frameSlot1
					.getLayoutParams();
			frameparameter9.height = (int) (screenWidth / 3.2f);
			frameparameter9.width = (int) (screenWidth / 1.7f);

			RelativeLayout.LayoutParams frameSlot2Parameters36 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters36.leftMargin = (int) (screenWidth / 4f);
			frameSlot2Parameters36.height = (int) (screenWidth / 3.2f);
			frameSlot2Parameters36.width = (int) (screenWidth / 1.7f);

			frameparameter9 = frameSlot3.getLayoutParams();
			frameparameter9.width = (int) (screenWidth / 1.7f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);

			slotCount = 3;
			break;

		// First shape frame. The layout shape1_inflate37_45 holds one slot and one overlay image,
		// and the case only chooses the overlay drawable. The slot is not resized, so its size
		// comes from the layout XML.
		case 37:
			View childView3 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView3);

			frameSlot1 = (FrameLayout) childView3.findViewById(R.id.frame1);
			shapeImage1 = (ImageView) childView3.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.love);

			frameSlot1.setOnClickListener(this);

			slotCount = 1;
			break;
		// Same single-slot shape layout as frame 37; the cases up to 45 differ only in the overlay
		// drawable and in the order of their statements.
		case 38:
			View childView4 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView4);

			frameSlot1 = (FrameLayout) childView4.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView4.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.xmas);
			break;

		case 39:
			View childView5 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView5);

			frameSlot1 = (FrameLayout) childView5.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView5.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.watermark);
			break;

		case 40:
			View childView6 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView6);

			frameSlot1 = (FrameLayout) childView6.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView6.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.apple);
			break;

		case 41:
			View childView7 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView7);

			frameSlot1 = (FrameLayout) childView7.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView7.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.bigflower);
			break;

		case 42:
			View childView8 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView8);

			frameSlot1 = (FrameLayout) childView8.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;
			shapeImage1 = (ImageView) childView8.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.star);
			break;
		case 43:
			View childView9 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView9);

			frameSlot1 = (FrameLayout) childView9.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;
			shapeImage1 = (ImageView) childView9.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.flower);
			break;

		case 44:
			View childView10 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView10);

			frameSlot1 = (FrameLayout) childView10.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView10.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.buterfly);
			break;

		case 45:
			View childView11 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView11);

			frameSlot1 = (FrameLayout) childView11.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView11.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.bomb);
			break;

		// Multi-slot shape frame with four slots. Slot 1 is a square of half the width, 360 at
		// 720, and slot 2 is half the width tall. The four overlay views are only looked up, so
		// they keep the drawables the layout gives them.
		case 46:

			View childView19 = getLayoutInflater().inflate(
					R.layout.shape4_inflate46, frameCanvas, false);
			frameCanvas.addView(childView19);

			frameSlot1 = (FrameLayout) childView19.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView19.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView19.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView19.findViewById(R.id.frame4);

			LayoutParams frameparameter10 = frameSlot1
					.getLayoutParams();
			frameparameter10.height = (int) (screenWidth / 2f);
			frameparameter10.width = (int) (screenWidth / 2f);

			frameparameter10 = frameSlot2.getLayoutParams();
			frameparameter10.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;

			shapeImage1 = (ImageView) childView19.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView19.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView19.findViewById(R.id.shape3);
			shapeImage4 = (ImageView) childView19.findViewById(R.id.shape4);

			break;

		// Three-slot shape frame; slot 1 is a square of half the width and the three overlay views
		// keep their layout drawables.
		case 47:
			View childView20 = getLayoutInflater().inflate(
					R.layout.shape3_inflate47, frameCanvas, false);
			frameCanvas.addView(childView20);

			frameSlot1 = (FrameLayout) childView20.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView20.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView20.findViewById(R.id.frame3);

			LayoutParams frameparameter11 = frameSlot1
					.getLayoutParams();
			frameparameter11.width = (int) (screenWidth / 2f);
			frameparameter11.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);

			slotCount = 3;
			shapeImage1 = (ImageView) childView20.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView20.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView20.findViewById(R.id.shape3);

			break;

		// Four-slot shape frame sized like frame 46, with its own layout resource.
		case 48:
			View childView21 = getLayoutInflater().inflate(
					R.layout.shape4_inflate48, frameCanvas, false);
			frameCanvas.addView(childView21);

			frameSlot1 = (FrameLayout) childView21.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView21.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView21.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView21.findViewById(R.id.frame4);

			LayoutParams frameparameter12 = frameSlot1
					.getLayoutParams();
			frameparameter12.height = (int) (screenWidth / 2f);
			frameparameter12.width = (int) (screenWidth / 2f);

			frameparameter12 = frameSlot2.getLayoutParams();
			frameparameter12.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;
			shapeImage1 = (ImageView) childView21.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView21.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView21.findViewById(R.id.shape3);
			shapeImage4 = (ImageView) childView21.findViewById(R.id.shape4);

			break;

		// Three-slot shape frame. Slot 1 is half the width wide and slot 2 half the width tall.
		case 49:
			View childView22 = getLayoutInflater().inflate(
					R.layout.shape3_inflate49, frameCanvas, false);
			frameCanvas.addView(childView22);

			frameSlot1 = (FrameLayout) childView22.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView22.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView22.findViewById(R.id.frame3);

			LayoutParams frameparameter13 = frameSlot1
					.getLayoutParams();
			frameparameter13.width = (int) (screenWidth / 2f);

			frameparameter13 = frameSlot2.getLayoutParams();
			frameparameter13.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);

			slotCount = 3;
			shapeImage1 = (ImageView) childView22.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView22.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView22.findViewById(R.id.shape3);

			break;

		// Four-slot shape frame sized like frame 46, with its own layout resource.
		case 50:
			View childView23 = getLayoutInflater().inflate(
					R.layout.shape4_inflate50, frameCanvas, false);
			frameCanvas.addView(childView23);

			frameSlot1 = (FrameLayout) childView23.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView23.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView23.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView23.findViewById(R.id.frame4);

			LayoutParams frameparameter14 = frameSlot1
					.getLayoutParams();

			frameparameter14.width = (int) (screenWidth / 2f);
			frameparameter14.height = (int) (screenWidth / 2f);

			frameparameter14 = frameSlot2.getLayoutParams();
			frameparameter14.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;

			shapeImage1 = (ImageView) childView23.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView23.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView23.findViewById(R.id.shape3);
			shapeImage4 = (ImageView) childView23.findViewById(R.id.shape4);

			break;

		// Three-slot shape frame sized like frame 49, with its own layout resource.
		case 51:
			View childView24 = getLayoutInflater().inflate(
					R.layout.shape3_inflate51, frameCanvas, false);
			frameCanvas.addView(childView24);

			frameSlot1 = (FrameLayout) childView24.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView24.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView24.findViewById(R.id.frame3);

			LayoutParams frameparameter15 = frameSlot1
					.getLayoutParams();
			frameparameter15.width = (int) (screenWidth / 2f);

			frameparameter15 = frameSlot2.getLayoutParams();
			frameparameter15.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);

			slotCount = 3;

			shapeImage1 = (ImageView) childView24.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView24.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView24.findViewById(R.id.shape3);

			break;

		// Three-slot shape frame; slot 1 is a square of half the width.
		case 52:
			View childView25 = getLayoutInflater().inflate(
					R.layout.shape3_inflate52, frameCanvas, false);
			frameCanvas.addView(childView25);

			frameSlot1 = (FrameLayout) childView25.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView25.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView25.findViewById(R.id.frame3);

			LayoutParams frameparameter16 = frameSlot1
					.getLayoutParams();
			frameparameter16.width = (int) (screenWidth / 2f);
			frameparameter16.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);

			slotCount = 3;
			shapeImage1 = (ImageView) childView25.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView25.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView25.findViewById(R.id.shape3);

			break;

		// Three-slot shape frame sized like frame 52, with its own layout resource.
		case 53:
			View childView26 = getLayoutInflater().inflate(
					R.layout.shape3_inflate53, frameCanvas, false);
			frameCanvas.addView(childView26);

			frameSlot1 = (FrameLayout) childView26.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView26.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView26.findViewById(R.id.frame3);

			LayoutParams frameparameter17 = frameSlot1
					.getLayoutParams();
			frameparameter17.width = (int) (screenWidth / 2f);
			frameparameter17.height = (int) (screenWidth / 2f);

			slotCount = 3;
			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);

			shapeImage1 = (ImageView) childView26.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView26.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView26.findViewById(R.id.shape3);

			break;

		// Four-slot shape frame sized like frame 46, with its own layout resource.
		case 54:
			View childView27 = getLayoutInflater().inflate(
					R.layout.shape4_inflate54, frameCanvas, false);
			frameCanvas.addView(childView27);

			frameSlot1 = (FrameLayout) childView27.findViewById(R.id.frame1);
			frameSlot2 = (FrameLayout) childView27.findViewById(R.id.frame2);
			frameSlot3 = (FrameLayout) childView27.findViewById(R.id.frame3);
			frameSlot4 = (FrameLayout) childView27.findViewById(R.id.frame4);

			LayoutParams frameparameter18 = frameSlot1
					.getLayoutParams();
			frameparameter18.width = (int) (screenWidth / 2f);
			frameparameter18.height = (int) (screenWidth / 2f);

			frameparameter18 = frameSlot2.getLayoutParams();
			frameparameter18.height = (int) (screenWidth / 2f);

			frameSlot1.setOnClickListener(this);
			frameSlot2.setOnClickListener(this);
			frameSlot3.setOnClickListener(this);
			frameSlot4.setOnClickListener(this);

			slotCount = 4;

			shapeImage1 = (ImageView) childView27.findViewById(R.id.shape1);
			shapeImage2 = (ImageView) childView27.findViewById(R.id.shape2);
			shapeImage3 = (ImageView) childView27.findViewById(R.id.shape3);
			shapeImage4 = (ImageView) childView27.findViewById(R.id.shape4);
			break;

		// Cases 55–58 and 60–81 reuse the single-slot shape layout of frames 37–45, each with its
		// own numbered shape drawable.
		case 55:
			View childView28 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView28);

			frameSlot1 = (FrameLayout) childView28.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView28.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_55);

			break;

		case 56:
			View childView29 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView29);

			frameSlot1 = (FrameLayout) childView29.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView29.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_56);

			break;

		case 57:
			View childView30 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView30);

			frameSlot1 = (FrameLayout) childView30.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView30.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_57);

			break;

		case 58:
			View childView31 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView31);

			frameSlot1 = (FrameLayout) childView31.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView31.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_58);

			break;

		// The only single-slot shape frame with its own layout, shape1_inflate59, which also
		// contains an image_add1 view.
		case 59:
			View childView33 = getLayoutInflater().inflate(
					R.layout.shape1_inflate59, frameCanvas, false);
			frameCanvas.addView(childView33);

			frameSlot1 = (FrameLayout) childView33.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView33.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_59);

			ImageView addIv = (ImageView) childView33
					.findViewById(R.id.image_add1);
			// Pads image_add1 on the right by a sixth of the width, 720 / 6 = 120 pixels, which
			// moves its content toward the left inside its bounds.
			addIv.setPadding(0, 0, (int) (screenWidth / 6f), 0);
			break;

		case 60:
			View childView34 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView34);

			frameSlot1 = (FrameLayout) childView34.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView34.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_60);

			break;

		case 61:
			View childView35 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView35);

			frameSlot1 = (FrameLayout) childView35.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView35.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_61);

			break;

		case 62:
			View childView36 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView36);

			frameSlot1 = (FrameLayout) childView36.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView36.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_62);

			break;

		case 63:
			View childView37 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView37);

			frameSlot1 = (FrameLayout) childView37.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView37.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_63);

			break;

		case 64:

			View childView38 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView38);

			frameSlot1 = (FrameLayout) childView38.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView38.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_64);

			break;

		case 65:

			View childView39 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView39);

			frameSlot1 = (FrameLayout) childView39.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView39.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_65);

			break;

		case 66:

			View childView40 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView40);

			frameSlot1 = (FrameLayout) childView40.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView40.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_66);

			break;

		case 67:

			View childView41 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView41);

			frameSlot1 = (FrameLayout) childView41.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView41.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_67);

			break;

		case 68:

			View childView42 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView42);

			frameSlot1 = (FrameLayout) childView42.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView42.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_68);

			break;

		case 69:

			View childView43 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView43);

			frameSlot1 = (FrameLayout) childView43.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView43.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_69);

			break;

		case 70:

			View childView44 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView44);

			frameSlot1 = (FrameLayout) childView44.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView44.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_70);

			break;

		case 71:

			View childView45 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView45);

			frameSlot1 = (FrameLayout) childView45.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView45.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_71);

			break;

		case 72:

			View childView46 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView46);

			frameSlot1 = (FrameLayout) childView46.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView46.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_72);

			break;

		case 73:

			View childView47 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView47);

			frameSlot1 = (FrameLayout) childView47.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView47.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_73);

			break;

		case 74:

			View childView48 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView48);

			frameSlot1 = (FrameLayout) childView48.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView48.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_74);

			break;

		case 75:

			View childView49 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView49);

			frameSlot1 = (FrameLayout) childView49.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView49.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_75);

			break;

		case 76:

			View childView50 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView50);

			frameSlot1 = (FrameLayout) childView50.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView50.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_76);

			break;

		case 77:

			View childView51 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView51);

			frameSlot1 = (FrameLayout) childView51.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView51.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_77);

			break;

		case 78:

			View childView52 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView52);

			frameSlot1 = (FrameLayout) childView52.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView52.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_78);

			break;

		case 79:

			View childView53 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView53);

			frameSlot1 = (FrameLayout) childView53.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView53.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_79);

			break;

		case 80:

			View childView54 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView54);

			frameSlot1 = (FrameLayout) childView54.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView54.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_80);

			break;

		case 81:

			View childView55 = getLayoutInflater().inflate(
					R.layout.shape1_inflate37_45, frameCanvas, false);
			frameCanvas.addView(childView55);

			frameSlot1 = (FrameLayout) childView55.findViewById(R.id.frame1);
			frameSlot1.setOnClickListener(this);

			slotCount = 1;

			shapeImage1 = (ImageView) childView55.findViewById(R.id.shape1);
			shapeImage1.setImageResource(R.drawable.shape_81);

			break;

		}

		// Runs after the switch, so every frame's slots, shape frames included, start with the
		// picmaker_bg colour; placeSandboxView later turns a grid slot white once it holds an
		// image.
		applySlotBackgrounds(slotCount);
	}

	/**
	 * Tints slots 1 to count with picmaker_bg, relying on inflateFrame having assigned exactly
	 * that many frameSlot fields. A count of 0 or above 9 changes nothing. The cases do not fall
	 * through, so each one lists every slot up to its own count.
	 */
	private void applySlotBackgrounds(int count) {
		switch (count) {
		case 1:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;
		case 2:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot2.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;

		case 3:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot2.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot3.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;

		case 4:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot2.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot3.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot4.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;

		case 5:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot2.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot3.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot4.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot5.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;

		case 6:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot2.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot3.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot4.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot5.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot6.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;

		case 7:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot2.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot3.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot4.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot5.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot6.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot7.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;

		case 8:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot2.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot3.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot4.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot5.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot6.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot7.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot8.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;

		case 9:
			frameSlot1.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot2.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot3.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot4.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot5.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot6.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot7.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot8.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			frameSlot9.setBackgroundColor(getResources().getColor(
					R.color.picmaker_bg));
			break;

		default:
			break;
		}

	}

	/**
	 * Turns the tapped slot's id into its number in selectedSlot and opens the picker. The ids
	 * frame1 to frame9 are shared by every frame layout, so one mapping serves all 81 frames.
	 * Tapping a slot that already holds an image repeats the flow, and placeSandboxView then
	 * replaces that image.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame1:
			selectedSlot = 1;
			openImagePicker();
			break;
		case R.id.frame2:
			selectedSlot = 2;
			openImagePicker();
			break;
		case R.id.frame3:
			selectedSlot = 3;
			openImagePicker();
			break;
		case R.id.frame4:
			selectedSlot = 4;
			openImagePicker();
			break;
		case R.id.frame5:
			selectedSlot = 5;
			openImagePicker();
			break;
		case R.id.frame6:
			selectedSlot = 6;
			openImagePicker();
			break;
		case R.id.frame7:
			selectedSlot = 7;
			openImagePicker();
			break;
		case R.id.frame8:
			selectedSlot = 8;
			openImagePicker();
			break;
		case R.id.frame9:
			selectedSlot = 9;
			openImagePicker();
			break;

		default:
			break;
		}
	}

	/**
	 * Handles the action buttons, told apart by a numeric tag: 1 opens the colour picker, 2
	 * toggles the pattern panel, 3 toggles the border panel, and 4 captures and shares once enough
	 * images are placed.
	 */
	public void ButtonClick(View v) {
		// Stays 0 when the view has no tag or a non-numeric one: getTag() returns null for a
		// missing tag, toString() then throws, the catch swallows it, and the switch reaches
		// default.
		int value=0;
		
		try {
			value = Integer.parseInt(v.getTag().toString());
		}catch(Exception e)
		{
			
		}
		switch (value) {

		// Both panels close first, so only the colour dialog is on screen. Grid frames colour the
		// canvas background, while shape frames pass frameNumber on to pickShapeColor.
		case 1:
			if (borderPanel.getVisibility() == View.VISIBLE) {
				borderPanel.setVisibility(View.GONE);
			}
			if (backgroundPanel.getVisibility() == View.VISIBLE) {
				backgroundPanel.setVisibility(View.GONE);
			}
			
			if(frameNumber<=36)
				pickBackgroundColor();
			else
				pickShapeColor(frameNumber);	
			break;

		case 2:
			// A second press hides the strip. Otherwise the border panel closes first, so the two
			// panels never show together.
			if (backgroundPanel.getVisibility() == View.VISIBLE) {
				backgroundPanel.setVisibility(View.GONE);
			} else {
				if (borderPanel.getVisibility() == View.VISIBLE) {
					borderPanel.setVisibility(View.GONE);
				}
				
				// patterns are only available for grid frames, not shapes
				if(frameNumber<=36)
				backgroundPanel.setVisibility(View.VISIBLE);
				else{
					Toast.makeText(getApplicationContext(), "You Can't Apply Patterns For Shapes", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case 3:
			// The pattern strip closes whichever way the border panel toggles.
			if (backgroundPanel.getVisibility() == View.VISIBLE) {
				backgroundPanel.setVisibility(View.GONE);
			}
			if (borderPanel.getVisibility() == View.VISIBLE) {
				borderPanel.setVisibility(View.GONE);
			} else {
				if(frameNumber<=36){
					showBorderPanel();
				}else{
					Toast.makeText(getApplicationContext(), "You Can't Apply Border For Shapes", Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case 4:

			// Both panels close before the check, so a canvas captured next shows no tool panels
			// around it.
			if (borderPanel.getVisibility() == View.VISIBLE) {
				borderPanel.setVisibility(View.GONE);
			}
			if (backgroundPanel.getVisibility() == View.VISIBLE) {
				backgroundPanel.setVisibility(View.GONE);
			}
			// filledCount counts distinct filled slots, so this passes only once every slot holds
			// an image. For example, a four-slot frame with three slots filled gives 3 >= 4, which
			// is false, and the toast appears. With slotCount 0 the check passes at once.
			if (filledCount >= slotCount) {
				captureFrame();
			} else {
				Toast.makeText(getApplicationContext(),
						"Please fill all the images.", Toast.LENGTH_SHORT)
						.show();

			}
			break;

		default:
			break;
		}

	}

	private void showBorderPanel() {
		borderPanel.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Used for shape frames, numbers above 36. shapeNumber is the frame number for the callback.
	 */
	protected void pickShapeColor(int shapeNumber) {
		// The dialog always opens on Color.GREEN, whatever colour is currently shown.
		// FrameImageCallback receives this activity and the frame number.
		new AmbilWarnaDialog(this, Color.GREEN, new FrameImageCallback(this, shapeNumber))
				.show();
	}
	
	/**
	 * Static wrapper that lets code holding a PicFrameGrid reach the private colorFilterBitmap.
	 */
	public static Bitmap recolorBitmap(PicFrameGrid obj, int resourceId, int color) {

		return obj.colorFilterBitmap(resourceId, color);
	}

	/**
	 * Returns a mutable ARGB_8888 copy of a drawable resource whose red, green and blue come from
	 * color while each pixel keeps its alpha. LightingColorFilter computes each colour channel as
	 * channel × mul + add, and with mul 0 only the add value is left. For example, color
	 * 0xFFFF3366 gives every pixel red 0xFF, green 0x33 and blue 0x66, so the shape's outline
	 * survives through alpha.
	 */
	private Bitmap colorFilterBitmap(int resourceId, int color) {

		// copy() is needed because a decoded resource bitmap is immutable, and a Canvas can only
		// draw into a mutable one.
		Bitmap colorFilteredBitmap = BitmapFactory.decodeResource(
				getResources(), resourceId).copy(Bitmap.Config.ARGB_8888, true);

		LightingColorFilter lightingColorFilter = new LightingColorFilter(0,
				color);

		Paint paint = new Paint();
		paint.setColorFilter(lightingColorFilter);

		Canvas canvas = new Canvas(colorFilteredBitmap);

		// Draws the bitmap onto its own canvas through the filtered paint, so the recoloured
		// pixels land in the same bitmap that is returned.
		canvas.drawBitmap(colorFilteredBitmap, 0, 0, paint);

		return colorFilteredBitmap;

	}

	/**
	 * Used for grid frames, numbers up to 36. Closes the border panel before opening the picker.
	 */
	protected void pickBackgroundColor() {
		if (borderPanel.getVisibility() == View.VISIBLE) {
			borderPanel.setVisibility(View.GONE);
		}

		// The dialog starts on Color.GREEN; BackgroundColorCallback receives this activity.
		new AmbilWarnaDialog(this, Color.GREEN, new BackgroundColorCallback(this))
				.show();

	}

	/**
	 * Closes both panels and starts the system picker for images in external media under
	 * pickRequestCode. The chosen image arrives in onActivityResult, which forwards it to the
	 * editor.
	 */
	public void openImagePicker() {
		if (backgroundPanel.getVisibility() == View.VISIBLE) {
			backgroundPanel.setVisibility(View.GONE);
		}
		if (borderPanel.getVisibility() == View.VISIBLE) {
			borderPanel.setVisibility(View.GONE);
		}
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setDataAndType(intent.getData(), "image/*");

		// EXTRA_LOCAL_ONLY asks the picker for items already on the device; it is added only on
		// API 11 and later.
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB)
			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

		startActivityForResult(intent, pickRequestCode);

	}

	/**
	 * Turns on the drawing cache for frameCanvas and takes its bitmap, a render of the whole
	 * canvas with its background and every placed image. The bitmap belongs to the view, and
	 * recycleCapture destroys it only after the JPEG has been written.
	 */
	protected void captureFrame() {

		frameCanvas.setDrawingCacheEnabled(true);

		canvasBitmap = frameCanvas.getDrawingCache();

		shareCapturedFrame();

	}

	/**
	 * Starts an interstitial load, writes canvasBitmap as a quality-100 JPEG under the PicTune
	 * folder, and opens Photoshare only if the file exists afterwards. After a failed save, the
	 * save toast is shown and no share screen opens.
	 */
	private void shareCapturedFrame() {

		loadInterstitialAd();

		// When this returns after a successful write, recycleCapture has already run and
		// canvasBitmap is null; only the returned path is used from here on.
		String path = saveBitmapToFile("PicTune", 100, canvasBitmap);
		File savedFile = new File(path);

		if (savedFile.exists()) {

			Uri imageUri = Uri.fromFile(savedFile);

			Intent intent = new Intent(PicFrameGrid.this, Photoshare.class);
			intent.setData(imageUri);
			startActivity(intent);

		}

		// Asks the runtime to collect the released drawing-cache bitmap once the share screen has
		// been started.
		System.gc();
	}

	/**
	 * Builds a new InterstitialAd on every call, replacing the previous field value, and starts
	 * loading it with a default request. PicFrameAdListener, built with this activity, is attached
	 * after loadAd has been called.
	 */
	void loadInterstitialAd() {
		// Create an ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request.
		adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new PicFrameAdListener(this));
	}

	/**
	 * Writes to <external storage>/<dirName>/<random UUID>.jpg and creates the directory first.
	 * The path is assigned before the stream opens, so it is returned even when writing fails,
	 * after a toast says so; shareCapturedFrame checks the file with exists().
	 */
	private String saveBitmapToFile(String dirName, int quality, Bitmap bmp) {

		// Yields the external storage root's absolute path plus the folder name and a trailing
		// separator, e.g. <root>/PicTune/, so a file name can be appended directly.
		String dirPath = Environment.getExternalStorageDirectory() + File.separator + dirName + File.separator;
		
		File f = new File(dirPath);

		// mkdirs also creates missing parent folders. Its result is ignored, so a folder that
		// cannot be made surfaces later as FileNotFoundException from the stream, followed by the
		// save toast.
		f.mkdirs();

		FileOutputStream fos = null;
		String imagePath = null;

		try {
			// A fresh random name for each save means repeated shares write separate files rather
			// than overwriting one.
			String unique = UUID.randomUUID().toString();

			imagePath = dirPath + unique + ".jpg";
			
			File dest = new File(imagePath);
			// If a file with this name exists it is deleted and recreated empty. createNewFile
			// failures are only logged, because the FileOutputStream below creates or truncates
			// the file in any case.
			if (!dest.exists()) {
				try {
					dest.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				dest.delete();
				try {
					dest.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			fos = new FileOutputStream(dest);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try {

				// Writes JPEG data at the given quality on the 0–100 scale, 100 here. If bmp is
				// null the NullPointerException is caught and ignored, leaving the created file
				// empty.
				bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
				bos.flush();

			} catch (NullPointerException e) {

			}

			// Closing the buffered stream also closes fos beneath it, and the media scan is
			// requested only after this, once the file is complete.
			bos.close();

			// Asks the media scanner to index the new JPEG so gallery apps can list it.
			// PicFrameScanListener is passed as the scan-completed listener.
			MediaScannerConnection.scanFile(PicFrameGrid.this,
					new String[] { dest.toString() }, null,
					new PicFrameScanListener(this));

			// Reached only when the write succeeded. It destroys the drawing cache, which can
			// happen now because compress has already read every pixel.
			recycleCapture();

		} catch (FileNotFoundException e) {
			// Raised when the stream cannot open the file. imagePath is already set and is still
			// returned, leaving the caller's exists() check to decide.
			Toast.makeText(getApplicationContext(), "Image could not be saved.", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), "Image could not be saved.", Toast.LENGTH_SHORT).show();
		}

		return imagePath;
	}


	/**
	 * Drops canvasBitmap and destroys the canvas drawing cache, which frees the bitmap
	 * captureFrame took. When canvasBitmap is already null it does nothing, so calling it twice
	 * changes nothing the second time.
	 */
	private void recycleCapture() {
		if (canvasBitmap != null) {
			canvasBitmap = null;
			frameCanvas.clearDisappearingChildren();
			frameCanvas.destroyDrawingCache();
			System.gc();
		}
	}

	/**
	 * Handles both stages of the image flow. A successful gallery pick under pickRequestCode is
	 * forwarded to the editor, and an editor result with request code 5 and result code 9 is
	 * decoded and placed into selectedSlot. A cancelled pick or any other editor result code
	 * changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);

		if (resultCode == Activity.RESULT_OK
				&& requestCode == pickRequestCode) {

			// A null Intent or a null URI from the picker ends the flow silently, and the slot
			// stays as it was.
			if (result != null) {
				Uri currImageURI = result.getData();
				if (currImageURI != null) {
					openImageEditor(currImageURI);
				}
			}
		}

		// Only result code 9 from the editor counts as a finished edit; any other code from
		// request 5 is ignored.
		if(requestCode == 5 && resultCode == 9)
		{
			
			// decodeEditedBitmap returns null on any failure, including a null result Intent, and
			// this null check is the only guard before placing. A failure inside it can show its
			// own toast as well as the one in the else branch.
			Bitmap editedBitmap = decodeEditedBitmap(result, resultCode, requestCode);
			
			if(editedBitmap != null)
			{
				placeSandboxView(editedBitmap);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "Insufficient memory.Please try again.", Toast.LENGTH_SHORT).show();
			}
		}	
	}

	/**
	 * Loads the edited image through the content resolver, then deletes the file at the URI's path
	 * and asks the media store to rescan that path. Once the bitmap is in memory, that file is
	 * gone from storage. Failures in this cleanup are only logged and the loaded bitmap is still
	 * returned, while failures during loading yield null.
	 */
	private Bitmap decodeEditedBitmap(Intent result, int resultCode, int requestCode) {
		Uri currImageURI = null;
		Bitmap editedBitmap = null;
		
		try {
			currImageURI = result.getData();
			if (currImageURI != null)
			{
				// getBitmap decodes the whole image at full size, so a large image can raise
				// OutOfMemoryError, caught below.
				editedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), currImageURI);

				try {
					// Treats the URI's path component as a file path. When no file exists there
					// the delete is skipped, but the rescans below still run.
					File f = new File(currImageURI.getPath());
					if (f.exists())
						f.delete();
					// On API 18 and later the path is rescanned through scanMediaFile and also
					// announced by an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast; below 18 an
					// ACTION_MEDIA_MOUNTED broadcast for the storage root goes first, then
					// scanMediaFile. In both branches the scan follows the delete, so it sees the
					// path without a file.
					if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
						scanMediaFile(currImageURI.getPath(), true);

					}
					// sdk < 18
					if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_MOUNTED, Uri
										.parse("file://"
												+ Environment
														.getExternalStorageDirectory())));
						scanMediaFile(currImageURI.getPath(), true);

					} else {
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Uri uri = Uri.fromFile(new File(currImageURI
								.getPath()));
						intent.setData(uri);
						sendBroadcast(intent);

					}

				} catch (Exception ne) {
					ne.printStackTrace();
				}
			}
		}catch(OutOfMemoryError ome)
		{
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch. The
			// bitmap is set to null, and onActivityResult then shows its own memory toast as well.
			editedBitmap = null;
			Toast.makeText(getApplicationContext(), "Insufficient space.please free some memory.", Toast.LENGTH_SHORT).show();
		}
		
		catch(Exception e)
		{
			// Reached when result or its data cannot be read, or when loading fails with an
			// exception; editedBitmap is still null at that point.
			Toast.makeText(getApplicationContext(), "Insufficient space.please try again.", Toast.LENGTH_SHORT).show();
		}
		return editedBitmap;
	}

	
	/**
	 * Requests a media scan of one path with the MIME type left null. shouldDeleteFile is passed
	 * to CollageDeleteScanListener together with this activity, and an exception while starting
	 * the scan is logged and ignored.
	 */
	private void scanMediaFile(String imgPath, boolean shouldDeleteFile) {
		try {
			MediaScannerConnection.scanFile(getApplicationContext(),
					new String[] { imgPath }, null,
					new CollageDeleteScanListener(this, shouldDeleteFile));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Wraps the edited bitmap in a new SandboxView and puts it into the slot numbered
	 * selectedSlot, replacing whatever the slot held. backgroundChanged is set before
	 * construction, so it stays true even when construction fails and the method returns early. A
	 * selectedSlot of 0 or above 9 matches no case and the new view is attached nowhere.
	 */
	private void placeSandboxView(Bitmap editedBitmap) {
		sandboxView = null;

		backgroundChanged = true;
		try
		{
			// Built with the application context rather than the activity.
			sandboxView = new SandboxView(getApplicationContext(), editedBitmap);
		}catch(NullPointerException e)		
		{
			return;
		}		

		if (sandboxView == null)
			return;

		// selectedSlot was set by onClick before the picker opened and must still hold when the
		// editor result arrives two activities later. onSaveInstanceState writes it to the Bundle,
		// so it holds after the activity is recreated too.
		switch (selectedSlot) {
		case 1:
			// filledCount counts filled slots, not placements: an image that replaces another in
			// the same slot does not raise it, and ButtonClick case 4 compares it with slotCount.
			if (!(frameSlot1.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			// removeAllViews comes after the instanceof check, because that check inspects the
			// child that is about to be removed.
			frameSlot1.removeAllViews();
			frameSlot1.addView(sandboxView);
			// Grid frames turn the slot white behind the image, while shape frames keep the
			// picmaker_bg colour set by applySlotBackgrounds.
			if(frameNumber<=36)
				frameSlot1.setBackgroundColor(Color.WHITE);
			break;

		case 2:
			if (!(frameSlot2.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			frameSlot2.removeAllViews();
			frameSlot2.addView(sandboxView);
			if(frameNumber<=36)
				frameSlot2.setBackgroundColor(Color.WHITE);
			break;

		case 3:
			if (!(frameSlot3.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			frameSlot3.removeAllViews();
			frameSlot3.addView(sandboxView);
			if(frameNumber<=36)
				frameSlot3.setBackgroundColor(Color.WHITE);
			break;

		case 4:
			if (!(frameSlot4.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			frameSlot4.removeAllViews();
			frameSlot4.addView(sandboxView);
			if(frameNumber<=36)
				frameSlot4.setBackgroundColor(Color.WHITE);
			break;

		case 5:
			if (!(frameSlot5.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			frameSlot5.removeAllViews();
			frameSlot5.addView(sandboxView);
			// Slots 5–9 exist only in frames 20–35, all of them grid frames, so the white
			// background is set here without the frameNumber check.
			frameSlot5.setBackgroundColor(Color.WHITE);
			break;

		case 6:
			if (!(frameSlot6.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			frameSlot6.removeAllViews();
			frameSlot6.addView(sandboxView);
			frameSlot6.setBackgroundColor(Color.WHITE);
			break;

		case 7:

			if (!(frameSlot7.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			frameSlot7.removeAllViews();
			frameSlot7.addView(sandboxView);
			frameSlot7.setBackgroundColor(Color.WHITE);
			break;

		case 8:
			if (!(frameSlot8.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			frameSlot8.removeAllViews();
			frameSlot8.addView(sandboxView);
			frameSlot8.setBackgroundColor(Color.WHITE);
			break;

		case 9:
			if (!(frameSlot9.getChildAt(0) instanceof SandboxView))
				filledCount += 1;
			frameSlot9.removeAllViews();
			frameSlot9.addView(sandboxView);
			frameSlot9.setBackgroundColor(Color.WHITE);
			break;

		default:
			break;
		}

	}

	/**
	 * Starts ImageRemake on the picked URI with three tool titles in the tool_title extra, under
	 * request code 5, the code onActivityResult waits for together with result code 9.
	 */
	private void openImageEditor(Uri imageUri) {
		String[] toolTitleArray = { "EFFECTS", "VINTAGE", "OVERLAY" };
		Intent intent = new Intent(this, ImageRemake.class);
		intent.setData(imageUri);
		intent.putExtra("tool_title", toolTitleArray);
		startActivityForResult(intent, 5);

	}

	/**
	 * Fires on every progress change, from user drags and from code alike. Adding 2 keeps the
	 * border at least 2 pixels wide, so progress 0 gives a margin of 2 and progress 45 gives 47.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.seekbar_border:
			adjustFrameMargins(progress + 2);
			break;

		default:
			break;
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		default:
			break;
		}

	}

	/**
	 * When a drag ends, the border panel closes and the collage is marked changed; the margins
	 * were already applied by onProgressChanged during the drag.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.seekbar_border:
			if (borderPanel.getVisibility() == View.VISIBLE) {
				borderPanel.setVisibility(View.GONE);
			}
			backgroundChanged = true;
			break;
		default:
			break;
		}

	}

	/**
	 * Reapplies border width m to the current grid frame. Each case sets per-side margins and
	 * recomputes the m-dependent sizes as (screenWidth − m × (n + 1)) / n for n slots across,
	 * since n slots leave n + 1 gaps; with screenWidth 720 and m 10, two slots get (720 − 30) / 2
	 * = 345 and three get 226 after integer division. Frame numbers above 36 match no case. Every
	 * cast requires the slot's parent to be a RelativeLayout.
	 */
	private void adjustFrameMargins(int margin) {

		switch (frameNumber) {
		// Single slot with the same margin on all four sides, e.g. 10 pixels at progress 8.
		case 1:

			RelativeLayout.LayoutParams frameSlot1Parameters1 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters1.setMargins(margin, margin, margin, margin);
			frameSlot1.setLayoutParams(frameSlot1Parameters1);
			break;
		// Side by side: slot 1 has no right margin and slot 2 has margins all round, so three gaps
		// of m separate them. Slot 1 is (screenWidth − 3m) / 2 wide, 345 at 720 and m = 10.
		case 2:

			RelativeLayout.LayoutParams frameSlot1Parameters2 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			RelativeLayout.LayoutParams frameSlot2Parameters2 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot1Parameters2.setMargins(margin, margin, 0, margin);
			frameSlot1Parameters2.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot2Parameters2.setMargins(margin, margin, margin, margin);
			frameSlot1.setLayoutParams(frameSlot1Parameters2);
			frameSlot2.setLayoutParams(frameSlot2Parameters2);
			break;
		// Stacked: slot 1 drops its bottom margin and is (screenWidth − 3m) / 2 tall, so three
		// vertical gaps of m remain.
		case 3:

			RelativeLayout.LayoutParams frameSlot1Parameters3 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			RelativeLayout.LayoutParams frameSlot2Parameters3 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot1Parameters3.setMargins(margin, margin, margin, 0);
			frameSlot1Parameters3.height = ((screenWidth - (margin * 3)) / 2);
			frameSlot2Parameters3.setMargins(margin, margin, margin, margin);
			frameSlot1.setLayoutParams(frameSlot1Parameters3);
			frameSlot2.setLayoutParams(frameSlot2Parameters3);
			break;
		// Three across: slots 1 and 2 drop the right margin and are each (screenWidth − 4m) / 3
		// wide, e.g. (720 − 40) / 3 = 226; slot 3 keeps margins on every side and closes the row.
		case 4:

			RelativeLayout.LayoutParams frameSlot1Parameters4 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			RelativeLayout.LayoutParams frameSlot2Parameters4 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();

			RelativeLayout.LayoutParams frameSlot3Parameters4 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();

			frameSlot1Parameters4.setMargins(margin, margin, 0, margin);
			frameSlot1Parameters4.width = ((screenWidth - (margin * 4)) / 3);
			frameSlot2Parameters4.setMargins(margin, margin, 0, margin);
			frameSlot2Parameters4.width = ((screenWidth - (margin * 4)) / 3);
			frameSlot3Parameters4.setMargins(margin, margin, margin, margin);
			frameSlot1.setLayoutParams(frameSlot1Parameters4);
			frameSlot2.setLayoutParams(frameSlot2Parameters4);
			frameSlot3.setLayoutParams(frameSlot3Parameters4);
			break;
		// Slot 1 becomes a square of (screenWidth − 3m) / 2, 345 at m = 10; slot 3 drops its top
		// margin because slot 2 above it already supplies that gap.
		case 5:

			RelativeLayout.LayoutParams frameSlot1Parameters5 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters5.setMargins(margin, margin, 0, margin);
			frameSlot1Parameters5.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot1Parameters5.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters5 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters5.setMargins(margin, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot3Parameters5 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters5.setMargins(margin, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters5);
			frameSlot2.setLayoutParams(frameSlot2Parameters5);
			frameSlot3.setLayoutParams(frameSlot3Parameters5);
			break;
		// Slot 1 takes half the space left after three gaps as its width. Slot 2 drops its left
		// margin and takes the same value as its height, and slot 3 drops both its left and top
		// margins.
		case 6:

			RelativeLayout.LayoutParams frameSlot1Parameters6 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters6.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters6.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters6 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters6.setMargins(0, margin, margin, margin);
			frameSlot2Parameters6.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot3Parameters6 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters6.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters6);
			frameSlot2.setLayoutParams(frameSlot2Parameters6);
			frameSlot3.setLayoutParams(frameSlot3Parameters6);
			break;
		// Slot 1 is a square of (screenWidth − 3m) / 2. Slot 2 drops its left margin and slot 3
		// its top margin, so neighbouring slots share one gap of m.
		case 7:

			RelativeLayout.LayoutParams frameSlot1Parameters7 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters7.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters7.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot1Parameters7.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters7 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters7.setMargins(0, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot3Parameters7 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters7.setMargins(margin, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters7);
			frameSlot2.setLayoutParams(frameSlot2Parameters7);
			frameSlot3.setLayoutParams(frameSlot3Parameters7);
			break;
		// Four slots in a two-by-two pattern: slot 1 is a square of (screenWidth − 3m) / 2 and
		// slot 2 takes the same height. Slots 3 and 4 drop their top margins, and slot 4 also its
		// left one.
		case 8:

			RelativeLayout.LayoutParams frameSlot1Parameters8 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters8.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters8.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot1Parameters8.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters8 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters8.setMargins(0, margin, margin, margin);
			frameSlot2Parameters8.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot3Parameters8 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters8.setMargins(margin, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot4Parameters8 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters8.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters8);
			frameSlot2.setLayoutParams(frameSlot2Parameters8);
			frameSlot3.setLayoutParams(frameSlot3Parameters8);
			frameSlot4.setLayoutParams(frameSlot4Parameters8);
			break;
		// Slot 1 is (screenWidth − 4m) / 3 tall, 226 at m = 10. Slot 2 takes that height and
		// (screenWidth − 3m) / 2 = 345 as its width.
		case 9:

			RelativeLayout.LayoutParams frameSlot1Parameters9 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters9.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters9.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters9 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters9.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters9.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot2Parameters9.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters9 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters9.setMargins(0, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot4Parameters9 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters9.setMargins(margin, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters9);
			frameSlot2.setLayoutParams(frameSlot2Parameters9);
			frameSlot3.setLayoutParams(frameSlot3Parameters9);
			frameSlot4.setLayoutParams(frameSlot4Parameters9);
			break;
		// Slot 1 is a third wide and a half tall after the gaps, 226 × 345 at m = 10; slot 3 takes
		// the same third width and drops its left margin.
		case 10:

			RelativeLayout.LayoutParams frameSlot1Parameters10 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters10.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters10.width = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters10.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters10 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters10.setMargins(margin, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot3Parameters10 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters10.setMargins(0, margin, margin, margin);
			frameSlot3Parameters10.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters10 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters10.setMargins(0, margin, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters10);
			frameSlot2.setLayoutParams(frameSlot2Parameters10);
			frameSlot3.setLayoutParams(frameSlot3Parameters10);
			frameSlot4.setLayoutParams(frameSlot4Parameters10);
			break;
		// Slot 1 is half wide and a third tall after the gaps, 345 × 226 at m = 10; slot 3 takes
		// the same third height.
		case 11:

			RelativeLayout.LayoutParams frameSlot1Parameters11 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters11.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters11.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot1Parameters11.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters11 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters11.setMargins(0, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot3Parameters11 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters11.setMargins(margin, 0, margin, margin);
			frameSlot3Parameters11.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters11 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters11.setMargins(margin, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters11);
			frameSlot2.setLayoutParams(frameSlot2Parameters11);
			frameSlot3.setLayoutParams(frameSlot3Parameters11);
			frameSlot4.setLayoutParams(frameSlot4Parameters11);
			break;
		// Slots 1 and 2 are a third of the width wide after four gaps, and slot 3 is half tall
		// after three gaps; only slot 1 keeps its left margin.
		case 12:

			RelativeLayout.LayoutParams frameSlot1Parameters12 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters12.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters12.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters12 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters12.setMargins(0, margin, margin, margin);
			frameSlot2Parameters12.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters12 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters12.setMargins(0, margin, margin, margin);
			frameSlot3Parameters12.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot4Parameters12 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters12.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters12);
			frameSlot2.setLayoutParams(frameSlot2Parameters12);
			frameSlot3.setLayoutParams(frameSlot3Parameters12);
			frameSlot4.setLayoutParams(frameSlot4Parameters12);
			break;
		// Slot 1 is half wide and a third tall after the gaps, slot 2 a third tall; slots 2 and 3
		// drop their top margins and slot 4 its left one.
		case 13:

			RelativeLayout.LayoutParams frameSlot1Parameters13 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters13.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters13.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters13.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters13 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters13.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters13.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters13 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters13.setMargins(margin, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot4Parameters13 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters13.setMargins(0, margin, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters13);
			frameSlot2.setLayoutParams(frameSlot2Parameters13);
			frameSlot3.setLayoutParams(frameSlot3Parameters13);
			frameSlot4.setLayoutParams(frameSlot4Parameters13);
			break;
		// Slot 1 is half wide after three gaps, and slots 2 and 3 are a third tall after four;
		// slots 2–4 drop the left margin they would share with slot 1.
		case 14:

			RelativeLayout.LayoutParams frameSlot1Parameters14 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters14.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters14.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters14 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters14.setMargins(0, margin, margin, margin);
			frameSlot2Parameters14.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters14 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters14.setMargins(0, 0, margin, margin);
			frameSlot3Parameters14.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters14 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters14.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters14);
			frameSlot2.setLayoutParams(frameSlot2Parameters14);
			frameSlot3.setLayoutParams(frameSlot3Parameters14);
			frameSlot4.setLayoutParams(frameSlot4Parameters14);
			break;
		// Slot 1 is half tall after three gaps, and slots 2 and 3 are a third wide after four.
		// Slots 2–4 drop their top margins.
		case 15:

			RelativeLayout.LayoutParams frameSlot1Parameters15 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters15.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters15.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters15 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters15.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters15.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters15 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters15.setMargins(0, 0, margin, margin);
			frameSlot3Parameters15.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters15 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters15.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters15);
			frameSlot2.setLayoutParams(frameSlot2Parameters15);
			frameSlot3.setLayoutParams(frameSlot3Parameters15);
			frameSlot4.setLayoutParams(frameSlot4Parameters15);
			break;
		// Same sizes as frame 15, but slots 2–4 drop their bottom margin instead of their top one.
		case 16:

			RelativeLayout.LayoutParams frameSlot1Parameters16 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters16.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters16.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters16 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters16.setMargins(margin, margin, margin, 0);
			frameSlot2Parameters16.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters16 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters16.setMargins(0, margin, margin, 0);
			frameSlot3Parameters16.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters16 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters16.setMargins(0, margin, margin, 0);

			frameSlot1.setLayoutParams(frameSlot1Parameters16);
			frameSlot2.setLayoutParams(frameSlot2Parameters16);
			frameSlot3.setLayoutParams(frameSlot3Parameters16);
			frameSlot4.setLayoutParams(frameSlot4Parameters16);
			break;
		// Four across: slots 1–3 are (screenWidth − 5m) / 4 wide, e.g. (720 − 50) / 4 = 167 after
		// dropping the .5. Slot 4 keeps its XML width, and only slot 1 keeps a left margin.
		case 17:

			RelativeLayout.LayoutParams frameSlot1Parameters17 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters17.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters17.width = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot2Parameters17 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters17.setMargins(0, margin, margin, margin);
			frameSlot2Parameters17.width = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot3Parameters17 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters17.setMargins(0, margin, margin, margin);
			frameSlot3Parameters17.width = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot4Parameters17 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters17.setMargins(0, margin, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters17);
			frameSlot2.setLayoutParams(frameSlot2Parameters17);
			frameSlot3.setLayoutParams(frameSlot3Parameters17);
			frameSlot4.setLayoutParams(frameSlot4Parameters17);
			break;
		// Slots 1 and 2 are a third tall after four gaps, and slot 3 is half wide after three;
		// slot 4 drops its left and top margins.
		case 18:

			RelativeLayout.LayoutParams frameSlot1Parameters18 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters18.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters18.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters18 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters18.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters18.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters18 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters18.setMargins(margin, 0, margin, margin);
			frameSlot3Parameters18.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot4Parameters18 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters18.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters18);
			frameSlot2.setLayoutParams(frameSlot2Parameters18);
			frameSlot3.setLayoutParams(frameSlot3Parameters18);
			frameSlot4.setLayoutParams(frameSlot4Parameters18);
			break;
		// Slot 1 drops its right margin and is half tall after three gaps. Slots 2 and 3 are a
		// third wide after four, and slot 4 keeps only a bottom margin.
		case 19:

			RelativeLayout.LayoutParams frameSlot1Parameters19 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters19.setMargins(margin, margin, 0, margin);
			frameSlot1Parameters19.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters19 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters19.setMargins(margin, margin, margin, margin);
			frameSlot2Parameters19.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters19 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters19.setMargins(margin, 0, margin, margin);
			frameSlot3Parameters19.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters19 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters19.setMargins(0, 0, 0, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters19);
			frameSlot2.setLayoutParams(frameSlot2Parameters19);
			frameSlot3.setLayoutParams(frameSlot3Parameters19);
			frameSlot4.setLayoutParams(frameSlot4Parameters19);
			break;
		// Seven slots: slots 1 and 4 are squares of (screenWidth − 4m) / 3, 226 at m = 10, and
		// slots 2 and 6 take that width. Slots 3, 5 and 7 get margins only and keep their XML
		// sizes.
		case 20:

			RelativeLayout.LayoutParams frameSlot1Parameters20 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters20.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters20.width = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters20.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters20 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters20.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters20.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters20 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters20.setMargins(0, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot4Parameters20 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters20.setMargins(0, 0, margin, margin);
			frameSlot4Parameters20.width = ((screenWidth - (margin * 4)) / 3);
			frameSlot4Parameters20.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot5Parameters20 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters20.setMargins(0, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot6Parameters20 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters20.setMargins(0, 0, margin, margin);
			frameSlot6Parameters20.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot7Parameters20 = (RelativeLayout.LayoutParams) frameSlot7
					.getLayoutParams();
			frameSlot7Parameters20.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters20);
			frameSlot2.setLayoutParams(frameSlot2Parameters20);
			frameSlot3.setLayoutParams(frameSlot3Parameters20);
			frameSlot4.setLayoutParams(frameSlot4Parameters20);
			frameSlot5.setLayoutParams(frameSlot5Parameters20);
			frameSlot6.setLayoutParams(frameSlot6Parameters20);
			frameSlot7.setLayoutParams(frameSlot7Parameters20);
			break;
		// Slots 1 and 5 are a third tall and slots 2 and 3 a third wide after four gaps. Slot 4 is
		// not touched and keeps the margins and size from its layout.
		case 21:

			RelativeLayout.LayoutParams frameSlot1Parameters21 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters21.setMargins(margin, margin, 0, margin);
			frameSlot1Parameters21.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters21 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters21.setMargins(margin, margin, margin, 0);
			frameSlot2Parameters21.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters21 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters21.setMargins(margin, 0, margin, 0);
			frameSlot3Parameters21.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot5Parameters21 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters21.setMargins(margin, margin, margin, margin);
			frameSlot5Parameters21.height = ((screenWidth - (margin * 4)) / 3);

			frameSlot1.setLayoutParams(frameSlot1Parameters21);
			frameSlot2.setLayoutParams(frameSlot2Parameters21);
			frameSlot3.setLayoutParams(frameSlot3Parameters21);
			frameSlot5.setLayoutParams(frameSlot5Parameters21);

			break;
		// Slot 1 is a square of a third after four gaps, and slots 2 and 4 take that width; slot 5
		// takes the same value as its height.
		case 22:

			RelativeLayout.LayoutParams frameSlot1Parameters22 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters22.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters22.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters22.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters22 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters22.setMargins(0, margin, 0, margin);
			frameSlot2Parameters22.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters22 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters22.setMargins(margin, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot4Parameters22 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters22.setMargins(margin, 0, margin, margin);
			frameSlot4Parameters22.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot5Parameters22 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters22.setMargins(0, 0, margin, margin);
			frameSlot5Parameters22.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot6Parameters22 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters22.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters22);
			frameSlot2.setLayoutParams(frameSlot2Parameters22);
			frameSlot3.setLayoutParams(frameSlot3Parameters22);
			frameSlot4.setLayoutParams(frameSlot4Parameters22);
			frameSlot5.setLayoutParams(frameSlot5Parameters22);
			frameSlot6.setLayoutParams(frameSlot6Parameters22);
			break;

		case 23:

			RelativeLayout.LayoutParams frameSlot1Parameters23 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters23.setMargins(margin, margin, margin, margin);
			// Slot 1's height uses (screenWidth − 3m) / 3, while its width uses the four-gap form.
			frameSlot1Parameters23.height = ((screenWidth - (margin * 3)) / 3);
			frameSlot1Parameters23.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters23 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters23.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters23.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters23 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters23.setMargins(0, margin, 0, margin);
			// Slot 3 is exactly twice slot 1's updated height, e.g. (720 − 30) / 3 = 230 and 460
			// at m = 10. It reads slot 1's params, so it must stay after their update above.
			frameSlot3Parameters23.height = (int) ((frameSlot1Parameters23.height) * 2f);
			frameSlot3Parameters23.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters23 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters23.setMargins(0, 0, 0, margin);
			frameSlot4Parameters23.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot5Parameters23 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters23.setMargins(margin, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot6Parameters23 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters23.setMargins(margin, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters23);
			frameSlot2.setLayoutParams(frameSlot2Parameters23);
			frameSlot3.setLayoutParams(frameSlot3Parameters23);
			frameSlot4.setLayoutParams(frameSlot4Parameters23);
			frameSlot5.setLayoutParams(frameSlot5Parameters23);
			frameSlot6.setLayoutParams(frameSlot6Parameters23);
			break;

		// Slot 1 spans 0.66 of the width left after three gaps, e.g. (720 − 30) × 0.66 = 455.4,
		// cast to 455, and is a third tall after four gaps. Slot 3 is a square of a third, and
		// slot 4 is left untouched.
		case 24:

			RelativeLayout.LayoutParams frameSlot1Parameters24 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters24.setMargins(margin, margin, 0, margin);
			frameSlot1Parameters24.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters24.width = (int) ((screenWidth - (margin * 3)) * 0.66f);

			RelativeLayout.LayoutParams frameSlot2Parameters24 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters24.setMargins(margin, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot3Parameters24 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters24.setMargins(margin, 0, margin, 0);
			frameSlot3Parameters24.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot3Parameters24.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot5Parameters24 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters24.setMargins(margin, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot6Parameters24 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters24.setMargins(0, margin, 0, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters24);
			frameSlot2.setLayoutParams(frameSlot2Parameters24);
			frameSlot3.setLayoutParams(frameSlot3Parameters24);
			frameSlot5.setLayoutParams(frameSlot5Parameters24);
			frameSlot6.setLayoutParams(frameSlot6Parameters24);
			break;
		// All five slots are updated here. Slot 3 is a square of (screenWidth − 4m) / 3, while
		// slots 3 and 4 drop their top and bottom margins.
		case 25:

			RelativeLayout.LayoutParams frameSlot1Parameters25 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters25.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters25.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters25 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters25.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters25.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters25 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters25.setMargins(0, 0, margin, 0);
			frameSlot3Parameters25.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot3Parameters25.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters25 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters25.setMargins(0, 0, margin, 0);

			RelativeLayout.LayoutParams frameSlot5Parameters25 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters25.setMargins(0, margin, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters25);
			frameSlot2.setLayoutParams(frameSlot2Parameters25);
			frameSlot3.setLayoutParams(frameSlot3Parameters25);
			frameSlot5.setLayoutParams(frameSlot5Parameters25);
			frameSlot4.setLayoutParams(frameSlot4Parameters25);

			break;

		// Slots 1 and 2 are half wide after three gaps and a third tall after four, and slot 3
		// takes the same half width; slots 4–6 drop their left margins.
		case 26:

			RelativeLayout.LayoutParams frameSlot1Parameters26 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters26.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters26.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot1Parameters26.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters26 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters26.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters26.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot2Parameters26.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters26 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters26.setMargins(margin, 0, margin, margin);
			frameSlot3Parameters26.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot4Parameters26 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters26.setMargins(0, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot5Parameters26 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters26.setMargins(0, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot6Parameters26 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters26.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters26);
			frameSlot2.setLayoutParams(frameSlot2Parameters26);
			frameSlot3.setLayoutParams(frameSlot3Parameters26);
			frameSlot4.setLayoutParams(frameSlot4Parameters26);
			frameSlot5.setLayoutParams(frameSlot5Parameters26);
			frameSlot6.setLayoutParams(frameSlot6Parameters26);
			break;

		// Slots 1 and 2 are a third wide after four gaps and half tall after three, and slot 3
		// takes that height. Slot 2 drops its side margins so its neighbours supply them.
		case 27:

			RelativeLayout.LayoutParams frameSlot1Parameters27 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters27.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters27.width = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters27.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters27 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters27.setMargins(0, margin, 0, margin);
			frameSlot2Parameters27.width = ((screenWidth - (margin * 4)) / 3);
			frameSlot2Parameters27.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot3Parameters27 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters27.setMargins(margin, margin, margin, margin);
			frameSlot3Parameters27.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot4Parameters27 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters27.setMargins(margin, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot5Parameters27 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters27.setMargins(0, 0, 0, margin);

			RelativeLayout.LayoutParams frameSlot6Parameters27 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters27.setMargins(margin, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters27);
			frameSlot2.setLayoutParams(frameSlot2Parameters27);
			frameSlot3.setLayoutParams(frameSlot3Parameters27);
			frameSlot4.setLayoutParams(frameSlot4Parameters27);
			frameSlot5.setLayoutParams(frameSlot5Parameters27);
			frameSlot6.setLayoutParams(frameSlot6Parameters27);
			break;

		// Slot 1's height and slot 2's height follow m, but slot 2's margins are not reset, so the
		// left margin of a quarter of the width set in inflateFrame stays. Slot 3 gets new margins
		// and keeps the width from inflateFrame.
		case 28:
			RelativeLayout.LayoutParams frameSlot1Parameters28 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters28.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters28.setMargins(margin, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot2Parameters28 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters28.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters28 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters28.setMargins(margin, margin, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters28);
			frameSlot3.setLayoutParams(frameSlot3Parameters28);
			frameSlot2.setLayoutParams(frameSlot2Parameters28);

			break;

		// Slots 1 and 3 are squares of a third after four gaps, slots 2 and 4 that tall, and slot
		// 5 that wide. Slot 3 gets new sizes but no margins, so it keeps its layout margins.
		case 29:

			RelativeLayout.LayoutParams frameSlot1Parameters29 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters29.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters29.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters29.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters29 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters29.setMargins(margin, 0, margin, 0);
			frameSlot2Parameters29.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters29 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters29.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot3Parameters29.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters29 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters29.setMargins(margin, 0, margin, 0);
			frameSlot4Parameters29.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot5Parameters29 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters29.setMargins(margin, margin, margin, margin);
			frameSlot5Parameters29.width = ((screenWidth - (margin * 4)) / 3);

			frameSlot1.setLayoutParams(frameSlot1Parameters29);
			frameSlot2.setLayoutParams(frameSlot2Parameters29);
			frameSlot3.setLayoutParams(frameSlot3Parameters29);
			frameSlot4.setLayoutParams(frameSlot4Parameters29);
			frameSlot5.setLayoutParams(frameSlot5Parameters29);
			break;

		// Slots 1–3 become squares of a third after four gaps, and slots 4 and 5 take that width.
		// Slot 3 again gets sizes without margins.
		case 30:

			RelativeLayout.LayoutParams frameSlot1Parameters30 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters30.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters30.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot1Parameters30.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters30 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters30.setMargins(margin, margin, margin, margin);
			frameSlot2Parameters30.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot2Parameters30.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters30 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters30.height = ((screenWidth - (margin * 4)) / 3);
			frameSlot3Parameters30.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters30 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters30.setMargins(margin, margin, margin, margin);
			frameSlot4Parameters30.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot5Parameters30 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters30.setMargins(margin, margin, margin, margin);
			frameSlot5Parameters30.width = ((screenWidth - (margin * 4)) / 3);

			frameSlot1.setLayoutParams(frameSlot1Parameters30);
			frameSlot2.setLayoutParams(frameSlot2Parameters30);
			frameSlot3.setLayoutParams(frameSlot3Parameters30);
			frameSlot4.setLayoutParams(frameSlot4Parameters30);
			frameSlot5.setLayoutParams(frameSlot5Parameters30);
			break;

		// Slots 1 and 3 are a quarter tall after five gaps, (720 − 50) / 4 = 167 at m = 10. Slots
		// 1 and 2 are half wide after three gaps, 345, and slot 5 takes 345 as its height.
		case 31:

			RelativeLayout.LayoutParams frameSlot1Parameters31 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters31.setMargins(margin, margin, 0, margin);
			frameSlot1Parameters31.height = ((screenWidth - (margin * 5)) / 4);
			frameSlot1Parameters31.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters31 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters31.setMargins(margin, 0, margin, 0);
			frameSlot2Parameters31.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot3Parameters31 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters31.setMargins(margin, margin, 0, margin);
			frameSlot3Parameters31.height = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot4Parameters31 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters31.setMargins(margin, 0, 0, margin);

			RelativeLayout.LayoutParams frameSlot5Parameters31 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters31.setMargins(margin, margin, margin, 0);
			frameSlot5Parameters31.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot6Parameters31 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters31.setMargins(margin, margin, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters31);
			frameSlot2.setLayoutParams(frameSlot2Parameters31);
			frameSlot3.setLayoutParams(frameSlot3Parameters31);
			frameSlot4.setLayoutParams(frameSlot4Parameters31);
			frameSlot5.setLayoutParams(frameSlot5Parameters31);
			frameSlot6.setLayoutParams(frameSlot6Parameters31);
			break;

		// Slot 1 is a square of half after three gaps, and slot 2 takes that height. Slots 3 and 5
		// are a quarter wide after five gaps, 167 at m = 10, and slots 3–6 drop their top margins.
		case 32:

			RelativeLayout.LayoutParams frameSlot1Parameters32 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters32.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters32.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot1Parameters32.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters32 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters32.setMargins(0, margin, margin, margin);
			frameSlot2Parameters32.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot3Parameters32 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters32.setMargins(margin, 0, margin, margin);
			frameSlot3Parameters32.width = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot4Parameters32 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters32.setMargins(0, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot5Parameters32 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters32.setMargins(0, 0, margin, margin);
			frameSlot5Parameters32.width = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot6Parameters32 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters32.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters32);
			frameSlot2.setLayoutParams(frameSlot2Parameters32);
			frameSlot3.setLayoutParams(frameSlot3Parameters32);
			frameSlot4.setLayoutParams(frameSlot4Parameters32);
			frameSlot5.setLayoutParams(frameSlot5Parameters32);
			frameSlot6.setLayoutParams(frameSlot6Parameters32);
			break;

		// Slot 1 is a square of half after three gaps, and slot 2 takes that width. Slots 3 and 5
		// are a quarter tall after five gaps, and slots 3–6 drop their left margins.
		case 33:

			RelativeLayout.LayoutParams frameSlot1Parameters33 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters33.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters33.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot1Parameters33.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters33 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters33.setMargins(margin, 0, margin, margin);
			frameSlot2Parameters33.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot3Parameters33 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters33.setMargins(0, margin, margin, margin);
			frameSlot3Parameters33.height = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot4Parameters33 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters33.setMargins(0, 0, margin, margin);

			RelativeLayout.LayoutParams frameSlot5Parameters33 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters33.setMargins(0, 0, margin, margin);
			frameSlot5Parameters33.height = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot6Parameters33 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters33.setMargins(0, 0, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters33);
			frameSlot2.setLayoutParams(frameSlot2Parameters33);
			frameSlot3.setLayoutParams(frameSlot3Parameters33);
			frameSlot4.setLayoutParams(frameSlot4Parameters33);
			frameSlot5.setLayoutParams(frameSlot5Parameters33);
			frameSlot6.setLayoutParams(frameSlot6Parameters33);
			break;

		// Same sizes as frame 32, but slots 3–6 drop their bottom margin instead of their top one.
		case 34:

			RelativeLayout.LayoutParams frameSlot1Parameters34 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters34.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters34.width = ((screenWidth - (margin * 3)) / 2);
			frameSlot1Parameters34.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters34 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters34.setMargins(0, margin, margin, margin);
			frameSlot2Parameters34.height = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot3Parameters34 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters34.setMargins(margin, margin, margin, 0);
			frameSlot3Parameters34.width = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot4Parameters34 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters34.setMargins(0, margin, margin, 0);

			RelativeLayout.LayoutParams frameSlot5Parameters34 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters34.setMargins(0, margin, margin, 0);
			frameSlot5Parameters34.width = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot6Parameters34 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters34.setMargins(0, margin, margin, 0);

			frameSlot1.setLayoutParams(frameSlot1Parameters34);
			frameSlot2.setLayoutParams(frameSlot2Parameters34);
			frameSlot3.setLayoutParams(frameSlot3Parameters34);
			frameSlot4.setLayoutParams(frameSlot4Parameters34);
			frameSlot5.setLayoutParams(frameSlot5Parameters34);
			frameSlot6.setLayoutParams(frameSlot6Parameters34);
			break;

		// Nine slots: slots 1–4 are a quarter tall after five gaps, 167 at m = 10, and slots 3–5
		// are a third wide after four, 226. Slot 5 gets no new margins, and slots 6–9 get margins
		// only.
		case 35:

			RelativeLayout.LayoutParams frameSlot1Parameters35 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters35.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters35.height = ((screenWidth - (margin * 5)) / 4);
			frameSlot1Parameters35.width = ((screenWidth - (margin * 3)) / 2);

			RelativeLayout.LayoutParams frameSlot2Parameters35 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters35.setMargins(0, margin, margin, 0);
			frameSlot2Parameters35.height = ((screenWidth - (margin * 5)) / 4);

			RelativeLayout.LayoutParams frameSlot3Parameters35 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters35.setMargins(margin, 0, margin, 0);
			frameSlot3Parameters35.height = ((screenWidth - (margin * 5)) / 4);
			frameSlot3Parameters35.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot4Parameters35 = (RelativeLayout.LayoutParams) frameSlot4
					.getLayoutParams();
			frameSlot4Parameters35.setMargins(margin, margin, margin, 0);
			frameSlot4Parameters35.height = ((screenWidth - (margin * 5)) / 4);
			frameSlot4Parameters35.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot5Parameters35 = (RelativeLayout.LayoutParams) frameSlot5
					.getLayoutParams();
			frameSlot5Parameters35.width = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot6Parameters35 = (RelativeLayout.LayoutParams) frameSlot6
					.getLayoutParams();
			frameSlot6Parameters35.setMargins(margin, margin, margin, 0);

			RelativeLayout.LayoutParams frameSlot7Parameters35 = (RelativeLayout.LayoutParams) frameSlot7
					.getLayoutParams();
			frameSlot7Parameters35.setMargins(margin, margin, margin, 0);

			RelativeLayout.LayoutParams frameSlot8Parameters35 = (RelativeLayout.LayoutParams) frameSlot8
					.getLayoutParams();
			frameSlot8Parameters35.setMargins(margin, margin, margin, margin);

			RelativeLayout.LayoutParams frameSlot9Parameters35 = (RelativeLayout.LayoutParams) frameSlot9
					.getLayoutParams();
			frameSlot9Parameters35.setMargins(0, margin, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters35);
			frameSlot2.setLayoutParams(frameSlot2Parameters35);
			frameSlot3.setLayoutParams(frameSlot3Parameters35);
			frameSlot4.setLayoutParams(frameSlot4Parameters35);
			frameSlot5.setLayoutParams(frameSlot5Parameters35);
			frameSlot6.setLayoutParams(frameSlot6Parameters35);
			frameSlot7.setLayoutParams(frameSlot7Parameters35);
			frameSlot8.setLayoutParams(frameSlot8Parameters35);
			frameSlot9.setLayoutParams(frameSlot9Parameters35);
			break;

		// Handled like frame 28: slot 2's margins are not reset, so it keeps the left margin set
		// in inflateFrame while its height follows m.
		case 36:
			RelativeLayout.LayoutParams frameSlot1Parameters36 = (RelativeLayout.LayoutParams) frameSlot1
					.getLayoutParams();
			frameSlot1Parameters36.setMargins(margin, margin, margin, margin);
			frameSlot1Parameters36.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot2Parameters36 = (RelativeLayout.LayoutParams) frameSlot2
					.getLayoutParams();
			frameSlot2Parameters36.height = ((screenWidth - (margin * 4)) / 3);

			RelativeLayout.LayoutParams frameSlot3Parameters36 = (RelativeLayout.LayoutParams) frameSlot3
					.getLayoutParams();
			frameSlot3Parameters36.setMargins(margin, margin, margin, margin);

			frameSlot1.setLayoutParams(frameSlot1Parameters36);
			frameSlot3.setLayoutParams(frameSlot3Parameters36);
			frameSlot2.setLayoutParams(frameSlot2Parameters36);

			break;
		}
	}

	/**
	 * Only selectedSlot is saved, so a slot tapped before the activity is recreated still receives
	 * the editor result; filledCount and the placed images are not written here.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("selectedSlot", selectedSlot);
	}

	/**
	 * Recycles the captured bitmap if a reference is still held, then calls through to the
	 * superclass. After a successful save canvasBitmap is already null, because recycleCapture
	 * clears it.
	 */
	@Override
	public void onDestroy() {
		if (canvasBitmap != null) {
			if (!canvasBitmap.isRecycled()) {
				canvasBitmap.recycle();
				canvasBitmap = null;
				System.gc();
			}
		}
		super.onDestroy();
	}
}
