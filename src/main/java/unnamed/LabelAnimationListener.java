/*
 * Completes a panel switch once the outgoing animation ends. It reads remake.titleText and
 * remake.showDownAnim, so both must be set before that point. The same Animation object is started
 * on the title and on the new view, so they play together.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evnonex.imageremaker.ImageRemake;

/**
 * Runs when switchPanels' showUpAnim ends. It swaps firstView for secondView, replays showDownAnim
 * on the title and on the new view, and sets the title text from labelIndex.
 */
public class LabelAnimationListener implements Animation.AnimationListener {
    final ImageRemake remake;
    private final View firstView;
    private final View secondView;
    /**
     * Indexes 1 to 8 each pick their own title; 9 and every other value fall back to "EDITOR".
     */
    private final int labelIndex;
    public LabelAnimationListener(ImageRemake remake, View firstView, View secondView, int labelIndex){
        this.remake=remake;
        this.firstView=firstView;
        this.secondView=secondView;
        this.labelIndex=labelIndex;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        remake.titleText.startAnimation(remake.showDownAnim);
        // GONE takes firstView out of the layout, so secondView can take its place.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.VISIBLE);
        secondView.startAnimation(remake.showDownAnim);
        // For example, labelIndex 2 shows "CROP", while 0 or 12 reach the default and show
        // "EDITOR".
        switch(labelIndex){
            case 1:remake.titleText.setText("EFFECTS");
                break;
            case 2:remake.titleText.setText("CROP");
                break;
            case 3:remake.titleText.setText("VINTAGE");
                break;
            case 4:remake.titleText.setText("FRAMES");
                break;
            case 5:remake.titleText.setText("OVERLAY");
                break;
            case 6:remake.titleText.setText("RESET");
                break;
            case 7:remake.titleText.setText("BORDER");
                break;
            case 8:remake.titleText.setText("Orientation");
                break;
            case 9:remake.titleText.setText("EDITOR");
                break;
            default:remake.titleText.setText("EDITOR");
                break;
        }
    }
}
