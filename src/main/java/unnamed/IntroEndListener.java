/*
 * Animation callback that does nothing at start, repeat or end. It is also the base of
 * OutroEndListener, which reads the remake field kept here.
 */
package unnamed;

import android.view.animation.Animation;

import com.evnonex.imageremaker.ImageRemake;

/**
 * End of the horizontal flip: the image is whole again and nothing is left to do.
 */
public class IntroEndListener implements Animation.AnimationListener {
	final ImageRemake remake;

	public IntroEndListener(ImageRemake remake) {
		this.remake = remake;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
