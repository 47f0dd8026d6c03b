/*
 * Loads the images picked for a collage: the constructor takes the "items_to_parse" paths from the
 * intent and resets the static cachedBitmaps list, loadImages decodes each path in the background,
 * and finishLoading builds the PhotoSortrView on the UI thread. A non-cancelable progress dialog
 * covers the whole load. Paths that throw are counted in activity.skippedCount and skipped;
 * running out of memory stops the load with whatever was decoded so far.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnonex.artstudio.collage.CollageActivity;
import com.evnonex.artstudio.collage.PhotoSortrView;

import java.util.ArrayList;

public class CollageImageLoadTask extends AsyncTask<Void, Void, Void> {
    String currentPath = null;
    ProgressDialog progressDialog;
    final CollageActivity activity;
    Bitmap currentBitmap = null;
    /**
     * True when the intent gave no paths; false once paths were given, whether or not any bitmap
     * loaded.
     */
    Boolean noPathsGiven = true;

    @Override
    protected Void doInBackground(Void... params) {
        return this.loadImages(params);
        }

    public CollageImageLoadTask(final CollageActivity context) {
        super();
        this.activity = context;
        activity.imagePaths = context.getIntent().getStringArrayListExtra("items_to_parse");
        // Reset in the constructor, before execute, so bitmaps from an earlier collage are not
        // mixed into this one.
        CollageActivity.cachedBitmaps = new ArrayList<>();
        }

    @Override
    protected void onPostExecute(Void result) {
        this.finishLoading(result);
        }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "Loading images...");
        progressDialog.setCancelable(false);
        super.onPreExecute();
        }

    protected Void loadImages(Void... arg0) {
        if (activity.imagePaths.size() > 0) {
            noPathsGiven = false;
            for (int i = 0; i < activity.imagePaths.size(); i++) {
                currentPath = activity.imagePaths.get(i);
                try {
                    if (currentPath != null) {
                        // The rotation is stored on the activity before computeTargetSize and
                        // decodeScaledBitmap run, as both are given only the activity and the
                        // path.
                        activity.rotation = CollageActivity.getExifRotation(activity, currentPath);
                        CollageActivity.computeTargetSize(activity, currentPath);
                        currentBitmap = CollageActivity.decodeScaledBitmap(activity, currentPath);
                        }

                    if (currentBitmap != null) {
                        CollageActivity.cachedBitmaps.add(currentBitmap);
                        // Cleared after adding, so a later path adds nothing unless it decodes a
                        // new bitmap of its own.
                        currentBitmap= null;
                        }
                    } catch (OutOfMemoryError e) {
                    // The loop stops here; bitmaps already cached still reach finishLoading and
                    // are shown.
                    return null;
                } catch (Exception e) {
                    // Example: with three paths where the second throws, two bitmaps are cached
                    // and skippedCount rises by one.
                    activity.skippedCount++;
                    }
                }

            return null;
            } else {
            noPathsGiven = true;
            }
        return null;
        }


    protected void finishLoading(Void result) {
        progressDialog.dismiss();
        try {
            if (activity.skippedCount > 0) {
                Toast.makeText(activity.getApplicationContext(),
                        "You have selected " + activity.skippedCount + " corrupted image.", Toast.LENGTH_SHORT).show();
                }
            if (!noPathsGiven) {
                // Paths were given but none decoded, so the activity closes instead of showing an
                // empty collage.
                if (CollageActivity.cachedBitmaps.size() == 0) {
                    Toast.makeText(activity.getApplicationContext(),
                            "No images to collage.Please try again.", Toast.LENGTH_LONG).show();
                    activity.finish();
                    return;
                } else {
                    activity.recycleMode = 1;
                    activity.photoView = new PhotoSortrView(activity.getApplicationContext());
                    activity.collageFrame.addView(activity.photoView);
                    if (CollageActivity.cachedBitmaps.size() > 0) {
                        activity.photoView.loadImages(activity.getApplicationContext());
                    }
                    CollageActivity.showToast(activity, "Double Tap For PhotoEffects");
                    }
            } else {
                // Reached when no paths were given.
                Toast.makeText(activity.getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
                }
            } 
        catch (Exception e){
            // A failure while building the view closes the activity, unlike the no-paths case,
            // which leaves it open.
            Toast.makeText(activity.getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
            activity.finish();
            return;
        } 
        super.onPostExecute(result);
        }
    }
