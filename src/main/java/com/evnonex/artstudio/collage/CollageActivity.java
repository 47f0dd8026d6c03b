/*
 * Runs the collage editing screen. On creation it measures the screen, caps image size at the
 * screen width minus 20 pixels, starts an image-load task and fills a hidden strip of background
 * icons. Static forwarders let helper classes reach the private decoding, EXIF, saving, toast and
 * editor methods. decodeScaledBitmap scales to the bitmapWidth and bitmapHeight last written by
 * computeTargetSize and applies the shared rotation field, so a file's size must be computed
 * before it is decoded. An image sent to the editor comes back through onActivityResult and
 * replaces the drawable of the selected collage image. onDestroy frees bitmaps when recycleMode is
 * 1, deletes any temporary file and detaches the view tree.
 */
package com.evnonex.artstudio.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.imageremaker.ImageRemake;
import com.pic.tone.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.CollageClearDialogListener;
import unnamed.CollageColorListener;
import unnamed.CollageDeleteScanListener;
import unnamed.CollageDialogDismissListener;
import unnamed.CollageGestureListener;
import unnamed.CollageImageClickListener;
import unnamed.CollageImageLoadTask;
import unnamed.CollageSaveTask;
import unnamed.CollageScanListener;
import unnamed.CollageScanNoOpListener;
import yuku.ambilwarna.AmbilWarnaDialog;

public class CollageActivity extends Activity {

	public FrameLayout backgroundLayout;
	/**
	 * Target size in pixels for the next decode. computeTargetSize writes it and
	 * decodeScaledBitmap reads it.
	 */
	int bitmapHeight;

	int bitmapWidth;

	public FrameLayout collageFrame;

	/**
	 * There are 29 entries. Index 0 opens the color picker, and each index k from 1 to 28 selects
	 * patternIcons[k - 1].
	 */
	Integer[] backgroundIcons = { R.drawable.pic_colorpicker, R.drawable.p_1, R.drawable.p_2, R.drawable.p_3,
			R.drawable.p_4, R.drawable.p_5, R.drawable.p_6, R.drawable.p_7, R.drawable.p_8, R.drawable.p_9,
			R.drawable.p_10, R.drawable.p_11, R.drawable.p_12, R.drawable.p_13, R.drawable.p_14, R.drawable.p_15,
			R.drawable.p_16, R.drawable.p_17, R.drawable.p_18, R.drawable.p_19, R.drawable.p_20, R.drawable.p_21,
			R.drawable.p_22, R.drawable.p_23, R.drawable.p_24, R.drawable.p_25, R.drawable.p_26, R.drawable.p_27,
			R.drawable.p_28 };

	Integer[] patternIcons = { R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern4,
			R.drawable.pattern5, R.drawable.pattern6, R.drawable.pattern7, R.drawable.pattern8, R.drawable.pattern9,
			R.drawable.pattern10, R.drawable.pattern11, R.drawable.pattern12, R.drawable.pattern13, R.drawable.pattern14,
			R.drawable.pattern15, R.drawable.pattern16, R.drawable.pattern17, R.drawable.pattern18, R.drawable.pattern19,
			R.drawable.pattern20, R.drawable.pattern21, R.drawable.pattern22, R.drawable.pattern23, R.drawable.pattern24,
			R.drawable.pattern25, R.drawable.pattern26, R.drawable.pattern27, R.drawable.pattern28 };

	public AdRequest adRequest;

	public LinearLayout bgGallery;

	public static ArrayList<Bitmap> cachedBitmaps;

	public Bitmap collageBitmap = null;

	public View drawingView = null;

	static GestureDetector gestureDetector;

	private InterstitialAd interstitialAd;

	String folderName = "PicTune";

	public String lastSavedPath = null;

	public ArrayList<String> imagePaths;

	public PhotoSortrView photoView;

