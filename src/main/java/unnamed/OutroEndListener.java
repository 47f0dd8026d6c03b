/*
 * Extends IntroEndListener to link the two halves of the flip. Its end callback changes the image
 * while it is hidden, then calls ImageRemake.startIntroAnimation.
 */
package unnamed;

import android.view.animation.Animation;

import com.evnonex.imageremaker.ImageRemake;

/**
 * When the image has shrunk away, mirrors the orientation copy left to right, shows it and opens
 * the image out again.
 */
public class OutroEndListener extends IntroEndListener {

	public OutroEndListener(ImageRemake remake) {
		super(remake);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Back may have closed the tool, and dropped the copy, while the image shrank.
		if (remake.orientationCopy != null) {
			remake.orientationCopy = remake.flipBitmap(remake.orientationCopy, 2);
			remake.imageView.setImageBitmap(remake.orientationCopy);
		}
		// This runs outside the null check, so the image opens out again even when there is no
		// copy.
		ImageRemake.startIntroAnimation(remake);
	}
}
