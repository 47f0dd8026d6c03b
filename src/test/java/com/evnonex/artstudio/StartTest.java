/*
 * Starts the app the way the launcher does, by resolving the package's launch intent from the
 * manifest and checking that FirstScreen opens. It then renders the window into a PNG under
 * target/ and prints the path and every visible text, walking the view tree through printTexts.
 */
package com.evnonex.artstudio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the app from the manifest's launcher entry, as Android does, writes
 * its screen as a PNG under target/ and prints the path and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void launcherShowsTheStartScreen() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage finds the activity whose manifest entry has the main action
		// and the launcher category, so the test follows the manifest instead of naming a class.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws a ClassCastException at once if the entry names a class that is not an
		// Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		assertTrue(screen instanceof FirstScreen);
		View root = screen.getWindow().getDecorView();
		// setup has measured and laid out the decor view, so its size is the simulated screen.
		// Drawing it onto an ARGB_8888 bitmap captures the whole window.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// Resolved against the working directory and made absolute, so the printed path can be
		// opened directly.
		File png = new File("target/start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start screen written to " + png);
		printTexts(root);
		assertTrue(png.length() > 0);
	}

	private static void printTexts(View view) {
		// Only TextViews that are shown print, including Buttons, which are TextViews too. Groups
		// are walked depth-first in child order, and a hidden TextView prints nothing.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
