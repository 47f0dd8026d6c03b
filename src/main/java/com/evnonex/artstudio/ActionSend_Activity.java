/*
 * Receives an image, either shared from another app or handed over directly in collage mode, shows
 * it in a preview, and sends it on to editor, draw, collage or share screens. onCreate measures
 * the screen, sets a font and calls loadIncomingImage. For a shared stream, that method sorts the
 * URI by prefix and passes it to background tasks. Editor results return through onActivityResult
 * under request codes 5, 6 and 22, and code 6 copies the edited file into a Temp folder that
 * onBackPressed clears. The fields imageUri, bitmap, outputPath, scaledWidth and scaledHeight
 * carry state between steps, and the static wrappers let other classes reach the private helpers.
 */
package com.evnonex.artstudio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.imageremaker.ImageRemake;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.util.Locale;
import java.util.UUID;

import unnamed.InterstitialListener;
import unnamed.CollageScanNoOpListener;
import unnamed.CollageDeleteScanListener;
import unnamed.LoadPathTask;
import unnamed.ImageDownloadTask;
import unnamed.AppState;

public class ActionSend_Activity extends Activity implements View.OnClickListener  {

	/**
	 * Preview view; every decode path in this class ends by putting its bitmap here.
	 */
	public ImageView mainImage;
	/**
	 * Most recently decoded preview image; recycled in onDestroy.
	 */
	public Bitmap bitmap = null;
	/**
	 * Current image; it is replaced when an editor or draw result arrives, when a result is copied
	 * to Temp, and by saveBitmapToTemp.
	 */
	public Uri imageUri = null;

	/**
	 * Gate for the next button: saving or sharing is refused until this is set by a collage-mode
	 * image or by an editor or draw result.
	 */
	boolean imageEdited = false;
	boolean hasResult = false;
	/**
	 * Decides which media-scan broadcast is sent after files are deleted.
	 */
	int sdkVersion;
	int screenHeight;
	public int screenWidth;
	float displayWidth;
	/**
	 * Target size written by computeTargetSize and read by decodeScaledBitmap, so the first must
	 * run before the second.
	 */
	int scaledWidth;
	int scaledHeight;

	/**
	 * File path of the current image, set by collage, share handling and the Temp copy; failed
	 * share handling sets it back to null.
	 */
	public String outputPath;

	private InterstitialAd interstitialAd;

	/**
	 * Static accessor so code outside the class can reach the private ad; it is null in collage
	 * mode, where no ad is created.
	 */
	public static InterstitialAd getInterstitialAd(ActionSend_Activity activity) {
		return activity.interstitialAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmain);

		sdkVersion = Build.VERSION.SDK_INT;
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// screenWidth is later passed to the editor as its picresolution extra.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;

		displayWidth = screenWidth;
		mainImage = (ImageView) findViewById(R.id.mainimage);

		// The font comes from the app's assets and is applied to every text view under the root
		// layout before any image is loaded.
		Typeface face = Typeface.createFromAsset(getAssets(), "GIL_____.TTF");
		applyTypefaceRecursive(
				(ViewGroup) findViewById(R.id.send_activity),
				face);

