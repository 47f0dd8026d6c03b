/*
 * Ties one pattern view to a PicFrameGrid and sends its clicks to
 * PicFrameGrid.applyBackgroundPattern, so one listener is built for each view and holds that view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.evnonex.artstudio.picframe.PicFrameGrid;

/**
 * On click, this applies the background pattern keyed by the captured imageView's id, not by the
 * id of the clicked view argument.
 */
public class PatternClickListener implements View.OnClickListener
{
	final PicFrameGrid grid;
	private final ImageView imageView;
	   
    public PatternClickListener(PicFrameGrid grid, ImageView imageView) 
    {
        super();
        this.grid = grid;
        this.imageView = imageView;
        
    }

    @Override
    public void onClick(View view) 
    {
           // Whatever id the captured view has is passed on unchecked.
           PicFrameGrid.applyBackgroundPattern(grid,imageView.getId());
          
}
}
