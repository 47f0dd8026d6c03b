/*
 * Loads one image from the launching intent's URI, lets the user edit it through tool galleries
 * (crop, orientation, effects, vintage, overlay, frame, border, reset), and returns the result as
 * a JPEG file URI. sourceBitmap is the committed image that the tools share. Each tool works on a
 * preview (previewBitmap, orientationCopy, the crop view or the GPU processor's filter output);
 * the apply panel copies that preview into sourceBitmap, and the back key discards it. Clicks are
 * routed by view id: small integers for tool buttons, layout ids for the done and apply panels.
 * Static wrappers let the separate listener and task classes, which take the activity as an
 * argument, reach private helpers.
 */
package com.evnonex.imageremaker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.pic.tone.R;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.EffectUtils;
import unnamed.ShrinkAnimation;
import unnamed.ExpandAnimation;
import unnamed.EffectLoader;
import unnamed.FilterController;
import unnamed.EffectClickListener;
import unnamed.FlipVerticalListener;
import unnamed.IntroEndListener;
import unnamed.OutroEndListener;
import unnamed.EffectLoadListener;
import unnamed.BorderColorListener;
import unnamed.RestoreOriginalListener;
import unnamed.DialogDismissListener;
import unnamed.CancelResultListener;
import unnamed.DialogCloseListener;
import unnamed.LabelAnimationListener;
import unnamed.AspectRatioClickListener;
import unnamed.ViewSwapAnimationListener;
import unnamed.EditorScanListener;
import unnamed.OverlayPictureClickListener;
import unnamed.FramePictureClickListener;
import unnamed.BorderButtonClickListener;
import unnamed.RotateLeftClickListener;
import unnamed.RotateRightClickListener;
import unnamed.FlipHorizontalListener;
import unnamed.DecodeImageTask;
import unnamed.DownloadImageTask;
import yuku.ambilwarna.AmbilWarnaDialog;

