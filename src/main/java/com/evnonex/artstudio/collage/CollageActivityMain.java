/*
 * Collects the images for a collage. A button opens a multi-pick gallery through an intent action.
 * Paths returned with request code 200 are filtered by image extension, deduplicated in insertion
 * order and shown in a grid through the adapter. The start button passes the deduplicated list to
 * CollageActivity under "items_to_parse". When AppState.mode is 21, onCreate feeds its own launch
 * intent through that result path, so paths sent at launch appear without picking. Deletion goes
 * through showConfirmDialog, which passes the item position to its yes listener.
 */
package com.evnonex.artstudio.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pic.tone.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.AppState;
import unnamed.CollageDeleteConfirmListener;
import unnamed.CollageDismissListener;
import unnamed.CollageGridAdapter;
import unnamed.CollageItemClickListener;
import unnamed.GalleryItem;

public class CollageActivityMain extends Activity {

	/**
	 * An ordered, duplicate-free list of picked paths. It grows across picks and is never reset by
	 * a new pick.
	 */
	public ArrayList<String> selectedImages;
	public ViewSwitcher viewSwitcher;
	Handler handler;
	ImageLoader imageLoader;
	GridView gridView;
	public CollageGridAdapter adapter;
	int screenWidth;
	String[] resultPaths = null;
	/**
	 * The copy handed to CollageActivity. It is cleared right after the activity is started.
	 */
	List<String> pendingPaths = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collage_activitymain);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		selectedImages = new ArrayList<String>();

		viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
		applyGridPadding(screenWidth);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		initImageLoader();
		setupGrid();

		// This reuses the request-200 path with the launch intent. If that intent has no
		// "all_path" extra, the loop throws and the catch returns quietly, leaving the list empty.
		if (AppState.mode == 21) {
			onActivityResult(200, RESULT_OK, getIntent());
		}

		// Checked after the mode-21 import, so the toast appears only when no paths arrived.
		if (selectedImages.size() == 0) {
			showToast("Please Add Images.");
		}

		gridView.setOnItemClickListener(new CollageItemClickListener(this));
	}

	/**
	 * The item position reaches only the yes listener, which receives it with the dialog.
	 */
	public void showConfirmDialog(String title, String message, String yes, String no, final int position) {
		final Dialog conDialog = new Dialog(this);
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
		txtYes.setOnClickListener(new CollageDeleteConfirmListener(this, position, conDialog));
		txtNo.setOnClickListener(new CollageDismissListener(this, conDialog));

		conDialog.show();
	}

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

	private void initImageLoader() {

		// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, halving thumbnail memory. The
		// weak memory cache lets the collector reclaim cached bitmaps.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache()).build();

		// The loader is a process-wide singleton configured here and handed to the grid adapter.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);

	}

	private void setupGrid() {
		handler = new Handler();

		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setFastScrollEnabled(true);

		adapter = new CollageGridAdapter(getApplicationContext(), imageLoader, screenWidth);
		adapter.setMultiSelect(false);

		gridView.setAdapter(adapter);
		// Child 1 is shown until a pick succeeds, and onActivityResult then switches to child 0.
		viewSwitcher.setDisplayedChild(1);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 200 && resultCode == Activity.RESULT_OK) {

			resultPaths = data.getStringArrayExtra("all_path");
			ArrayList<GalleryItem> gridItems = new ArrayList<GalleryItem>();

			try {
				for (String path : resultPaths) {
					// Only exact lower-case or upper-case extensions pass, so ".Jpg" is rejected.
					// Each accepted path is followed by a dedup pass. Picking a.jpg, b.png and
					// a.jpg yields [a.jpg, b.png].
					if (path != null && (path.endsWith(".png") || path.endsWith(".jpeg")
							|| path.endsWith(".jpg") || path.endsWith(".PNG")
							|| path.endsWith(".JPG") || path.endsWith(".JPEG")
							|| path.endsWith(".gif") || path.endsWith(".GIF")
							|| path.endsWith(".bmp") || path.endsWith(".BMP"))) {
						selectedImages.add(path);
						LinkedHashSet<String> hs = new LinkedHashSet<String>(selectedImages);
						selectedImages = new ArrayList<String>(hs);
					}
				}

				// The grid is rebuilt from the whole accumulated list, not only from this pick.
				for (int i = 0; i < selectedImages.size(); i++) {
					GalleryItem item = new GalleryItem();
					item.path = selectedImages.get(i);
					gridItems.add(item);
				}

				viewSwitcher.setDisplayedChild(0);
				showToast("Tap on image to delete.");
				adapter.clear();
				adapter.setItems(gridItems);

			} catch (OutOfMemoryError oom) {
				return;
			} catch (Exception e) {
				return;
			}

		}

	}

	/**
	 * Vertical padding grows with screen width. A width of 480 gives 20 at top and bottom, and
	 * 1080 gives 60 at the top and none at the bottom.
	 */
	private void applyGridPadding(int screenWidth) {
		if (screenWidth <= 240) {
			viewSwitcher.setPadding(0, 5, 0, 5);

		} else if (screenWidth > 240 && screenWidth <= 320) {
			viewSwitcher.setPadding(0, 10, 0, 10);

		} else if (screenWidth > 320 && screenWidth <= 480) {
			viewSwitcher.setPadding(0, 20, 0, 20);

		} else if (screenWidth > 480 && screenWidth <= 720) {
			viewSwitcher.setPadding(0, 30, 0, 30);

		} else if (screenWidth > 720) {
			viewSwitcher.setPadding(0, 60, 0, 0);
		}
	}

	/**
	 * Dedups again into pendingPaths and starts CollageActivity with it. selectedImages is kept,
	 * so returning here shows the same list. With nothing selected, a toast asks for images.
	 */
	void startCollage() {
		if (selectedImages.size() != 0) {

			LinkedHashSet<String> hs = new LinkedHashSet<String>(selectedImages);
			pendingPaths = new ArrayList<String>(hs);
			Intent intent = new Intent(this, CollageActivity.class);
			intent.putStringArrayListExtra("items_to_parse", (ArrayList<String>) pendingPaths);
			startActivity(intent);
			pendingPaths.clear();
		} else {
			Toast.makeText(getApplicationContext(),
					"please select images from gallery",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void collage_click1(View v) {

		// A missing or non-numeric tag counts as 0 and is ignored. Tag 1 opens the picker for
		// request 200, and tag 2 starts the collage.
		int id = 0;
		try {
			id = Integer.parseInt(v.getTag().toString());
		} catch (Exception e) {
			id = 0;
		}
		switch (id) {
		case 1:
			Intent intent = new Intent("evnonex.artstudio.ACTION_MULTIPLE_PICK");
			startActivityForResult(intent, 200);
			break;

		case 2:
			startCollage();
			break;
		}
	}

	/**
	 * Same depth-first walk as in CollageActivity: children are visited before their group is
	 * emptied.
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

	/**
	 * Detaches the main layout's view tree after destruction. Any exception is ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			View rootView = findViewById(R.id.collage_main_layout);
			recycleViewTree(rootView);
			System.gc();
		} catch (Exception e) {

		}

	}

}
