/*
 * Mutable 2D value used by MultiTouchTracker. set and add change the object and return it, so
 * calls can be chained.
 */
package unnamed;

/**
 * A point or a vector on the screen (x right, y down).
 */
public class Vector2D {

	private float x;
	private float y;

	public Vector2D set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** Adds v to this vector in place. */
	public Vector2D add(Vector2D v) {
		x += v.x;
		y += v.y;
		return this;
	}

	public float getLength() {
		return (float) Math.sqrt(x * x + y * y);
	}

	/** The signed angle in radians, in (-pi, pi], that turns a onto b (clockwise on screen is positive). */
	public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
		// atan2 of the cross and dot products: a = (1, 0) and b = (0, 1) give 1 and 0, so the
		// result is pi/2.
		return (float) Math.atan2(a.x * b.y - a.y * b.x, a.x * b.x + a.y * b.y);
	}
}