	/**
	 * Longest side an image may keep, in pixels. It is set in onCreate to the screen width minus
	 * 20, so a 1080-pixel screen gives 1060.
	 */
	float maxSize = 0;
	public RelativeLayout parentLayout;
	/**
	 * Angle in degrees that decodeScaledBitmap applies after scaling.
	 */
	public float rotation;
	private int screenWidth;
	/**
	 * onDestroy releases the collage bitmaps and images only when this equals 1.
	 */
	public int recycleMode = 0;
	int sdkVersion;
	Integer selectedPattern;
	/**
	 * Incremented by decodeScaledBitmap for each file whose bounds pass reports no size.
	 */
	public int skippedCount = 0;

	/**
	 * When non-null, onDestroy deletes this file and asks the media scanner to update its record.
	 */
	public String tempFilePath = null;

	/**
	 * Static accessors like this one give classes outside this one a way to reach private state
	 * and methods.
	 */
	public static InterstitialAd getInterstitialAd(CollageActivity activity) {
		return activity.interstitialAd;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collage_second);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		maxSize = screenWidth - 20;

		sdkVersion = Build.VERSION.SDK_INT;

		adRequest = new AdRequest.Builder().build();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		backgroundLayout = (FrameLayout) findViewById(R.id.background);
		collageFrame = (FrameLayout) findViewById(R.id.coll_images);
		parentLayout = (RelativeLayout) findViewById(R.id.parent_rel);
		// The detector is static, so it is shared by all instances and is replaced each time one
		// is created.
		gestureDetector = new GestureDetector(this, new CollageGestureListener(this));
		bgGallery = (LinearLayout) findViewById(R.id.bg_gallery);
		// The strip starts hidden. Tag 1 in collage_click2 toggles it, and the back key hides it.
		bgGallery.setVisibility(View.GONE);

