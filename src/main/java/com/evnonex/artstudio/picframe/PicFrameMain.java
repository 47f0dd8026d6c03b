/*
 * Shows a picker screen with two tabs. Each tab inflates its own grid layout into a square
 * container and takes a ViewFlipper from it, with a row of indicator views, page1 to page5, whose
 * backgrounds mark the current page. onCreate sizes the container, opens tab 1 through showTab and
 * builds the gesture detector. onClick on the two tab views swaps layouts and resets the
 * indicators to the first one. Every touch also reaches the detector through dispatchTouchEvent,
 * and static accessors hand the current flipper and four slide animations to code outside this
 * class.
 */
package com.evnonex.artstudio.picframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pic.tone.R;

import unnamed.SwipeGestureListener;

public class PicFrameMain extends Activity implements View.OnClickListener {

	public String gridImagesTag = "HorizontalSLidingGridImages";


	public int swipeMinDistance = 80;
	public int swipeMaxOffPath = 250;
	public int swipeThresholdVelocity = 200;
	/**
	 * Stays -1 until clickframe parses a tag; a failed parse leaves the previous value in place.
	 */
	int clickedFrame = -1;


	TextView frameText;
	TextView shapeText;
	LinearLayout framesLayout;
	LinearLayout shapesLayout;

	ImageView framesImage;
	ImageView shapeImage;

	public int selectedFrameIndex;

	public int selectedShapeIndex;

	int screenWidth;

	int screenHeight;

	LinearLayout inflateLayout;

	/**
	 * 1 selects the frames tab with four indicators and 2 the shapes tab with five; showTab does
	 * nothing for any other value.
	 */
	public int currentTab = 1;

	/**
	 * highlightForward and highlightBackward move the frame_selector_active background among these
	 * indicator views.
	 */
	View page1;
	View page2;
	View page3;
	View page4;

	/**
	 * Visible only on tab 2, the one tab whose indicator cycle reaches a fifth page.
	 */
	View page5;


	private GestureDetector gestureDetector = null;

	/**
	 * Returns whichever flipper the latest showTab call found, so the result changes after each
	 * tab switch and should not be held across one.
	 */
	public static ViewFlipper getFlipper(PicFrameMain picFrame) {
		return picFrame.flipper;
	}

