/*
 * Multi-select gallery tap: the adapter toggles the tapped item's selection, getting both the view
 * and the position, instead of returning a result at once.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evnonex.artstudio.collage.CustomGalleryActivity;

public class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final CustomGalleryActivity activity;

	public GalleryItemClickListener(final CustomGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, final long id) {
		activity.adapter.toggleSelection(view, position);
	}

}