		new CollageImageLoadTask(this).execute();
		loadBackgroundIcons();
	}

	private void loadBackgroundIcons() {

		for (int i = 0; i < backgroundIcons.length; i++) {
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater.inflate(R.layout.collage_bgicon_layout, null);

			ImageView bgImageView = (ImageView) view.findViewById(R.id.bg_icon_iv);

			// The view id is set to the array index, which is the index setBackgroundPattern
			// takes. The icon at position 5 therefore gets id 5 and maps to pattern5.
			bgImageView.setId(i);
			bgImageView.setImageResource(backgroundIcons[i]);
			bgGallery.addView(view);
			bgImageView.setOnClickListener(new CollageImageClickListener(this, bgImageView));

		}
	}

	public static void setBackgroundPattern(CollageActivity activity, int index) {
		activity.setBackgroundPattern(index);
	}

	/**
	 * Index 0 drops the current pattern and opens the color picker. Index k selects patternIcons[k
	 * - 1], so 3 gives pattern3. An index above 28 throws ArrayIndexOutOfBoundsException.
	 */
	private void setBackgroundPattern(int index) {
		if (index == 0) {
			if (selectedPattern != null) {
				selectedPattern = null;
				System.gc();
			}
			showColorPicker();

		} else {
			backgroundLayout.refreshDrawableState();
			selectedPattern = patternIcons[index - 1];
			backgroundLayout.setBackgroundResource(selectedPattern);

		}
	}

	public static float getExifRotation(CollageActivity activity, String filePath) {
		return activity.getExifRotation(filePath);
	}

	/**
	 * Only the three plain rotation tags map to 90, 180 or 270. Every other orientation value, and
	 * any IOException while reading the file, yields 0.
	 */
	private float getExifRotation(String filePath) {

		float rotationAngle = 0;

		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				rotationAngle = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				rotationAngle = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				rotationAngle = 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rotationAngle;

	}

	public static Bitmap decodeScaledBitmap(CollageActivity activity, String filePath) {
		return activity.decodeScaledBitmap(filePath);
	}

	/**
	 * Decodes in two passes: bounds first, then pixels at a power-of-two sample size, then an
	 * exact scale to the target size. Any IOException makes it return null.
	 */
	private Bitmap decodeScaledBitmap(String filePath) {

		Bitmap finalBitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(filePath);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();

			// When the bounds pass reports no size for either side, the file is counted in
			// skippedCount and null is returned.
			if (options.outWidth > 0 || options.outHeight > 0) {

				int outWidth = options.outWidth;
				int outHeight = options.outHeight;
				int sampleSize = 1, reqWidth = bitmapWidth, reqHeight = bitmapHeight;

				// The sample size doubles while half the current width still exceeds the target
				// width. For a 4000-pixel width and a 1060 target, 2000 > 1060 gives a sample of
				// 2, then 1000 > 1060 stops. Only width is tested.
				while ((outWidth / 2) > reqWidth) {
					outWidth /= 2;
					outHeight /= 2;
					sampleSize *= 2;
				}

				options.inJustDecodeBounds = false;
				options.inDither = false;
				options.inSampleSize = sampleSize;
				options.inScaled = false;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;

				FileInputStream pixelStream = new FileInputStream(filePath);
				Bitmap sampledSrcBitmap = BitmapFactory.decodeStream(pixelStream, null, options);
				pixelStream.close();

				Matrix matrix = new Matrix();
				// The ratios map the estimated sampled size onto the exact target. For 2000 scaled
				// to 1060 that is 0.53, and x and y use separate ratios, so the aspect follows the
				// target.
				float ratioX = (float) reqWidth / (float) outWidth;
				float ratioY = (float) reqHeight / (float) outHeight;

				matrix.postScale(ratioX, ratioY);
				// postRotate comes after postScale, so the rotation is applied to the already
				// scaled image. Filtering is on in createBitmap.
				matrix.postRotate(rotation);

				finalBitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(),
						sampledSrcBitmap.getHeight(), matrix, true);

			} else {
				finalBitmap = null;
				skippedCount++;
			}
		} catch (IOException e) {

		}
		return finalBitmap;
	}

	public static void computeTargetSize(CollageActivity activity, String filePath) {
		activity.computeTargetSize(filePath);
	}

	/**
	 * Reads only the bounds. An image smaller than maxSize on both sides keeps its size. Otherwise
	 * the longer side becomes maxSize and the other side keeps the ratio. With maxSize 1060,
	 * 3000x2000 (ratio 1.5) becomes 1060x706 and 2000x3000 becomes 706x1060. A square image takes
	 * the second branch and becomes 1060x1060.
	 */
	private void computeTargetSize(String filePath) {

		BitmapFactory.Options dimensions = new BitmapFactory.Options();
		dimensions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, dimensions);
		int widthTmp = dimensions.outWidth, heightTmp = dimensions.outHeight;
		float ratio = (float) widthTmp / (float) heightTmp;

		if (widthTmp < maxSize && heightTmp < maxSize) {
			bitmapWidth = widthTmp;
			bitmapHeight = heightTmp;
		} else {
			if (ratio > 1) {
				bitmapWidth = (int) maxSize;
				bitmapHeight = (int) (maxSize / ratio);
			} else {
				bitmapHeight = (int) maxSize;
				bitmapWidth = (int) (maxSize * ratio);
			}
		}
	}

	public void showColorPicker() {
		// The picker opens on cyan, and the chosen color is handled by the listener.
		new AmbilWarnaDialog(this, Color.CYAN, new CollageColorListener(this)).show();
	}

	/**
	 * The view's tag is parsed as an int, and a missing or non-numeric tag counts as 0, which does
	 * nothing. Tag 1 toggles the background strip and tag 2 starts the save task.
	 */
	public void collage_click2(View v) {

		int id = 0;
		try {
			id = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {
			id = 0;
		}
		switch (id) {
		case 1:
			if (bgGallery.getVisibility() == View.VISIBLE) {
				bgGallery.setVisibility(View.GONE);
			} else {
				bgGallery.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			new CollageSaveTask(this).execute();
			break;
		default:
			break;
		}
	}

	public static boolean saveBitmap(CollageActivity activity, String fname, String folder, int qty, Bitmap bmp) {
		return activity.saveBitmapToFolder(fname, folder, qty, bmp);
	}

	/**
	 * Writes <external storage>/<folder>/<fname>.png and replaces any existing file. lastSavedPath
	 * is set before writing starts. Returns false when the file cannot be opened or written.
	 */
	private boolean saveBitmapToFolder(String fname, String folder, int qty, Bitmap bmp) {

		String path = Environment.getExternalStorageDirectory().toString() + File.separator + folder
				+ File.separator;
		File myDir = new File(path);
		myDir.mkdirs();

		try {
			String fullpath = path + fname + ".png";
			lastSavedPath = fullpath;
			File file = new File(fullpath);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				file.delete();
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			FileOutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try {
				// For PNG the quality value is ignored by Bitmap.compress because the format is
				// lossless.
				bmp.compress(Bitmap.CompressFormat.PNG, qty, bos);
				bos.flush();
			} catch (NullPointerException e) {
			} finally {
				bos.close();
			}

			// Scanning lists the new file in the media store, and the listener receives the
			// completion callback.
			MediaScannerConnection.scanFile(this, new String[] { file.toString() },
					null, new CollageScanListener(this));

		} catch (FileNotFoundException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	/**
	 * Back hides the strip if it is visible and otherwise asks for confirmation. super is not
	 * called for back, so the activity does not finish here. D-pad center goes to photoView. In
	 * both of those cases super is skipped.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bgGallery.getVisibility() == View.VISIBLE) {
				bgGallery.setVisibility(View.GONE);
			} else {
				showConfirmDialog("Confirm", "Do you really want to exit?", "Exit", "No");
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			photoView.handleCenterKey();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 5 is the editor launched by openImageEditor, and only result code 9 is
		// applied. The new bitmap replaces the selected image's drawable, then photoView reloads
		// and redraws. Failures during the reload are ignored.
		if (requestCode == 5) {
			if (resultCode == 9) {
				Bitmap bitmap = getBitmapFromResult(data, resultCode, requestCode);
				BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
				PhotoSortrView.selectedImage.drawable = d;
				try {
					if (photoView != null) {
						photoView.loadImages(this);
						photoView.invalidate();
					}
				} catch (Exception e) {
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Loads the bitmap behind the returned URI, then deletes the file at that URI's path and
	 * triggers a media scan. A null intent, a null URI or a failed load returns null. A failure
	 * during the cleanup is logged, and the bitmap is still returned.
	 */
	private Bitmap getBitmapFromResult(Intent data, int resultCode, int requestCode) {
		Bitmap bitmap = null;
		try {

			Uri uri = data.getData();
			if (uri == null) {
				return null;
			}

			bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
			try {
				File deletePhoto = new File(uri.getPath());
				if (deletePhoto.exists()) {
					deletePhoto.delete();
				}
				// Above API 18 it scans directly and broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE. At
				// API 18 or below it broadcasts ACTION_MEDIA_MOUNTED for the whole external
				// storage and also scans.
				if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
					scanMediaFile(uri.getPath(), true);
				}

				if (sdkVersion <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					Intent bcIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
							.parse("file://" + Environment.getExternalStorageDirectory()));
					sendBroadcast(bcIntent);
					scanMediaFile(uri.getPath(), true);
				} else {
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri fileUri = Uri.fromFile(new File(uri.getPath()));
					mediaScanIntent.setData(fileUri);
					sendBroadcast(mediaScanIntent);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			return null;
		}
		return bitmap;
	}

	/**
	 * Exceptions from scanFile are logged rather than thrown. The flag is passed to the listener
	 * unchanged.
	 */
	private void scanMediaFile(String filePath, boolean deletePic) {
		try {
			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { filePath }, null,
					new CollageDeleteScanListener(this, deletePic));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always writes the same fixed file name in folderName, replacing the previous one. The path
	 * is assigned before writing, so it is returned even when writing throws. Those errors are
	 * only logged.
	 */
	public String saveImage(int qty, Bitmap bmp) {

		String path = Environment.getExternalStorageDirectory().toString() + File.separator + this.folderName
				+ File.separator;
		File myDir = new File(path);
		myDir.mkdirs();

		String fullpath = null;

		try {
			fullpath = path + "0102030799" + ".png";
			File file = new File(fullpath);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				file.delete();
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			FileOutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try {
				bmp.compress(Bitmap.CompressFormat.PNG, qty, bos);
				bos.flush();
			} catch (NullPointerException e) {
			} finally {
				bos.close();
			}
			MediaScannerConnection.scanFile(this, new String[] { file.toString() }, null,
					new CollageScanNoOpListener(this));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fullpath;
	}

	public static void openImageEditor(CollageActivity activity, Uri selectedImageUri) {
		activity.openImageEditor(selectedImageUri);
	}

	private void openImageEditor(Uri selectedImageUri) {

		// The editor receives the image URI and this list of tool names under "tool_title".
		// Request code 5 links its result to onActivityResult.
		String toolAction[] = new String[] { "CROP", "ORIENTATION", "EFFECTS", "VINTAGE", "OVERLAY",
				"FRAMES", "BORDER", "RESET" };
		Intent intent = new Intent(this, ImageRemake.class);
		intent.setData(selectedImageUri);
		intent.putExtra("tool_title", toolAction);

		startActivityForResult(intent, 5);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// release collage images and cached bitmaps
		if (recycleMode == 1) {
			// photoView is dereferenced without a null check, so mode 1 assumes the view was
			// created.
			photoView.unloadImages();
			if (PhotoSortrView.images != null) {
				PhotoSortrView.images = null;
				System.gc();
			}
			if (PhotoSortrView.cachedBitmap != null && !PhotoSortrView.cachedBitmap.isRecycled()) {
				PhotoSortrView.cachedBitmap.recycle();
				PhotoSortrView.cachedBitmap = null;
				System.gc();
			}

			if (collageBitmap != null) {
				collageBitmap.recycle();
				collageBitmap = null;
				System.gc();
			}

			if (drawingView != null) {
				drawingView.destroyDrawingCache();
			}

			if (selectedPattern != null) {
				selectedPattern = null;
				System.gc();
			}

		}

		// The SDK split here uses >= and < against API 18. At API 18 exactly, it both scans and
		// broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE.
		if (tempFilePath != null) {
			try {
				File deletePhoto = new File(tempFilePath);
				if (deletePhoto.exists()) {
					deletePhoto.delete();
				}
				if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					scanMediaFile(tempFilePath, true);
				}

				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					Intent bcIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
							.parse("file://" + Environment.getExternalStorageDirectory()));
					sendBroadcast(bcIntent);
				} else {
					Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri fileUri = Uri.fromFile(new File(tempFilePath));
					mediaScanIntent.setData(fileUri);
					sendBroadcast(mediaScanIntent);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Any failure while detaching the view tree is ignored, so destruction always completes.
		try {
			View rootView = findViewById(R.id.parent_rel);
			recycleViewTree(rootView);
			System.gc();
		} catch (Exception e) {

		}
	}

	/**
	 * Clears each background's callback depth-first. A group is emptied only after its children
	 * are visited, because removeAllViews first would drop getChildCount to zero and skip them.
	 */
	private void recycleViewTree(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				recycleViewTree(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}

	}

	public static void showToast(CollageActivity activity, String message) {
		activity.showToast(message);
	}

	/**
	 * Shows the message in the custom designtoast layout, centered, for the short duration.
	 */
	private void showToast(String message) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.designtoast,
				(ViewGroup) findViewById(R.id.toastcustom));
		TextView text = (TextView) layout.findViewById(R.id.texttoast);
		text.setText(message);
		Toast toast = new Toast(getBaseContext());
		toast.setView(layout);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	/**
	 * Builds a dialog with a transparent window over the pic_reset_dialog layout. The yes and no
	 * listeners both receive the dialog, so they can close it.
	 */
	public void showConfirmDialog(String title, String message, String yes, String no) {
		Dialog conDialog = new Dialog(this);
		Window window = conDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		conDialog.setContentView(R.layout.pic_reset_dialog);
		TextView textMsg = (TextView) conDialog.findViewById(R.id.pic_reset_txt);
		TextView textTitle = (TextView) conDialog.findViewById(R.id.pic_reset_confirm);
		textMsg.setText(message);
		textTitle.setText(title);
		TextView txtYes = (TextView) conDialog.findViewById(R.id.pic_dialog_yes);
		TextView txtNo = (TextView) conDialog.findViewById(R.id.pic_dialog_no);
		txtYes.setText(yes);
		txtNo.setText(no);
		txtYes.setOnClickListener(new CollageClearDialogListener(this, conDialog));
		txtNo.setOnClickListener(new CollageDialogDismissListener(this,conDialog));


		conDialog.show();
	}

}
