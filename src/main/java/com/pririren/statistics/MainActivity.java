/*
 * Main screen: on creation it shows a native ad, builds the exit dialog ahead of time, loads
 * menus.json into the shared ContentRepository and wires a privacy, rate and share popup. Back
 * presses are counted, and every second one leads to the exit dialog. If an interstitial is loaded
 * and allowed, it shows first and the dialog opens when the ad is dismissed. The dialog's No
 * button restores the main ad container that was hidden before the dialog appeared. Yes finishes
 * this activity and those below it in the task.
 */
package com.pririren.statistics;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.pririren.statistics.utility.PrivacyPolicyActivity;

import java.io.IOException;
import java.io.InputStream;

import adhelper.AdSettings;
import adhelper.InterstitialHelper;
import adhelper.NativeAdHelper;

import org.json.JSONException;
import org.json.JSONObject;

import ads.AdShowError;
import ads.FullScreenCallback;

public class MainActivity extends AppCompatActivity {

	public InterstitialHelper interstitialManager;
	private NativeAdHelper adLoader;
	private NativeAdHelper dialogAdLoader;
	FrameLayout adContainer;
	FrameLayout dialogAdContainer;
	ImageView privacyButton;
	/**
	 * Goes from 0 to 1 on the first press and back to 0 when the second press opens the dialog.
	 */
	int backPressCount = 0;

	/**
	 * Built once by setupExitDialog during onCreate; showExitDialog does nothing while this is
	 * still null.
	 */
	Dialog exitDialog = null;

	/**
	 * Sizes the buffer from available() and fills it with a single read, decoding with the
	 * platform default charset.
	 */
	public static String readAsset(String fileName, Context c) throws IOException {
		InputStream is = c.getAssets().open(fileName);
		int size = is.available();
		byte[] buffer = new byte[size];
		is.read(buffer);
		is.close();
		return new String(buffer);
	}
	@Override
	public void onBackPressed() {
		// Example: the first press raises the count to 1 and does nothing else; the second press
		// sees 1, resets to 0 and shows the dialog. super is never called, so back never closes
		// the activity directly.
		if (backPressCount >= 1) {
			backPressCount = 0;
	        showExitDialog();
		} else {
			backPressCount++;
		}
	}

	private void setupExitDialog() {
		exitDialog = new Dialog(this);
		exitDialog.setContentView(R.layout.back_exit_dialog);

		// The dialog layout has its own native_ad_container, separate from the activity's
		// adContainer.
		dialogAdContainer = exitDialog.findViewById(R.id.native_ad_container);
		dialogAdLoader = new NativeAdHelper(this, this);
		dialogAdLoader.init();
		try {
			// The ad is requested only when getAdId() returns something other than "ABC". Any
			// exception, including one from a null id, is swallowed so the dialog's buttons are
			// still wired.
			if(!dialogAdLoader.getAdId().equals("ABC"))
				dialogAdLoader.showNativeAd(this,dialogAdContainer,dialogAdLoader.getAdId());
		} catch (Exception ignored) {}
		LinearLayout noButton = exitDialog.findViewById(R.id.n11);
		LinearLayout yesButton = exitDialog.findViewById(R.id.yess);
		noButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Undoes the GONE that showExitDialog set before the dialog appeared.
				adContainer.setVisibility(View.VISIBLE);
				exitDialog.dismiss();
			}
		});
		yesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.dismiss();
				finishAffinity();
			}
		});
	}

	private void showExitDialog() {
		try {
			if (exitDialog != null) {
				// The interstitial is a shared static; it shows only when it exists and canShowAd
				// is set, and the callback is attached after show().
				if (InterstitialHelper.interstitialAd != null && InterstitialHelper.canShowAd) {
					try {
						InterstitialHelper.interstitialAd.show(this);
						InterstitialHelper.interstitialAd.setFullScreenCallback(new FullScreenCallback() {
							@Override
							public void onAdDismissed() {
								super.onAdDismissed();
								// Clearing canShowAd blocks further interstitials until something
								// sets it again; a fresh ad is loaded for later.
								InterstitialHelper.canShowAd = false;
								interstitialManager.loadAd(getApplicationContext());
								adContainer.setVisibility(View.GONE);
								// The dialog appears only once the ad closes, because the return
								// below skips the direct show.
								exitDialog.show();
							}
							@Override
							public void onAdFailedToShow(AdShowError error) {
								super.onAdFailedToShow(error);
								// On failure to show, only the flag is cleared; the dialog is not
								// opened here.
								InterstitialHelper.canShowAd = false;
							}
						});
						// Returns so the dialog does not open under the ad.
						return;
					} catch (Exception e) {
						// If show throws, control falls through and the dialog opens without an
						// ad.
						adContainer.setVisibility(View.GONE);
					}
				} else {
					adContainer.setVisibility(View.GONE);
				}
				exitDialog.show();
			}
		} catch (Exception e) {
			// Fallback: if anything above throws, the dialog is still shown.
			adContainer.setVisibility(View.GONE);
			exitDialog.show();
		}
	}

	class PrivacyMenuListener implements View.OnClickListener {
		public void onClick(View v) {
			try {
				// The popup is anchored to the privacy icon.
				PopupMenu popup = new PopupMenu(MainActivity.this, privacyButton);
				popup.getMenuInflater().inflate(R.menu.privacy, popup.getMenu());
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						if (item.getItemId() == R.id.privacy) {
							startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
						} else if (item.getItemId() == R.id.rateus) {
							// Opens the store app's listing for this package; if no app handles
							// market: links, the catch opens the store's web page instead.
							Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
							// NO_HISTORY keeps the store out of the back stack; NEW_DOCUMENT with
							// MULTIPLE_TASK opens it in a task of its own.
							rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
							try {
								startActivity(rateIntent);
							} catch (ActivityNotFoundException e) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
							}
						} else if (item.getItemId() == R.id.tellfriend) {
							Intent shareIntent = new Intent();
							shareIntent.setAction(Intent.ACTION_SEND);
							shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Take a look at:");
							// The message is the tellafriend string with the package name appended
							// directly after it.
							shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tellafriend) + getPackageName());
							shareIntent.setType("text/plain");
							startActivity(Intent.createChooser(shareIntent, "Share using"));
						}
						// Returning true marks every click as handled, including ids that match
						// none of the three branches.
						return true;
					}
				});
				popup.show();
			} catch (Exception e) {
				Log.i("Photos to Collage", e.getMessage());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		new AdSettings();
		interstitialManager = new InterstitialHelper();

		adContainer = findViewById(R.id.native_ad_container);
		adLoader = new NativeAdHelper(this, this);
		adLoader.init();
		try {
			// Same "ABC" rule as the dialog ad.
			if(!adLoader.getAdId().equals("ABC"))
				adLoader.showNativeAd(this,adContainer,adLoader.getAdId());
		} catch (Exception ignored) {}

		// Built before any back press can occur, so showExitDialog finds it non-null.
		setupExitDialog();

		try {
			JSONObject jsonRootObject = new JSONObject(readAsset("menus.json", getApplicationContext()));
			// Only the "data" object is kept. On a read or parse failure, data keeps its earlier
			// value (an empty object at first), and the list screen then has no items.
			ContentRepository.getInstance().data = jsonRootObject.getJSONObject("data");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		privacyButton = findViewById(R.id.privacy);
		privacyButton.setOnClickListener(new PrivacyMenuListener());
	}

	// Opens the examples list.
	public void cprogrammingexamples(View v) {
		Intent i = new Intent(this, cprogrammingexamples.class);
		startActivity(i);
	}


}
