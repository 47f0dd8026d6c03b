/*
 * A 250 ms view animation whose matrix scales only x. Subclasses change the curve by overriding
 * widthAt, as ExpandAnimation does.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * First half of the horizontal flip: squeezes the view to nothing around its vertical middle.
 */
public class ShrinkAnimation extends Animation {
	private float centerX;

	public ShrinkAnimation(View fromView, View toView) {
		// Neither view is read; only the duration is set.
		setDuration(250);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The width is known only here, not in the constructor; a 200 px wide view gets a pivot at
		// 100.
		centerX = width / 2.0f;
	}

	/**
	 * The view's width as a share of its own, at the given point of the animation.
	 */
	protected float widthAt(float interpolatedTime) {
		return 1.0f - interpolatedTime;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// y keeps a scale of 1, so the pivot's y of 0 has no effect.
		t.getMatrix().setScale(widthAt(interpolatedTime), 1.0f, centerX, 0.0f);
	}
}
