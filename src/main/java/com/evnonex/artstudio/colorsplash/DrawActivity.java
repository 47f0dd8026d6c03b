/*
 * Builds a colour splash from the image URI in the launching intent. onCreate decodes the photo
 * into the static sourceBitmap, hands it to a GPUImage renderer with a default filter and starts
 * ThumbnailTask; a filter thumbnail tapped later runs FilterTask, and applyEffect builds the new
 * filter. Touch strokes on topImageView erase effectLayer through effectCanvas, which this class
 * only reads, and the end of each stroke starts MergeLayersTask. Undo pops undoStack and leaves
 * the restore to HistoryTask. For saving, prepareForSave reads the views, getResultBitmap composes
 * from what it read, and saveBitmap writes a JPEG.
 */
package com.evnonex.artstudio.colorsplash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pic.tone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import unnamed.ColorFilterListener;
import unnamed.FilterApplyListener;
import unnamed.FilterFactory;
import unnamed.FilterSwatchClickListener;
import unnamed.FilterTask;
import unnamed.HistoryTask;
import unnamed.MergeLayersTask;
import unnamed.SaveImageTask;
import unnamed.SwatchClickListener;
import unnamed.ThumbnailTask;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Colour splash: the colour photo lies under an effect layer (the photo through the chosen
 * filter), and finger strokes clear the effect layer so that the colour shows through. Modes
 * choose what lies under the effect layer: 1 the photo, 2 the effect, 3 the photo tinted, 4 the
 * effect blurred.
 */
