/*
 * GestureDetector callback for PicFrameMain. It reads the swipe limits and the current tab from
 * the activity's fields, and it reaches the flipper and the slide animations through
 * PicFrameMain's static accessors.
 */
package unnamed;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import com.evnonex.artstudio.picframe.PicFrameMain;

/**
 * Turns the thumbnail pages of PicFrameMain: a fling to the left shows the next page, a fling to
 * the right the previous one, each with its slide animations, and the page dot follows.
 */
public class SwipeGestureListener extends SimpleOnGestureListener {
	final PicFrameMain activity;

	public SwipeGestureListener(PicFrameMain picFrameMain) {
		super();
		this.activity = picFrameMain;
	}

	/**
	 * Returning true claims the gesture, so the detector goes on to report the fling.
	 */
	@Override
	public boolean onDown(MotionEvent event) {return true;}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling is ignored when its start event is missing, when it strays vertically more than
		// swipeMaxOffPath, or when it is not faster than swipeThresholdVelocity.
		if (e1 == null || Math.abs(e1.getY() - e2.getY()) > activity.swipeMaxOffPath
				|| Math.abs(velocityX) <= activity.swipeThresholdVelocity) {
			return false;
		}
		ViewFlipper flipper = PicFrameMain.getFlipper(activity);
		// Read before the page changes, so the highlight methods get the page being left.
		int previousPage = flipper.getDisplayedChild();
		// Example: a fling from x 400 to x 100 moves 300 to the left, and if that exceeds
		// swipeMinDistance the next page shows.
		if (e1.getX() - e2.getX() > activity.swipeMinDistance) {
			flipper.setInAnimation(PicFrameMain.getSlideInFromRight(activity));
			flipper.setOutAnimation(PicFrameMain.getSlideOutToLeft(activity));
			flipper.showNext();
			activity.highlightForward(previousPage, activity.currentTab);
		} else if (e2.getX() - e1.getX() > activity.swipeMinDistance) {
			flipper.setInAnimation(PicFrameMain.getSlideInFromLeft(activity));
			flipper.setOutAnimation(PicFrameMain.getSlideOutToRight(activity));
			flipper.showPrevious();
			activity.highlightBackward(previousPage, activity.currentTab);
		} else {
			return false;
		}
		return true;
	}
}