public class ImageRemake extends Activity implements View.OnClickListener,
		Animation.AnimationListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Committed working image. Each apply or commit replaces it, and imageView and imageProcessor
	 * are then reset to it so the next tool starts from the committed result. onDestroy recycles
	 * it.
	 */
	public Bitmap sourceBitmap = null;
	/**
	 * Taken from the intent data in onCreate, saved under "image_uri" in onSaveInstanceState and
	 * read back in onRestoreInstanceState.
	 */
	public Uri imageUri = null;
	/**
	 * Filesystem path resolved by loadImage. It is set to null on each failure branch there before
	 * the activity finishes.
	 */
	String imagePath = null;

	int screenWidth;
	int screenHeight;
	/**
	 * Static, so one value is shared by every instance of this activity. Opening the effect,
	 * frame, vintage or overlay tool resets it to -1, and apply commits vintage, overlay and frame
	 * results only when it holds something else.
	 */
	public static int selectedPictureId = -1;

	/**
	 * A single Animation object used by every hidePanel call. Each call replaces its listener, so
	 * only the latest caller's ViewSwapAnimationListener receives its callbacks.
	 */
	Animation hideAnim;
	public Animation rightLeftAnim;
	public Animation showDownAnim;
	Animation showUpAnim;
	Animation showUpRepeatAnim;
	Animation hideUpAnim;

	/**
	 * True while the tool bar is showing and no tool is open. In that state the back key shows the
	 * exit dialog. Choosing a tool clears it, and apply or back sets it again.
	 */
	Boolean leaveOnBack = true;
	/**
	 * Apply commits the effect, vintage, overlay or frame preview only when this is true. Opening
	 * the effect, frame, reset, crop, border or orientation tool clears it, and so does the done
	 * panel.
	 */
	public Boolean applyPending = false;
	/**
	 * Border preview built by addBorder from sourceBitmap. When it is rebuilt, the old one is
	 * recycled. Apply copies it into sourceBitmap, and back recycles it.
	 */
	public Bitmap previewBitmap = null;
	public Bitmap orientationCopy = null;
	/**
	 * Border width in pixels. The seek bar shows it as progress = borderWidth - 2, so with a
	 * maximum of 50 the width ranges from 2 to 52. The default of 8 appears as progress 6.
	 */
	public int borderWidth = 8;
	/**
	 * Opaque white. The color dialog starts from this value, and addBorder paints it.
	 */
	public int borderColor = Color.parseColor("#ffffff");


	LinearLayout orientationGallery;
	LinearLayout effectGallery;
	LinearLayout vintageGallery;
	LinearLayout overlayGallery;
	LinearLayout frameGallery;
	LinearLayout borderGallery;
	LinearLayout cropGallery;
	/**
	 * One seek bar layout serves both effect intensity and border width. onProgressChanged and
	 * onStopTrackingTouch decide which one applies by checking whether borderGallery is visible.
	 */
	public LinearLayout seekbarLayout;
	public RelativeLayout galleryLayout;
	/**
	 * Holds the tool buttons built by createToolButtons. It is hidden while a tool gallery is open
	 * and shown again on apply or back.
	 */
	LinearLayout btnGallery;
	/**
	 * Shown in place of imageView only while the crop tool is open. Setting resource 0 clears its
	 * image whenever cropping ends.
	 */
	public CropImageView cropImageView;
	public SeekBar seekBar;
	public TextView titleText;
	public ImageView imageView;
	/**
	 * donePanel and applyPanel take turns: switchPanels animates one out and passes both to
	 * LabelAnimationListener. onCreate starts with the done panel visible.
	 */
	LinearLayout donePanel;
	LinearLayout applyPanel;

	int sdkVersion;

	Context context;
	/**
	 * Last filter accepted by setCurrentFilter. createToolButtons passes it to
	 * EffectUtils.createThumbnails.
	 */
	public GPUImageFilter currentFilter;
	/**
	 * GPU image processor. It renders currentFilter over whatever image setImage last received, so
	 * each commit and each back press calls setImage(sourceBitmap) to keep it in step.
	 */
	public GPUImage imageProcessor;
	/**
	 * Rebuilt for each filter accepted by setCurrentFilter. onProgressChanged forwards seek bar
	 * progress to its adjust method.
	 */
	private FilterController filterController;
	
	/**
	 * Screen width clamped to the range 550 to 1000. The "picresolution" intent extra can replace
	 * it.
	 */
	public int resolution;
	/**
	 * Comes from the "tool_title" extra. Its order decides the order of the tool buttons, and it
	 * must be non-null before buildToolButtons runs.
	 */
	String[] toolTitles = null;
	public Float exifRotation;
	/**
	 * targetWidth and targetHeight are written by computeTargetSize and read by
	 * decodeRotatedBitmap. computeTargetSize must therefore run first for the same file.
	 */
	int targetWidth;
	int targetHeight;
	
	/**
	 * Written by saveImage. The done handler opens a File from it to build the result.
	 */
	String savedPath;
	/**
	 * Filled by EffectUtils.createThumbnails. addEffectButtons creates one button per entry and
	 * labels it from a 24-name array by position, so the list must hold no more than 24 bitmaps.
	 */
	public ArrayList<Bitmap> effectThumbnails = new ArrayList<Bitmap>(25);

	/**
	 * Loads the animations, rejects devices without OpenGL ES 2.0, computes resolution, hides
	 * every tool view so only the tool bar and done panel show, then starts loading the intent's
	 * image with flag 1. reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000
	 * is version 2.0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.picremake_main);
		hideAnim = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims);
		rightLeftAnim = AnimationUtils.loadAnimation(this, R.anim.rightleft_gallery_anims);
		showUpAnim = AnimationUtils.loadAnimation(this,R.anim.show_button_anims_up);
		showUpRepeatAnim = AnimationUtils.loadAnimation(this,R.anim.show_button_anims_up);
		showDownAnim = AnimationUtils.loadAnimation(this,R.anim.show_button_anims_down);
		hideUpAnim = AnimationUtils.loadAnimation(this,R.anim.hide_button_anims_up);

		this.context = this;
		ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        boolean supportES2 = (configurationInfo.reqGlEsVersion >= 0x20000);
        if (!supportES2) {
        	Toast.makeText(getApplicationContext(), "Editor is not supported in this device.", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenHeight = metrics.heightPixels;
		this.screenWidth = metrics.widthPixels;
		
		// Examples: a 720 px wide screen gives 720, a 480 px screen gives 550, and a 1440 px
		// screen gives 1000.
		if(screenWidth < 550)
			resolution = 550;
		else if(screenWidth > 1000)
			resolution = 1000;
		else
			resolution = screenWidth;
		
		this.btnGallery = (LinearLayout) findViewById(R.id.btn_gallery);
		this.btnGallery.setVisibility(View.VISIBLE);

		this.donePanel = (LinearLayout) findViewById(R.id.pic_done_layout);
		this.applyPanel = (LinearLayout) findViewById(R.id.pic_apply_layout);
		this.galleryLayout = (RelativeLayout) findViewById(R.id.gallery_layout);
		this.galleryLayout.setVisibility(View.GONE);
		this.donePanel.setVisibility(View.VISIBLE);
		this.applyPanel.setVisibility(View.GONE);

		effectGallery = (LinearLayout) findViewById(R.id.effect_gallery);
		overlayGallery = (LinearLayout) findViewById(R.id.overlay_gallery);
		vintageGallery = (LinearLayout) findViewById(R.id.vintage_gallery);
		frameGallery = (LinearLayout) findViewById(R.id.frame_gallery);
		this.cropGallery = (LinearLayout) findViewById(R.id.crop_gallery);
		this.borderGallery = (LinearLayout) findViewById(R.id.border_gallery);
		this.cropImageView = (CropImageView) findViewById(R.id.pic_CropImageView);
		this.orientationGallery = (LinearLayout) findViewById(R.id.orientation_gallery);

		/* applying all initial settings */
		this.orientationGallery.setVisibility(View.GONE);
		this.cropImageView.setGuidelines(1);
		// Resource id 0 clears any image the crop view holds.
		this.cropImageView.setImageResource(0);
		this.cropImageView.setVisibility(View.GONE);
		this.frameGallery.setVisibility(View.GONE);
		this.vintageGallery.setVisibility(View.GONE);
		this.overlayGallery.setVisibility(View.GONE);
		this.effectGallery.setVisibility(View.GONE);
		this.borderGallery.setVisibility(View.GONE);
		this.cropGallery.setVisibility(View.GONE);

		this.seekBar = (SeekBar) findViewById(R.id.pic_seekbar);
		this.seekBar.setOnSeekBarChangeListener(this);

		this.titleText = (TextView) findViewById(R.id.pic_txteditor);
		this.titleText.setText("EDITOR");
		this.seekbarLayout = (LinearLayout) findViewById(R.id.seekbarlayout);
		this.seekbarLayout.setVisibility(View.GONE);
		this.imageView = (ImageView) findViewById(R.id.iv_imagemaker);

		this.donePanel.setOnClickListener(this);
		this.applyPanel.setOnClickListener(this);
		this.imageProcessor = new GPUImage(this);

		sdkVersion = Build.VERSION.SDK_INT;
		// Any exception while reading the intent is ignored, so the defaults stay. In that case
		// toolTitles stays null and imageUri may stay null.
		try {
			Intent intent = getIntent();
			imageUri = intent.getData();
			this.resolution = intent.getIntExtra("picresolution", this.resolution);
			this.toolTitles = intent.getStringArrayExtra("tool_title");
		}catch(Exception e) {}
		// With no URI the activity stays open and shows only the toast.
		if (imageUri != null)
			loadImage(imageUri, 1);
		else
			Toast.makeText(this.context, "Please select a valid image.",Toast.LENGTH_SHORT).show();

	}

	/**
	 * Picks a loader from the URI form. The two remote document providers are downloaded,
	 * media-store URIs are resolved to a file path, and other URIs ending in a known extension are
	 * parsed as file paths. Anything else finishes the activity. flag is passed to the task
	 * unchanged.
	 */
	public void loadImage(Uri uri, int flag) {
		try {
			// The two remote provider prefixes are fetched by DownloadImageTask only when
			// isNetworkConnected reports a connection. Offline, this branch neither shows a
			// message nor finishes.
			if (uri.toString().startsWith("content://com.google.android.apps.photos.content") || uri.toString().startsWith("content://com.google.android.apps.docs.storage/document")) {
				if (this.isNetworkConnected()) {
					(new DownloadImageTask(this,uri,flag)).execute();
				}
			} else if (uri.toString().startsWith("content://media/external/images/media") || uri.toString().startsWith("content://com.android.providers.media.documents/document") || uri.toString().startsWith("content://media/external/file")) {
				// This inner try reports a failed path lookup and an out-of-memory error with
				// separate messages. Each path finishes the activity.
				try {
					this.imagePath = this.getPathFromUri(uri);
					if (this.imagePath != null) {
						if (isSupportedImage(this.imagePath)) {
							(new DecodeImageTask(this,this.imagePath, flag)).execute();
						} else {
							Toast.makeText(this.context, "Image format not supported.",Toast.LENGTH_SHORT).show();
							this.finish();
							this.imagePath = null;
						}
					} else {
						Toast.makeText(this.context, "Image path not found..",Toast.LENGTH_SHORT).show();
						this.finish();
						this.imagePath = null;
					}

				} catch (Exception ioex) {
					this.imagePath = null;
					Toast.makeText(this.getApplicationContext(),"Invalid image path.", Toast.LENGTH_SHORT).show();
					this.finish();
				} catch (OutOfMemoryError oex) {
					this.imagePath = null;
					Toast.makeText(this.getApplicationContext(),"Insufficient memory.", Toast.LENGTH_SHORT).show();
					this.finish();
				}
			} else if (isSupportedImage(uri.toString())) {
				String imagePath = URLDecoder.decode(uri.toString());
				try {
					String parts[] = imagePath.split("//");
					String path = parts[1];
					int index = path.indexOf("/");
					path = path.substring(index + 1);
					this.imagePath = "/" + path;
				} catch (Exception ex) {
					// A URI with no "//" leaves imagePath null. isSupportedImage(null) then throws
					// NullPointerException, and the outer catch reports it as an unsupported
					// format.
					this.imagePath = null;
				}

				if (isSupportedImage(this.imagePath)) {
					(new DecodeImageTask(this,this.imagePath, flag)).execute();
				} else {
					Toast.makeText(context, "Image format not supported.",
							Toast.LENGTH_SHORT).show();
					this.finish();
				}
			} else {
				Toast.makeText(context, "unsupported media file.",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (OutOfMemoryError e) {
			Toast.makeText(getApplicationContext(),
					"Insufficient memory, please free some memory space",
					Toast.LENGTH_SHORT).show();
			finish();
		} catch (NullPointerException e) {
			Toast.makeText(getApplicationContext(),
					"Image format not supported", Toast.LENGTH_SHORT).show();
			finish();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					"Image format not supported", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * check that whether image is supported or not
	 * 
	 * @return boolean
	 */
	public boolean isSupportedImage(String path) {
		// Case-insensitive suffix test: "Photo.JPG" and "a.jpeg" pass, but "a.gif" and "a.jpg?x=1"
		// fail. A null path throws NullPointerException.
		if (path.toLowerCase(Locale.getDefault()).endsWith(".jpg")
				|| path.toLowerCase(Locale.getDefault()).endsWith(".png")
				|| path.toLowerCase(Locale.getDefault()).endsWith(".bmp")
				|| path.toLowerCase(Locale.getDefault()).endsWith(".jpeg")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @return true if network available otherwise false.
	 */
	private boolean isNetworkConnected() {
		// Returns true as soon as any network reported by the ConnectivityManager is in the
		// CONNECTED state. A missing service, a null array or any exception gives false.
		try {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (mConnectivityManager != null) {
				NetworkInfo[] info = mConnectivityManager
						.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception ex) {
			return false;
		}
		return false;
	}

	/**
	 * Queries the content resolver with no projection and reads the DATA column of the first row.
	 * If the resolver returns no cursor, it falls back to the URI's own path. The finally block
	 * closes the cursor even when reading the column throws, and that exception reaches
	 * loadImage's inner catch.
	 */
	private String getPathFromUri(Uri uri) {
		String imageFilePathString = null;
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			imageFilePathString = uri.getPath();
		} else {
			try {
				cursor.moveToFirst();
				imageFilePathString = cursor
						.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
			} finally {
				cursor.close();
			}
		}
		return imageFilePathString;
	}

	/**
	 * Static entry for building the tool bar from toolTitles.
	 */
	public static void buildToolButtons(ImageRemake activity) {
		activity.createToolButtons();
	}

	private void createToolButtons() {
		// Each title inflates one image-and-text button pair, and both views get the same id so
		// onClick handles either: 1 effect, 2 crop, 3 vintage, 4 frame, 5 overlay, 6 reset, 7
		// border, 8 orientation. A title matching no case still adds the inflated view, without
		// text or a tool id. A repeated title would fill its gallery twice.
		for (String toolTitle : this.toolTitles) {
			LayoutInflater layoutInflater = getLayoutInflater();
			View customView = layoutInflater.inflate(R.layout.pic_btn_layout,
					null);
			ImageButton imageButton = (ImageButton) customView
					.findViewById(R.id.btn_image);
			TextView textView = (TextView) customView.findViewById(R.id.btn_txt);

			imageButton.setOnClickListener(this);
			textView.setOnClickListener(this);

			if ("CROP".equalsIgnoreCase(toolTitle)) {
				textView.setText("Crop");
				imageButton.setImageResource(R.drawable.picmaker_crop);
				imageButton.setId(2);
				textView.setId(2);
				this.addCropButtons();
			}
			if ("ORIENTATION".equalsIgnoreCase(toolTitle)) {
				textView.setText("Orientation");
				imageButton.setImageResource(R.drawable.picmaker_orientation);
				imageButton.setId(8);
				textView.setId(8);
				this.addOrientationButtons();
			}
			if ("EFFECTS".equalsIgnoreCase(toolTitle)) {
				// The thumbnails must exist before addEffectButtons runs, because it makes one
				// button per thumbnail. The sample bitmap is recycled afterwards, since only the
				// thumbnails are kept.
				Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.pic_eff_image);
				EffectUtils.createThumbnails(mBitmap, this.currentFilter,this.effectThumbnails);
				textView.setText("Effect");
				imageButton.setImageResource(R.drawable.picmaker_fx);
				imageButton.setId(1);
				textView.setId(1);
				this.addEffectButtons();
				if ((mBitmap != null) && (!mBitmap.isRecycled())) {
					mBitmap.recycle();
					System.gc();
				}
			}

			if ("VINTAGE".equalsIgnoreCase(toolTitle)) {
				textView.setText("Vintage");
				imageButton.setImageResource(R.drawable.picmaker_vintage);
				imageButton.setId(3);
				textView.setId(3);
				this.addVintageButtons();
			}

			if ("FRAMES".equalsIgnoreCase(toolTitle)) {
				textView.setText("Frame");
				imageButton.setImageResource(R.drawable.picmaker_frames);
				imageButton.setId(4);
				textView.setId(4);
				this.addFrameButtons();
			}

			if ("OVERLAY".equalsIgnoreCase(toolTitle)) {
				textView.setText("Overlay");
				imageButton.setImageResource(R.drawable.picmaker_overlay);
				imageButton.setId(5);
				textView.setId(5);
				this.addOverlayButtons();
			}

			if ("BORDER".equalsIgnoreCase(toolTitle)) {
				textView.setText("Border");
				imageButton.setImageResource(R.drawable.picmaker_border);
				imageButton.setId(7);
				textView.setId(7);
				this.addBorderButtons();
			}

			if ("RESET".equalsIgnoreCase(toolTitle)) {
				textView.setText("Reset");
				imageButton.setImageResource(R.drawable.picmaker_reset);
				imageButton.setId(6);
				textView.setId(6);
			}

			this.btnGallery.addView(customView);
		}
	}

	/**
	 * Static entry for readExifRotation.
	 */
	public static float getExifRotation(ImageRemake activity, String photoPath) {
		return activity.readExifRotation(photoPath);
	}
	
	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees. A missing tag, the normal value,
	 * mirrored orientations and an IOException from reading the file all give 0.
	 */
	private float readExifRotation(String photoPath){
		try {
			ExifInterface ei = new ExifInterface(photoPath);
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
	          case ExifInterface.ORIENTATION_ROTATE_90:
	        	  return 90;
	          case ExifInterface.ORIENTATION_ROTATE_180:
	        	  return 180;
	          case ExifInterface.ORIENTATION_ROTATE_270:
	        	  return 270;
	          default:
	        	  return 0;
	      }
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Static entry for the two-pass decode below.
	 */
	public static Bitmap decodeRotatedBitmap(ImageRemake activity, String photoPath, float rotation) {
		return activity.decodeRotatedBitmap(photoPath, rotation);
	}

	/**
	 * Reads the bounds first, then decodes with a power-of-two sample size. It scales the result
	 * to targetWidth by targetHeight and rotates it by the given degrees in one matrix. It returns
	 * a mutable ARGB_8888 bitmap, or null when the file cannot be opened or reports no size.
	 */
	private Bitmap decodeRotatedBitmap(String photoPath, float rotation){
		Bitmap resultBitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(photoPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		} catch (Exception ex){
			return resultBitmap;
	    }
		// Returns null only when both reported dimensions are non-positive.
		if(options.outWidth <= 0 && options.outHeight <= 0)
			return null;
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;
		int destWidth = this.targetWidth;
		int destHeight = this.targetHeight;
		
		// Halves the size while half the width still exceeds the target. Example: 4000x3000 with a
		// target of 1000x750 halves once to 2000x1500 with a sample size of 2, then stops because
		// 1000 is not greater than 1000. The scales become 1000/2000 = 0.5 and 750/1500 = 0.5. The
		// scales use these computed sizes, not the decoded bitmap's actual size.
		int sampleSize = 1;
		while(srcWidth / 2 > destWidth){
		   srcWidth /= 2;
		   srcHeight /= 2;
		   sampleSize *= 2;
		}
		
		float desiredScale = (float) destWidth / srcWidth;
		float desiredScaleH = (float) destHeight / srcHeight;
		
		options.inJustDecodeBounds = false;
		options.inDither = false;
		options.inSampleSize = sampleSize;
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap sampledSrcBitmap = null;
		try (FileInputStream in = new FileInputStream(photoPath)) {
			sampledSrcBitmap = BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		//------ Resizing -------//
		Matrix matrix = new Matrix();
		// Scale is applied before rotation, so a 90 or 270 degree rotation yields a bitmap of
		// targetHeight by targetWidth.
		matrix.postScale(desiredScale, desiredScaleH);
		//------ Rotating -------//
	    matrix.postRotate(rotation);
	    //------ Create converted image -------//
	    resultBitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0,
	      sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(), matrix,
	      true);
	    // The copy guarantees a mutable ARGB_8888 result whatever createBitmap returned.
	    resultBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
	    return resultBitmap;
	}
	
	/**
	 * Static entry for computeTargetSize.
	 */
	public static void computeTargetSize(ImageRemake activity, String photoPath, float maxWidth) {
		activity.computeTargetSize(photoPath, maxWidth);
	}
	
	/**
	 * Fits the file's size within maxWidth on its longer side, keeping the aspect ratio. Examples
	 * with maxWidth 1000: 4000x3000 has aspect 1.33, so it becomes 1000x750. 3000x4000 has aspect
	 * 0.75, so it becomes 750x1000. 800x600 is kept as is. A square 1200x1200 takes the else
	 * branch and becomes 1000x1000.
	 */
	private void computeTargetSize(String photoPath, float maxWidth) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoPath, options);

		float width = options.outWidth;
		float height = options.outHeight;
		float aspect = width / height;
		if (width < maxWidth && height < maxWidth) {
			this.targetWidth = (int) width;
			this.targetHeight = (int) height;
		} else {
			if (aspect > 1) {
				width = maxWidth;
				height = width / aspect;
			} else {
				height = maxWidth;
				width = height * aspect;
			}
			this.targetWidth = (int) width;
			this.targetHeight = (int) height;
		}
	}

	/**
	 * add horizontal sliding gallery of Effect buttons
	 */
	private void addEffectButtons() {
		// The names are matched to thumbnails by index, so their order must follow the order in
		// which EffectUtils.createThumbnails fills the list.
		String[] names = { "Gray", "Hue", "Bright", "Satiety", "Contrast",
				"Red", "Green", "Blue", "Emboss", "Sharpen", "Poster", "Whiten",
				"Expose", "Shadow", "Mono", "Vignette", "Tone", "Sepia",
				"Gamma", "Invert", "Pixel", "3*3", "Sobel", "Group" };
		for (int i = 0; i < this.effectThumbnails.size(); i++) {

			LayoutInflater layoutInflater = getLayoutInflater();
			View customView = layoutInflater.inflate(
					R.layout.pic_effect_layout, null);
			ImageView effectButton = (ImageView) customView
					.findViewById(R.id.image);
			TextView effectText = (TextView) customView
					.findViewById(R.id.txt_view);
			// The id is the effect index that EffectClickListener receives with the view. These
			// ids overlap the tool ids 1 to 8, but clicks on these buttons go to their own
			// listener, not to this activity's onClick.
			effectButton.setId(i);

			LayoutParams effectParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			effectButton.setLayoutParams(effectParams);

			Bitmap mBitmap = this.effectThumbnails.get(i);
			effectText.setText(names[i]);
			effectButton.setImageBitmap(mBitmap);
			this.effectGallery.addView(customView);

			effectButton.setOnClickListener(new EffectClickListener(this,effectButton));
		}
	}

	/**
	 * add crop buttons as crop aspect ratios
	 */
	private void addCropButtons() {
		// Thirteen ratio labels with "custom" at index 0. Each button's id is its index, and
		// AspectRatioClickListener receives the button.
		String[] cropStrings = { "custom", "1:1", "2:1", "1:2", "3:2", "2:3",
				"4:3", "4:6", "4:5", "5:6", "5:7", "9:16", "16:9" };
		for (int i = 0; i < cropStrings.length; i++) {

			LayoutInflater layoutInflater = getLayoutInflater();
			View customView = layoutInflater.inflate(R.layout.pic_crop_layout,
					null);
			Button cropButton = (Button) customView
					.findViewById(R.id.crop_btn);
			cropButton.setId(i);
			LayoutParams buttonLayout = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			cropButton.setLayoutParams(buttonLayout);
			cropButton.setText(cropStrings[i]);

			this.cropGallery.addView(customView);
			cropButton.setOnClickListener(new AspectRatioClickListener(this,cropButton));
		}
	}

	/**
	 * Shows the small thumbnails and passes the full-size array to each listener along with a
	 * button whose id is its index. The two arrays therefore must keep the same length (25) and
	 * order.
	 */
	private void addOverlayButtons() {
		
		int[] smallOverlayImage = { R.drawable.overlay_pic_small1, R.drawable.overlay_pic_small2,
				R.drawable.overlay_pic_small3, R.drawable.overlay_pic_small4, R.drawable.overlay_pic_small5,
				R.drawable.overlay_pic_small6, R.drawable.overlay_pic_small7, R.drawable.overlay_pic_small8,
				R.drawable.overlay_pic_small9, R.drawable.overlay_pic_small10, R.drawable.overlay_pic_small11,
				R.drawable.overlay_pic_small12, R.drawable.overlay_pic_small13, R.drawable.overlay_pic_small14,
				R.drawable.overlay_pic_small15, R.drawable.overlay_pic_small16, R.drawable.overlay_pic_small17,
				R.drawable.overlay_pic_small18, R.drawable.overlay_pic_small19, R.drawable.overlay_pic_small20,
				R.drawable.overlay_pic_small21, R.drawable.overlay_pic_small22, R.drawable.overlay_pic_small23,
				R.drawable.overlay_pic_small24, R.drawable.overlay_pic_small25
				};
		
		int[] normalOverlayImage = { R.drawable.overlay_pic1, R.drawable.overlay_pic2,
				R.drawable.overlay_pic3, R.drawable.overlay_pic4, R.drawable.overlay_pic5,
				R.drawable.overlay_pic6, R.drawable.overlay_pic7, R.drawable.overlay_pic8,
				R.drawable.overlay_pic9, R.drawable.overlay_pic10, R.drawable.overlay_pic11,
				R.drawable.overlay_pic12, R.drawable.overlay_pic13, R.drawable.overlay_pic14,
				R.drawable.overlay_pic15, R.drawable.overlay_pic16, R.drawable.overlay_pic17,
				R.drawable.overlay_pic18, R.drawable.overlay_pic19, R.drawable.overlay_pic20,
				R.drawable.overlay_pic21, R.drawable.overlay_pic22, R.drawable.overlay_pic23,
				R.drawable.overlay_pic24, R.drawable.overlay_pic25
				};
		
		for (int i = 0; i < smallOverlayImage.length; i++) {
			LayoutInflater layoutInflater = getLayoutInflater();
			View customView = layoutInflater.inflate(R.layout.pic_overlay_layout, null);
			ImageView overlayButton = (ImageView) customView.findViewById(R.id.overlay_img);
			
			overlayButton.setId(i);
			overlayButton.setImageResource(smallOverlayImage[i]);
			LayoutParams buttonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			overlayButton.setLayoutParams(buttonLayout);

			this.overlayGallery.addView(customView);
			overlayButton.setOnClickListener(new OverlayPictureClickListener(this,normalOverlayImage,overlayButton));
		}
	}
	
	/**
	 * Same pattern as the overlay gallery: 14 small and 14 full-size images paired by index, using
	 * the same listener class.
	 */
	private void addVintageButtons() {
		
		int[] smallVintageImage = { R.drawable.vintage_pic_small1, R.drawable.vintage_pic_small2, R.drawable.vintage_pic_small3,
				R.drawable.vintage_pic_small4, R.drawable.vintage_pic_small5, R.drawable.vintage_pic_small6, R.drawable.vintage_pic_small7,
				R.drawable.vintage_pic_small8, R.drawable.vintage_pic_small9, R.drawable.vintage_pic_small10, R.drawable.vintage_pic_small11,
				R.drawable.vintage_pic_small12, R.drawable.vintage_pic_small13, R.drawable.vintage_pic_small14 };
		
		int[] normalVintageImage = { R.drawable.vintage_pic1, R.drawable.vintage_pic2,
				R.drawable.vintage_pic3, R.drawable.vintage_pic4, R.drawable.vintage_pic5,
				R.drawable.vintage_pic6, R.drawable.vintage_pic7, R.drawable.vintage_pic8,
				R.drawable.vintage_pic9, R.drawable.vintage_pic10, R.drawable.vintage_pic11,
				R.drawable.vintage_pic12, R.drawable.vintage_pic13, R.drawable.vintage_pic14 };
		
		for (int i = 0; i < smallVintageImage.length; i++) {
			LayoutInflater layoutInflater = getLayoutInflater();
			View customView = layoutInflater.inflate(R.layout.pic_lookup_layout, null);
			ImageView vintageButton = (ImageView) customView.findViewById(R.id.lookup_img);
			vintageButton.setId(i);
			vintageButton.setImageResource(smallVintageImage[i]);
			LayoutParams buttonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

			vintageButton.setLayoutParams(buttonLayout);
			this.vintageGallery.addView(customView);
			vintageButton.setOnClickListener(new OverlayPictureClickListener(this,normalVintageImage,vintageButton));
		}
	}

	/**
	 * Same pairing for frames, with 22 entries in each array, handled by
	 * FramePictureClickListener.
	 */
	private void addFrameButtons() {

		int[] smallFrameImage = { R.drawable.frame_pic_small1, R.drawable.frame_pic_small2,
				R.drawable.frame_pic_small3, R.drawable.frame_pic_small4, R.drawable.frame_pic_small5,
				R.drawable.frame_pic_small6, R.drawable.frame_pic_small7, R.drawable.frame_pic_small8,
				R.drawable.frame_pic_small9, R.drawable.frame_pic_small10,R.drawable.frame_pic_small11,
				R.drawable.frame_pic_small12, R.drawable.frame_pic_small13, R.drawable.frame_pic_small14,
				R.drawable.frame_pic_small15, R.drawable.frame_pic_small16, R.drawable.frame_pic_small17,
				R.drawable.frame_pic_small18, R.drawable.frame_pic_small19,R.drawable.frame_pic_small20,
				R.drawable.frame_pic_small21, R.drawable.frame_pic_small22
		};
		
		int[] normalFrameImage = { R.drawable.frame_pic1, R.drawable.frame_pic2,
				R.drawable.frame_pic3, R.drawable.frame_pic4, R.drawable.frame_pic5,
				R.drawable.frame_pic6, R.drawable.frame_pic7, R.drawable.frame_pic8,
				R.drawable.frame_pic9, R.drawable.frame_pic10, R.drawable.frame_pic11,
				R.drawable.frame_pic12, R.drawable.frame_pic13, R.drawable.frame_pic14,
				R.drawable.frame_pic15, R.drawable.frame_pic16, R.drawable.frame_pic17,
				R.drawable.frame_pic18, R.drawable.frame_pic19, R.drawable.frame_pic20,
				R.drawable.frame_pic21, R.drawable.frame_pic22
				};
		
		for (int i = 0; i < smallFrameImage.length; i++) {
			LayoutInflater layoutInflater = getLayoutInflater();
			View customView = layoutInflater.inflate(R.layout.pic_frame_layout,null);
			ImageView frameButton = (ImageView) customView.findViewById(R.id.frame_img);
			frameButton.setId(i);

			frameButton.setImageResource(smallFrameImage[i]);
			LayoutParams buttonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			frameButton.setLayoutParams(buttonLayout);
			this.frameGallery.addView(customView);
			frameButton.setOnClickListener(new FramePictureClickListener(this,normalFrameImage,frameButton));
		}
	}

	/**
	 * Each of the two buttons gets its index as id, and BorderButtonClickListener receives the
	 * button.
	 */
	private void addBorderButtons() {
		// Index 0 is the color picker and index 1 the width control, matching cases 0 and 1 of
		// onBorderOptionSelected.
		int[] borderButtons = { R.drawable.pic_colorpicker, R.drawable.pic_border_width };
		for (int i = 0; i < borderButtons.length; i++) {
			LayoutInflater layoutInflater = getLayoutInflater();
			View customView = layoutInflater.inflate(
					R.layout.pic_border_layout, null);
			ImageButton mButton = (ImageButton) customView
					.findViewById(R.id.border_img);
			mButton.setId(i);
			mButton.setImageResource(borderButtons[i]);
			this.borderGallery.addView(customView);
			mButton.setOnClickListener(new BorderButtonClickListener(this, mButton));
		}
	}

	/**
	 * One inflated layout supplies all four orientation buttons. Each listener receives only the
	 * activity, so it works on the activity's fields rather than on the clicked view.
	 */
	private void addOrientationButtons() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View customView = layoutInflater.inflate(R.layout.pic_orientation_layout,null);

		ImageButton flipX = (ImageButton) customView.findViewById(R.id.flip_x);
		ImageButton flipY = (ImageButton) customView.findViewById(R.id.flip_y);
		ImageButton rleft = (ImageButton) customView.findViewById(R.id.rotate_left);
		ImageButton rright = (ImageButton) customView.findViewById(R.id.rotate_right);

		this.orientationGallery.addView(customView);
		// added onclick listener on all the orientation buttons
		rleft.setOnClickListener(new RotateLeftClickListener(this));
		rright.setOnClickListener(new RotateRightClickListener(this));
		flipX.setOnClickListener(new FlipHorizontalListener(this));
		flipY.setOnClickListener(new FlipVerticalListener(this));
	}

	/**
	 * Static entry for the intro animation.
	 */
	public static void startIntroAnimation(ImageRemake activity) {
		activity.startIntroAnimation();
	}
	
	/**
	 * Builds the expand animation with the editor image view as both of its view arguments and
	 * runs it on the Firstimage view. IntroEndListener handles its callbacks.
	 */
	private void startIntroAnimation() {
		View imageStartView = findViewById(R.id.Firstimage);
		View imageEndView = findViewById(R.id.iv_imagemaker);
		ExpandAnimation expandAni = new ExpandAnimation(imageEndView, imageEndView);
		imageStartView.startAnimation(expandAni);
		expandAni.setAnimationListener(new IntroEndListener(this));
	}

	/**
	 * Static entry for the outro animation.
	 */
	public static void startOutroAnimation(ImageRemake activity) {
		activity.startOutroAnimation();
	}

	/**
	 * Same arrangement as the intro, using ShrinkAnimation and OutroEndListener.
	 */
	private void startOutroAnimation() {
		View imageStartView = findViewById(R.id.Firstimage);
		View imageEndView = findViewById(R.id.iv_imagemaker);
		ShrinkAnimation shrinkAni = new ShrinkAnimation(imageEndView, imageEndView);
		imageStartView.startAnimation(shrinkAni);
		shrinkAni.setAnimationListener(new OutroEndListener(this));
	}

	/**
	 * Passes the effect index to EffectLoader. EffectLoadListener receives the outcome.
	 */
	public void applyEffect(int effectIndex) {
		EffectLoader.load(effectIndex, this, new EffectLoadListener(this));
	}

	/**
	 * On the first call, while currentFilter is still null, even a null argument is stored and
	 * passed to the processor.
	 */
	public void setCurrentFilter(GPUImageFilter filter) {
		// A null filter is ignored once a filter exists. Each accepted filter goes to the
		// processor and gets a new FilterController.
		if (this.currentFilter == null || filter != null) {
			this.currentFilter = filter;
			this.imageProcessor.setFilter(this.currentFilter);
			this.filterController = new FilterController(this.currentFilter);
		}
	}

	/**
	 * Static entry used by the border buttons.
	 */
	public static void onBorderOptionSelected(ImageRemake activity, int option) {
		activity.onBorderOptionSelected(option);
	}
	
	/**
	 * Option 1 shows the seek bar only if it is hidden. Setting its progress to borderWidth - 2
	 * fires onProgressChanged, which maps the value back to the same width.
	 */
	private void onBorderOptionSelected(int option) {

		switch (option) {
		case 0: // border color
			this.showBorderColorPicker();
			break;
		case 1: // border width
			if (this.seekbarLayout.getVisibility() != View.VISIBLE) {
				this.seekbarLayout.setVisibility(View.VISIBLE);
				this.seekBar.setVisibility(View.VISIBLE);
				this.seekBar.setMax(50);
				this.seekBar.setProgress(borderWidth - 2);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the color picker at the current borderColor. BorderColorListener receives the user's
	 * choice.
	 */
	public void showBorderColorPicker(){
		new AmbilWarnaDialog(this, borderColor, new BorderColorListener(this)).show();
	}
	
	
	/**
	 * Returns a new bitmap of the same size filled with color, with the source's inner rectangle
	 * drawn at the same place. The border therefore covers the picture's edges instead of
	 * enlarging it. Example: a 100x80 source with width 8 keeps pixels from (8,8) to (92,72), and
	 * the outer 8 px are the border color. The source is not modified.
	 */
	public Bitmap addBorder(Bitmap s, int borderWidth, int color) {
		Bitmap border = Bitmap.createBitmap(s.getWidth(), s.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(border);
		Paint paint = new Paint();
		Rect rect = new Rect(borderWidth, borderWidth, s.getWidth()
				- borderWidth, s.getHeight() - borderWidth);
		paint.setAntiAlias(true);
		canvas.drawColor(color);
		canvas.drawBitmap(s, rect, rect, paint);
		return border;
	}

	/**
	 * In border mode this only records the width; the preview is rebuilt when tracking stops.
	 * Otherwise the progress adjusts the current filter, and the processor re-renders its own
	 * view.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (this.borderGallery.getVisibility() == View.VISIBLE) {
			this.borderWidth = progress + 2;
		} else {
			if (this.filterController != null) {
				this.filterController.adjust(progress);
			}
			this.imageProcessor.requestRender();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * When tracking ends, border mode rebuilds the preview from sourceBitmap with the current
	 * width and color. Effect mode renders the filter over the full source for imageView. An
	 * out-of-memory error or another exception leaves the view unchanged, while a
	 * NullPointerException shows the unfiltered source.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar paramSeekBar) {
		if (this.borderGallery.getVisibility() == View.VISIBLE) {
			// The old preview is held here so it can be recycled once the new one has replaced it.
			Bitmap tempBitmap = this.previewBitmap;
			this.previewBitmap = this.addBorder(this.sourceBitmap,
					this.borderWidth, this.borderColor);
			if (tempBitmap != null && !tempBitmap.isRecycled()) {
				tempBitmap.recycle();
				System.gc();
			}
			this.imageView.setImageBitmap(this.previewBitmap);
		} else if (this.effectGallery.getVisibility() == View.VISIBLE) {
			try {
				Bitmap mBitmap = this.imageProcessor.getBitmapWithFilterApplied(this.sourceBitmap);
				this.imageView.setImageBitmap(mBitmap);
			} catch (OutOfMemoryError ex) {

			} catch (NullPointerException e) {
				this.imageView.setImageBitmap(this.sourceBitmap);
			} catch (Exception ex) {
			}

		}
	}

	/**
	 * With any tool gallery open, back discards the tool's uncommitted work. It resets both views
	 * to sourceBitmap, recycles orientationCopy or previewBitmap, and returns false. With no
	 * gallery open and leaveOnBack set, it shows the exit dialog and returns true. Otherwise it
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((this.cropGallery.getVisibility() == View.VISIBLE)
					|| (this.effectGallery.getVisibility() == View.VISIBLE)
					|| (this.vintageGallery.getVisibility() == View.VISIBLE)
					|| (this.overlayGallery.getVisibility() == View.VISIBLE)
					|| (this.frameGallery.getVisibility() == View.VISIBLE)
					|| (this.borderGallery.getVisibility() == View.VISIBLE)
					|| (this.orientationGallery.getVisibility() == View.VISIBLE)) {

				this.titleText.setText("EDITOR");
				this.leaveOnBack = true;

				this.btnGallery.setVisibility(View.VISIBLE);
				this.btnGallery.startAnimation(hideUpAnim);
				// Brings the done panel back; label index 9 is the one apply also uses for the
				// tool bar state.
				this.switchPanels(donePanel, applyPanel, 9);
				this.imageView.setImageBitmap(this.sourceBitmap);
				this.imageProcessor.setImage(this.sourceBitmap);
				// hide the gallery and crop view of the tool currently
				// selected from the tool button gallery.
				if (this.cropGallery.getVisibility() == View.VISIBLE) {
					this.cropImageView.setVisibility(View.GONE);
					this.cropGallery.setVisibility(View.GONE);
					this.cropImageView.setImageResource(0);
					this.imageView.setVisibility(View.VISIBLE);
				}
				if (this.effectGallery.getVisibility() == View.VISIBLE) {
					this.effectGallery.setVisibility(View.GONE);
					this.seekbarLayout.setVisibility(View.GONE);
				}

				if (this.frameGallery.getVisibility() == View.VISIBLE) {
					this.frameGallery.setVisibility(View.GONE);
				}

				if (this.vintageGallery.getVisibility() == View.VISIBLE) {
					this.vintageGallery.setVisibility(View.GONE);
				}

				if (this.overlayGallery.getVisibility() == View.VISIBLE) {
					this.overlayGallery.setVisibility(View.GONE);
				}

				if (this.orientationGallery.getVisibility() == View.VISIBLE) {
					this.orientationGallery.setVisibility(View.GONE);
					// The orientation work copy is discarded, so sourceBitmap keeps its
					// pre-rotation pixels.
					if (this.orientationCopy != null) {
						if (!this.orientationCopy.isRecycled()) {
							this.orientationCopy.recycle();
							this.orientationCopy = null;
							System.gc();
						}
					}
				}

				if (this.borderGallery.getVisibility() == View.VISIBLE) {
					this.seekbarLayout.setVisibility(View.GONE);
					this.borderGallery.setVisibility(View.GONE);
					// Only the border preview is recycled; sourceBitmap was never changed by the
					// border tool.
					if (this.previewBitmap != null) {
						if (!this.previewBitmap.isRecycled()) {
							this.previewBitmap.recycle();
							this.previewBitmap = null;
							System.gc();
						}
					}
				}
				return false;
			} else if (this.leaveOnBack) {
				this.showExitDialog(this.getString(R.string.pic_exit_txt));
				this.imageProcessor.setImage(this.sourceBitmap);
				return true;
			}
		}
		return false;
	}

	/**
	 * Routes clicks by view id. Tool ids 1, 4 and 6 are tested first. Id 2 (crop) and id 7
	 * (border) form an if/else pair, and every other id, including 1, 4 and 6 again, reaches the
	 * final else. That else holds the done panel, orientation (8), the apply panel, vintage (3)
	 * and overlay (5).
	 */
	@Override
	public void onClick(View mView) {

		int id = mView.getId();
		if (id == 1) {
			this.applyPending = false;
			this.hideAllGalleries();
			ImageRemake.selectedPictureId = -1;
			this.leaveOnBack = false;
			this.hidePanel(this.btnGallery, this.effectGallery);
			this.switchPanels(this.applyPanel, this.donePanel, 1);
			// Effect intensity uses a 0 to 100 range, while the border width uses 0 to 50.
			this.seekBar.setMax(100);
		}

		if (id == 4) {
			this.applyPending = false;
			this.hideAllGalleries();
			ImageRemake.selectedPictureId = -1;
			this.leaveOnBack = false;
			this.hidePanel(this.btnGallery, this.frameGallery);

			this.switchPanels(this.applyPanel, this.donePanel, 4);
		}
		if (id == 6) {
			this.applyPending = false;
			this.hideAllGalleries();
			// Reset only opens the dialog; RestoreOriginalListener does any restoring if the user
			// confirms.
			this.showResetDialog("You are loosing your edited image."
					+ "Do you want to reset?");
			this.leaveOnBack = true;
		}
		if (id == 2) {
			this.applyPending = false;
			// Cropping needs a source larger than 20 px on both sides; otherwise only the toast
			// appears.
			if ((this.sourceBitmap != null)
					&& (this.sourceBitmap.getHeight() > 20)
					&& (this.sourceBitmap.getWidth() > 20)) {

				if (this.effectGallery.getVisibility() == View.VISIBLE) {
					this.effectGallery.setVisibility(View.GONE);
				}

				if (this.vintageGallery.getVisibility() == View.VISIBLE) {
					this.vintageGallery.setVisibility(View.GONE);
				}

				if (this.frameGallery.getVisibility() == View.VISIBLE) {
					this.frameGallery.setVisibility(View.GONE);
				}
				if (this.borderGallery.getVisibility() == View.VISIBLE) {
					this.borderGallery.setVisibility(View.GONE);
				}

				if (this.overlayGallery.getVisibility() == View.VISIBLE) {
					this.overlayGallery.setVisibility(View.GONE);
				}
				if (this.orientationGallery.getVisibility() == View.VISIBLE) {
					this.orientationGallery.setVisibility(View.GONE);
				}

				this.leaveOnBack = false;

				// The crop view takes the place of imageView and works on sourceBitmap directly.
				// Apply replaces sourceBitmap with a copy of the cropped result.
				this.imageView.setVisibility(View.GONE);
				this.cropImageView.setImageBitmap(this.sourceBitmap);
				this.cropImageView.setVisibility(View.VISIBLE);

				this.hidePanel(this.btnGallery, this.cropGallery);
				this.switchPanels(this.applyPanel, this.donePanel, 2);
			} else {
				Toast.makeText(getApplicationContext(),"Minimum image size reached.", Toast.LENGTH_SHORT).show();
			}

		} else if (id == 7) {
			this.applyPending = false;
			this.hideAllGalleries();
			this.leaveOnBack = false;
			this.hidePanel(this.btnGallery, this.borderGallery);
			this.switchPanels(this.applyPanel, this.donePanel, 7);
			// Builds the first border preview with the stored width and color, then recycles any
			// preview left from before.
			Bitmap tempBitmap = this.previewBitmap;
			if (this.sourceBitmap != null) {
				this.previewBitmap = this.addBorder(this.sourceBitmap,
						this.borderWidth, this.borderColor);
				this.imageView.setImageBitmap(this.previewBitmap);
			}
			if (tempBitmap != null) {
				if (!tempBitmap.isRecycled()) {
					tempBitmap.recycle();
					System.gc();
				}
			}
		} else {
			if (id == R.id.pic_done_layout) {
				this.applyPending = false;
				// Saves sourceBitmap at JPEG quality 100 under a fixed name, so each save
				// overwrites the last. The result is returned with code 9 only if the file exists;
				// otherwise the activity stays open.
				this.saveImage("1334335678", 100, this.sourceBitmap);
				File file = new File(this.savedPath);
				if (file.exists()) {
					Uri uri = Uri.fromFile(file);
					Intent resultIntent = new Intent();
					resultIntent.setData(uri);
					this.setResult(9, resultIntent);
					finish();
				}
			}
			if (id == 8) {
				this.applyPending = false;
				this.hideAllGalleries();
				if (this.sourceBitmap != null) {
					// This copy is the working image for the orientation tool. Apply takes
					// orientationCopy as the new source, while back recycles it and keeps
					// sourceBitmap.
					this.orientationCopy = this.sourceBitmap.copy(
							Bitmap.Config.ARGB_8888, true);
					this.leaveOnBack = false;
					this.hidePanel(this.btnGallery, this.orientationGallery);
					this.switchPanels(this.applyPanel, this.donePanel, 8);
				}
			}
			// Each block checks its own gallery's visibility, so only the open tool's result is
			// committed. Afterwards the done panel and tool bar come back and leaveOnBack is set.
			if (id == R.id.pic_apply_layout) {

				if (this.cropGallery.getVisibility() == View.VISIBLE) {
					Bitmap croppedBitmap = null;
					try {
						// The cropped bitmap is copied into a mutable ARGB_8888 source, and the
						// crop result is recycled below. An out-of-memory error or another
						// exception leaves sourceBitmap unchanged.
						croppedBitmap = this.cropImageView.getCroppedImage();
						if (croppedBitmap != null)
							this.sourceBitmap = croppedBitmap.copy(
									Bitmap.Config.ARGB_8888, true);
					} catch (OutOfMemoryError e) {
					} catch (NullPointerException e) {
						Toast.makeText(getApplicationContext(),
								"Please try again.", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}

					this.cropGallery.setVisibility(View.GONE);
					this.cropImageView.setVisibility(View.GONE);
					this.cropImageView.setImageResource(0);
					this.imageView.setVisibility(View.VISIBLE);
					if (this.sourceBitmap != null) {
						this.imageView.setImageBitmap(this.sourceBitmap);
						this.imageProcessor.setImage(this.sourceBitmap);
					}

					if (croppedBitmap != null) {
						if (!croppedBitmap.isRecycled()) {
							croppedBitmap.recycle();
							System.gc();
						}
					}

				}
				if (this.effectGallery.getVisibility() == View.VISIBLE) {
					// applyPending marks an effect that is previewed but not committed.
					// commitEffect takes the processor's filtered output as the new source.
					if (this.applyPending) {
						this.commitEffect();
					}
					this.effectGallery.setVisibility(View.GONE);
					this.seekbarLayout.setVisibility(View.GONE);
				}

				if (this.borderGallery.getVisibility() == View.VISIBLE) {
					this.borderGallery.setVisibility(View.GONE);
					this.seekbarLayout.setVisibility(View.GONE);
					try {
						if (this.previewBitmap != null) {
							// The preview is copied before being recycled, so sourceBitmap never
							// points to a recycled bitmap. If the copy fails, the source keeps its
							// previous pixels.
							this.sourceBitmap = this.previewBitmap.copy(
									Bitmap.Config.ARGB_8888, true);
							this.imageView.setImageBitmap(this.sourceBitmap);
							this.imageProcessor.setImage(this.sourceBitmap);

						}
					} catch (OutOfMemoryError ex) {
					} catch (Exception ex) {
					}

					if (this.previewBitmap != null) {
						if (!this.previewBitmap.isRecycled()) {
							this.previewBitmap.recycle();
							this.previewBitmap = null;
							System.gc();
						}
					}
				}

				if (this.vintageGallery.getVisibility() == View.VISIBLE) {
					// Vintage, overlay and frame results are taken only when selectedPictureId is
					// not -1, meaning an item was chosen after the gallery opened.
					if (ImageRemake.selectedPictureId != -1 && this.applyPending) {
						this.commitEffect();
					}
					this.vintageGallery.setVisibility(View.GONE);
				}

				if (this.overlayGallery.getVisibility() == View.VISIBLE) {

					if (ImageRemake.selectedPictureId != -1 && this.applyPending) {
						this.commitEffect();
					}

					this.overlayGallery.setVisibility(View.GONE);
				}

				if (this.frameGallery.getVisibility() == View.VISIBLE) {

					if (ImageRemake.selectedPictureId != -1 && this.applyPending) {
						this.commitEffect();
					}
					this.frameGallery.setVisibility(View.GONE);
				}

				if (this.orientationGallery.getVisibility() == View.VISIBLE) {
					this.orientationGallery.setVisibility(View.GONE);
					try {
						if (this.orientationCopy != null) {
							// Only a successful copy replaces the source; an out-of-memory error
							// keeps the previous one. Both views are reset either way, and the
							// work copy is recycled afterwards.
							this.sourceBitmap = this.orientationCopy.copy(
									this.orientationCopy.getConfig(), true);
						}
					} catch (OutOfMemoryError ex) {

					}
					this.imageView.setImageBitmap(this.sourceBitmap);
					this.imageProcessor.setImage(this.sourceBitmap);
					if (this.orientationCopy != null) {
						if (!this.orientationCopy.isRecycled()) {
							this.orientationCopy.recycle();
							this.orientationCopy = null;
							System.gc();
						}
					}
				}

				this.switchPanels(this.donePanel, this.applyPanel, 9);
				this.btnGallery.startAnimation(this.hideUpAnim);
				this.btnGallery.setVisibility(View.VISIBLE);
				this.leaveOnBack = true;
			}

			// The vintage and overlay openers reset selectedPictureId but leave applyPending as it
			// was.
			if (id == 3) {
				this.hideAllGalleries();
				ImageRemake.selectedPictureId = -1;
				this.leaveOnBack = false;
				this.hidePanel(this.btnGallery, this.vintageGallery);

				this.switchPanels(this.applyPanel, this.donePanel, 3);
			}
			if (id == 5) {
				this.hideAllGalleries();
				ImageRemake.selectedPictureId = -1;
				this.leaveOnBack = false;
				this.hidePanel(this.btnGallery, this.overlayGallery);

				this.switchPanels(this.applyPanel, this.donePanel, 5);
			}
		}

	}

	/**
	 * Replaces sourceBitmap with the processor's filtered bitmap. The previous bitmap is recycled
	 * after the views are given the new image; when the processor gives none, it stays the source.
	 */
	private void commitEffect() {
		Bitmap tempBitmap = this.sourceBitmap;
		try {
			// An exception or out-of-memory error skips the assignment, so sourceBitmap still
			// equals tempBitmap. The null check below covers a null return.
			this.sourceBitmap = this.imageProcessor.getBitmapWithFilterApplied();
		} catch (OutOfMemoryError e) {

		} catch (Exception e) {

		}
		if (this.sourceBitmap == null) {
			this.sourceBitmap = tempBitmap;
		}
		if (this.sourceBitmap != null) {
			this.imageView.setImageBitmap(this.sourceBitmap);
			this.imageProcessor.setImage(this.sourceBitmap);
		}
		// Recycles only when a new bitmap actually replaced the old one, so the displayed image is
		// never recycled.
		if (tempBitmap != null && tempBitmap != this.sourceBitmap) {
			if (!tempBitmap.isRecycled()) {
				tempBitmap.recycle();
				System.gc();
			}
		}
	}

	/**
	 * Rotates by angle degrees into a new bitmap; 90 or 270 swaps width and height. The caller
	 * owns both bitmaps. For an angle of 0 on an immutable source, the platform can return the
	 * source itself, so compare before recycling.
	 */
	public Bitmap rotateBitmap(Bitmap bitmap, float angle) {

		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Shows the shared yes/no dialog layout on a transparent window. Reset goes to
	 * RestoreOriginalListener and Continue goes to DialogDismissListener, and each receives the
	 * dialog.
	 */
	public void showResetDialog(String message) {
		final Dialog resetDialog = new Dialog(this);
		resetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		resetDialog.setContentView(R.layout.pic_reset_dialog);
		TextView msgView = (TextView) resetDialog.findViewById(R.id.pic_reset_txt);
		msgView.setText(message);
		TextView yesButton = (TextView) resetDialog.findViewById(R.id.pic_dialog_yes);
		TextView noButton = (TextView) resetDialog.findViewById(R.id.pic_dialog_no);
		yesButton.setText("Reset");
		noButton.setText("Continue");
		yesButton.setOnClickListener(new RestoreOriginalListener(this, resetDialog));
		noButton.setOnClickListener(new DialogDismissListener(this, resetDialog));
		resetDialog.show();
	}

	/**
	 * Uses the same layout as the reset dialog. Leave Editor goes to CancelResultListener and Keep
	 * Editing goes to DialogCloseListener.
	 */
	public void showExitDialog(String message) {
		final Dialog exitDialog = new Dialog(this);
		exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		exitDialog.setContentView(R.layout.pic_reset_dialog);
		TextView msgView = (TextView) exitDialog.findViewById(R.id.pic_reset_txt);
		msgView.setText(message);
		TextView yesButton = (TextView) exitDialog.findViewById(R.id.pic_dialog_yes);
		TextView noButton = (TextView) exitDialog.findViewById(R.id.pic_dialog_no);
		yesButton.setText("Leave Editor");
		noButton.setText("Keep Editing");
		yesButton.setOnClickListener(new CancelResultListener(this, exitDialog));
		noButton.setOnClickListener(new DialogCloseListener(this, exitDialog));
		exitDialog.show();
	}

	/**
	 * Animates hiddenView and the title with the one shared showUpAnim and passes both views and
	 * the label index to LabelAnimationListener. The shared animation holds a single listener, so
	 * a second call before the first animation ends replaces the earlier listener.
	 */
	public void switchPanels(View shownView, View hiddenView, int labelIndex) {
		hiddenView.startAnimation(this.showUpAnim);
		this.titleText.startAnimation(this.showUpAnim);
		this.showUpAnim.setAnimationListener(new LabelAnimationListener(this,hiddenView, shownView, labelIndex));
	}

	/*
	 * it hides the first panel and then shows the second one
	 */
	public void hidePanel(View oldView, View newView) {
		// Starts hideAnim on oldView and hands both views to ViewSwapAnimationListener. The
		// shared-listener rule of switchPanels applies here too.
		oldView.startAnimation(this.hideAnim);
		this.hideAnim.setAnimationListener(new ViewSwapAnimationListener(this,oldView, newView));
	}

	/**
	 * Type 1 mirrors top to bottom and type 2 mirrors left to right; any other type returns null.
	 * createBitmap shifts the mirrored result back into positive coordinates, so the size is
	 * unchanged.
	 */
	public Bitmap flipBitmap(Bitmap src, int type) {
		Matrix matrix = new Matrix();
		if (type == 1) {
			matrix.preScale(1.0f, -1.0f);
		} else if (type == 2) {
			matrix.preScale(-1.0f, 1.0f);
		} else {
			return null;
		}
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(),src.getHeight(), matrix, true);
	}

	/*
	 * it saves image in external storage
	 */
	public boolean saveImage(String filename, int quality, Bitmap imgBitmap) {

		// The file goes to the external storage root with "//" appended. File normalizes the
		// doubled slash, but savedPath keeps the raw string.
		String directoryName = Environment.getExternalStorageDirectory()
				.toString() + "//";
		File destDir = new File(directoryName);
		destDir.mkdirs();
		try {
			this.savedPath = directoryName + filename + ".jpg";
			File outFile = new File(this.savedPath);
			// An existing file with the same name is deleted and recreated before writing.
			if (!outFile.exists()) {
				try {
					outFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				outFile.delete();
				try {
					outFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			FileOutputStream fout = new FileOutputStream(outFile);
			BufferedOutputStream bos = new BufferedOutputStream(fout);
			try {
				// A null bitmap makes compress throw. The file is then deleted, so the done
				// handler finds no file and does not finish.
				imgBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
				bos.flush();
			} catch (NullPointerException e) {
				outFile.delete();
			}
			bos.close();
			// The media scanner is asked to index the path even when the file was deleted above.
			// EditorScanListener receives the callback.
			MediaScannerConnection.scanFile(this,
					new String[] { outFile.toString() }, null,
					new EditorScanListener(this));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns true on every path, including write failures, so callers check the file itself.
		return true;

	}

	/*
	 * hides the crop view and every visible editor gallery.
	 */

	private void hideAllGalleries() {

		// If the crop view was showing, imageView is shown again; the crop view's image is left as
		// it is. Visibility is the only state changed here.
		if (this.cropImageView.getVisibility() == View.VISIBLE) {
			this.cropImageView.setVisibility(View.GONE);
			this.imageView.setVisibility(View.VISIBLE);
		}
		if (this.orientationGallery.getVisibility() == View.VISIBLE) {
			this.orientationGallery.setVisibility(View.GONE);
		}
		if (this.cropGallery.getVisibility() == View.VISIBLE) {
			this.cropGallery.setVisibility(View.GONE);
		}
		if (this.effectGallery.getVisibility() == View.VISIBLE) {
			this.effectGallery.setVisibility(View.GONE);
		}
		if (this.vintageGallery.getVisibility() == View.VISIBLE) {
			this.vintageGallery.setVisibility(View.GONE);
		}
		if (this.frameGallery.getVisibility() == View.VISIBLE) {
			this.frameGallery.setVisibility(View.GONE);
		}
		if (this.borderGallery.getVisibility() == View.VISIBLE) {
			this.borderGallery.setVisibility(View.GONE);
		}
		if (this.overlayGallery.getVisibility() == View.VISIBLE) {
			this.overlayGallery.setVisibility(View.GONE);
		}
	}

	/**
	 * The shown animations report to their own listener objects, so these callbacks are left
	 * empty.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Walks the tree depth-first and detaches each background drawable's callback. Each group's
	 * child count is read before recursing, and its children are removed only after all of them
	 * are released.
	 */
	private void releaseViews(View rootView) {
		Drawable bgDrawable = rootView.getBackground();
		if (bgDrawable != null) {
			bgDrawable.setCallback(null);
		}
		if (rootView instanceof ViewGroup) {
			int childCount = ((ViewGroup) rootView).getChildCount();
			for (int i = 0; i < childCount; i++)
				this.releaseViews(((ViewGroup) rootView).getChildAt(i));
			((ViewGroup) rootView).removeAllViews();
		}

	}

	/**
	 * Clears applyPending and recycles the static EffectLoader bitmap, the source, the orientation
	 * copy, the border preview and the effect thumbnails. It then cancels the animations and
	 * releases the view tree. The thumbnail list keeps its recycled entries.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.applyPending = false;
		if (EffectLoader.loadedBitmap != null) {
			if (!EffectLoader.loadedBitmap.isRecycled()) {
				EffectLoader.loadedBitmap.recycle();
				EffectLoader.loadedBitmap = null;
				System.gc();
			}
		}

		if (this.sourceBitmap != null) {
			if (!this.sourceBitmap.isRecycled()) {
				this.sourceBitmap.recycle();
				this.sourceBitmap = null;
				System.gc();
			}
		}

		if (this.orientationCopy != null) {
			if (!this.orientationCopy.isRecycled()) {
				this.orientationCopy.recycle();
				this.orientationCopy = null;
				System.gc();
			}
		}

		if (this.previewBitmap != null) {
			if (!this.previewBitmap.isRecycled()) {
				this.previewBitmap.recycle();
				this.previewBitmap = null;
				System.gc();
			}
		}

		int effectThumbnailsSize = this.effectThumbnails.size();
		for (int i = 0; i < effectThumbnailsSize; i++) {
			Bitmap mBitmap = this.effectThumbnails.get(i);
			if (mBitmap != null) {
				if (!mBitmap.isRecycled()) {
					mBitmap.recycle();
					System.gc();
				}
			}
		}
		this.hideAnim.cancel();
		this.rightLeftAnim.cancel();
		this.showUpAnim.cancel();
		this.showDownAnim.cancel();
		this.hideUpAnim.cancel();
		this.showUpRepeatAnim.cancel();

		View topView = findViewById(R.id.mainlayout);
		this.releaseViews(topView);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}
	
	/**
	 * Static entry for loadBitmapFromUri.
	 */
	public static Bitmap loadBitmapFromUri(ImageRemake activity, Uri uri) {
		return activity.loadBitmapFromUri(uri);
	}
	
	/**
	 * Decodes the full image and returns a mutable copy. On an out-of-memory error it retries with
	 * a sample size of 2 and then 4, reopening the stream each time because the earlier one was
	 * consumed. Example: 4000x3000 becomes 2000x1500 and then 1000x750. The retried results are
	 * returned as decoded, without the mutable copy. Any other exception, including a null decode,
	 * returns null.
	 */
	private Bitmap loadBitmapFromUri(Uri uri) {
		Bitmap decodedBitmap = null;
		try (InputStream input = getContentResolver().openInputStream(uri)) {
			BitmapFactory.Options mOptions = new BitmapFactory.Options();
			mOptions.inSampleSize = 1;
			mOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

			decodedBitmap = BitmapFactory.decodeStream(input, null, mOptions)
					.copy(Bitmap.Config.ARGB_8888, true);

		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
		} catch (Exception ex) {

		} catch (OutOfMemoryError e) {
			try (InputStream input1 = getContentResolver().openInputStream(uri)) {
				BitmapFactory.Options mOptions1 = new BitmapFactory.Options();
				mOptions1.inSampleSize = 2;
				mOptions1.inPreferredConfig = Bitmap.Config.ARGB_8888;

				decodedBitmap = BitmapFactory.decodeStream(input1, null,
						mOptions1);

			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (Exception ex) {

			} catch (OutOfMemoryError ei) {
				try (InputStream input2 = getContentResolver()
							.openInputStream(uri)) {
					BitmapFactory.Options mOptions2 = new BitmapFactory.Options();
					mOptions2.inSampleSize = 4;
					mOptions2.inPreferredConfig = Bitmap.Config.ARGB_8888;

					decodedBitmap = BitmapFactory.decodeStream(input2, null,
							mOptions2);
				} catch (Exception ex) {

				} catch (OutOfMemoryError e2) {

				}
			}
		}
		return decodedBitmap;
	}
	
	/**
	 * Scales down only when both sides exceed maxSize, using the smaller ratio so the image fits.
	 * Example: 3000x2000 with maxSize 1000 uses min(0.333, 0.5) and becomes 1000x667. 3000x800 is
	 * returned unchanged because its height does not exceed the limit. When nothing is scaled, src
	 * itself is returned.
	 */
	public static Bitmap scaleToFit(ImageRemake activity, Bitmap src, float maxSize) {
		Bitmap ret = src;
		if (src.getWidth() > maxSize && src.getHeight() > maxSize) {

			float scale = Math.min(maxSize / src.getWidth(), maxSize
					/ src.getHeight());

			int newWidth = Math.round(src.getWidth() * scale);
			int newHeight = Math.round(src.getHeight() * scale);

			ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
		}
		return ret;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the URI is kept across recreation; edits in sourceBitmap are not saved here.
		outState.putParcelable("image_uri", this.imageUri);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// This runs after onCreate, which already read the URI from the intent and started loading
		// it, so the restored value only replaces the field.
		this.imageUri = savedInstanceState.getParcelable("image_uri");
	}
	
	
}
