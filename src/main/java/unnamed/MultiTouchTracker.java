/*
 * update must be fed every MotionEvent of a gesture. On each event it packs the fingers still down
 * into slots 0 to touchCount-1 and rebuilds both position arrays; the getters then read those
 * slots. All Vector2D slot objects are made once in the constructor and reused. The getters hand
 * out new copies, so callers cannot change the tracker's state.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Follows up to maxPointers fingers of a touch gesture, keeping for each its current position and
 * the one before it. A finger that comes down, or that takes another's index, starts with
 * previous = current, so it never jumps.
 */
public class MultiTouchTracker {

	private final Vector2D[] current;
	private final Vector2D[] previous;
	private final int[] ids;
	private int touchCount;

	public MultiTouchTracker(int maxPointers) {
		current = new Vector2D[maxPointers];
		previous = new Vector2D[maxPointers];
		ids = new int[maxPointers];
		for (int i = 0; i < maxPointers; i++) {
			current[i] = new Vector2D();
			previous[i] = new Vector2D();
		}
	}

	public void update(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touchCount = 0;
			return;
		}
		// a lifted finger is still in its POINTER_UP event: leave it out
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		boolean fresh = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
				|| lifted >= 0;
		int n = 0;
		// Pointers beyond maxPointers are dropped, and n counts only the kept ones, so the slots
		// stay packed.
		for (int p = 0; p < event.getPointerCount() && n < current.length; p++) {
			if (p == lifted)
				continue;
			int id = event.getPointerId(p);
			// Example: fingers A and B are down and A lifts. POINTER_UP skips A, so B moves into
			// slot 0, and because the event is fresh its move vector is zero.
			if (fresh || n >= touchCount || ids[n] != id)
				previous[n].set(event.getX(p), event.getY(p));
			else
				previous[n].set(current[n].getX(), current[n].getY());
			current[n].set(event.getX(p), event.getY(p));
			ids[n] = id;
			n++;
		}
		// Slots at or above touchCount keep old values, so callers should index below
		// getTouchCount().
		touchCount = n;
	}

	public int getTouchCount() {
		return touchCount;
	}

	public Vector2D getCurrentPoint(int i) {
		return new Vector2D().set(current[i].getX(), current[i].getY());
	}

	public Vector2D getPreviousPoint(int i) {
		return new Vector2D().set(previous[i].getX(), previous[i].getY());
	}

	/** How far finger i moved since the last event. */
	public Vector2D getMoveVector(int i) {
		return difference(previous[i], current[i]);
	}

	/** From finger i to finger j, now. */
	public Vector2D getVector(int i, int j) {
		return difference(current[i], current[j]);
	}

	/** From finger i to finger j, one event ago. */
	public Vector2D getPreviousVector(int i, int j) {
		return difference(previous[i], previous[j]);
	}

	private static Vector2D difference(Vector2D from, Vector2D to) {
		return new Vector2D().set(to.getX() - from.getX(), to.getY() - from.getY());
	}
}
