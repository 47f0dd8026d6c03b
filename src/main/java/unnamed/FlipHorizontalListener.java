/*
 * Binds one ImageRemake to a click handler, so that a view can begin the horizontal flip through
 * ImageRemake.startOutroAnimation.
 */
package unnamed;

import android.view.View;

import com.evnonex.imageremaker.ImageRemake;

public class FlipHorizontalListener implements View.OnClickListener {
    final ImageRemake remake;
    public FlipHorizontalListener(ImageRemake remake){
        this.remake=remake;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's outro animation. The clicked view is not read.
        ImageRemake.startOutroAnimation(remake);
    }
}
