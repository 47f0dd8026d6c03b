/*
 * Opens a publisher search in the app store through FirstScreen.openUrlFor, then finishes the
 * first screen.
 */
package unnamed;

import android.view.View;

import com.evnonex.artstudio.FirstScreen;

public class MarketLinkClickListener implements View.OnClickListener {
    final FirstScreen screen;

    public MarketLinkClickListener(FirstScreen firstScreen) {
        this.screen = firstScreen;
    }

    @Override
    public void onClick(View v) {
            FirstScreen.openUrlFor(screen, "market://search?q=pub:EXAMPLE APPS");
        screen.finish();
    }
}
