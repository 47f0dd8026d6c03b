package com.evnonex.artstudio.picframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import unnamed.MultiTouchTracker;
import unnamed.Vector2D;

/**
 * Draws one bitmap that one finger drags and two fingers scale and rotate.
 */
public class SandboxView extends View implements View.OnTouchListener {

	private Matrix matrix = new Matrix();
	private Vector2D translation = new Vector2D();

	// scaling variables
	private float scale = 1.0f;

	// rotation variables
	private float rotation = 0.0f;

	// helper class for detecting multi-finger information
	public MultiTouchTracker touchTracker = new MultiTouchTracker(2);

	// indicate if the view has been rendered yet
	private boolean initialized = false;

	// 'current' refers to the most recently found position of the indicated
	// finger id
	private Vector2D currentPoint1 = null;
	private Vector2D currentPoint2 = null;

	// 'previous' refers to the second most recently found position of the
	// indicated finger id
	private Vector2D previousPoint1 = null;
	private Vector2D previousPoint2 = null;

	// image attributes
	private final Bitmap bitmap;
	private final int bitmapWidth;
	private final int bitmapHeight;


	
	public SandboxView(Context context, Bitmap bitmap) {
		super(context);

		this.bitmap = bitmap;

		// get the width and height, for convenience
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();

		// register for touch events
		this.setOnTouchListener(this);
	}

	private static float toDegrees(float radians) {
		return (float) (radians * 180.0 / Math.PI);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// set the starting point of the image
		if (!initialized) {
			int canvasWidth = this.getWidth();
			int canvasHeight = this.getHeight();

			// The view size is only known once it has been laid out, so centring waits for the
			// first draw. A 1081 px wide view gives x = 540 by integer division.
			translation.set(canvasWidth / 2, canvasHeight / 2);

			initialized = true;
		}

		Paint paint = new Paint();

		// set the matrix
		matrix.reset();
		// The order matters: the bitmap's centre is moved to the origin so rotation and scaling
		// pivot on it, and then it is placed at translation. A 400x300 bitmap first has its
		// top-left at (-200, -150).
		matrix.postTranslate((float) -bitmapWidth / 2,
				(float) -bitmapHeight / 2);
		// rotation is kept in radians.
		matrix.postRotate(toDegrees(rotation));
		matrix.postScale(scale, scale);
		matrix.postTranslate(translation.getX(), translation.getY());

		// render the bitmap based on the matrix
		canvas.drawBitmap(bitmap, matrix, paint);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// init touch point instances
		currentPoint1 = null;
		// All four points are cleared on every event, so they only hold points from the event
		// being handled.
		currentPoint2 = null;
		previousPoint1 = null;
		previousPoint2 = null;

		try {
			touchTracker.update(event);

			if (touchTracker.getTouchCount() == 1) {
				// dragging
				currentPoint1 = touchTracker.getCurrentPoint(0);
				previousPoint1 = touchTracker.getPreviousPoint(0);

				// translate the image
				translation.add(touchTracker.getMoveVector(0));

			} else if (touchTracker.getTouchCount() == 2) {
				// scaling;
				currentPoint1 = touchTracker.getCurrentPoint(0);
				previousPoint1 = touchTracker.getPreviousPoint(0);
				currentPoint2 = touchTracker.getCurrentPoint(1);
				previousPoint2 = touchTracker.getPreviousPoint(1);

				Vector2D currentVector = touchTracker
						.getVector(0, 1);
				Vector2D previousVector = touchTracker
						.getPreviousVector(0, 1);

				float currentNorm = currentVector.getLength();
				float previousNorm = previousVector.getLength();

				// calculate the scale factor
				if (previousNorm != 0f) {
					// Only reached when the previous finger gap is nonzero, which avoids dividing
					// by zero. Scale compounds on every move with no bounds: a gap growing from
					// 100 to 110 px multiplies it by 1.1.
					scale *= currentNorm / previousNorm;
				}

				// rotating
				rotation -= Vector2D.getSignedAngleBetween(currentVector,
						previousVector);
			}

			this.invalidate();
		} catch (Throwable t) {
		}

		// Any failure above is swallowed and true is always returned, so the rest of the gesture
		// keeps arriving here.
		return true;
	}
}
