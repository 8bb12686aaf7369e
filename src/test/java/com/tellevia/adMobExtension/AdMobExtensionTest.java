/*
 * Drives the extension under Robolectric the way the AIR runtime would. Each test builds an
 * Activity, creates the context and calls functions by name from its map with FREObject arguments.
 * It then idles the main Looper so that posted ad callbacks run. Results are read from two places:
 * the status events the context has dispatched, flattened to "code level" strings, and the
 * children and layout rules of the manager's _parentView. Most tests start with init(), which
 * registers the Play services package so that a manager is built, then clears the events.
 */
package com.tellevia.adMobExtension;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each job of the extension, called through the context's function map as the AIR runtime calls it. */
@RunWith(RobolectricTestRunner.class)
public class AdMobExtensionTest {

	private Activity activity;
	private AdMobExtensionContext context;
	private Map<String, FREFunction> functions;

	@Before
	public void loadExtension() {
		// setup() takes the Activity through create, start and resume, so its content view exists
		// before init runs.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdMobExtension extension = new AdMobExtension();
		extension.initialize();
		context = (AdMobExtensionContext) extension.createContext("");
		// This is the Activity that FREContext.getActivity returns to the functions.
		context.setActivity(activity);
		functions = context.getFunctions();
	}

	/** Calls a function by name with Strings and ints as FREObjects, then lets the main Looper run. */
	static void call(FREContext context, Map<String, FREFunction> functions, String name, Object... args) {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			// Integers become int FREObjects and anything else is cast to String, so another
			// argument type throws ClassCastException. A function that reads the wrong kind gets
			// FRETypeMismatchException from FREObject.
			objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i]) : FREObject.newObject((String) args[i]);
		}
		// A name that is not in the map gives null here, and so a NullPointerException.
		functions.get(name).call(context, objects);
		// Ad loads post their answers to the main Looper, and idling runs them now. Each call's
		// events and views are therefore complete when it returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * GooglePlayServicesUtil.isGooglePlayServicesAvailable looks up this package name. It answers
	 * SUCCESS when the package is found and SERVICE_MISSING when it is not.
	 */
	static void installPlayServices(Activity activity) {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(activity.getPackageManager()).installPackage(playServices);
	}

	private void call(String name, Object... args) {
		call(context, functions, name, args);
	}

	private AdmobManager init() {
		installPlayServices(activity);
		call("init", "banner-id", "interstitial-id");
		// Clearing here means each test sees only the events its own calls dispatched.
		context.getStatusEvents().clear();
		return context.admobManager;
	}

	private List<String> events() {
		List<String> events = new ArrayList<String>();
		for (String[] event : context.getStatusEvents()) {
			// Each event is { code, level } joined by one space, e.g. RECEIVE_AD with level 320x50
			// becomes "RECEIVE_AD 320x50".
			events.add(event[0] + " " + event[1]);
		}
		return events;
	}

	private String lastEvent() {
		List<String> events = events();
		// Throws IndexOutOfBoundsException when no event has been dispatched.
		return events.get(events.size() - 1);
	}

	private View banner(AdmobManager manager) {
		// Exactly one child is required, so a banner left over from an earlier show fails here.
		assertEquals(1, manager._parentView.getChildCount());
		return manager._parentView.getChildAt(0);
	}

	/** Shows a banner aligned by the given words and asserts that just the given rules place it. */
	private void assertAlignedBy(AdmobManager manager, Object alignH, Object alignV, int... verbs) {
		// Hiding first removes the current banner, so show builds a new one that uses the new
		// alignment.
		call("hide");
		call("setAlign", alignH, alignV);
		call("show");
		int[] rules = ((RelativeLayout.LayoutParams) banner(manager).getLayoutParams()).getRules();
		// All entries are zero except TRUE at each given verb. Any extra rule set on the banner
		// therefore fails the comparison.
		int[] expected = new int[rules.length];
		for (int verb : verbs) {
			expected[verb] = RelativeLayout.TRUE;
		}
		assertArrayEquals(expected, rules);
	}

	@Test
	public void loadingTheExtensionGivesTheNineFunctions() {
		for (String name : Arrays.asList("init", "setAlign", "setSize", "show", "showInterstitialAd", "hide", "dispose", "log", "changeOrientation")) {
			assertNotNull(name, functions.get(name));
		}
		// Checking the size after the names catches an extra function as well as a missing one.
		assertEquals(9, functions.size());
	}

	@Test
	public void initWithPlayServicesAddsTheManagersLayoutOverTheContent() {
		AdmobManager manager = init();
		assertNotNull(manager);
		// The manager's layout must be a direct child of the Activity's content frame.
		assertSame(activity.findViewById(android.R.id.content), manager._parentView.getParent());
		assertTrue(events().isEmpty());
	}

	@Test
	public void initWithoutPlayServicesReportsWhyAndMakesNoManager() {
		// Play services is not installed here, so the availability check answers SERVICE_MISSING.
		call("init", "banner-id", "interstitial-id");
		for (String name : Arrays.asList("setAlign", "setSize", "show", "showInterstitialAd", "hide", "dispose", "log", "changeOrientation")) {
			// With no manager, every other function, given two empty Strings, must leave no
			// manager and add no event.
			call(name, "", "");
		}
		assertNull(context.admobManager);
		// The code names the failure and the level carries the ConnectionResult name.
		assertEquals(Arrays.asList("GOOGLE_PLAY_NOT_AVAILABLE SERVICE_MISSING"), events());
	}

	@Test
	public void setAlignPlacesTheNextBannerByItsWordsElseRightTop() {
		AdmobManager manager = init();
		assertAlignedBy(manager, "LEFT", "BOTTOM", RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_BOTTOM);
		assertAlignedBy(manager, "CENTER", "MIDDLE", RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_VERTICAL);
		// Words that are not recognised fall back to RIGHT and TOP.
		assertAlignedBy(manager, "", "SIDEWAYS", RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP);
		// Ints in place of Strings also give RIGHT and TOP.
		assertAlignedBy(manager, 1, 2, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_TOP);
	}

	@Test
	public void setSizeChoosesTheBannerSizeByWidthAndKeepsItOnAnotherWidth() {
		init();
		// Widths map to sizes by index: 320 to BANNER, 300 to MEDIUM_RECTANGLE, 468 to
		// FULL_BANNER, 728 to LEADERBOARD and 0 to SMART_BANNER. The height 50 is passed each
		// time, yet the expected size follows the width alone, e.g. 300 expects 300x250.
		int[] widths = { 320, 300, 468, 728, 0 };
		AdSize[] sizes = { AdSize.BANNER, AdSize.MEDIUM_RECTANGLE, AdSize.FULL_BANNER, AdSize.LEADERBOARD, AdSize.SMART_BANNER };
		for (int i = 0; i < widths.length; i++) {
			call("setSize", widths[i], 50);
			call("show");
			// The level is width x height in dp, so SMART_BANNER reads "-1x-2" from FULL_WIDTH and
			// AUTO_HEIGHT.
			assertEquals("RECEIVE_AD " + sizes[i].getWidth() + "x" + sizes[i].getHeight(), lastEvent());
			call("hide");
		}
		// After SMART_BANNER from width 0, an unlisted width of 123 and then two Strings that
		// SetSize cannot read as ints must still give SMART_BANNER on the next show.
		call("setSize", 123, 90);
		call("setSize", "wide", "tall");
		call("show");
		assertEquals("RECEIVE_AD " + AdSize.SMART_BANNER.getWidth() + "x" + AdSize.SMART_BANNER.getHeight(), lastEvent());
	}

	@Test
	public void showPutsUpALoadedBannerAndReportsItsSize() {
		AdmobManager manager = init();
		call("show");
		// The banner is laid out with the manager's own _params object itself.
		assertSame(manager._params, banner(manager).getLayoutParams());
		// With no setSize call, the banner is BANNER, 320x50.
		assertEquals(Arrays.asList("RECEIVE_AD 320x50"), events());
	}

	@Test
	public void bannerCallbacksGiveTheirStatus() {
		AdmobManager manager = init();
		call("show");
		// The listener callbacks are called directly, as the ad SDK would call them. After a
		// banner show, each one gives its own event with code and level equal.
		manager.onAdOpened();
		manager.onAdClosed();
		manager.onAdLeftApplication();
		manager.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals(Arrays.asList("RECEIVE_AD 320x50", "PRESENT_SCREEN PRESENT_SCREEN", "DISMISS_SCREEN DISMISS_SCREEN",
				"LEAVE_APPLICATION LEAVE_APPLICATION", "FAILED_RECEIVE_AD FAILED_RECEIVE_AD"), events());
	}

	@Test
	public void loadFailuresLogTheirReason() {
		AdmobManager manager = init();
		// The trace is off until log is called. Once it is on, each load failure dispatches a LOG
		// event with the reason for its code.
		call("log");
		int[] codes = { AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL };
		String[] reasons = { "Internal error", "Invalid request", "Network Error", "No fill" };
		for (int i = 0; i < codes.length; i++) {
			manager.onAdFailedToLoad(codes[i]);
			// Other events may be dispatched too, so only membership is checked.
			assertTrue(events().contains("LOG [ ADMOB EXTENSION ] [ LOG ] -> [ onAdFailedToLoad ] Error : " + reasons[i]));
		}
	}

	@Test
	public void showInterstitialAdLoadsAndShowsIt() {
		init();
		// A single call gives both events: once the load answer runs on the idled Looper,
		// RECEIVE_INTERSTITIAL is followed by PRESENT_INTERSTITIAL.
		call("showInterstitialAd");
		assertEquals(Arrays.asList("RECEIVE_INTERSTITIAL RECEIVE_INTERSTITIAL", "PRESENT_INTERSTITIAL PRESENT_INTERSTITIAL"), events());
		context.getStatusEvents().clear();
		// This is called without idling, so the load answer stays queued. The idle in the next
		// call runs it before the banner's load, which puts the interstitial events ahead of
		// RECEIVE_AD.
		functions.get("showInterstitialAd").call(context, new FREObject[0]);
		call("show");
		assertEquals(Arrays.asList("RECEIVE_INTERSTITIAL RECEIVE_INTERSTITIAL", "PRESENT_INTERSTITIAL PRESENT_INTERSTITIAL", "RECEIVE_AD 320x50"), events());
	}

	@Test
	public void interstitialCallbacksGiveTheirStatus() {
		AdmobManager manager = init();
		call("showInterstitialAd");
		context.getStatusEvents().clear();
		// Once an interstitial has been shown, onAdClosed gives CLOSED_INTERSTITIAL rather than
		// DISMISS_SCREEN, and a failed load gives FAILED_RECEIVE_INTERSTITIAL. LEAVE_APPLICATION
		// is the same in both cases.
		manager.onAdClosed();
		manager.onAdLeftApplication();
		manager.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertEquals(Arrays.asList("CLOSED_INTERSTITIAL CLOSED_INTERSTITIAL", "LEAVE_APPLICATION LEAVE_APPLICATION",
				"FAILED_RECEIVE_INTERSTITIAL FAILED_RECEIVE_INTERSTITIAL"), events());
	}

	@Test
	public void hideTakesTheBannerDownAndAShowPutsUpANewOne() {
		AdmobManager manager = init();
		call("show");
		View first = banner(manager);
		call("hide");
		assertEquals(0, manager._parentView.getChildCount());
		call("show");
		// The next show adds a different View instead of putting the old one back.
		assertNotSame(first, banner(manager));
	}

	@Test
	public void disposeTakesTheBannerOffTheScreen() {
		AdmobManager manager = init();
		call("show");
		call("dispose");
		assertEquals(0, manager._parentView.getChildCount());
	}

	@Test
	public void logTogglesTheTraceAsLogEvents() {
		init();
		// The first log turns the trace on, so the next setAlign dispatches one LOG event. The
		// second log turns it off again. The toggles themselves add no event.
		call("log");
		call("setAlign", "LEFT", "TOP");
		call("log");
		call("setAlign", "LEFT", "TOP");
		assertEquals(Arrays.asList("LOG [ ADMOB EXTENSION ] [ LOG ] -> [ setAlign ]"), events());
	}

	@Test
	public void changeOrientationRequestsTheBannerOnScreenAgain() {
		AdmobManager manager = init();
		// The alignment is set before show so the test can check that changeOrientation keeps it.
		call("setAlign", "LEFT", "BOTTOM");
		call("show");
		View first = banner(manager);
		call("changeOrientation");
		// changeOrientation puts in a new banner View that still uses _params with its LEFT and
		// BOTTOM rules. The new View loads again, which gives a second RECEIVE_AD.
		assertNotSame(first, banner(manager));
		assertSame(manager._params, banner(manager).getLayoutParams());
		assertEquals(RelativeLayout.TRUE, manager._params.getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertEquals(RelativeLayout.TRUE, manager._params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(Arrays.asList("RECEIVE_AD 320x50", "RECEIVE_AD 320x50"), events());
	}

	@Test
	public void changeOrientationWithNoBannerChangesNothing() {
		AdmobManager manager = init();
		// With no banner up, changeOrientation adds no View and dispatches nothing.
		call("changeOrientation");
		assertEquals(0, manager._parentView.getChildCount());
		assertTrue(events().isEmpty());
	}
}
