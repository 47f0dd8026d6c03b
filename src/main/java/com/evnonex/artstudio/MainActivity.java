/*
 * A home screen of six tiles in which each tap stores a mode number in the shared static
 * AppState.mode and then openSelectedTool acts on it. Modes 4 and 6 pick an image and pass the
 * mode as the request code, so onActivityResult can chain it to an editor. Mode 4 leads to the
 * crop editor (request 5), whose result code 9 opens the drawing screen. Mode 6 leads to the full
 * editor (request 6), whose result code 9 copies the image into an app folder, updates the media
 * store, loads a second interstitial and opens a share screen. Four tiles flip in a random chain
 * started in onResume and re-armed in each onAnimationEnd.
 */
package com.evnonex.artstudio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.artstudio.collage.CollageActivityMain;
import com.evnonex.artstudio.colorsplash.DrawActivity;
import com.evnonex.artstudio.picframe.PicFrameMain;
import com.evnonex.imageremaker.ImageRemake;
import com.photo.sharekit.Photoshare;
import com.pic.tone.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Random;
import java.util.UUID;

import unnamed.AppState;
import unnamed.DeleteScannedFileListener;
import unnamed.FlipXAnimation;
import unnamed.FlipYAnimation;
import unnamed.MainInterstitialListener;
import unnamed.MainScanListener;
import unnamed.MainSecondaryAdListener;

