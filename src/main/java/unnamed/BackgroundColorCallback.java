/*
 * Applies a color confirmed in the color picker as the background of the grid's frame canvas, and
 * marks the grid's background as changed.
 */
package unnamed;

import yuku.ambilwarna.AmbilWarnaDialog;
import com.evnonex.artstudio.picframe.PicFrameGrid;

public class BackgroundColorCallback implements AmbilWarnaDialog.OnAmbilWarnaListener
{
	final PicFrameGrid grid;
	
	  public BackgroundColorCallback(PicFrameGrid grid) 
	  {
		  super();
		  this.grid = grid;
	  }
	  
	  /**
	   * Cancelling leaves both the canvas color and the backgroundChanged flag as they were.
	   */
	  @Override
	  public void onCancel(AmbilWarnaDialog dialog) 
	  {
		 
	  }

	  @Override
	  public void onOk(AmbilWarnaDialog dialog, int color) 
	  {
		  grid.frameCanvas.setBackgroundColor(color);
		  grid.backgroundChanged = true;
	  }
	}
