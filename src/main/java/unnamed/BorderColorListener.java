/*
 * Callback for the colour dialog: it writes the picked colour into the shared ImageRemake field
 * and reuses the seek bar's stop-tracking handler to redraw. Cancelling leaves everything as it
 * was.
 */
package unnamed;

import com.evnonex.imageremaker.ImageRemake;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The border colour picker's answer: the chosen colour becomes the border colour and the border
 * preview is drawn again.
 */
public class BorderColorListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	final ImageRemake remake;

	public BorderColorListener(ImageRemake remake) {
		this.remake = remake;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		remake.borderColor = color;
		// The border gallery is open, so this rebuilds the preview as the width bar does.
		remake.onStopTrackingTouch(remake.seekBar);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
