/*
 * In-app browser for a service website. onCreate reads the "site" and "title" extras and enables
 * JavaScript. It loads the site when Wi-Fi or mobile data is connected, and a bundled error page
 * otherwise. Page progress drives the progress bar and the activity title. The back key steps
 * through WebView history before leaving, and the menu's action_settings item reloads the current
 * URL after the same connectivity check. Back otherwise shows a loaded interstitial and finishes
 * once it closes, as on the detail screen.
 */
package adharcard.onlineaadhaarcard.adharcarddownload;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class WebActivity extends AppCompatActivity {
	WebView webView;
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// The ad SDK is initialised with the app id from resources before the ads are requested.
		StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
		loadInterstitialAd();
		loadBannerAd();

		webView = (WebView) findViewById(R.id.webView);
		// The service sites are script-driven forms, so JavaScript is on.
		webView.getSettings().setJavaScriptEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// "site" is the key SecondActivity uses when forwarding the service URL.
		String site = getIntent().getStringExtra("site");
		String title = getIntent().getStringExtra("title");
		getSupportActionBar().setTitle(title);
		// WebChromeClient reports progress from 0 to 100, so a maximum of 100 lets the value be
		// passed straight through.
		progressBar.setMax(100);
		// Each call replaces the previous client; the SSL client is the one that stays
		webView.setWebViewClient(new WebViewClient());
		webView.setWebViewClient(new ErrorPageWebViewClient());
		webView.setWebChromeClient(new ProgressWebChromeClient());
		webView.setWebViewClient(new SslWebViewClient());
		// 60 is shown as a starting value until the first onProgressChanged callback replaces it.
		progressBar.setProgress(60);
		// Connectivity is checked only once, before loading. A connection lost later surfaces as a
		// load error instead.
		if (isNetworkAvailable())
			webView.loadUrl(site);
		else
			webView.loadUrl("file:///android_asset/error.html");


	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key first steps back through pages visited in the WebView. Only when there is
		// no history does the key take the default path, which reaches onBackPressed below.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_web, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// The action_settings item acts as a refresh and repeats the connectivity check used in
		// onCreate.
		if (id == R.id.action_settings) {
			// The refresh reloads whatever URL is current.
			if (isNetworkAvailable())
				webView.loadUrl(webView.getUrl());
			else
				webView.loadUrl("file:///android_asset/error.html");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * On a resource or HTTP error, this client replaces the view's content with the bundled error
	 * page and toasts the error's string form.
	 */
	private class ErrorPageWebViewClient extends WebViewClient {

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			webView.loadUrl("file:///android_asset/error.html");
			Toast.makeText(WebActivity.this, "Error " + error, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			webView.loadUrl("file:///android_asset/error.html");
			Toast.makeText(WebActivity.this, "Error Response " + errorResponse, Toast.LENGTH_SHORT).show();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			progressBar.setVisibility(View.VISIBLE);
			return true;
		}
	}

	private boolean isNetworkAvailable() {
		// Returns true when any network whose type name is "WIFI" or "MOBILE" (case-insensitive)
		// is connected. Other network types count as offline, and an empty list yields false.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info[] = conMgr.getAllNetworkInfo();
		boolean wifiConnected = false, mobileConnected = false;
		for (NetworkInfo inf : info) {
			if (inf.getTypeName().equalsIgnoreCase("WIFI"))
				if (inf.isConnected())
					wifiConnected = true;
			if (inf.getTypeName().equalsIgnoreCase("MOBILE"))
				if (inf.isConnected())
					mobileConnected = true;
		}
		return wifiConnected || mobileConnected;
	}

	class ProgressWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// While loading, the bar is visible and the activity title reads "Loading..."; at 100
			// the bar hides and the page's own title replaces it.
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(newProgress);
			WebActivity.this.setTitle("Loading...");
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
				WebActivity.this.setTitle(view.getTitle());
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * Creates and loads an interstitial with the unit id from resources. The close listener
	 * requests another ad until onBackPressed replaces it with one that finishes the activity.
	 */
	private void loadInterstitialAd(){

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
			}
		});

	}



	private void loadBannerAd() {
		// Initialises the mobile ads SDK with the banner resource string, then requests an ad for
		// the layout's adView.
		MobileAds.initialize(this, getResources().getString(R.string.Banner));
		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	@Override
	public void onBackPressed() {
		// A loaded ad is shown, and the replaced listener finishes the activity when the ad
		// closes. Without a loaded ad, the ad SDK sees the press before the default back handling.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					finish();
				}
			});

		} else {
			StartAppAd.onBackPressed(this);
			super.onBackPressed();
		}
	}

	/**
	 * The WebView client left installed after onCreate, so its callbacks decide error and
	 * certificate handling for every page.
	 */
	class SslWebViewClient extends WebViewClient {

		// Certificate errors are handled by the platform default, which cancels the load
		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			super.onReceivedSslError(view, handler, error);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Defers to the default behaviour. No bundled error page is loaded from this client.
			super.onReceivedError(view, request, error);
		}

		@Override
		public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
			// Shows the request's string form. The "" + converts it to text.
			Toast.makeText(WebActivity.this, "" + request, Toast.LENGTH_SHORT).show();
			// ClientCertRequest.cancel is called only on API 21 and above, and it declines to
			// supply a certificate.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				request.cancel();
			}
		}
	}
}
