/*
 * Flips between two views with a 3D turn about the y-axis: after a 700 ms delay the turn runs 700
 * ms, and from halfway on fromView is hidden and toView shown.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipYAnimation extends Animation {
	private View fromView, toView;
	private float centerX;
	private float centerY;
	private Camera camera;
	/**
	 * True at first, so the turn runs in the negative direction; swapViews sets it false for good.
	 */
	private boolean reverse = true;

	public FlipYAnimation(View fView, View tView) {
		fromView = fView;
		toView = tView;
		setDuration(700);
		setStartOffset(700);
		setFillAfter(false);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
	
	public void swapViews(){
		reverse = false;
		View temp = toView;
		toView = fromView;
		fromView = temp;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Integer division, so width 101 gives 50; this centre is the pivot.
		centerX = (width / 2);
		centerY = (height / 2);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final double radians = Math.PI * interpolatedTime;
		float degrees = (float) (180.0 * radians / Math.PI);
		// Example: at 0.25 the angle is -45; at 0.75, degrees is 135 - 180 = -45, so the angle is
		// 45 and toView turns in from the far side.
		if (interpolatedTime >= 0.5f) {
			degrees -= 180.f;
			fromView.setVisibility(View.GONE);
			toView.setVisibility(View.VISIBLE);
		}
		float angle = (reverse? -degrees: degrees);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(angle);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