public class DrawActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * EFFECT_SWATCHES[i] is the thumbnail shown for EFFECT_VALUES[i], and the COLOR pair below
	 * works the same way. Each pair must keep the same length and order: 14 entries here and 25
	 * for colours.
	 */
	private static final int[] EFFECT_SWATCHES = { R.drawable.vintage_pic_small1, R.drawable.vintage_pic_small2,
			R.drawable.vintage_pic_small3, R.drawable.vintage_pic_small4, R.drawable.vintage_pic_small5,
			R.drawable.vintage_pic_small6, R.drawable.vintage_pic_small7, R.drawable.vintage_pic_small8,
			R.drawable.vintage_pic_small9, R.drawable.vintage_pic_small10, R.drawable.vintage_pic_small11,
			R.drawable.vintage_pic_small12, R.drawable.vintage_pic_small13, R.drawable.vintage_pic_small14 };
	private static final int[] EFFECT_VALUES = { R.drawable.vintage_pic1, R.drawable.vintage_pic2,
			R.drawable.vintage_pic3, R.drawable.vintage_pic4, R.drawable.vintage_pic5, R.drawable.vintage_pic6,
			R.drawable.vintage_pic7, R.drawable.vintage_pic8, R.drawable.vintage_pic9, R.drawable.vintage_pic10,
			R.drawable.vintage_pic11, R.drawable.vintage_pic12, R.drawable.vintage_pic13, R.drawable.vintage_pic14 };
	private static final int[] COLOR_SWATCHES = { R.drawable.overlay_pic_small1, R.drawable.overlay_pic_small2,
			R.drawable.overlay_pic_small3, R.drawable.overlay_pic_small4, R.drawable.overlay_pic_small5,
			R.drawable.overlay_pic_small6, R.drawable.overlay_pic_small7, R.drawable.overlay_pic_small8,
			R.drawable.overlay_pic_small9, R.drawable.overlay_pic_small10, R.drawable.overlay_pic_small11,
			R.drawable.overlay_pic_small12, R.drawable.overlay_pic_small13, R.drawable.overlay_pic_small14,
			R.drawable.overlay_pic_small15, R.drawable.overlay_pic_small16, R.drawable.overlay_pic_small17,
			R.drawable.overlay_pic_small18, R.drawable.overlay_pic_small19, R.drawable.overlay_pic_small20,
			R.drawable.overlay_pic_small21, R.drawable.overlay_pic_small22, R.drawable.overlay_pic_small23,
			R.drawable.overlay_pic_small24, R.drawable.overlay_pic_small25 };
	private static final int[] COLOR_VALUES = { R.drawable.overlay_pic1, R.drawable.overlay_pic2,
			R.drawable.overlay_pic3, R.drawable.overlay_pic4, R.drawable.overlay_pic5, R.drawable.overlay_pic6,
			R.drawable.overlay_pic7, R.drawable.overlay_pic8, R.drawable.overlay_pic9, R.drawable.overlay_pic10,
			R.drawable.overlay_pic11, R.drawable.overlay_pic12, R.drawable.overlay_pic13, R.drawable.overlay_pic14,
			R.drawable.overlay_pic15, R.drawable.overlay_pic16, R.drawable.overlay_pic17, R.drawable.overlay_pic18,
			R.drawable.overlay_pic19, R.drawable.overlay_pic20, R.drawable.overlay_pic21, R.drawable.overlay_pic22,
			R.drawable.overlay_pic23, R.drawable.overlay_pic24, R.drawable.overlay_pic25 };

	public static Bitmap sourceBitmap;
	// The drawable of the swatch last chosen, and the picture that the overlay blend reads.
	public static int selectedEffect = -1;
	public static int filterBitmapResId;

	/**
	 * addToHistory fills this stack, and undoIndex always equals its size minus one, so it is -1
	 * when the stack is empty. The two must change together.
	 */
	public Stack<Bitmap> undoStack = new Stack<Bitmap>();
	public int undoIndex = -1;
	public Bitmap effectLayer;
	public Canvas effectCanvas;
	public Bitmap effectBitmap;
	public Bitmap blurredBitmap;
	public Canvas mergeCanvas;
	public int imageWidth;
	public int imageHeight;
	/**
	 * Both modes start at 1, which matches the photo that onCreate puts in bottomImageView.
	 */
	public int currentMode = 1;
	public int previousMode = 1;
	/**
	 * The starting colour handed to the tint picker dialog.
	 */
	public int tintColor = 0xffff8000;
	/**
	 * onTouch ignores strokes while this is false, and onResume sets it back to true.
	 */
	public boolean editMode = true;
	public View imageContainer;
	public ImageView bottomImageView;
	public ImageView colorOverlay;
	public ImageView topImageView;
	public AdRequest adRequest;
	public ArrayList<Bitmap> filterThumbnails = new ArrayList<Bitmap>();

	private GPUImage renderer;
	private GPUImageFilter currentFilter;
	private InterstitialAd interstitialAd;
	private LinearLayout filterGallery;
	private LinearLayout effectGallery;
	private LinearLayout colorGallery;
	private LinearLayout toolGallery;
	private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap saveBottom;
	private ColorFilter saveTint;
	private float lastX;
	private float lastY;

	public static GPUImage getImageRenderer(DrawActivity a) {
		return a.renderer;
	}

	public static InterstitialAd getInterstitialAd(DrawActivity a) {
		return a.interstitialAd;
	}

	public static GPUImageFilter getCurrentFilter(DrawActivity a) {
		return a.currentFilter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorsplash_draw);
		imageContainer = findViewById(R.id.imageContainer);
		bottomImageView = (ImageView) findViewById(R.id.bottomImageView);
		colorOverlay = (ImageView) findViewById(R.id.colorOverlay);
		topImageView = (ImageView) findViewById(R.id.topImageView);
		filterGallery = (LinearLayout) findViewById(R.id.filterGallery);
		effectGallery = (LinearLayout) findViewById(R.id.effectGallery);
		colorGallery = (LinearLayout) findViewById(R.id.colorGallery);
		toolGallery = (LinearLayout) findViewById(R.id.toolGallery);
		topImageView.setOnTouchListener(this);

		// DST_OUT takes away the destination's alpha wherever the brush paints, so strokes punch
		// holes in the effect layer instead of adding colour. The 30 px round cap gives round dots
		// and stroke ends.
		brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		brushPaint.setStrokeWidth(30);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);

		adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		try {
			sourceBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(getIntent().getData()));
		} catch (IOException e) {
			Toast.makeText(this, "Image Format Not Supported", Toast.LENGTH_SHORT).show();
			finish();
			// The return is needed because finish() does not stop onCreate, and the code below
			// depends on sourceBitmap.
			return;
		}
		imageWidth = sourceBitmap.getWidth();
		imageHeight = sourceBitmap.getHeight();
		bottomImageView.setImageBitmap(sourceBitmap);

		renderer = new GPUImage(this);
		renderer.setImage(sourceBitmap);
		// setFilter ignores null, so a null default leaves currentFilter unset.
		setFilter(new FilterFactory().createDefaultFilter(this));
		new ThumbnailTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		editMode = true;
	}

	// Runs on the FilterTask worker: builds filter index and hands it to the renderer.
	public void applyEffect(int index) {
		// filterBitmapResId is copied from the current swatch choice before dispatchFilter runs,
		// and FilterApplyListener receives this activity so it can take the result.
		filterBitmapResId = selectedEffect;
		new FilterFactory().dispatchFilter(index, this, new FilterApplyListener(this));
	}

	public void setFilter(GPUImageFilter f) {
		if (f != null) {
			currentFilter = f;
			renderer.setFilter(f);
		}
	}

	// A cheap blur: the picture is shrunk by radius and stretched back with filtering.
	public Bitmap blurBitmap(Bitmap src, int radius) {
		// Example: a 1000x800 bitmap with radius 10 shrinks to 100x80 and comes back at 1000x800.
		// Math.max keeps each side at least 1 for pictures smaller than the radius.
		Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / radius),
				Math.max(1, src.getHeight() / radius), true);
		return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
	}

	public void addToHistory(Bitmap b) {
		undoStack.push(b);
		undoIndex++;
	}

	// Shows under the effect layer what toMode calls for; the tint overlay only lives in mode 3.
	public void switchMode(int fromMode, int toMode) {
		if (fromMode == 3) {
			colorOverlay.setVisibility(View.GONE);
		}
		switch (toMode) {
		case 2:
			bottomImageView.setImageBitmap(effectBitmap);
			break;
		case 3:
			bottomImageView.setImageBitmap(sourceBitmap);
			colorOverlay.setImageBitmap(sourceBitmap);
			colorOverlay.setVisibility(View.VISIBLE);
			break;
		case 4:
			if (effectLayer != null) {
				// Until effectLayer exists, mode 4 changes nothing and bottomImageView keeps its
				// previous picture. Otherwise the blur is rebuilt from effectBitmap on every
				// switch.
				blurredBitmap = blurBitmap(effectBitmap, 10);
				bottomImageView.setImageBitmap(blurredBitmap);
			}
			break;
		// Mode 1, and any mode without its own case, shows the unmodified photo.
		default:
			bottomImageView.setImageBitmap(sourceBitmap);
			break;
		}
	}

	private void setMode(int mode) {
		currentMode = mode;
		// previousMode is updated only after switchMode, so switchMode can still hide what the old
		// mode showed, such as the tint overlay of mode 3.
		switchMode(previousMode, currentMode);
		previousMode = mode;
	}

	// Takes on the UI thread what getResultBitmap composes on the worker.
	public void prepareForSave() {
		saveBottom = ((BitmapDrawable) bottomImageView.getDrawable()).getBitmap();
		// The tint is captured only while the overlay is visible, so a save in any mode other than
		// 3 leaves it out.
		saveTint = colorOverlay.getVisibility() == View.VISIBLE ? colorOverlay.getColorFilter() : null;
	}

	public Bitmap getResultBitmap() {
		// The result is the size of the original photo, and the layers are drawn in the same order
		// the views stack: the bottom picture, then the tinted photo, then the partly erased
		// effect layer.
		Bitmap result = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(saveBottom, 0, 0, null);
		if (saveTint != null) {
			Paint tint = new Paint();
			tint.setColorFilter(saveTint);
			canvas.drawBitmap(sourceBitmap, 0, 0, tint);
		}
		if (effectLayer != null) {
			canvas.drawBitmap(effectLayer, 0, 0, null);
		}
		return result;
	}

	public static Uri saveBitmap(DrawActivity a, Bitmap b) {
		File dir = new File(Environment.getExternalStorageDirectory(), "PicTune");
		dir.mkdirs();
		// The file is named by the current time in milliseconds. The result of mkdirs is not
		// checked; a missing directory shows up as an IOException below, which returns null.
		File file = new File(dir, "ColorSplash_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			return null;
		}
		// The file goes to the media scanner only after a successful write, so media listings can
		// pick it up.
		MediaScannerConnection.scanFile(a, new String[] { file.toString() }, null, null);
		return Uri.fromFile(file);
	}

	// Always a new bitmap, filtered when mode is 1: HistoryTask recycles what it gets.
	public static Bitmap resizeBitmap(Bitmap src, int mode, int size) {
		// Scales the longer side to size. Example: 4000x3000 with size 1000 gives a scale of 0.25
		// and a 1000x750 result.
		float scale = (float) size / Math.max(src.getWidth(), src.getHeight());
		Bitmap out = Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale),
				Math.round(src.getHeight() * scale), mode == 1);
		// createScaledBitmap may return src itself when the size does not change, so src is copied
		// in that case.
		return out == src ? src.copy(Bitmap.Config.ARGB_8888, true) : out;
	}

	public static int getTargetSize(DrawActivity a) {
		// Returns the longer side of the source photo, so resizeBitmap with this size keeps the
		// original resolution.
		return Math.max(a.imageWidth, a.imageHeight);
	}

	private ImageView addButton(LinearLayout gallery, int id) {
		ImageView button = new ImageView(this);
		button.setId(id);
		gallery.addView(button);
		return button;
	}

	public void showFilterThumbnails() {
		// Button i shows thumbnail i from the list that ThumbnailTask filled, and its index is its
		// id.
		for (int i = 0; i < filterThumbnails.size(); i++) {
			ImageView button = addButton(filterGallery, i);
			button.setImageBitmap(filterThumbnails.get(i));
			button.setOnClickListener(this);
		}
	}

	public static void setupEffectButtons(DrawActivity a) {
		for (int i = 0; i < EFFECT_SWATCHES.length; i++) {
			ImageView button = a.addButton(a.effectGallery, i);
			button.setImageResource(EFFECT_SWATCHES[i]);
			button.setOnClickListener(new FilterSwatchClickListener(a, EFFECT_VALUES, button));
		}
	}

	public static void setupColorButtons(DrawActivity a) {
		for (int i = 0; i < COLOR_SWATCHES.length; i++) {
			ImageView button = a.addButton(a.colorGallery, i);
			button.setImageResource(COLOR_SWATCHES[i]);
			button.setOnClickListener(new SwatchClickListener(a, COLOR_VALUES, button));
		}
	}

	public static void setupToolButtons(DrawActivity a) {
		// The tool buttons come from the layout with their own ids, which onClick maps to modes
		// and actions.
		for (int i = 0; i < a.toolGallery.getChildCount(); i++) {
			a.toolGallery.getChildAt(i).setOnClickListener(a);
		}
	}

	@Override
	public void onClick(View v) {
		// Gallery buttons use small indices as ids, so the parent is checked first; for a
		// thumbnail the id is the filter number handed to FilterTask.
		if (v.getParent() == filterGallery) {
			new FilterTask(this, v.getId()).execute();
			return;
		}
		switch (v.getId()) {
		case R.id.btnColor:
			setMode(1);
			break;
		case R.id.btnEffect:
			setMode(2);
			break;
		case R.id.btnTint:
			new AmbilWarnaDialog(this, tintColor, new ColorFilterListener(this)).show();
			break;
		case R.id.btnBlur:
			setMode(4);
			break;
		case R.id.btnUndo:
			// The top entry is the state being undone; HistoryTask restores the one under it.
			if (undoStack.size() > 1) {
				// Recycling frees the popped bitmap at once. The size check means the bottom entry
				// is never popped, so one state always remains.
				undoStack.pop().recycle();
				undoIndex--;
				new HistoryTask(this).execute();
			}
			break;
		case R.id.btnSave:
			new SaveImageTask(this).execute();
			break;
		case R.id.btnSettings:
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		default:
			break;
		}
	}

	// Strokes clear the effect layer where the finger goes; each finished stroke is recorded.
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the touch pass on while editing is off or no layer exists yet.
		if (!editMode || effectLayer == null) {
			return false;
		}
		float[] p = { event.getX(), event.getY() };
		Matrix inverse = new Matrix();
		// Touch points are mapped through the inverse of the view's image matrix into bitmap
		// pixels, so a stroke lands under the finger however the image is scaled on screen.
		topImageView.getImageMatrix().invert(inverse);
		inverse.mapPoints(p);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The mask filter is read at the start of each stroke, so a brush setting changed in
			// SettingsActivity applies from the next stroke on.
			brushPaint.setMaskFilter(SettingsActivity.blurMaskFilter);
			topImageView.setImageBitmap(effectLayer);
			effectCanvas.drawPoint(p[0], p[1], brushPaint);
			break;
		case MotionEvent.ACTION_MOVE:
			effectCanvas.drawLine(lastX, lastY, p[0], p[1], brushPaint);
			break;
		case MotionEvent.ACTION_UP:
			new MergeLayersTask(this).execute();
			break;
		default:
			break;
		}
		// The last point is kept in bitmap coordinates as the start of the next MOVE segment.
		lastX = p[0];
		lastY = p[1];
		// Drawing on the canvas changes the bitmap without telling the view, so the view is
		// invalidated to show the change.
		topImageView.invalidate();
		return true;
	}
}
