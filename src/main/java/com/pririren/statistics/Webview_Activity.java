/*
 * Full-screen page that shows one bundled HTML file. It reads the "POS" extra, asks the shared
 * ContentRepository for the asset URL at that index, and loads it into a WebView with JavaScript
 * and zoom enabled.
 */
package com.pririren.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Webview_Activity extends Activity {
	ContentRepository content = ContentRepository.getInstance();
	int position;
	WebView webView;

	/**
	 * Called from the layout's back control; finish() followed by the default back handling closes
	 * the screen.
	 */
	public void BackPressed(View v) {
		finish();
		super.onBackPressed();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_webview);
		webView = findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		// A scale of 0 leaves the starting zoom to the WebView; with overview mode and a wide
		// viewport, the page is fitted to the screen width.
		webView.setInitialScale(0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.setScrollbarFadingEnabled(false);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		webView.getSettings().setDisplayZoomControls(false);

		Intent i = getIntent();
		Bundle b = i.getExtras();
		// The starting intent must carry extras; if "POS" is absent, getInt returns 0 and the
		// first file loads.
		position = b.getInt("POS");

		// An out-of-range position yields "", which is what loadUrl then receives.
		String url = content.getFileUrl(position);
		webView.loadUrl(url);

	}
}
