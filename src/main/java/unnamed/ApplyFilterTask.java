/*
 * Applies one numbered effect on a worker thread and then shows the filtered image on the UI
 * thread. doInBackground hands filterIndex to applyFilterInBackground, which calls
 * remake.applyEffect with that number. onPostExecute then calls updateImage, which asks
 * remake.imageProcessor for sourceBitmap with its current filter applied and puts the result in
 * remake.imageView. The previously shown bitmap is recycled only after the new one is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.evnonex.imageremaker.ImageRemake;

public class ApplyFilterTask  extends  AsyncTask{
    final ImageRemake remake;

    /**
     * The bitmap this task last put in the view; updateImage reads it before overwriting it, so
     * the old one can be recycled once it is no longer displayed.
     */
    Bitmap previousBitmap = null;
    /**
     * Indexes 0 to 23 reach applyEffect with the same number; any other value changes nothing,
     * though updateImage still runs.
     */
    int filterIndex;

    @Override
    protected Object doInBackground(Object[] params) {

        // The result is always null; the work happens through the shared remake state, not through
        // the return value.
        return applyFilterInBackground();
    }

    @Override
    protected void onPostExecute(Object o) {
        // The cast only succeeds because applyFilterInBackground always returns null.
        updateImage((Void) o);
    }
    public ApplyFilterTask(ImageRemake remake,int filterIndex){

        this.remake=remake;
        this.filterIndex=filterIndex;
    }

    @Override protected void onPreExecute()
    {
        super.onPreExecute();


    }


    protected Void applyFilterInBackground(Void... v) {

        // Each case passes its own label unchanged, so filterIndex 5 calls applyEffect(5), while
        // 24 or -1 match no case and skip the effect.
        switch(filterIndex) {
            case 0:remake.applyEffect(0);
                break;
            case 1:remake.applyEffect(1);
                break;
            case 2:remake.applyEffect(2);
                break;
            case 3:remake.applyEffect(3);
                break;
            case 4:remake.applyEffect(4);
                break;
            case 5:remake.applyEffect(5);
                break;
            case 6:remake.applyEffect(6);
                break;
            case 7:remake.applyEffect(7);
                break;
            case 8:remake.applyEffect(8);
                break;
            case 9:remake.applyEffect(9);
                break;
            case 10:remake.applyEffect(10);
                break;
            case 11:remake.applyEffect(11);
                break;
            case 12:remake.applyEffect(12);
                break;
            case 13:remake.applyEffect(13);
                break;
            case 14:remake.applyEffect(14);
                break;
            case 15:remake.applyEffect(15);
                break;
            case 16:remake.applyEffect(16);
                break;
            case 17:remake.applyEffect(17);
                break;
            case 18:remake.applyEffect(18);
                break;
            case 19:remake.applyEffect(19);
                break;
            case 20:remake.applyEffect(20);
                break;
            case 21:remake.applyEffect(21);
                break;
            case 22:remake.applyEffect(22);
                break;
            case 23:remake.applyEffect(23);
                break;
        }
        return null;
    }
    protected void updateImage(Void v) {
        // The old reference is kept aside so it is recycled only after the view holds the new
        // bitmap; recycling a bitmap that is still drawn would fail at draw time.
        Bitmap maybeToRecycle = previousBitmap;
        try {
            previousBitmap = remake.imageProcessor.getBitmapWithFilterApplied(remake.sourceBitmap);
            remake.imageView.setImageBitmap(previousBitmap);
        } catch (NullPointerException ex) {
            remake.imageView.setImageBitmap(remake.sourceBitmap);
            remake.imageProcessor.setImage(remake.sourceBitmap);
        } catch (OutOfMemoryError error) {
            remake.imageView.setImageBitmap(remake.sourceBitmap);
            remake.imageProcessor.setImage(remake.sourceBitmap);
            System.gc();
        } catch (Exception ex) {

        }
        // The isRecycled check keeps a bitmap from being recycled twice.
        if (maybeToRecycle != null && !maybeToRecycle.isRecycled()) {
            maybeToRecycle.recycle();
            System.gc();
        }

        super.onPostExecute(v);
    }
}
