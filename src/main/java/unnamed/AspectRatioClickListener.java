/*
 * Sets the crop view's aspect ratio from the id of the button it was built with, read at click
 * time. Id 0 releases the fixed ratio. Ids 1 to 12 fix it and pass a number pair. Every click
 * first clears remake.applyPending, even when the id matches no case.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.evnonex.imageremaker.ImageRemake;

public class AspectRatioClickListener  implements View.OnClickListener {

    final ImageRemake remake;
    /**
     * Its id, not the clicked view's, picks the ratio, so it must carry an id from 0 to 12 (for
     * example through setId) for the click to change the crop view.
     */
    private final Button button;
    public AspectRatioClickListener(ImageRemake remake, Button button){
        this.remake=remake;
        this.button=button;
    }

    @Override
    public void onClick(View v) {
        remake.applyPending = false;
         // Example: id 4 passes (3, 2) and id 12 passes (16, 9). Id 7 passes (4, 6), which reduces
         // to the same ratio as id 5's (2, 3).
         switch(button.getId()){
             // Id 0 only turns fixing off and passes no pair.
             case 0:  remake.cropImageView.setFixedAspectRatio(false);
                      break;
             case 1: remake.cropImageView.setFixedAspectRatio(true);
                     remake.cropImageView.setAspectRatio(1,1);
                     break;
             case 2: remake.cropImageView.setFixedAspectRatio(true);
                     remake.cropImageView.setAspectRatio(2, 1);
                     break;
             case 3: remake.cropImageView.setFixedAspectRatio(true);
                     remake.cropImageView.setAspectRatio(1, 2);
                     break;
             case 4: remake.cropImageView.setFixedAspectRatio(true);
                     remake.cropImageView.setAspectRatio(3, 2);
                     break;
             case 5:remake.cropImageView.setFixedAspectRatio(true);
                    remake.cropImageView.setAspectRatio(2, 3);
                    break;
             case 6:remake.cropImageView.setFixedAspectRatio(true);
                    remake.cropImageView.setAspectRatio(4, 3);
                    break;
             case 7: remake.cropImageView.setFixedAspectRatio(true);
                     remake.cropImageView.setAspectRatio(4,6);
                     break;
             case 8: remake.cropImageView.setFixedAspectRatio(true);
                     remake.cropImageView.setAspectRatio(4,5);
                     break;
             case 9: remake.cropImageView.setFixedAspectRatio(true);
                        remake.cropImageView.setAspectRatio(5,6);
                        break;
             case 10:  remake.cropImageView.setFixedAspectRatio(true);
                       remake.cropImageView.setAspectRatio(5,7);
                        break;
             case 11: remake.cropImageView.setFixedAspectRatio(true);
                        remake.cropImageView.setAspectRatio(9,16);
                        break;
             case 12: remake.cropImageView.setFixedAspectRatio(true);
                        remake.cropImageView.setAspectRatio(16,9);
                        break;
         }

    }
}
