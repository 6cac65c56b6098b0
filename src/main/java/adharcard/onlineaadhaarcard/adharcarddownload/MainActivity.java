/*
 * Home screen that lists Aadhaar services in a grid and opens a detail screen for the one tapped.
 * onCreate builds the grid from menuTitles. GridItemClickListener pairs the tapped position with
 * the same index in menuUrls, passes both as extras to SecondActivity, and then shows the
 * full-screen ad. The navigation drawer and the options menu offer sharing, and the drawer also
 * offers a store link. Back closes an open drawer first; otherwise it needs a second press within
 * two seconds to leave. A banner and an interstitial are requested in onCreate, and the
 * interstitial requests a new ad each time one is closed.
 */
package adharcard.onlineaadhaarcard.adharcarddownload;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends AppCompatActivity
	implements NavigationView.OnNavigationItemSelectedListener {
	GridView gridView;
	/**
	 * Static, so the value is shared by every instance in the process. It starts at 0, so the
	 * first press can never exit: 0 + 2000 is far below the current time.
	 */
	private static long lastBackPressTime;
	/**
	 * menuTitles and menuUrls are parallel arrays of 16 entries each, and the click handler
	 * indexes menuUrls by grid position. Entries must be added, removed or reordered in both
	 * arrays together, or a tile opens the wrong site or indexes past the end of menuUrls.
	 */
	String[] menuTitles = {"Enrolment & Update Centres in Banks & Post offices", "Locate Enrolment & Update Centres", "Check Aadhaar Status", "Download Aadhaar", "Get Aadhaar Number on Mobile", "Retrieve Lost UID/EID", "Address Update Request (Online)", "Update at Enrolment Center", "Check Status - Updation done at Enrolment Center/ECMP", "Check Status - Updation done Online", "Verify Aadhaar Number", "Verify Email/Mobile Number", "Lock/Unlock Biometrics ", "Check Aadhaar & Bank Account Linking Status", "Aadhaar Authentication History", "Virtual ID (VID) Generator"};
	String[] menuUrls={"https://appointments.uidai.gov.in/easearch.aspx","https://appointments.uidai.gov.in/centersearch.aspx","https://resident.uidai.gov.in/check-aadhaar-status","https://eaadhaar.uidai.gov.in/ ","https://resident.uidai.gov.in/web/resident/get-aadhaar-no","https://resident.uidai.gov.in/find-uid-eid","https://ssup.uidai.gov.in/web/guest/ssup-home","http://appointments.uidai.gov.in/easearch.aspx","https://resident.uidai.gov.in/check-aadhaar-status","https://ssup.uidai.gov.in/web/guest/check-status","https://resident.uidai.gov.in/aadhaarverification","https://resident.uidai.gov.in/verify-email-mobile","https://resident.uidai.gov.in/biometric-lock","https://resident.uidai.gov.in/bank-mapper","https://resident.uidai.gov.in/notification-aadhaar","https://resident.uidai.gov.in/web/resident/vidgeneration"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The ad SDK is initialised with the app id from resources before any ad is requested
		// below.
		StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		loadInterstitialAd();
		// Both ad loaders look up views in the inflated layout, so they must run after
		// setContentView.
		loadBannerAd();
		gridView = (GridView) findViewById(R.id.lv);
		gridView.setAdapter(new MenuAdapter(this, menuTitles));
		// Taps go to GridItemClickListener, which turns a position into a SecondActivity launch.
		gridView.setOnItemClickListener(new GridItemClickListener());
		FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(new FabClickListener());

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
			this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		// syncState runs after the toggle is attached so that the toolbar icon matches the
		// drawer's current open or closed state.
		toggle.syncState();

		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		// Drawer item taps come back to onNavigationItemSelected in this activity.
		navigationView.setNavigationItemSelectedListener(this);
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onBackPressed() {
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// An open drawer absorbs the back press. The two-second exit check only applies when the
		// drawer is closed.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		} else {
			// A second back press within two seconds exits
			if (lastBackPressTime + 2000 > System.currentTimeMillis())
				super.onBackPressed();
			else
				Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
			// Every press restarts the window. Example: a press at 10,000 ms shows the toast and
			// stores 10,000. A press at 11,500 exits, because 12,000 > 11,500. A press at 12,500
			// instead shows the toast again and stores 12,500.
			lastBackPressTime = System.currentTimeMillis();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The item with id action_settings opens the share chooser, using the same subject and
		// text as the drawer's share item.
		if (id == R.id.action_settings) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sendIntent.putExtra(Intent.EXTRA_TEXT,
				"Check out this awesome app \n https://play.google.com/store/apps/details?id=com.example.idservices");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		int id = item.getItemId();

		// nav_share repeats the options-menu share. Both send plain text through a chooser, so the
		// user always picks the target app.
		if (id == R.id.nav_share) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
			sendIntent.putExtra(Intent.EXTRA_TEXT,
				"Check out this awesome app \n https://play.google.com/store/apps/details?id=com.example.idservices");
			startActivity(Intent.createChooser(sendIntent, "Share via"));
		} else if (id == R.id.nav_send) {
			try {
				// nav_send opens this app's own store page, built from getPackageName(). If no app
				// can view the URL, the exception is caught and the tap has no effect.
				startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			} catch (ActivityNotFoundException anfe) {

			}
		}

		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer closes after any item, including ids not matched above. Returning true marks
		// the item as selected.
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	class FabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Placeholder feedback for the floating button. It starts nothing.
			Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
				.setAction("Action", null).show();
		}
	}

	class GridItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// i is the tapped position. The title comes from the adapter's item at i, and the URL
			// from menuUrls[i]. The keys "title" and "url" are the ones SecondActivity reads.
			Intent intent=new Intent(MainActivity.this, SecondActivity.class);
			intent.putExtra("title",adapterView.getItemAtPosition(i).toString());
			intent.putExtra("url",menuUrls[i]);
			startActivityForResult(intent,30);
			// The interstitial is shown right after the detail screen is started.
			interstitialAd.show();

		}
	}

	AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * Creates a fresh interstitial with the unit id from resources and starts loading it. The
	 * close listener requests a new ad so one can be ready for the next grid tap.
	 */
	private void loadInterstitialAd(){

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.Fullscreen));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);

		// Load the next ad once the current one is closed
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
}
