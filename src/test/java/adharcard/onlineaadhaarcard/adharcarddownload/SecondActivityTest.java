/*
 * Checks the info screen. open starts SecondActivity with the title and url extras that the home
 * grid sends. page reads the HTML last given to its web view as data, which is the info page on
 * show. The tests check the title and Up target, that all three pages turn up, the hand-off to the
 * web screen, and leaving on back.
 */
package adharcard.onlineaadhaarcard.adharcarddownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
	static final String TITLE = "Check Aadhaar Status";
	static final String URL = "https://resident.uidai.gov.in/check-aadhaar-status";

	private SecondActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class)
			.putExtra("title", TITLE).putExtra("url", URL);
		// Builds a new activity on each call, so every call makes a fresh choice of page.
		return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
	}

	private static String page(SecondActivity activity) {
		// Reads the data string of the last load-data call on the web view with id web.
		return shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadData().data;
	}

	@Test
	public void infoScreenShowsTitleAndAnInfoPageAndUpGoesHome() {
		SecondActivity activity = open();
		assertEquals(TITLE, activity.getSupportActionBar().getTitle());
		// The shown page must be one of the activity's contentPages.
		assertTrue(Arrays.asList(activity.contentPages).contains(page(activity)));

		// Robolectric's host has no task stack to return to; the Up item is handled and its target
		// is home, as the manifest's parent names it.
		assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
		// The parent is resolved from the manifest, not from any task stack.
		Intent up = NavUtils.getParentActivityIntent(activity);
		assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
	}

	@Test
	public void everyInfoPageIsShownInTurn() {
		Set<String> shown = new HashSet<>();
		// Sixty fresh openings must show exactly three distinct pages between them.
		for (int i = 0; i < 60; i++)
			shown.add(page(open()));
		assertEquals(3, shown.size());
	}

	@Test
	public void onlineButtonOpensTheWebScreenWithTitleAndSite() {
		SecondActivity activity = open();
		// The URL is passed on under the key "site", not "url", which is the key WebActivity
		// reads.
		activity.findViewById(R.id.online_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(TITLE, intent.getStringExtra("title"));
		assertEquals(URL, intent.getStringExtra("site"));
	}

	@Test
	public void backWithNoAdLoadedLeaves() {
		SecondActivity activity = open();
		// The interstitial's isLoaded returns false, so back has no ad to show and finishes the
		// activity at once.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
