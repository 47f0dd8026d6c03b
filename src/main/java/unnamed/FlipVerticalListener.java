/*
 * Click handler that holds one ImageRemake and works directly on its public fields.
 */
package unnamed;

import android.view.View;

import com.evnonex.imageremaker.ImageRemake;

/**
 * Mirrors the orientation copy top to bottom and shows it.
 */
public class FlipVerticalListener implements View.OnClickListener {
	final ImageRemake remake;

	public FlipVerticalListener(ImageRemake remake) {
		this.remake = remake;
	}

	@Override
	public void onClick(View v) {
		// This is cleared first, even when there is no copy to flip.
		remake.applyPending = false;
		if (remake.orientationCopy != null) {
			// The flipped bitmap replaces the copy, so each click flips the current result again.
			remake.orientationCopy = remake.flipBitmap(remake.orientationCopy, 1);
			remake.imageView.setImageBitmap(remake.orientationCopy);
		}
	}
}