public class MainActivity extends Activity implements OnClickListener,
		AnimationListener {

	/**
	 * The six root layouts are the tappable tiles. Each image layout and its copy are the two
	 * faces swapped by a flip on its tile.
	 */
	RelativeLayout rootLayout1, rootLayout2, rootLayout3, rootLayout4, rootLayout5, rootLayout6;
	RelativeLayout image1Layout, image1CopyLayout, image2Layout, image3Layout, image4Layout, image4CopyLayout, image5Layout, image5CopyLayout, image6Layout, image6CopyLayout;
	
	/**
	 * startAd is loaded in onCreate; resultAd is replaced on each call to loadResultAd.
	 */
	private InterstitialAd startAd, resultAd;
	AdRequest adRequest;
	int sdkVersion;
	int screenWidth;
	int screenHeight;
	FlipYAnimation flipYAnimation;
	FlipXAnimation flipXAnimation;
	int randomIndex;
	public Uri selectedImageUri = null;
	/**
	 * Set in onPause and cleared in onResume and onActivityResult; onAnimationStart reads it to
	 * halt flips.
	 */
	boolean paused = false;


	/**
	 * Static getters that give outside listener classes access to the private ad fields.
	 */
	public static InterstitialAd getResultAd(MainActivity activity) {
		return activity.resultAd;
	}

	public static InterstitialAd getStartAd(MainActivity activity) {
		return activity.startAd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		sdkVersion = Build.VERSION.SDK_INT;
		
		rootLayout1 = (RelativeLayout) findViewById(R.id.rootlayout1);
		rootLayout2 = (RelativeLayout) findViewById(R.id.rootlayout2);
		rootLayout3 = (RelativeLayout) findViewById(R.id.rootlayout3);
		rootLayout4 = (RelativeLayout) findViewById(R.id.rootlayout4);
		rootLayout5 = (RelativeLayout) findViewById(R.id.rootlayout5);
		rootLayout6 = (RelativeLayout) findViewById(R.id.rootlayout6);
		
		image1Layout = (RelativeLayout) findViewById(R.id.image1);
		image2Layout = (RelativeLayout) findViewById(R.id.image2);
		image3Layout = (RelativeLayout) findViewById(R.id.image3);
		image4Layout = (RelativeLayout) findViewById(R.id.image4);
		image5Layout = (RelativeLayout) findViewById(R.id.image5);
		image6Layout = (RelativeLayout) findViewById(R.id.image6);
		image1CopyLayout = (RelativeLayout) findViewById(R.id.image1_copy);
		image4CopyLayout = (RelativeLayout) findViewById(R.id.image4_copy);
		image5CopyLayout = (RelativeLayout) findViewById(R.id.image5_copy);
		image6CopyLayout = (RelativeLayout) findViewById(R.id.image6_copy);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;

		ViewGroup.LayoutParams params1 = rootLayout1.getLayoutParams();
		// Example on a 1080x1920 display: tile 1 is 960 / 2 … 1920 / 3 = 640 px high and 540 px
		// wide, tile 2 is 320 px high and tile 4 is 640 px high.
		params1.height = screenHeight / 3;
		params1.width = screenWidth / 2;

		ViewGroup.LayoutParams params2 = rootLayout2.getLayoutParams();
		params2.height = params1.height / 2;

		ViewGroup.LayoutParams params4 = rootLayout4.getLayoutParams();
		params4.height = params1.height;

		Typeface font = Typeface.createFromAsset(getAssets(), "GIL_____.TTF");
		// One font from assets is pushed down the whole view tree under the root layout.
		applyTypeface((ViewGroup) findViewById(R.id.main_activity_root), font);

		rootLayout1.setOnClickListener(this);
		rootLayout2.setOnClickListener(this);
		rootLayout3.setOnClickListener(this);
		rootLayout4.setOnClickListener(this);
		rootLayout5.setOnClickListener(this);
		rootLayout6.setOnClickListener(this);

		startAd = new InterstitialAd(this);
		startAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest request = new AdRequest.Builder().build();
		startAd.loadAd(request);
		// The listener gets this activity, so it can read startAd through getStartAd.
		startAd.setAdListener(new MainInterstitialListener(this));

	}

	/**
	 * The request code is the current mode, in practice 4 or 6, and onActivityResult uses it to
	 * pick which editor follows. EXTRA_LOCAL_ONLY is only added from API 11 up.
	 */
	public void pickImage() {

		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		}
		startActivityForResult(intent, AppState.mode);

	}

	@Override
	public void onClick(View v) {
		// The switch has no default, so an unmatched id leaves AppState.mode unchanged and
		// openSelectedTool reruns the previous mode.
		switch (v.getId()) {
		case R.id.rootlayout1:
			AppState.mode = 1;
			break;
		case R.id.rootlayout2:
			AppState.mode = 2;
			break;
		case R.id.rootlayout3:
			AppState.mode = 3;
			break;
		case R.id.rootlayout4:
			AppState.mode = 4;
			break;
		case R.id.rootlayout5:
			AppState.mode = 5;
			break;
		case R.id.rootlayout6:
			AppState.mode = 6;
			break;

		}

		openSelectedTool();
	}

	private void openSelectedTool() {
		// Modes 1 and 5 open a screen, 2 and 3 open market search URIs, and 4 and 6 both start the
		// image picker; other values do nothing.
		switch (AppState.mode) {
		case 1:
			startActivity(new Intent(this, CollageActivityMain.class));
			break;
		case 2:
			Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
			moreAppsIntent
					.setData(Uri.parse("market://search?q=pub:Sample+Developer"));
			startActivity(moreAppsIntent);
			break;
		case 3:
			Intent freeAppsIntent = new Intent(Intent.ACTION_VIEW);
			freeAppsIntent.setData(Uri.parse("market://search?q=pub:Example Studio"));
			startActivity(freeAppsIntent);
			break;
		case 4:
			pickImage();
			break;
		case 5:
			startActivity(new Intent(this, PicFrameMain.class));
			break;
		case 6:
			pickImage();

			break;
		}
	}

	public void onActivityResult(final int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from any started activity re-enables the flip chain that onAnimationStart
		// would otherwise cancel.
		paused = false;
		
		// Request 6 with RESULT_OK is the picker's reply. The full editor also answers under
		// request 6, but with result code 9, handled further below.
		if (resultCode == RESULT_OK && requestCode == 6) {
			if (data != null) {
				selectedImageUri = data.getData();
				if (selectedImageUri != null) {
					openImageEditor(selectedImageUri);
				}
			}
		}

		// Editor
		if (resultCode == RESULT_OK && requestCode == 4) {
			// A missing intent gives the format toast; an intent without a URI gives the path
			// toast.
			if (data != null) {
				selectedImageUri = data.getData();
				if (selectedImageUri != null) {
					openCropEditor(selectedImageUri);
				} else {
					Toast.makeText(this, "Path not found.",
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(this, "Image Format Not Supported", Toast.LENGTH_SHORT).show();
			}
		}

		// --ColorSplash: result code 9 carries the image edited by ImageRemake

		if (requestCode == 5
				&& resultCode == 9) {
			selectedImageUri = data.getData();
			if (selectedImageUri != null) {
				try {
					Intent intent = new Intent(this,
							DrawActivity.class);
					intent.setData(selectedImageUri);
					startActivity(intent);
				} catch(OutOfMemoryError e) {
					Toast.makeText(this, "Insufficient Memory Error", Toast.LENGTH_SHORT).show();
				} catch(Exception e) {
					Toast.makeText(this, "Image Format Not Supported", Toast.LENGTH_SHORT).show();
				}
			}
		}

		// Result code 9 under request 6 is the full editor's output, read as a file path through
		// getPath.
		if (requestCode == 6 && resultCode == 9) {	
			selectedImageUri = data.getData();
			if (selectedImageUri != null) {
				try {
					String appName = "PicTune";
					// A random UUID name means repeated saves never overwrite each other, e.g.
					// "<external storage>/PicTune/<uuid>.png".
					String imagename = UUID.randomUUID().toString();
					String sdcardPath = Environment.getExternalStorageDirectory().toString()
							+ File.separator + appName + File.separator;
					File dir = new File(sdcardPath);
					// The result of mkdirs is not checked; the directory may already exist.
					dir.mkdirs();
					String savedPath = sdcardPath + imagename + ".png";
					String sourcePath = selectedImageUri.getPath();
					File savedFile = new File(savedPath);
					File sourceFile = new File(sourcePath);
					try {
						copyFile(sourceFile, savedFile);
						// Scans the new copy so it shows up in the media store; the scan callback
						// receives this activity.
						MediaScannerConnection.scanFile(this, new String[] {
								savedFile.toString() }, null, new MainScanListener(this));
					} catch (IOException e) {
						e.printStackTrace();
						// The edited image stays where the editor saved it; no partial copy is kept.
						savedFile.delete();
						Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
						return;
					}
					// Runs only after a successful copy, because a failed copy returns above. The
					// editor's own file is then deleted and its media entry refreshed, with
					// failures only logged.
					try {
						if (sourceFile.exists()) {
							sourceFile.delete();
						}
						// Above API 18 the path is scanned here and then announced with a
						// scan-file broadcast in the else branch. At API 18 or lower a
						// media-mounted broadcast is sent before the scan. Either way there is
						// exactly one scan and one broadcast.
						if(sdkVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
							scanMediaFile(selectedImageUri.getPath(), true);
						}
						if (sdkVersion <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_MOUNTED, Uri
											.parse("file://"
													+ Environment
															.getExternalStorageDirectory())));
							scanMediaFile(selectedImageUri.getPath(), true);
						} else {
							Intent mediaScanIntent = new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							mediaScanIntent.setData(Uri.fromFile(new File(
									selectedImageUri.getPath())));
							sendBroadcast(mediaScanIntent);
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The share screen opens only if the copy exists; the result ad starts loading
					// just before it.
					if (savedFile.exists()) {
						loadResultAd();						
						Uri uri = Uri.fromFile(savedFile);
						Intent shareIntent = new Intent(this,
								Photoshare.class);
						shareIntent.setData(uri);
						startActivity(shareIntent);
					}
					
				} catch(OutOfMemoryError e) {
					Toast.makeText(this, "Insufficient Memory Error", Toast.LENGTH_SHORT).show();
				} catch(Exception e) {
					Toast.makeText(this, "Image Format Not Supported", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	void loadResultAd() {
		// Each call builds a fresh ad object, so a previously loaded result ad is dropped.
		resultAd = new InterstitialAd(this);
		resultAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adRequest = new AdRequest.Builder().build();
		resultAd.loadAd(adRequest);
		resultAd.setAdListener(new MainSecondaryAdListener(this));
	}
	
	private void scanMediaFile(String path, boolean deleteAfterScan) {
        try {
        	// The listener is given this activity and the flag; scan errors are only logged.
        	MediaScannerConnection.scanFile(getApplicationContext(), 
                new String[] { path }, null,
                new DeleteScannedFileListener(this, deleteAfterScan));
        } catch (Exception e) {
        	e.printStackTrace();
		}
    }

	/**
	 * A missing source does nothing and throws nothing; the destination is created or truncated
	 * and filled from position 0. Both channels are closed whether or not the copy fails.
	 */
	private void copyFile(File src, File dst) throws IOException {
		if (src.exists()) {
			FileChannel inChannel = new FileInputStream(src).getChannel();
			FileChannel outChannel = null;
			try {
				outChannel = new FileOutputStream(dst).getChannel();
				if (outChannel != null && inChannel != null) {
					outChannel.transferFrom(inChannel, 0, inChannel.size());
				}
			} finally {
				if (inChannel != null)
					inChannel.close();
				if (outChannel != null)
					outChannel.close();
			}
		}

	}
	
	private void openCropEditor(Uri imagePath) {
		// The crop editor gets two tools and the screen width as picresolution, under request code
		// 5.
		String[] tools = { "CROP", "ORIENTATION"};
		Intent imgEditor = new Intent(this,
				ImageRemake.class);
		imgEditor.setData(imagePath);
		imgEditor.putExtra("picresolution", screenWidth);
		imgEditor.putExtra("tool_title", tools);
		startActivityForResult(imgEditor, 5);	
	}

	private void openImageEditor(Uri imagePath) {
		// The full editor gets eight tools under request code 6, the same code the picker used for
		// mode 6.
		String[] tools = { "CROP", "ORIENTATION", "EFFECTS", "VINTAGE", "OVERLAY", "FRAMES", "BORDER", "RESET" };
		Intent imgEditor = new Intent(this,
				ImageRemake.class);
		imgEditor.setData(imagePath);
		imgEditor.putExtra("picresolution", screenWidth);
		imgEditor.putExtra("tool_title", tools);
		startActivityForResult(imgEditor, 6);	
	}

	public void applyTypeface(ViewGroup v, Typeface font) {
		int i = 0;
		int count = v.getChildCount();
		View v1 = null;
		// EditText and Button both extend TextView, so the first test covers all three and the
		// cast is valid. Other view groups are searched recursively; plain views are skipped.
		for (i = 0; i < count; i++) {
			v1 = v.getChildAt(i);
			if (v1 instanceof TextView || v1 instanceof EditText
					|| v1 instanceof Button) {
				((TextView) v1).setTypeface(font);
			} else if (v1 instanceof ViewGroup) {
				applyTypeface((ViewGroup) v1, font);
			}
		}

	}

	private void playFlipYAnimation(View fromView, View toView, View animatingView) {
		flipYAnimation = new FlipYAnimation(fromView, toView);
		flipYAnimation.setAnimationListener(this);
		// If fromView is already hidden, swapViews is called on the animation before it starts.
		if (fromView.getVisibility() == View.GONE) {
			flipYAnimation.swapViews();
		}
		animatingView.startAnimation(flipYAnimation);
	}

	private void playFlipXAnimation(View fromView, View toView, View animatingView) {
		flipXAnimation = new FlipXAnimation(fromView, toView);
		flipXAnimation.setAnimationListener(this);
		if (fromView.getVisibility() == View.GONE) {
			flipXAnimation.swapViews();
		}
		animatingView.startAnimation(flipXAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Random randomGenerator = new Random();
		// nextInt(4) + 1 gives 1 to 4, so the default case is never reached.
		randomIndex = randomGenerator.nextInt(4);
		randomIndex += 1;
		switch (randomIndex) {
		case 1:
			playFlipYAnimation(image1Layout, image1CopyLayout, rootLayout1);
			break;
		case 2:
			playFlipXAnimation(image4Layout, image4CopyLayout, rootLayout4);
			break;
		case 3:
			playFlipYAnimation(image5Layout, image5CopyLayout, rootLayout5);
			break;
		case 4:
			playFlipXAnimation(image6Layout, image6CopyLayout, rootLayout6);
			break;
		default:
			playFlipXAnimation(image4Layout, image4CopyLayout, rootLayout4);
			break;

		}

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Flips that begin while paused are cleared on all four animated tiles.
		if (paused) {
			rootLayout1.clearAnimation();
			rootLayout4.clearAnimation();

			rootLayout5.clearAnimation();

			rootLayout6.clearAnimation();
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		paused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		// Any running flips are cleared first, so the fresh random flip does not stack onto one
		// already running on these tiles.
		rootLayout1.clearAnimation();
		rootLayout4.clearAnimation();

		rootLayout5.clearAnimation();

		rootLayout6.clearAnimation();

		paused = false;
		Random randomGenerator = new Random();
		randomIndex = randomGenerator.nextInt(4);
		randomIndex += 1;

		if (randomIndex == 1) {
			playFlipYAnimation(image1Layout, image1CopyLayout, rootLayout1);
		} else if (randomIndex == 2) {
			playFlipXAnimation(image4Layout, image4CopyLayout, rootLayout4);
		} else if (randomIndex == 3) {
			playFlipYAnimation(image5Layout, image5CopyLayout, rootLayout5);
		} else {
			playFlipXAnimation(image6Layout, image6CopyLayout, rootLayout6);
		}
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Animations are stopped before the view tree is taken apart; failures during the release
		// are caught and ignored.
		rootLayout1.clearAnimation();
		rootLayout4.clearAnimation();

		rootLayout5.clearAnimation();

		rootLayout6.clearAnimation();

		try {
			releaseViews(findViewById(R.id.main_activity_root));
			System.gc();
		} catch (Exception e1) {
		}

		super.onDestroy();

	}

	/**
	 * Detaches each background drawable's callback, then recurses into children before
	 * removeAllViews. The loop reads the child count, so removal must come after it.
	 */
	private void releaseViews(View v) {
		if (v.getBackground() != null) {
			v.getBackground().setCallback(null);
		}

		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				releaseViews(((ViewGroup) v).getChildAt(i));
			}
			((ViewGroup) v).removeAllViews();
		}
	}

}