		loadIncomingImage();
	}

	/**
	 * Walks the view tree depth first. EditText and Button are both TextView subclasses, so the
	 * single cast is valid for all three. Other view groups are searched recursively, and non-text
	 * leaf views are skipped.
	 */
	public void applyTypefaceRecursive(ViewGroup viewGroup, Typeface typeface) {

		int count = viewGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = viewGroup.getChildAt(i);

			if (view instanceof TextView || view instanceof EditText
					|| view instanceof Button) {
				((TextView) view).setTypeface(typeface);
			} else if (view instanceof ViewGroup) {

				applyTypefaceRecursive((ViewGroup) view, typeface);

			}
		}
	}

	@Override
	public void onClick(View v) {

		// Each image action records its mode code (21 to 24) in AppState.mode before checking
		// imageUri, so the mode changes even when no image is held.
		switch (v.getId()) {
		case R.id.collage: {
			AppState.mode = 21;
			if (imageUri != null) {
				// The collage screen receives the resolved file path as a one-element array under
				// all_path, and that path may be null if the provider has no data column.
				outputPath = getRealPath(imageUri);
				String[] all_path = { outputPath };
				Intent prepareintent = new Intent(this,
						com.evnonex.artstudio.collage.CollageActivityMain.class);
				prepareintent.putExtra("all_path", all_path);
				startActivity(prepareintent);
			}
			break;
		}
		case R.id.colorsplash: {
			AppState.mode = 22;
			if (imageUri != null) {
				openBasicEditor(imageUri);
			}
			break;
		}
		case R.id.Editor: {
			AppState.mode = 23;
			if (imageUri != null) {
				openFullEditor(imageUri);
			}
			break;

		}
		case R.id.next: {

			// Returns before AppState.mode is touched, so a refused save leaves the previous mode
			// in place.
			if (!imageEdited) {
				Toast.makeText(getApplicationContext(),
						"Please edit the image to save.", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			AppState.mode = 24;
			if (imageUri != null) {

				// The share screen gets its own copy in the PicTune folder rather than the Temp
				// file, which onBackPressed deletes.
				Uri uri = copyToPicTune(imageUri);
				// copyToPicTune has said why when it gives no copy; the share screen needs one.
				if (uri == null)
					return;

				Intent intent = new Intent(this, Photoshare.class);
				intent.setData(uri);
				startActivity(intent);
			}
			break;
		}

		case R.id.more: {

			// Opens a store search through a plain ACTION_VIEW intent.
			Intent moreIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Sample+Developer"));
			startActivity(moreIntent);

			break;
		}

		case R.id.free: {

			Intent freeIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://search?q=pub:Example Studio"));
			startActivity(freeIntent);
			break;

		}

		default:

			break;
		}

	}

	/**
	 * Opens the same ImageRemake screen as openBasicEditor but with the full tool list. Request
	 * code 6 sends its result into the copy-to-Temp branch of onActivityResult.
	 */
	private void openFullEditor(Uri path) {

		String[] tools = { "CROP", "ORIENTATION", "EFFECTS", "VINTAGE",
				"OVERLAY", "FRAMES", "BORDER", "RESET" };

		Intent intent = new Intent(this,
				ImageRemake.class);
		intent.setData(path);
		intent.putExtra("picresolution", screenWidth);
		intent.putExtra("tool_title", tools);
		startActivityForResult(intent, 6);
	}

	/*
	 * 
	 * open image editor with basic functionality
	 */
	private void openBasicEditor(Uri path) {

		String[] tools = { "CROP", "ORIENTATION", "RESET" };

		Intent intent = new Intent(this,
				ImageRemake.class);
		intent.setData(path);
		intent.putExtra("picresolution", screenWidth);
		intent.putExtra("tool_title", tools);
		startActivityForResult(intent, 5);
	}

	/*
	 * 
	 * method to handle image received from other apps
	 */

	private void loadIncomingImage() {
		/*
		 * Loads the image to be previewed using the intent
		 */
		Intent intent = getIntent();

		// Mode 21 means the image arrives as the intent's data URI. It counts as already edited,
		// so the next button works at once.
		if (AppState.mode == 21) {
			imageUri = intent.getData();
			if (imageUri != null) {
				try {
					bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), imageUri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				imageEdited = true;
				hasResult = true;
				mainImage.setImageBitmap(bitmap);
			}
		} else {
			String action = intent.getAction();
			String type = intent.getType();

			// Plain text is rejected and closes the screen. A single image goes to
			// handleShareIntent. Multiple images close the screen without a message.
			if (Intent.ACTION_SEND.equals(action) && type != null) {
				if ("text/plain".equals(type)) {
					Toast.makeText(getApplicationContext(),
							"Format not supported.", Toast.LENGTH_SHORT).show();
					finish();
				} else if (type.startsWith("image/")) {
					handleShareIntent(intent);
				}
			} else if (Intent.ACTION_SEND_MULTIPLE.equals(action)
					&& type != null) {
				if (type.startsWith("image/")) {
					finish();
				}
			}
			// The interstitial is built and loaded only on the share path, with
			// InterstitialListener attached after loadAd is called.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new InterstitialListener(this));
		}
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// The three checks are independent, each keyed on a request code and a result code. Result
		// code 9 is what this class treats as success from ImageRemake.
		if (requestCode == 5 && resultCode == 9) {
			Uri uri = data.getData();
			if (uri != null) {
				try {
					// The basic editor's output goes on to DrawActivity under request code 22, so
					// the chain is editor, then draw, then back here.
					Intent intent = new Intent(this,
							com.evnonex.artstudio.colorsplash.DrawActivity.class);
					intent.setData(uri);
					startActivityForResult(intent, 22);
				} catch (OutOfMemoryError e) {
					Toast.makeText(this, "Insufficient Memory Error",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(this, "Image Format Not Supported",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
			imageUri = data.getData();
			if (imageUri != null) {
				try {
					// Both flags are set before decoding, so a failed decode still counts as
					// edited, and the preview then shows whatever bitmap was held before.
					imageEdited = true;
					hasResult = true;
					bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), imageUri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mainImage.setImageBitmap(bitmap);
			}
		}

		if (requestCode == 6 && resultCode == 9) {
			imageUri = data.getData();

			if (imageUri != null) {

				try {
					imageEdited = true;
					hasResult = true;
					// Builds a path ending in a separator, such as /storage/emulated/0/Temp/. Each
					// result gets a random UUID name with a .png suffix, so repeated edits do not
					// overwrite one another.
					String storagePath = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator + "Temp" + File.separator)
							.toString()
							+ File.separator;

					File file = new File(storagePath);
					file.mkdirs();

					String fileName = UUID.randomUUID().toString();
					String path = storagePath + fileName + ".png";
					outputPath = path;

					File tempFile = new File(path);

					File from = null;

					// Deleting before creating ensures an empty file exists at the target before
					// the copy writes into it.
					if (tempFile.exists() == false) {
						try {
							tempFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						tempFile.delete();
						try {
							tempFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}

					// The editor's result is read as a plain file path through getPath.
					from = new File(imageUri.getPath());
					try {
						// If the copy fails, the partial Temp file is removed, a message is shown,
						// and the method returns before the source is deleted, so the preview
						// keeps its old image.
						copyFile(from, tempFile);
						MediaScannerConnection.scanFile(
								this,
								new String[] { tempFile.toString() }, null,
								new CollageScanNoOpListener(this));
					} catch (IOException e) {
						e.printStackTrace();
						// The edited image stays where the editor saved it; no partial copy is kept.
						tempFile.delete();
						Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
						return;
					}
					try {
						// After a copy that succeeds, the editor's own file is deleted and the
						// media index is told about it. scanPath runs once with deleteAfterScan
						// true on every SDK. On JELLY_BEAN_MR2 and older, a media-mounted
						// broadcast is sent as well; newer versions get a scan-file broadcast
						// instead.
						if (from.exists()) {
							from.delete();
						}

						if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
							scanPath(imageUri.getPath(), true);
						}

						if (sdkVersion <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_MOUNTED,
									Uri.parse("file://"
											+ Environment
													.getExternalStorageDirectory())));
							scanPath(imageUri.getPath(), true);
						} else {
							Intent mediaScanIntent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							mediaScanIntent.setData(Uri.fromFile(new File(
									imageUri.getPath())));
							this.sendBroadcast(mediaScanIntent);
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// From here imageUri points at the Temp copy, which is what copyToPicTune
					// copies when next is pressed.
					if (tempFile.exists()) {

						imageUri = Uri.fromFile(tempFile);

						if (imageUri != null) {
							try {
								bitmap = MediaStore.Images.Media.getBitmap(
										getContentResolver(), imageUri);
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							mainImage.setImageBitmap(bitmap);
						}
					}

				} catch (OutOfMemoryError e) {
					Toast.makeText(this, "Insufficient Memory Error",
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(this, "Image Format Not Supported",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/*
	 * asks the media scanner to rescan the given path
	 */
	private void scanPath(String path, boolean deleteAfterScan) {
		try {
			MediaScannerConnection.scanFile(getApplicationContext(),
					new String[] { path }, null,
					new CollageDeleteScanListener(this, deleteAfterScan));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * copy file from source to destination
	 */
	private void copyFile(File sourceFile, File destFile) throws IOException {
		if (sourceFile.exists()) {
			FileChannel src = new FileInputStream(sourceFile).getChannel();
			FileChannel dst = null;
			try {
				dst = new FileOutputStream(destFile).getChannel();
				if (dst != null && src != null) {
					dst.transferFrom(src, 0, src.size());
				}
			} finally {
				if (src != null) {
					src.close();
				}
				if (dst != null) {
					dst.close();
				}
			}

		}
	}

	/*
	 * handles an image shared from another application.
	 */
	public void handleShareIntent(Intent intent) {
		imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		/*
		 * try to extract image path from the image uri/return image path
		 */
		try {
			if (imageUri.toString().startsWith(
					"content://com.google.android.apps.photos.content")
					|| imageUri
							.toString()
							.startsWith(
									"content://com.google.android.apps.docs.storage/document")) {

				if (isNetworkAvailable()) {
					new ImageDownloadTask(this, imageUri).execute();
				}
			} else if (imageUri.toString().startsWith(
					"content://media/external/images/media")
					|| imageUri
							.toString()
							.startsWith(
									"content://com.android.providers.media.documents/document")
					|| imageUri.toString().startsWith(
							"content://media/external/file")) {
				try {

					// Both a null path and an unsupported extension finish the activity and clear
					// outputPath, so no stale path is left behind.
					outputPath = getRealPath(imageUri);
					if (outputPath != null) {
						if (isSupportedImage(outputPath)) {
							new LoadPathTask(this, outputPath).execute();
						} else {
							Toast.makeText(getApplicationContext(),
									"Image format not supported.",
									Toast.LENGTH_SHORT).show();
							finish();
							outputPath = null;
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Image path not found..", Toast.LENGTH_SHORT)
								.show();
						finish();
						outputPath = null;
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Invalid image path.", Toast.LENGTH_SHORT).show();
					finish();
					outputPath = null;
				} catch (OutOfMemoryError e) {
					Toast.makeText(getApplicationContext(),
							"Insufficient memory.", Toast.LENGTH_SHORT).show();
					finish();
					outputPath = null;
				}

			} else if (isSupportedImage(imageUri.toString())) {
				String decoded_path = URLDecoder.decode(imageUri.toString());
				try {
					String parts[] = decoded_path.split("//");

					String path = parts[1];
					int index = path.indexOf("/") + 1;
					outputPath = "/" + path.substring(index);
				} catch (Exception e) {
					// A null outputPath makes isSupportedImage throw, which the outer
					// NullPointerException handler turns into the unsupported-format message.
					outputPath = null;
				}

				// A path inside the app's own data directory is rejected in the same way as a
				// wrong extension.
				if (isSupportedImage(outputPath)
						&& !isInAppDataDir(outputPath)) {
					new LoadPathTask(this, outputPath).execute();
				} else {
					Toast.makeText(getApplicationContext(),
							"Image format not supported.", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			} else {
				Toast.makeText(getApplicationContext(), "unsupported media file.",
						Toast.LENGTH_SHORT).show();
				finish();
			}

		} catch (OutOfMemoryError e) {
			Toast.makeText(getApplicationContext(),
					"Insufficient memory, please free some memory space",
					Toast.LENGTH_SHORT).show();
			finish();
		} catch (NullPointerException e) {
			Toast.makeText(getApplicationContext(), "Image format not supported",
					Toast.LENGTH_SHORT).show();
			finish();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Image format not supported",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/*
	 * save bitmap into the Temp folder and returns the path. the bitmap
	 * will be saved with custom quality.
	 */
	public static String saveBitmapToTemp(ActionSend_Activity activity,
			String filename, int quality, Bitmap bitmap) {
		// Static entry point to the private saveBitmapToTemp, for code outside this class.
		return activity.saveBitmapToTemp(filename, quality, bitmap);
	}

	/*
	 * Bitmap is saved as JPEG into the Temp folder under the given file name;
	 * returns the file path. quality of the file saving can be customized
	 * i.e. quality limit 1 ~ 100.
	 */
	private String saveBitmapToTemp(String filename, int quality, Bitmap bitmap) {
		String path = null;
		FileOutputStream fout = null;
		File file = null;
		String storagePath = Environment.getExternalStorageDirectory()
				+ File.separator + "Temp" + File.separator;
		File f = new File(storagePath);
		f.mkdirs();
		try {

			path = storagePath + filename + ".jpg";

			file = new File(path);
			if (file.exists() == false) {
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

			fout = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fout);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
				bos.flush();
				imageUri = Uri.fromFile(file);
			} catch (NullPointerException e) {

			} finally {
				bos.close();
			}

			MediaScannerConnection.scanFile(
					this,
					new String[] { file.toString() }, null,
					new CollageScanNoOpListener(this));
		} catch (FileNotFoundException e) {
			path = null;
		} catch (IOException e) {
			path = null;
		}

		return path;
	}

	/*
	 * check whether the path resolves to a location inside this app's private
	 * data directory
	 */
	private boolean isInAppDataDir(String path) {
		try {
			String canonical = new File(path).getCanonicalPath();
			String dataDir = new File(getApplicationInfo().dataDir)
					.getCanonicalPath();
			return canonical.equals(dataDir)
					|| canonical.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			return true;
		}
	}

	/*
	 * validate the path string and check if it has image extension(jpg/png/jpeg
	 * /bmp)
	 */
	public boolean isSupportedImage(String path) {
		if (path.toLowerCase(Locale.getDefault()).endsWith(".jpg")
				|| path.toLowerCase(Locale.getDefault()).endsWith(".png")
				|| path.toLowerCase(Locale.getDefault()).endsWith(".bmp")
				|| path.toLowerCase(Locale.getDefault()).endsWith(".jpeg")) {
			return true;
		}
		return false;
	}

	/*
	 * check internet connection
	 */
	private boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo[] info = connectivity.getAllNetworkInfo();
				if (info != null) {
					for (int i = 0; i < info.length; i++) {
						if (info[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception err) {

		}
		return false;
	}

	/*
	 * scales a bitmap down so that it fits within size, keeping the source
	 * aspect ratio.
	 */
	public static Bitmap scaleBitmap(ActionSend_Activity activity,
			Bitmap bitmap, float size) {

		return activity.scaleBitmap(bitmap, size);
	}

	
	/**
	 * Returns the same instance when both sides already fit. Otherwise both sides are scaled by
	 * the smaller ratio: for 4000x3000 and a size of 1000, the scale is min(0.25, 0.333) = 0.25,
	 * giving 1000x750.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, float size) {
		if (bitmap.getWidth() <= size && bitmap.getHeight() <= size) {
			return bitmap;
		}

		float scale = Math.min(size / bitmap.getWidth(),
				size / bitmap.getHeight());
		int width = Math.round(scale * bitmap.getWidth());
		int height = Math.round(scale * bitmap.getHeight());
		return Bitmap
				.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap decodeBitmap(ActionSend_Activity activity, Uri uri) {
		return activity.decodeBitmap(uri);
	}
	/*
	 * 
	 * decode bitmap from uri
	 */
	private Bitmap decodeBitmap(Uri uri) {

		Bitmap bitmap = null;
		InputStream is = null;

		try {

			is = getContentResolver().openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inSampleSize = 1;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeStream(is, null, options);
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (Exception e) {

		} catch (OutOfMemoryError e) {

			try {

				is.close();
				is = getContentResolver().openInputStream(uri);
				BitmapFactory.Options tOpt2x = new BitmapFactory.Options();
				tOpt2x.inSampleSize = 2;
				tOpt2x.inPreferredConfig = Bitmap.Config.ARGB_8888;
				bitmap = BitmapFactory.decodeStream(is, null, tOpt2x);

			} catch (FileNotFoundException ex) {
				ex.printStackTrace();
			} catch (Exception e1) {

			} catch (OutOfMemoryError e1) {

				try {

					is.close();
					is = getContentResolver().openInputStream(uri);
					BitmapFactory.Options tOpt4x = new BitmapFactory.Options();
					tOpt4x.inSampleSize = 4;
					tOpt4x.inPreferredConfig = Bitmap.Config.ARGB_8888;
					bitmap = BitmapFactory.decodeStream(is, null, tOpt4x);

				} catch (Exception e2) {

				} catch (OutOfMemoryError e2) {

				}
			}

		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
		return bitmap;
	}

	/*
	 * 
	 * read exif data (orientation)
	 */
	
	public static float readExifRotation(ActionSend_Activity activity, String path){
		return activity.readExifRotation(path);
	}

	/**
	 * Maps the EXIF orientation tag to degrees of rotation. Normal, mirrored or missing
	 * orientation, or a file that cannot be read, all give 0.
	 */
	private float readExifRotation(String path) {
		float rotate = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif
					.getAttributeInt(ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
				rotate = 90;
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
				rotate = 180;
			else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
				rotate = 270;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotate;
	}
	
	/*
	 * Compute the scaled width and height of the image at filePath so that its
	 * longer side matches the given screen width, keeping the aspect ratio.
	 */
	
	public static void computeTargetSize(ActionSend_Activity activity, String filePath, float screenWidth ){
		activity.computeTargetSize(filePath, screenWidth);
	}

	/**
	 * Reads only the image bounds. For 4000x3000 and a width of 1080, the ratio is 1.333, giving
	 * 1080x810. A 3000x4000 portrait has a ratio of 0.75, giving 810x1080. A square image takes
	 * the else branch and becomes 1080x1080.
	 */
	private void computeTargetSize(String filePath, float screenWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, options);
		float aspectRatio = (float) options.outWidth / (float) (options.outHeight);

		float targetWidth = 0.0f;
		float targetHeight = 0.0f;
		if (aspectRatio > 1.0f) {
			targetWidth = screenWidth;
			targetHeight = screenWidth / aspectRatio;
		} else {
			targetWidth = screenWidth * aspectRatio;
			targetHeight = screenWidth;
		}

		scaledWidth = (int) targetWidth;
		scaledHeight = (int) targetHeight;

	}

	public static Bitmap decodeScaledBitmap(ActionSend_Activity activity,
			String filePath, float rotation){
		return activity.decodeScaledBitmap(filePath, rotation);
	}
	/*
	 * 
	 * method to decode scaled bitmap from filePath
	 */
	// get the filePath destination of the bitmap with the reduced size
	private Bitmap decodeScaledBitmap(String filePath, float rotation) {

		Bitmap scaledBitmap = null;
		// Decode only Size
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			FileInputStream in = new FileInputStream(filePath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int width_tmp = options.outWidth, height_tmp = options.outHeight;
			int requiredHeight = scaledHeight;
			int requiredWidth = scaledWidth;
			int scale = 1;
			// halve the size until it gets close to the required width
			while (true) {
				if (width_tmp / 2 <= requiredWidth) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inSampleSize = scale;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			// decode bitmap with inSampleSize set
			in = new FileInputStream(filePath);
			Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
			in.close();
			Matrix m = new Matrix();
			m.postScale((float) requiredWidth / width_tmp,
					(float) requiredHeight / height_tmp);
			m.postRotate(rotation);
			scaledBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), m, true);
		} catch (IOException e) {
		}

		return scaledBitmap;
	}

	/*
	 * executes a cursor operation to retrieve path from the file uri. like :
	 * /sdcard/Images/image.png
	 */
	
	private String getRealPath(Uri imgUri) {
		Cursor cursor = getContentResolver().query(imgUri, null, null,
				null, null);
		String path;
		if (cursor == null) {
			path = imgUri.getPath();
		} else {
			int idx = cursor
					.getColumnIndex(MediaStore.MediaColumns.DATA);
			path = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
			cursor.close();
		}
		return path;
	}

	/*
	 * deleting files recursively
	 */
	private boolean deleteRecursively(File directory) {
		if (directory.isDirectory()) {
			String[] children = directory.list();
			for (int i = 0; i < children.length; i++) {
				File file = new File(directory, children[i]);
				deleteRecursively(file);
				directory.delete();

				if (sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
					MediaScannerConnection.scanFile(
							this,
							new String[] { file.toString() }, null,
							new CollageScanNoOpListener(this));
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					mediaScanIntent.setData(Uri.fromFile(file));
					this.sendBroadcast(mediaScanIntent);
				}

				if (sdkVersion <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
					sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
							Uri.parse("file://"
									+ Environment
											.getExternalStorageDirectory())));
				}
			}
		}
		// The directory is now empty so delete it
		return directory.delete();
	}

	@Override
	public void onBackPressed() {

		// Clears the whole Temp folder, including editor copies and saveBitmapToTemp output,
		// before leaving. Copies in PicTune are kept.
		deleteRecursively(new File(Environment.getExternalStorageDirectory(), "Temp"));
		super.onBackPressed();
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the preview bitmap's pixels once the activity is gone and drops the reference.
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
				System.gc();
			}
		}
	}
	/*
	 * 
	 * copy image to the PicTune folder under a random unique name.
	 */

	private Uri copyToPicTune(Uri uri) {
		Uri copyUri = null;

		try {

			String fileName = UUID.randomUUID().toString();
			String shareFolderPath = new File(Environment
					.getExternalStorageDirectory()
					+ File.separator
					+ "PicTune"
					+ File.separator).toString()
					+ File.separator;

			File file = new File(shareFolderPath);
			file.mkdirs();

			String shareFilePath = shareFolderPath + fileName + ".jpg";

			File tempFile = new File(shareFilePath);

			File from = new File(uri.getPath());
			try {
				copyFile(from, tempFile);
				MediaScannerConnection
						.scanFile(this,
								new String[] { tempFile.toString() },
								null,
								new CollageScanNoOpListener(this));
			} catch (IOException e) {
				e.printStackTrace();
				tempFile.delete();
				Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
			}
			if (tempFile.exists()) {
				copyUri = Uri.fromFile(tempFile);
			}
		} catch (OutOfMemoryError e) {
			Toast.makeText(this, "Insufficient Memory Error",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Toast.makeText(this, "Image Format Not Supported",
					Toast.LENGTH_SHORT).show();
		}
		return copyUri;
	}
}
