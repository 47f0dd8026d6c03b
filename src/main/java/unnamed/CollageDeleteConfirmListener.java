/*
 * Delete button of the confirm dialog: removes the image at the captured position from the adapter
 * and from the selected-images list, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.artstudio.collage.CollageActivityMain;

public class CollageDeleteConfirmListener implements View.OnClickListener{
	final CollageActivityMain activity;
	private final int position;
	private final Dialog dialog;
	
	public CollageDeleteConfirmListener(final CollageActivityMain collageActivity, int position, Dialog dialog){
		this.activity= collageActivity;
		this.position = position;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		activity.adapter.removeItem(position);
		activity.adapter.notifyDataSetChanged();
		// Same index as the adapter removal, which keeps both lists aligned item for item.
		activity.selectedImages.remove(position);
		dialog.dismiss();
	}
}