	/**
	 * Reassigned every time showTab inflates a grid; it stays null until onCreate reaches showTab.
	 */
	private ViewFlipper flipper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.picframe_main);

		// Only the width is used, and it sets both sides of the container.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		inflateLayout = (LinearLayout) findViewById(R.id.inflate_layout);
		// Setting both sides to screenWidth makes the container a square as wide as the screen; on
		// a 720 x 1280 screen it becomes 720 x 720. The params are changed in place and take
		// effect at the first layout pass, which has not run yet in onCreate.
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) inflateLayout.getLayoutParams();
		rl.height=screenWidth;
		rl.width=screenWidth;


		frameText = (TextView) findViewById(R.id.frame_txt);
		shapeText = (TextView) findViewById(R.id.shape_txt);
		framesImage = (ImageView) findViewById(R.id.frames_image);
		shapeImage = (ImageView) findViewById(R.id.shape_image);

		// Tab 1 starts selected: the frames label gets txt_bg_inactive and its layout
		// txt_bg_active, the reverse of the shapes tab. onClick keeps this same pairing.
		frameText.setTextColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_inactive));
		shapeText.setTextColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_active));
		framesImage.setImageResource(R.drawable.frame);
		shapeImage.setImageResource(R.drawable.shape2);

		// These lookups must come before showTab, which sets the visibility of these views.
		page1=findViewById(R.id.page_1);
		page2=findViewById(R.id.page_2);
		page3=findViewById(R.id.page_3);
		page4=findViewById(R.id.page_4);
		page5=findViewById(R.id.page_5);


		showTab(currentTab);

		// Built before any touch can arrive, since dispatchTouchEvent calls it without a null
		// check.
		gestureDetector = new GestureDetector(new SwipeGestureListener(this));

		// Listeners are attached last, so onClick cannot run before every field it touches is set.
		shapesLayout = (LinearLayout) findViewById(R.id.shapes);
		framesLayout = (LinearLayout) findViewById(R.id.frames);
		shapesLayout.setBackgroundColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_inactive));
		framesLayout.setBackgroundColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_active));

		shapesLayout.setOnClickListener(this);
		framesLayout.setOnClickListener(this);

	}




	/**
	 * Clears the container and inflates the tab's grid into it, so only one grid is ever inside.
	 * The flipper id differs per layout (flipper for tab 1, flipper2 for tab 2). Indicator
	 * backgrounds are left unchanged here; onClick sets them.
	 */
	private void showTab(int i) {

		if (i == 1) {
			inflateLayout.removeAllViews();
			View gridLayout = getLayoutInflater().inflate(R.layout.gridview1, null);
			inflateLayout.addView(gridLayout);

			flipper = (ViewFlipper) gridLayout.findViewById(R.id.flipper);

			// Tab 1 cycles through four indicators, and highlightForward wraps from index 3 back
			// to page1.
			page5.setVisibility(View.GONE);
			page1.setVisibility(View.VISIBLE);
			page2.setVisibility(View.VISIBLE);
			page3.setVisibility(View.VISIBLE);
			page4.setVisibility(View.VISIBLE);

		} else if (i == 2) {
			inflateLayout.removeAllViews();
			View gridLayout = getLayoutInflater().inflate(R.layout.gridview2, null);
			inflateLayout.addView(gridLayout);

			flipper = (ViewFlipper) gridLayout.findViewById(R.id.flipper2);

			page5.setVisibility(View.VISIBLE);

			page1.setVisibility(View.VISIBLE);
			page2.setVisibility(View.VISIBLE);
			page3.setVisibility(View.VISIBLE);
			page4.setVisibility(View.VISIBLE);

		}


	}




	/**
	 * Reads the tapped view's tag as a frame number and starts PicFrameGrid with it under the
	 * "framenumber" extra; a tag of "7" sends 7. A null tag or non-integer text throws inside the
	 * try, so no activity starts.
	 */
	public  void clickframe(View v)
	{
		try{
			clickedFrame=Integer.parseInt(v.getTag().toString());

		Intent intent = new Intent(PicFrameMain.this, PicFrameGrid.class);
		intent.putExtra("framenumber", clickedFrame);

		startActivity(intent);
		}

		catch( Exception e)
		{

		}
	}



	@Override
	public void onClick(View v) {
		// Only the two tab layouts register this listener, so the default branch gets no views
		// from this class.
		switch (v.getId()) {

		case R.id.shapes:
			framesImage.setImageResource(R.drawable.frame2);
			shapeImage.setImageResource(R.drawable.shape);

			// showTab re-inflates the grid, so the new flipper shows its first page; page1 is
			// marked active below to match.
			currentTab = 2;
			showTab(currentTab);
			frameText.setTextColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_active));
			shapeText.setTextColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_inactive));
			shapesLayout.setBackgroundColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_active));
			framesLayout.setBackgroundColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_inactive));
			page1.setVisibility(View.VISIBLE);
			page2.setVisibility(View.VISIBLE);
			page3.setVisibility(View.VISIBLE);
			page4.setVisibility(View.VISIBLE);
			page5.setVisibility(View.VISIBLE);

			page1.setBackgroundResource(R.drawable.frame_selector_active);

			page2.setBackgroundResource(R.drawable.frame_selector_inactive);
			page3.setBackgroundResource(R.drawable.frame_selector_inactive);
			page4.setBackgroundResource(R.drawable.frame_selector_inactive);
			page5.setBackgroundResource(R.drawable.frame_selector_inactive);

			break;

		// Mirrors the shapes case but hides page5 and leaves its background unchanged.
		case R.id.frames:

			currentTab = 1;
			showTab(currentTab);

			frameText.setTextColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_inactive));
			shapeText.setTextColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_active));
			shapesLayout.setBackgroundColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_inactive));
			framesLayout.setBackgroundColor(PicFrameMain.this.getResources().getColor(R.color.txt_bg_active));

			framesImage.setImageResource(R.drawable.frame);
			shapeImage.setImageResource(R.drawable.shape2);


			page5.setVisibility(View.GONE);

			page1.setVisibility(View.VISIBLE);
			page2.setVisibility(View.VISIBLE);
			page3.setVisibility(View.VISIBLE);
			page4.setVisibility(View.VISIBLE);
			page1.setBackgroundResource(R.drawable.frame_selector_active);

			page2.setBackgroundResource(R.drawable.frame_selector_inactive);
			page3.setBackgroundResource(R.drawable.frame_selector_inactive);
			page4.setBackgroundResource(R.drawable.frame_selector_inactive);

			break;


		default:
			break;

		}
	}


	/**
	 * dispatchTouchEvent already hands every event to the detector, so it is not fed here again.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Each call builds a new Animation, so callers always get a fresh instance instead of a shared
	 * one.
	 */
	public static Animation getSlideInFromRight(PicFrameMain picFrame) {
		return picFrame.createSlideInFromRight();
	}

	public static Animation getSlideOutToLeft(PicFrameMain picFrame) {
		return picFrame.createSlideOutToLeft();
	}

	public static Animation getSlideInFromLeft(PicFrameMain picFrame) {
		return picFrame.createSlideInFromLeft();
	}

	public static Animation getSlideOutToRight(PicFrameMain picFrame) {
		return picFrame.createSlideOutToRight();
	}

	// slide the view from right to left
	private Animation createSlideInFromRight() {
		// Moves x from +1.0 parent widths to 0 while y stays fixed; in a 720-pixel-wide parent the
		// view starts 720 px off the right edge. All four animations last 500 ms and accelerate.
		Animation inFromRight = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, +1.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

		inFromRight.setDuration(500);

		inFromRight.setInterpolator(new AccelerateInterpolator());

		return inFromRight;
	}

	// slide the view out to the left
	private Animation createSlideOutToLeft() {
		// Moves x from 0 to -1.0 parent widths, so the view ends fully past the left edge.
		Animation outtoLeft = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

		outtoLeft.setDuration(500);
		outtoLeft.setInterpolator(new AccelerateInterpolator());

		return outtoLeft;
	}

	// slide the view from left to right
	private Animation createSlideInFromLeft() {
		// Moves x from -1.0 parent widths to 0, entering from past the left edge.
		Animation inFromLeft = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

		inFromLeft.setDuration(500);
		inFromLeft.setInterpolator(new AccelerateInterpolator());

		return inFromLeft;
	}

	// slide the view out to the right
	private Animation createSlideOutToRight() {
		// Moves x from 0 to +1.0 parent widths, ending fully past the right edge.
		Animation outtoRight = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, +1.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

		outtoRight.setDuration(500);
		outtoRight.setInterpolator(new AccelerateInterpolator());

		return outtoRight;
	}

	/**
	 * Makes the indicator after previousPage, a zero-based index, active and clears the old one,
	 * wrapping at the tab's last page: index 3 on tab 1 and index 4 on tab 2 both go back to
	 * page1. For example, previousPage 2 on tab 2 activates page4 and clears page3. Any other pair
	 * changes nothing, and the parameter currentTab shadows the field, so the caller's value
	 * decides.
	 */
	public void highlightForward(int previousPage, int currentTab)
	{

		if (previousPage==0 && currentTab==1)
		{
			page2.setBackgroundResource(R.drawable.frame_selector_active);
			page1.setBackgroundResource(R.drawable.frame_selector_inactive);
		}

		else if  (previousPage==1  && currentTab==1)
		{
			page3.setBackgroundResource(R.drawable.frame_selector_active);
			page2.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==2  && currentTab==1)
		{
			page4.setBackgroundResource(R.drawable.frame_selector_active);
			page3.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==3 && currentTab==1)
		{
			page4.setBackgroundResource(R.drawable.frame_selector_inactive);
			page1.setBackgroundResource(R.drawable.frame_selector_active);
		}

		// This is a second if chain rather than an else-if, and the tab test keeps it from
		// overlapping the first chain.
		if (previousPage==0 && currentTab==2)
		{
			page2.setBackgroundResource(R.drawable.frame_selector_active);
			page1.setBackgroundResource(R.drawable.frame_selector_inactive);
		}

		else if  (previousPage==1  && currentTab==2)
		{
			page3.setBackgroundResource(R.drawable.frame_selector_active);
			page2.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==2  && currentTab==2)
		{
			page4.setBackgroundResource(R.drawable.frame_selector_active);
			page3.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==3 && currentTab==2)
		{
			page5.setBackgroundResource(R.drawable.frame_selector_active);
			page4.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==4 && currentTab==2)
		{

			page1.setBackgroundResource(R.drawable.frame_selector_active);
			page5.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
	}


	/**
	 * Works like highlightForward in the other direction: the indicator before previousPage
	 * becomes active. Index 0 wraps to page4 on tab 1 and to page5 on tab 2; for example,
	 * previousPage 0 on tab 1 activates page4 and clears page1.
	 */
	public void highlightBackward(int previousPage, int currentTab)
	{

		if (previousPage==0 && currentTab==1)
		{
			page4.setBackgroundResource(R.drawable.frame_selector_active);
			page1.setBackgroundResource(R.drawable.frame_selector_inactive);
		}

		else if  (previousPage==1  && currentTab==1)
		{
			page1.setBackgroundResource(R.drawable.frame_selector_active);
			page2.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==2  && currentTab==1)
		{
			page2.setBackgroundResource(R.drawable.frame_selector_active);
			page3.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==3 && currentTab==1)
		{
			page3.setBackgroundResource(R.drawable.frame_selector_active);
			page4.setBackgroundResource(R.drawable.frame_selector_inactive);
		}

		if (previousPage==0 && currentTab==2)
		{
			page5.setBackgroundResource(R.drawable.frame_selector_active);
			page1.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==1  && currentTab==2)
		{
			page1.setBackgroundResource(R.drawable.frame_selector_active);
			page2.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==2  && currentTab==2)
		{
			page2.setBackgroundResource(R.drawable.frame_selector_active);
			page3.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==3 && currentTab==2)
		{
			page3.setBackgroundResource(R.drawable.frame_selector_active);
			page4.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
		else if  (previousPage==4 && currentTab==2)
		{
			page4.setBackgroundResource(R.drawable.frame_selector_active);
			page5.setBackgroundResource(R.drawable.frame_selector_inactive);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * Child views still get each event through super, but that result is dropped and the
	 * detector's result is returned. As a result, the detector also sees events that children such
	 * as grid items consume.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}
}
