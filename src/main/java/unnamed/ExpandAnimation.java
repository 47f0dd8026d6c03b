/*
 * Reuses ShrinkAnimation's duration and matrix step and changes only the width share, so the view
 * grows from 0 to 1.
 */
package unnamed;

import android.view.View;

/**
 * Second half of the horizontal flip: opens the view out again from its vertical middle.
 */
public class ExpandAnimation extends ShrinkAnimation {

	public ExpandAnimation(View fromView, View toView) {
		super(fromView, toView);
	}

	@Override
	protected float widthAt(float interpolatedTime) {
		return interpolatedTime;
	}
}
