/*
 * Checks the web screen. Before each open, the connection state is set on the shadow
 * ConnectivityManager, because the activity chooses between the site and a bundled error page both
 * when it loads and when it refreshes. The tests then call the web view's chrome and view clients,
 * the action bar menu and the back key directly. Results are read from the web view's shadow (last
 * loaded URL, history, number of goBack calls), from the toast shadow and from the activity's
 * finishing flag.
 */
package adharcard.onlineaadhaarcard.adharcarddownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	static final String SITE = "https://resident.uidai.gov.in/check-aadhaar-status";
	/** A page that the site links to. */
	static final String LINK = "https://resident.uidai.gov.in/bank-mapper";
	/**
	 * The bundled asset page that is loaded in place of the site when no suitable network is
	 * connected.
	 */
	static final String ERROR_PAGE = "file:///android_asset/error.html";

	private WebActivity activity;
	private WebView webView;

	/** Sets the host's network of this type, named as a device names it, connected or not. */
	private static void network(int type, String typeName, boolean connected) {
		// Arguments are the state, network type, subtype 0, available and connected; connected and
		// state always agree.
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
			: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
		// The type name is written straight into the field behind getTypeName, so code that
		// matches networks by name sees WIFI, MOBILE or ETHERNET.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Replaces only this type's entry; other types keep whatever an earlier call set.
		shadowOf(manager).setNetworkInfo(type, info);
	}

	private static void online(boolean wifi, boolean mobile) {
		// Both Wi-Fi and mobile are set on every call, so no earlier state of either one lingers.
		network(ConnectivityManager.TYPE_WIFI, "WIFI", wifi);
		network(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobile);
	}

	private void open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
			.putExtra("title", "Check Aadhaar Status").putExtra("site", SITE);
		// Each call builds a new activity and replaces both fields, so later checks read only the
		// newest screen.
		activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		webView = (WebView) activity.findViewById(R.id.webView);
	}

	@Test
	public void webScreenLoadsTheSiteWithScriptOnAndProgressInTheBar() {
		online(true, false);
		open();
		assertEquals(SITE, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals("Check Aadhaar Status", activity.getSupportActionBar().getTitle());

		ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
		// The chrome client is called directly. At 40 the bar shows the value and the title reads
		// "Loading..."; at 100 the bar hides and the title becomes the page's.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
		assertEquals(40, progressBar.getProgress());
		assertEquals(View.VISIBLE, progressBar.getVisibility());
		assertEquals("Loading...", activity.getTitle());
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, progressBar.getVisibility());
		assertEquals(webView.getTitle(), activity.getTitle());
	}

	@Test
	public void onlyAConnectedWifiOrMobileNetworkLoadsTheSite() {
		online(false, true);
		open();
		assertEquals(SITE, shadowOf(webView).getLastLoadedUrl());
		online(false, false);
		open();
		assertEquals(ERROR_PAGE, shadowOf(webView).getLastLoadedUrl());
		// Ethernet is connected while Wi-Fi and mobile stay down, and the error page still loads,
		// so only those two types count.
		network(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true);
		open();
		assertEquals(ERROR_PAGE, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void refreshReloadsTheCurrentPageOrShowsTheErrorPageOffline() {
		online(true, false);
		open();
		// The page followed a link, so the current URL is no longer the site.
		shadowOf(webView).pushEntryToHistory(LINK);
		refresh();
		assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());

		// With both networks down, refresh loads the error page instead of the current URL.
		online(false, false);
		refresh();
		assertEquals(ERROR_PAGE, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void backStepsThroughThePageHistoryThenLeaves() {
		online(true, false);
		open();
		// The page followed one link: the site and the link stand in its history.
		shadowOf(webView).pushEntryToHistory(SITE);
		shadowOf(webView).pushEntryToHistory(LINK);
		pressBack();
		// Back with history goes back exactly one step, to SITE, and keeps the screen open.
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertEquals(SITE, webView.getUrl());
		assertFalse(activity.isFinishing());
		// The shadow's history now has one entry, so no step back is left and back finishes the
		// activity.
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void clientCertificateRequestIsToastedAndCancelled() {
		online(true, false);
		open();
		// A one-element array, because the anonymous class below can only capture final locals but
		// must still record the cancel.
		final boolean[] cancelled = {false};
		ClientCertRequest request = new ClientCertRequest() {
			public String[] getKeyTypes() { return null; }
			public Principal[] getPrincipals() { return null; }
			public String getHost() { return "resident.uidai.gov.in"; }
			public int getPort() { return 443; }
			public void proceed(PrivateKey privateKey, X509Certificate[] chain) { }
			public void ignore() { }
			public void cancel() { cancelled[0] = true; }
		};
		// Sends the request straight to the web view client, as a server asking for a client
		// certificate would.
		shadowOf(webView).getWebViewClient().onReceivedClientCertRequest(webView, request);
		// Concatenating with an empty string gives the request's toString, which is the text the
		// toast must show.
		assertEquals("" + request, ShadowToast.getTextOfLatestToast());
		assertTrue(cancelled[0]);
	}

	/** Taps the refresh item of the action bar's menu, as menu_web puts it there. */
	private void refresh() {
		// Finds the window action bar's Toolbar by the appcompat library id, because the refresh
		// item is in that bar's menu.
		Toolbar actionBar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
		// The refresh item uses the id action_settings in menu_web; true means it was found and
		// handled.
		assertTrue(actionBar.getMenu().performIdentifierAction(R.id.action_settings, 0));
	}

	private void pressBack() {
		// Sends a full press, down then up, so back handling in either key callback is reached;
		// the Activity's default back runs on key-up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
