package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pic.tone.R;

import java.util.ArrayList;

/**
 * Square grid cells of image paths, each with a check mark that is shown only in multi-select
 * mode. Thumbnails are loaded from the files by the image loader.
 */
public class CollageGridAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ImageLoader imageLoader;
	private final int cellSize;
	private ArrayList<GalleryItem> items = new ArrayList<GalleryItem>();
	private boolean multiSelect;

	public CollageGridAdapter(Context context, ImageLoader imageLoader, int screenWidth) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
		// Integer division: a 1080 px screen gives 360 px cells, and so does a 1081 px screen.
		this.cellSize = screenWidth / 3;
	}

	public void setMultiSelect(boolean multiSelect) {
		this.multiSelect = multiSelect;
	}

	public void setItems(ArrayList<GalleryItem> list) {
		items.clear();
		// The list is copied, so later changes to the caller's list do not reach the adapter.
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// No change notice is sent here, so the grid redraws only after some other notice.
		items.remove(position);
	}

	public GalleryItem getGalleryItem(int position) {
		return items.get(position);
	}

	public ArrayList<GalleryItem> getSelected() {
		ArrayList<GalleryItem> selected = new ArrayList<GalleryItem>();
		for (GalleryItem item : items) {
			if (item.selected) {
				selected.add(item);
			}
		}
		return selected;
	}

	public void toggleSelection(View view, int position) {
		GalleryItem item = items.get(position);
		item.selected = !item.selected;
		// Updates the visible check mark directly instead of binding the cell again.
		view.findViewById(R.id.gallery_check).setSelected(item.selected);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.collage_gallery_item, parent, false);
			convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
		}
		GalleryItem item = items.get(position);
		View check = convertView.findViewById(R.id.gallery_check);
		check.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
		// The selection state is applied on every bind, because a recycled cell may still show the
		// previous item's mark.
		check.setSelected(item.selected);
		imageLoader.displayImage("file://" + item.path, (ImageView) convertView.findViewById(R.id.gallery_thumb));
		return convertView;
	}
}
