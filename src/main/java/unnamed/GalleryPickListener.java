package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnonex.artstudio.collage.CustomGalleryActivity;

public class GalleryPickListener implements AdapterView.OnItemClickListener {
    final CustomGalleryActivity activity;

    public GalleryPickListener(final CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        // Single-pick mode: returns the tapped item's path under "single_path" with RESULT_OK,
        // and closes the gallery so the result is delivered.
        GalleryItem selected = activity.adapter.getGalleryItem(position);
        Intent intent = new Intent().putExtra("single_path", selected.path);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        }
    }
