/*
 * Turns a confirmed picker color into recolored shape bitmaps for a single frame and shows them in
 * the grid's shape views. The frame number is fixed when the callback is built, and onOk uses it
 * to choose the drawables. Each drawable goes with the color through PicFrameGrid.recolorBitmap,
 * the result is kept in one of four bitmap fields, and that field is set on shapeImage1 to
 * shapeImage4 in slot order. Frames fill one, three or four slots. Numbers without a case recolor
 * nothing, but they still flag the grid as changed.
 */
package unnamed;

import yuku.ambilwarna.AmbilWarnaDialog;
import android.graphics.Bitmap;

import com.evnonex.artstudio.picframe.PicFrameGrid;
import com.pic.tone.R;

/**
 * Recolors the shape drawables for one frame number with the picked color and puts them into the
 * grid's shape image views.
 */
public class FrameImageCallback implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	/**
	 * The grid comes from the caller. onOk writes to its shape image views and its
	 * backgroundChanged flag.
	 */
	final PicFrameGrid grid;
	/**
	 * This chooses the case in onOk and cannot change afterwards, so a different frame needs a new
	 * callback.
	 */
	private final int frameNumber;
	/**
	 * These hold the bitmaps from the latest onOk call. Each call overwrites only the
	 * slots its case fills.
	 */
	Bitmap firstBitmap;
	Bitmap secondBitmap;
	Bitmap thirdBitmap;
	Bitmap fourthBitmap;
	
	public FrameImageCallback(PicFrameGrid grid, int frameNumber) 
	{
		  super();
		  this.grid = grid;
		  this.frameNumber = frameNumber;
		  // All four slots start empty. A slot that this frame's case never fills stays null for
		  // the life of the instance.
		  firstBitmap = null;
		  secondBitmap = null;
		  thirdBitmap  = null;
		  fourthBitmap = null;
		}
	
	/**
	 * Cancelling keeps the shapes as they are.
	 */
	@Override
	public void onCancel(AmbilWarnaDialog dialog) 
	{
		 
	}

	/**
	 * The color is the int from the picker, passed unchanged to recolorBitmap for every slot in
	 * the chosen case.
	 */
	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) 
	{
		// This is set before the switch, so even a number without a case counts as a background
		// change.
		grid.backgroundChanged = true;
		
		// Numbers 37 to 45 and 55 to 81 fill one slot. Numbers 47, 49, 51, 52 and 53 fill three,
		// and 46, 48, 50 and 54 fill four. There is no default branch, so any other number leaves
		// the views as they are.
		switch(frameNumber)
		{
		// Single-slot frames write only firstBitmap and shapeImage1. The other three shape views
		// are not touched in these cases.
		case 37:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.love, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 38:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.xmas, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 39:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.watermark, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		// Apple is also used by frames 46, 47 and 52, and each of those recolors it again with its
		// own call.
		case 40:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.apple, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 41:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.bigflower, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 42:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.star, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 43:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.flower,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 44:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.buterfly,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 45:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.bomb, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		// The slots are recolored and shown one after another. If recolorBitmap throws partway
		// through, the views set before it show the new color and the later ones keep their old
		// images.
		case 46:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.apple, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.buterfly, color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.smallbokenheart, color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			
			fourthBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.bomb, color);
			grid.shapeImage4.setImageBitmap(fourthBitmap);
			break;
		// This is a three-slot frame, so fourthBitmap and shapeImage4 keep whatever they held
		// before.
		case 47:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.love, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.bird, color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.apple, color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			break;
		// Flower and butterfly alternate across the four slots. Each drawable is recolored twice
		// with the same color, once for each slot it fills.
		case 48:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.flower, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.buterfly, color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.flower, color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			
			fourthBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.buterfly, color);
			grid.shapeImage4.setImageBitmap(fourthBitmap);
			break;
		case 49:
			// The first drawable goes to shapeImage1, the second to shapeImage2 and the third to
			// shapeImage3. Swapping two of these lines moves those shapes between views.
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.mirror, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.flower, color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.star, color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			break;
		case 50:
			// Stars fill slots one and four, and bombs fill slots two and three.
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.star, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.bomb, color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.bomb, color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			
			fourthBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.star, color);
			grid.shapeImage4.setImageBitmap(fourthBitmap);
			break;
		// Three slots.
		case 51:
			// Among the cases here, port1 appears only in this frame, and port2 only in frame 53.
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.port1, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.bomb, color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.xmas, color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			break;
		case 52:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.apple, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.bulb, color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.circle, color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			break;
		case 53:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.love, color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.port2, color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.buterfly, color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			break;
		case 54:
			// Frame 54 puts love in slots one and four and smallbokenheart in slots two and three,
			// which is the same outer and inner pattern as frame 50.
			firstBitmap = PicFrameGrid.recolorBitmap(grid,R.drawable.love,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			
			secondBitmap = PicFrameGrid.recolorBitmap(grid,R.drawable.smallbokenheart,color);
			grid.shapeImage2.setImageBitmap(secondBitmap);
			
			thirdBitmap = PicFrameGrid.recolorBitmap(grid,R.drawable.smallbokenheart,color);
			grid.shapeImage3.setImageBitmap(thirdBitmap);
			
			fourthBitmap = PicFrameGrid.recolorBitmap(grid,R.drawable.love,color);
			grid.shapeImage4.setImageBitmap(fourthBitmap);
			break;
		// For numbers 55 to 81, the drawable is shape_N, where N equals frameNumber. For example,
		// 60 uses shape_60.
		case 55:
			// Like frames 37 to 45, these write only the first slot, so a view filled by another
			// callback's multi-slot frame stays as it was.
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_55,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 56:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_56,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 57:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_57,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 58:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_58,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 59:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_59,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 60:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_60,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 61:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_61,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 62:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_62,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 63:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_63,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 64:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_64,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 65:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_65,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 66:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_66,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 67:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_67,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 68:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_68,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 69:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_69,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 70:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_70,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 71:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_71,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 72:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_72,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 73:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_73,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 74:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_74,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 75:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_75,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 76:
			firstBitmap =  PicFrameGrid.recolorBitmap(grid, R.drawable.shape_76,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 77:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_77,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 78:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_78,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 79:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_79,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 80:
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_80,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
		case 81:
			// Frame 81 is the highest number with a case. Any larger number passes through the
			// switch and changes only backgroundChanged.
			firstBitmap = PicFrameGrid.recolorBitmap(grid, R.drawable.shape_81,color);
			grid.shapeImage1.setImageBitmap(firstBitmap);
			break;
			
		}
	}

}
