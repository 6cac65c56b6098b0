/*
 * Detail screen for a chosen service. It titles the action bar with the "title" extra, shows one
 * of three built-in HTML information pages at random in a WebView, and offers a button that opens
 * the service's website. The button forwards the incoming "title" extra, and the "url" extra under
 * the key "site", to WebActivity. onCreate requests a banner and an interstitial. Back shows the
 * interstitial when one has loaded and closes the screen once the ad is dismissed; otherwise it
 * goes back normally.
 */
package adharcard.onlineaadhaarcard.adharcarddownload;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public class SecondActivity extends AppCompatActivity {
	WebView webView;
	Button onlineButton;
	/**
	 * Three HTML fragments about Aadhaar: its usage, a general description, and its features. One
	 * is picked at random regardless of which service was tapped. They are rendered from memory
	 * with loadData, so no network is needed. The class attributes have no stylesheet in the
	 * strings, so the WebView's default styling applies. A page is added by appending a string,
	 * because the random index range follows the array length.
	 */
	String[] contentPages={"<h2 class=\"inner-head-title\">Aadhaar Usage</h2>\n" +
		"<div class=\"inner-p\"> </div>\n" +
		"</div>\n" +
		"</div>\n" +
		"<div class=\"mid-cont-txt\">\n" +
		"<p>Government of India funds a number of social welfare schemes focused towards the poor and most vulnerable sections of society. Aadhaar and its platform offer a unique opportunity to the government to streamline their welfare delivery mechanism and thereby ensuring transparency and good governance.</p>\n" +
		"<h1 class=\"mt-15\">For Governments, Service Agencies</h1>\n" +
		"<p>The UIDAI issues Aadhaar number to residents only after de-duplicating their demographic and biometric attributes against its entire database. Aadhaar authentication enables elimination of duplicates under various schemes and is expected to generate substantial savings to the government exchequer. It also provides the government with accurate data on beneficiaries, enables direct benefit programs, and allows the government departments/service providers to coordinate and optimize various schemes. Aadhaar will enable implementing agencies to verify beneficiaries and ensure targeted delivery of benefits. All these activities will lead to:</p>\n" +
		"<p><b>Curbing Leakages through Targeted Delivery:</b> Welfare programs where beneficiaries are required to be confirmed before the service delivery, stand to benefit from UIDAI’s authentication services. This will result in curbing leakages and ensuring that services are delivered to the intended beneficiaries only. Examples include subsidized food and kerosene delivery to Public Distribution System (PDS) beneficiaries, worksite attendance of Mahatma Gandhi National Rural Employment Guarantee Scheme (MGNREGS) beneficiaries, etc.</p>\n" +
		"<p><b>Improving Efficiency and Efficacy:</b> With the Aadhaar platform providing accurate and transparent information about the service delivery mechanism, government can improve disbursement systems and utilize scarce development funds more effectively and efficiently including better human resource utilisation involved in the service delivery network.</p>\n" +
		"<h1>For Residents</h1>\n" +
		"<p>Aadhaar system provides single source online identity verification across the country for the residents. Once residents enrol, they can use the Aadhaar number to authenticate and establish their identity multiple times using electronic means. It eliminates the hassle of repeatedly providing supporting identity documents each time a resident wishes to access services such as opening a bank account, obtaining driving license, etc. By providing a portable proof of identity that can be verified through Aadhaar authentication on-line anytime, anywhere, the Aadhaar system enables mobility to millions of people who migrate from one part of the country to another.</p>\n" +
		"</div>\t",

		"<h2 class=\"inner-head-title\">About Aadhaar</h2>\n" +
			"<div class=\"inner-p\"> </div>\n" +
			"</div>\n" +
			"</div>\n" +
			"<div class=\"mid-cont-txt\">\n" +
			"<p>Aadhaar number is a 12-digit random number issued by the UIDAI (“Authority”) to the residents of India after satisfying the verification process laid down by the Authority. Any individual, irrespective of age and gender, who is a resident of India, may voluntarily enrol to obtain Aadhaar number. Person willing to enrol has to provide minimal demographic and biometric information during the enrolment process which is totally free of cost. An individual needs to enrol for Aadhaar only once and after de-duplication <b>only one Aadhaar</b> shall be generated, as the <strong>uniqueness</strong> is achieved through the process of demographic and biometric de-duplication.</p>\n" +
			"<div class=\"about-adhaar\">\n" +
			"<table class=\"horizontalTable\">\n" +
			"<tbody>\n" +
			"<tr class=\"horizontalTableRow\">\n" +
			"<td class=\"horizontalTableCol1\">\n" +
			"<p><strong>Demographic information</strong></p>\n" +
			"</td>\n" +
			"<td class=\"horizontalTableCol2\">Name, Date of Birth (verified) or Age (declared), Gender, Address, Mobile Number (optional) and Email ID (optional)</td>\n" +
			"</tr>\n" +
			"<tr class=\"horizontalTableRow\">\n" +
			"<td class=\"horizontalTableCol3\">\n" +
			"<p><strong>Biometric information</strong></p>\n" +
			"</td>\n" +
			"<td class=\"horizontalTableCol4\">Ten Fingerprints, Two Iris Scans, and Facial Photograph</td>\n" +
			"</tr>\n" +
			"</tbody>\n" +
			"</table>\n" +
			"</div></div>\n" +
			"<p>Aadhaar number is verifiable in an online, cost-effective way. It is unique and robust enough to eliminate duplicates and fake identities and may be used as a basis/primary identifier to roll out several Government welfare schemes and programmes for effective service delivery thereby promoting transparency and good governance. This is the only program of its kind globally, wherein a state-of-the-art digital and online Id is being provided free of cost at such a large scale to people, and has the potential to change the way service delivery functions in the country.</p>\n" +
			"<p>Aadhaar number is devoid of any intelligence and does not profile people based on caste, religion, income, health and geography. The Aadhaar number is a proof of identity, however, it does not confer any right of citizenship or domicile in respect of an Aadhaar number holder.</p>\n" +
			"<p>Aadhaar is a strategic policy tool for social and financial inclusion, public sector delivery reforms, managing fiscal budgets, increase convenience and promote hassle-free people-centric governance. Aadhaar can be used as a permanent Financial Address and facilitates financial inclusion of the underprivileged and weaker sections of the society and is therefore a tool of distributive justice and equality. The Aadhaar identity platform is one of the key pillars of the ‘Digital India’, wherein every resident of the country is provided with a unique identity. The Aadhaar programme has already achieved several milestones and is by far the largest biometrics based identification system in the world.</p>\n" +
			"<p>Aadhaar identity platform with its inherent features of Uniqueness, Authentication, Financial Address and e-KYC, enables the Government of India to directly reach residents of the country in delivery of various subsidies, benefits and services by using the resident’s Aadhaar number only.</p>\n" +
			"</div>",

		"<h2 class=\"inner-head-title\">Features of Aadhaar</h2>\n" +
			"<div class=\"inner-p\"> </div>\n" +
			"</div>\n" +
			"</div>\n" +
			"<div class=\"mid-cont-txt\">\n" +
			"<h1 class=\"mt-15\">Uniqueness</h1>\n" +
			"<p>This is achieved through the process of demographic and biometric de-duplication. The de-duplication process compares the resident’s demographic and biometric information, collected during the process of enrolment, with the records in the UIDAI database to verify if the resident is already in the database or not. An individual needs to enrol for Aadhaar only once and after de-duplication only one Aadhaar shall be generated. In case, the resident enrols more than once, the subsequent enrolments will be rejected.</p>\n" +
			"<h1>Portability</h1>\n" +
			"<p>Aadhaar gives nationwide portability as it can be authenticated anywhere on-line. This is critical as millions of Indians migrate from one state to another or from rural area to urban centres etc.</p>\n" +
			"<h1>Random number</h1>\n" +
			"<p>Aadhaar number is a random number devoid of any intelligence. Person willing to enrol has to provide minimal demographic along with biometric information during the enrolment process. The Aadhaar enrolment process does not capture details like caste, religion, income, health, geography, etc.</p>\n" +
			"<h1>Scalable technology architecture</h1>\n" +
			"<p>The UID architecture is open and scalable. Resident’s data is stored centrally and authentication can be done online from anywhere in the country. Aadhaar Authentication service is built to handle 100 million authentications a day.</p>\n" +
			"<h1>Open source technologies</h1>\n" +
			"<p>Open source architecture precludes dependence on specific computer hardware, specific storage, specific OS, specific database vendor, or any specific vendor technologies to scale. Such applications are built using open source or open technologies and structured to address scalability in a vendor neutral manner and allow co-existence of heterogeneous hardware within same application.</p>\n" +
			"</div>\t"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById and before the ad loaders, which look up
		// views in it.
		setContentView(R.layout.activity_second);
		// The ad SDK is initialised with the app id from resources before the ads are requested.
		StartAppSDK.init(this, getString(R.string.start_app_aduint), true);
		loadInterstitialAd();
		loadBannerAd();
		webView = (WebView) findViewById(R.id.web);
		onlineButton = (Button) findViewById(R.id.online_btn);

		// Uses the tile title passed from the home grid. The same extra is forwarded again when
		// the online button is pressed.
		getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
		// Shows the up arrow in the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Shows one of the pages at random
		Random r=new Random();
		// A new Random is made per creation, and nextInt(3) yields 0, 1 or 2 with equal chance.
		// For example, 1 shows the "About Aadhaar" page. The fragment is passed as a data string
		// with the text/html type and UTF-8 encoding.
		webView.loadData(contentPages[r.nextInt(contentPages.length)],"text/html","UTF-8");

		// The button is the route from this static page to the live service site.
		onlineButton.setOnClickListener(new OnlineButtonClickListener());


	}
	AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * Creates and starts loading an interstitial with the unit id from resources. The close
	 * listener set here requests another ad after each dismissal, until onBackPressed replaces it.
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

	/**
	 * Reads this activity's own launch intent when clicked, so the values forwarded are the ones
	 * the home grid supplied.
	 */
	class OnlineButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			Intent intent=new Intent(SecondActivity.this,WebActivity.class);
			intent.putExtra("title",getIntent().getStringExtra("title"));
			// The key changes from "url" to "site", because WebActivity reads "site".
			intent.putExtra("site",getIntent().getStringExtra("url"));
			// Request code 30, the same value the home screen uses when starting this activity.
			startActivityForResult(intent,30);
		}
	}
	@Override
	public void onBackPressed() {
		// show() is only called once an ad has finished loading; otherwise the press goes straight
		// back.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			// Leave the screen once the ad is dismissed
			interstitialAd.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// This listener replaces the reloading one, so closing the ad ends the screen
					// instead of fetching another ad.
					finish();
				}
			});

		} else {
			// The ad SDK sees the back press before the default handling finishes the activity.
			StartAppAd.onBackPressed(this);
			super.onBackPressed();
		}
	}
}
