/*
 * Keeps a static list of Img records in drawing order, with the last one on top. loadImages builds
 * the list from CollageActivity.cachedBitmaps, and onDraw paints each record with its own
 * translate, rotate and scale. onTouchEvent hit-tests from the top down when a finger goes down,
 * moves the hit image to the end of the list and records it in the static currentImage and
 * selectedImage. It then applies the MultiTouchTracker's movement to that image. Every event is
 * also passed to CollageActivity.gestureDetector, and the constructor resets the statics, so they
 * belong to the canvas built last.
 */
package com.evnonex.artstudio.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.MultiTouchTracker;
import unnamed.Vector2D;

/**
 * The collage canvas: draws the images of CollageActivity.cachedBitmaps. The touched image comes
 * to the front; one finger drags it and two fingers scale it and, in mode 0, rotate it. The
 * centre key switches between mode 0 and mode 1 (scale only).
 */
public class PhotoSortrView extends View {

	/** One image on the canvas: its centre, scale and angle (radians). */
	public static class Img {
		Drawable drawable;
		int width, height;
		float x, y, scale, angle;

		public Bitmap getBitmap() {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		/**
		 * Rotates the point by -angle about the centre into the image's own axes, then compares it
		 * with half the scaled size. Example: a 200x100 image at scale 0.5 and angle 0 accepts
		 * points within 50 px horizontally and 25 px vertically of its centre.
		 */
		boolean contains(float px, float py) {
			double cos = Math.cos(-angle), sin = Math.sin(-angle);
			float dx = px - x, dy = py - y;
			double rx = dx * cos - dy * sin, ry = dx * sin + dy * cos;
			return Math.abs(rx) <= width * scale / 2 && Math.abs(ry) <= height * scale / 2;
		}
	}

	static ArrayList<Img> images;
	static Img selectedImage;
	public static Img currentImage;
	static Bitmap cachedBitmap;

	private final MultiTouchTracker touchTracker = new MultiTouchTracker(2);
	private Img touched;
	int mode = 0;

	public PhotoSortrView(Context context) {
		super(context);
		// The fields are static: a new canvas starts without the last collage's images.
		images = new ArrayList<Img>();
		selectedImage = null;
		currentImage = null;
	}

	/**
	 * The first call places the cached bitmaps, cascading across the laid-out canvas that holds
	 * this view, each scaled to at most half the screen's width. Later calls keep the images and
	 * only take the size of a drawable that was replaced.
	 */
	public void loadImages(Context context) {
		int side = context.getResources().getDisplayMetrics().widthPixels;
		if (images.isEmpty()) {
			View canvas = (View) getParent();
			int count = CollageActivity.cachedBitmaps.size();
			for (int i = 0; i < count; i++) {
				Img img = new Img();
				img.drawable = new BitmapDrawable(context.getResources(), CollageActivity.cachedBitmaps.get(i));
				// Places the images diagonally using integer division. With three bitmaps on a
				// 900x1200 canvas the centres fall at (225,300), (450,600) and (675,900). If the
				// canvas has not been laid out yet, every centre is 0.
				img.x = canvas.getWidth() * (i + 1) / (count + 1);
				img.y = canvas.getHeight() * (i + 1) / (count + 1);
				images.add(img);
			}
		}
		for (Img img : images) {
			img.width = img.drawable.getIntrinsicWidth();
			img.height = img.drawable.getIntrinsicHeight();
			// A scale of 0 marks an image that has not been sized, so a replaced drawable keeps
			// the scale the user gave it. Example: a 1600x1200 bitmap on a 1080 px wide screen
			// gets min(1, 540/1600) = 0.3375.
			if (img.scale == 0) {
				img.scale = Math.min(1f, side / 2f / Math.max(img.width, img.height));
			}
		}
		invalidate();
	}

	void unloadImages() {
		for (Img img : images) {
			// onDraw and loadImages both read img.drawable, so a new drawable has to be set before
			// either of them runs again.
			img.drawable = null;
		}
	}

	void handleCenterKey() {
		mode = 1 - mode;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Img img : images) {
			canvas.save();
			canvas.translate(img.x, img.y);
			canvas.rotate((float) Math.toDegrees(img.angle));
			canvas.scale(img.scale, img.scale);
			// The bounds are centred on the origin, with any odd pixel going to the right and
			// bottom, so the translate, rotate and scale above act around the image's centre.
			img.drawable.setBounds(-img.width / 2, -img.height / 2, img.width - img.width / 2,
					img.height - img.height / 2);
			img.drawable.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchTracker.update(event);
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touched = null;
			// Searches from the end of the list, which is the topmost image, and stops at the
			// first hit.
			for (int i = images.size() - 1; i >= 0 && touched == null; i--) {
				if (images.get(i).contains(event.getX(), event.getY())) {
					// Removing the image and adding it again moves it to the end of the list, so
					// it is drawn last and appears on top.
					touched = images.remove(i);
					images.add(touched);
					currentImage = touched;
					selectedImage = touched;
				}
			}
		}
		// This view is the only feeder of the activity's double-tap detector.
		CollageActivity.gestureDetector.onTouchEvent(event);
		// A touch that starts on empty canvas moves nothing, but the gesture detector has still
		// seen it and the event is still consumed.
		if (touched != null) {
			if (touchTracker.getTouchCount() == 1) {
				Vector2D move = touchTracker.getMoveVector(0);
				touched.x += move.getX();
				touched.y += move.getY();
			} else if (touchTracker.getTouchCount() == 2) {
				Vector2D current = touchTracker.getVector(0, 1);
				Vector2D previous = touchTracker.getPreviousVector(0, 1);
				if (previous.getLength() != 0f) {
					// Scale follows the ratio of the finger spreads: fingers going from 100 px to
					// 150 px apart multiply the scale by 1.5. A previous spread of zero is
					// skipped, so there is no division by zero.
					touched.scale *= current.getLength() / previous.getLength();
				}
				if (mode == 0) {
					// The signed angle between the current and previous finger vectors is
					// subtracted on every event, so the rotation builds up in radians.
					touched.angle -= Vector2D.getSignedAngleBetween(current, previous);
				}
			}
			invalidate();
		}
		return true;
	}
}
