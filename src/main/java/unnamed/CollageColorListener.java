/*
 * Applies the color chosen in an AmbilWarna picker as the solid background of the collage's
 * background layout.
 */
package unnamed;

import yuku.ambilwarna.AmbilWarnaDialog;
import android.widget.Toast;

import com.evnonex.artstudio.collage.CollageActivity;

public class CollageColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final CollageActivity activity;

	public CollageColorListener(final CollageActivity collageActivity) {
		this.activity = collageActivity;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		try {
			// An exception while recoloring is caught and reported with a short toast, so it does
			// not escape the picker callback.
			activity.backgroundLayout.refreshDrawableState();
			activity.backgroundLayout.setBackgroundColor(color);
			
		} catch (Exception e) {
			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Needs no step, since onOk already applied the color.
	 */
	@Override
	public void onCancel(AmbilWarnaDialog dialog) {	
			
	}
}
