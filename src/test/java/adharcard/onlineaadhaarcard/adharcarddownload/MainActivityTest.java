/*
 * Drives the home screen under Robolectric. Each test builds MainActivity through setup, so its
 * views, action bar and listeners exist, then works its grid, toolbar menu, navigation drawer,
 * back key and floating button directly. Results are read from the activity's shadow (the queue of
 * started intents), from the toast shadow or from the view tree. The drawer's slide is moved
 * forward by settleDrawer, because nothing is drawn. Each share action is checked by
 * assertShareChooser, which takes one intent off the queue, so it must run before the next intent
 * is read.
 */
package adharcard.onlineaadhaarcard.adharcarddownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Set again before each test by startHome, so no state carries over between tests.
	 */
	private MainActivity activity;
	private DrawerLayout drawer;

	@Before
	public void startHome() {
		// setup runs create, start, post-create and resume, so the grid and toolbar are ready when
		// the test begins.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
	}

	@Test
	public void homeShowsTheServicesInOrderWithToolbarBannerDrawerAndFab() {
		assertNotNull(activity.getSupportActionBar());
		// The grid must hold exactly sixteen services, one tile for each entry of menuTitles.
		assertEquals(16, activity.gridView.getAdapter().getCount());
		for (int i = 0; i < activity.menuTitles.length; i++) {
			// A null convertView makes the adapter inflate a fresh menu_item tile. The cast to
			// TextView holds because an ArrayAdapter given only a layout needs that layout's root
			// to be a TextView.
			View tile = activity.gridView.getAdapter().getView(i, null, activity.gridView);
			assertEquals(activity.menuTitles[i], ((TextView) tile).getText().toString());
		}
		assertNotNull(activity.findViewById(R.id.adView));
		assertNotNull(activity.findViewById(R.id.nav_view));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
	}

	@Test
	public void tappingATileOpensItsInfoScreen() {
		// Calls the grid's item click listener for position 3 with a null view, so only the
		// position and id reach it.
		activity.gridView.performItemClick(null, 3, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
		// Title and URL come from the same index, 3, of the two parallel arrays.
		assertEquals(activity.menuTitles[3], intent.getStringExtra("title"));
		assertEquals(activity.menuUrls[3], intent.getStringExtra("url"));
	}

	@Test
	public void optionsItemSharesTheApp() {
		// Runs posted work so that the toolbar's options menu is filled before it is searched.
		ShadowLooper.idleMainLooper();
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
		assertShareChooser();
	}

	@Test
	public void drawerOpensFromTheToolbarSharesRatesAndCloses() {
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		// Clicks every ImageButton child of the toolbar; the drawer toggle's navigation button is
		// one of them.
		for (int i = 0; i < toolbar.getChildCount(); i++)
			if (toolbar.getChildAt(i) instanceof ImageButton)
				toolbar.getChildAt(i).performClick();
		settleDrawer();
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));

		NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
		// Share comes first, and its chooser is taken off the queue before the rate item adds its
		// store intent.
		nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
		assertShareChooser();
		nav.getMenu().performIdentifierAction(R.id.nav_send, 0);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
			store.getDataString());
		// Picking a drawer item should close the drawer; settling lets the close animation finish.
		settleDrawer();
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void backClosesAnOpenDrawerBeforeAnythingElse() {
		drawer.openDrawer(GravityCompat.START);
		settleDrawer();
		activity.onBackPressed();
		settleDrawer();
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		// No toast means the drawer consumed back and the exit prompt never ran.
		assertNull(ShadowToast.getLatestToast());
		assertFalse(activity.isFinishing());
	}

	// The app is instrumented so that its clock is the host clock that the test moves.
	@Test
	@Config(instrumentedPackages = "adharcard.onlineaadhaarcard.adharcarddownload")
	public void backTwiceWithinTwoSecondsLeaves() {
		// Puts the presses at 10.0 s, 12.5 s and 14.0 s. A gap of 2.5 s does not leave, but the
		// 1.5 s gap after it does, so the two-second window counts from the latest press.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
		activity.onBackPressed();
		assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fabShowsItsSnackbar() {
		activity.findViewById(R.id.fab).performClick();
		// Showing the snackbar is posted, so the looper must run before its text view is in the
		// tree.
		ShadowLooper.idleMainLooper();
		View text = activity.findViewById(android.support.design.R.id.snackbar_text);
		assertEquals("Replace with your own action", ((TextView) text).getText().toString());
	}

	/** Robolectric draws no frames, so the drawer's slide is stepped here as a frame would. */
	private void settleDrawer() {
		// Twenty steps of 50 ms give one second of clock time. Each computeScroll call moves the
		// drawer's drag helper forward as a draw pass would.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
	}

	/**
	 * Takes the next started intent and checks that it is a chooser titled "Share via" that wraps
	 * a plain-text SEND intent with some text.
	 */
	private void assertShareChooser() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
