/*
 * Changes the static blur mask filter shared through SettingsActivity whenever a different radio
 * button in the group is checked.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.widget.RadioGroup;

import com.evnonex.artstudio.colorsplash.SettingsActivity;
import com.pic.tone.R;

public class BlurToggleListener implements RadioGroup.OnCheckedChangeListener {

		final SettingsActivity activity;

	    public BlurToggleListener(SettingsActivity act) {
	        super();
	        activity = act;
	       
	    }
	    
	     @Override
	     public void onCheckedChanged(RadioGroup group, int checkedId) {
	    // The blur button sets a normal blur of radius 20, and the normal button clears the filter
	    // to null; any other id leaves the current filter in place.
	    if(checkedId == R.id.radioblur)
	    {
			SettingsActivity.blurMaskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);

	    }else if (checkedId == R.id.radionormal)
	    {
			SettingsActivity.blurMaskFilter = null;
	    }
	   
	    }
	}
