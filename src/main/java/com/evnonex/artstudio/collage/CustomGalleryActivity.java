/*
 * Fills a grid with the path of every image in the external media store and lets the user pick
 * from it. onCreate sets up the adapter and one of two click listeners according to the intent
 * action, then starts GalleryLoaderThread, which posts back through handler. The static
 * loadGalleryItems and refreshGallery take the activity as an argument, so code outside it can run
 * the query and switch the empty view. In multi-pick mode the OK bar calls gallery_click, which
 * gathers the adapter's selected items into the result.
 */
package com.evnonex.artstudio.collage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pic.tone.R;

import java.util.ArrayList;

import unnamed.CollageGridAdapter;
import unnamed.GalleryItem;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryLoaderThread;
import unnamed.GalleryPickListener;

/**
 * Grid of the device's images. Started with the multiple-pick action, taps toggle images and OK
 * returns their paths under "all_path"; with any other action a tap picks one image.
 */
public class CustomGalleryActivity extends Activity {

	public Handler handler;
	public CollageGridAdapter adapter;
	GridView gridView;
	View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collage_gallery);

		// The handler must exist before GalleryLoaderThread posts to it.
		handler = new Handler();
		gridView = (GridView) findViewById(R.id.gridGallery);
		emptyView = findViewById(R.id.gallery_empty);
		// The screen width is passed so that the adapter can make each cell a third of it.
		adapter = new CollageGridAdapter(getApplicationContext(), ImageLoader.getInstance(),
				getResources().getDisplayMetrics().widthPixels);

		View bottomBar = findViewById(R.id.gallery_bar);
		// The action is compared ignoring case, and an intent with no action falls to single pick,
		// because equalsIgnoreCase(null) is false.
		if ("evnonex.artstudio.ACTION_MULTIPLE_PICK".equalsIgnoreCase(getIntent().getAction())) {
			bottomBar.setVisibility(View.VISIBLE);
			gridView.setOnItemClickListener(new GalleryItemClickListener(this));
			adapter.setMultiSelect(true);
		} else {
			bottomBar.setVisibility(View.GONE);
			gridView.setOnItemClickListener(new GalleryPickListener(this));
			adapter.setMultiSelect(false);
		}
		gridView.setAdapter(adapter);
		new GalleryLoaderThread(this).start();
	}

	/**
	 * OK: returns the selected paths as a String[] under "all_path".
	 */
	public void gallery_click(View v) {
		ArrayList<GalleryItem> selected = adapter.getSelected();
		// The array is sized from the selection, so with nothing selected an empty array still
		// comes back with RESULT_OK.
		String[] allPath = new String[selected.size()];
		for (int i = 0; i < allPath.length; i++) {
			allPath[i] = selected.get(i).path;
		}
		setResult(RESULT_OK, new Intent().putExtra("all_path", allPath));
		finish();
	}

	public static ArrayList<GalleryItem> loadGalleryItems(CustomGalleryActivity activity) {
		return activity.loadGalleryItems();
	}

	private ArrayList<GalleryItem> loadGalleryItems() {
		ArrayList<GalleryItem> galleryList = new ArrayList<GalleryItem>();
		// Only DATA is read from each row; the rows come back in ascending _ID order.
		String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				null, null, MediaStore.Images.Media._ID);
		// A null cursor gives an empty list, and the empty view then shows once refreshGallery
		// runs.
		if (cursor != null) {
			int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			while (cursor.moveToNext()) {
				GalleryItem item = new GalleryItem();
				item.path = cursor.getString(dataColumn);
				galleryList.add(item);
			}
			cursor.close();
		}
		return galleryList;
	}

	public static void refreshGallery(CustomGalleryActivity activity) {
		// This reads the adapter's current count, so it reflects the load only after the adapter
		// has been given its items.
		activity.emptyView.setVisibility(activity.adapter.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
