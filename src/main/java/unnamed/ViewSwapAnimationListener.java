/*
 * Chains two views in an animation sequence. When the animation starts, firstView is made visible.
 * When it ends, firstView is hidden and secondView is shown while playing remake.rightLeftAnim.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evnonex.imageremaker.ImageRemake;

public class ViewSwapAnimationListener implements Animation.AnimationListener {
    final ImageRemake remake;
    private final View firstView;
    private final View secondView;
    public ViewSwapAnimationListener(ImageRemake remake, View firstView, View secondView){
        this.remake=remake;
        this.firstView=firstView;
        this.secondView=secondView;
    }
    @Override
    public void onAnimationStart(Animation animation) {

        firstView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // GONE removes firstView from the layout, so secondView takes its space.
        firstView.setVisibility(View.GONE);
        // remake.rightLeftAnim must be set before this animation ends.
        secondView.startAnimation(remake.rightLeftAnim);
        secondView.setVisibility(View.VISIBLE);
    }
}
