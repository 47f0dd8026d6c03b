/*
 * A full-screen launch screen that sets the start button's top margin from the display height and
 * shows a web banner sized from the display width, but only when a network reports connected.
 * Button presses either open the main activity or go through openUrl, which uses the same network
 * check and shows a toast instead of launching an intent when offline. The back key is caught to
 * show a custom dialog. Its two text buttons are wired to listener objects built from this
 * activity, and one of them also gets the dialog.
 */
package com.evnonex.artstudio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pic.tone.R;

import unnamed.DialogDismissExitListener;
import unnamed.MarketLinkClickListener;

public class FirstScreen extends Activity implements OnClickListener {
	/**
	 * Read once in onCreate from the display metrics; screenWidth later sizes the web view's
	 * height.
	 */
	private int screenWidth;
	private int screenHeight;
	Button startButton, moreButton, freeButton;
	WebView webView;
	String adUrl = "http://ads.example/BadgeAd/Android/startad.php?id=com.evnonex.artstudio";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.firstscreen_activity);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		// One quarter of the display height, e.g. 1920 px tall gives a 480 px top margin for the
		// start button.
		int margintop = screenHeight / 4;

		moreButton = (Button) findViewById(R.id.btnMore);
		freeButton = (Button) findViewById(R.id.btnFree);
		moreButton.setOnClickListener(this);
		freeButton.setOnClickListener(this);

		startButton = (Button) findViewById(R.id.start_app);
		// The cast requires the start button's parent in the layout to be a RelativeLayout; any
		// other parent would throw here.
		RelativeLayout.LayoutParams paramstart = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
		paramstart.setMargins(0, margintop, 0, 0);
		startButton.setLayoutParams(paramstart);
		webView = (WebView) findViewById(R.id.webView);
		startButton.setOnClickListener(this);

		// Any exception in this block is caught and ignored, so the screen still opens with the
		// web view as the layout left it.
		try {
			if (hasNetworkConnection()) {
				ViewGroup.LayoutParams params = webView.getLayoutParams();
				// 66% of the width, multiplied before dividing so integer division loses less:
				// 1080 px wide gives 71280 / 100 = 712 px.
				params.height = screenWidth * 66 / 100;
				webView.setLayoutParams(params);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.loadUrl(adUrl);
				// A transparent background lets the activity's layout show through around the
				// loaded page.
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.setVisibility(View.VISIBLE);
			} else {
				webView.setVisibility(View.GONE);
			}

		} catch (Exception e) {

		}

	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id, so only the three buttons registered in onCreate reach a case;
		// any other id falls to default and does nothing.
		switch (v.getId()) {

		case R.id.start_app:
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.btnMore:
			openUrl("market://search?q=pub:Sample+Developer");
			break;

		case R.id.btnFree:
			openUrl("market://search?q=pub:Example Studio");
			break;
		default:
			break;
		}

	}

	/**
	 * Static entry point that lets code outside this class reach the private openUrl through a
	 * given instance.
	 */
	public static void openUrlFor(FirstScreen screen, String url) {
		screen.openUrl(url);
	}

	private void openUrl(String url) {

		// Offline, no intent is built at all; online, any failure to start the view intent, such
		// as no app handling the URI, is caught and ignored.
		if (hasNetworkConnection()) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
			}
		} else {
			Toast.makeText(this, "Please Check Internet Connection..",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only the first press of a held back key opens the dialog, and that press is consumed so the
	 * default handling does not close the screen behind it; repeats and other keys go on to it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count test keeps a held key from opening a new dialog on every repeat event.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			String header = "Thanks for using this app";
			String message = "Would you like to try more?";
			String yesButton = "Exit";
			String noButton = "Ok";

			showExitDialog(header, message, yesButton, noButton);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The title goes into the confirm text and the message into the warning text.
	 */
	public void showExitDialog(String title, String message, String yesText,
			String noText) {
		
		// Each back press builds a new dialog from the layout.
		final Dialog dialog = new Dialog(this);
		// A transparent window background leaves the dialog layout's own shape as the visible
		// edge.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.pic_reset_dialog);
		dialog.setCancelable(true);
		TextView warntext = (TextView) dialog.findViewById(R.id.pic_reset_txt);
		TextView confirm = (TextView) dialog.findViewById(R.id.pic_reset_confirm);
		warntext.setText(message);
		confirm.setText(title);
		TextView yesView = (TextView) dialog.findViewById(R.id.pic_dialog_yes);
		
		TextView noView = (TextView) dialog.findViewById(R.id.pic_dialog_no);
		yesView.setText(yesText);
		noView.setText(noText);
		
		// The yes view's listener is given both this activity and the dialog; the no view's
		// listener only gets the activity.
		yesView.setOnClickListener(new DialogDismissExitListener(this, dialog));
		noView.setOnClickListener(new MarketLinkClickListener(this));
		dialog.show();
		
	}

	/**
	 * Returns true at the first network whose state is CONNECTED. A null manager, a null array or
	 * any exception all give false.
	 */
	private boolean hasNetworkConnection() {
		try {
			ConnectivityManager cm = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] networks = cm.getAllNetworkInfo();

				if (networks != null) {
					for (int i = 0; i < networks.length; i++) {
						if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

}
