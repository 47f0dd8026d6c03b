/*
 * Tapping an image in the list asks for delete confirmation; the tapped position goes to
 * showConfirmDialog so the confirm step knows which item to remove.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evnonex.artstudio.collage.CollageActivityMain;

public class CollageItemClickListener implements AdapterView.OnItemClickListener{
	final CollageActivityMain activity;

	public CollageItemClickListener(final CollageActivityMain collageActivity) {
		this.activity = collageActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position,final long id) {		
		activity.showConfirmDialog("Confirm", "Do you want to Delete this Image?", "Delete", "No", position);			
	}
}
