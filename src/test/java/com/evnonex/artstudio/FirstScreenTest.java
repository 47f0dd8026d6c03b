/*
 * Robolectric tests of the FirstScreen launch activity. Each test builds a fresh, resumed activity
 * through open. It then checks the layout, the online and offline behaviour and the back dialog by
 * clicking views and reading the intents, toasts and dialogs that Robolectric records.
 */
package com.evnonex.artstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import com.pic.tone.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

	private static FirstScreen open() {
		// setup drives the activity through create, start and resume, so the layout and its
		// listeners are in place.
		return Robolectric.buildActivity(FirstScreen.class).setup().get();
	}

	private static String nextStarted(FirstScreen screen) {
		// getNextStartedActivity removes the intent it returns, so successive calls read
		// successive starts; when nothing was started it gives null and this line would throw.
		return shadowOf(screen).getNextStartedActivity().getDataString();
	}

	@Test
	public void fullScreenStartButtonAQuarterDownOpensTheHomeScreen() {
		FirstScreen screen = open();
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		DisplayMetrics metrics = new DisplayMetrics();
		screen.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		View start = screen.findViewById(R.id.start_app);
		// The start button's top margin is a quarter of the screen height in whole pixels, for
		// example 200 on an 800 px screen.
		assertEquals(metrics.heightPixels / 4, ((RelativeLayout.LayoutParams) start.getLayoutParams()).topMargin);
		start.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void onlineTheAdPageShowsAndMoreAndFreeSearchTheMarket() {
		FirstScreen screen = open();
		WebView ad = screen.findViewById(R.id.webView);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(screen.adUrl, shadowOf(ad).getLastLoadedUrl());
		screen.findViewById(R.id.btnMore).performClick();
		assertEquals("market://search?q=pub:Sample+Developer", nextStarted(screen));
		screen.findViewById(R.id.btnFree).performClick();
		assertEquals("market://search?q=pub:Example Studio", nextStarted(screen));
	}

	@Test
	public void offlineTheAdPageIsGoneAndMoreOnlyToasts() {
		// All networks are marked disconnected before open, because the screen's state is checked
		// straight after setup.
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		FirstScreen screen = open();
		assertEquals(View.GONE, screen.findViewById(R.id.webView).getVisibility());
		screen.findViewById(R.id.btnMore).performClick();
		assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
		// Null here shows that the More button started nothing while offline.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	private static Dialog pressBack(FirstScreen screen) {
		// Both down and up are sent, so the screen reacts whether it handles the press or the
		// release.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void backAsksAndExitCloses() {
		FirstScreen screen = open();
		Dialog dialog = pressBack(screen);
		// The dialog opens without finishing the screen; only a button closes it.
		assertTrue(dialog.isShowing() && !screen.isFinishing());
		dialog.findViewById(R.id.pic_dialog_yes).performClick();
		assertTrue(!dialog.isShowing() && screen.isFinishing());
	}

	@Test
	public void backThenOkOpensTheMarketSearchAndCloses() {
		FirstScreen screen = open();
		// The other dialog button also finishes the screen, after it starts a market search.
		pressBack(screen).findViewById(R.id.pic_dialog_no).performClick();
		assertEquals("market://search?q=pub:EXAMPLE APPS", nextStarted(screen));
		assertTrue(screen.isFinishing());
	}
}
