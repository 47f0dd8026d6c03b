package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips from one view to another by rotating around the x-axis. Each half of the turn shows one
 * view, and they swap at the midpoint.
 */
public class FlipXAnimation extends Animation {
	private View fromView, toView;
	private float centerX;
	private float centerY;
	private Camera camera;
	private boolean reverse = true;

	public FlipXAnimation(View fView, View tView) {
		fromView = fView;
		toView = tView;
		// Waits 700 ms before starting, then runs for 700 ms.
		setStartOffset(700);
		setDuration(700);
		setFillAfter(false);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}

	/**
	 * Calling this runs the flip back the other way: the views trade roles and the angle is no
	 * longer negated.
	 */
	public void swapViews() {
		reverse = false;
		View temp = toView;
		toView = fromView;
		fromView = temp;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Integer division: a width of 101 gives a center of 50, not 50.5.
		centerX = (width / 2);
		centerY = (height / 2);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Angle around the x-axis of the rotation at the given time
		// calculated both in radians and degrees.
		final double radians = Math.PI * interpolatedTime;
		float degrees = (float) (180.0 * radians / Math.PI);
		// Once we reach the mid-way point of the animation, we need to
		// swap our from and to views and continue the rotation from
		// the other side.
		if (interpolatedTime >= 0.5f) {
			// At 0.75 the angle of 135 becomes -45, so the incoming view is seen face-on rather
			// than mirrored.
			degrees -= 180.f;
			fromView.setVisibility(View.GONE);
			toView.setVisibility(View.VISIBLE);
		}
		float angle = (reverse ? -degrees : degrees);
		Matrix matrix = t.getMatrix();
		// Do the 3D transform
		camera.save();
		camera.rotateX(angle);
		camera.getMatrix(matrix);
		camera.restore();

		// Offset the 3D transform origin to the center of the view.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
