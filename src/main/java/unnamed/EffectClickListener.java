/*
 * Marks an apply as pending on the editor, shows the seekbar and its layout, then starts
 * ApplyFilterTask.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evnonex.imageremaker.ImageRemake;

/**
 * An effect thumbnail: its id is the effect's number. Shows the seekbar and previews the effect.
 */
public class EffectClickListener implements View.OnClickListener {
	final ImageRemake remake;
	private final ImageView effectButton;

	public EffectClickListener(ImageRemake remake, ImageView effectButton) {
		this.remake = remake;
		this.effectButton = effectButton;
	}

	@Override
	public void onClick(View v) {
		remake.applyPending = true;
		remake.seekbarLayout.setVisibility(View.VISIBLE);
		remake.seekBar.setVisibility(View.VISIBLE);
		// Uses the id of the button given at construction, not the id of the clicked view.
		new ApplyFilterTask(remake, effectButton.getId()).execute();
	}
}
