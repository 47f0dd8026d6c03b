package unnamed;

import com.evnonex.artstudio.picframe.PicFrameGrid;

/**
 * Applies a picked color as the frame canvas background.
 */
public class BackgroundColorCallback implements ColorFilterCallback
{
	final PicFrameGrid grid;
	
	  public BackgroundColorCallback(PicFrameGrid ed) 
	  {
		  super();
		  grid = ed;
	  }
	  
	  @Override
	  public void onFrameStart(EffectTask task) 
	  {
		 
	  }

	  @Override
	  public void onFrameLoaded(EffectTask task, int color) 
	  {
		  // The color is applied before the change flag is set. Both happen on every call.
		  grid.frameCanvas.setBackgroundColor(color);
		  grid.backgroundChanged = true;
	  }
	}
