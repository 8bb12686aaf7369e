/*
 * Runs one scripted session against the extension, calling its functions by name in the order an
 * ActionScript app might. After each call it prints the call, the status events it caused and
 * which alignment rules the banner has. Setup and calling are shared with AdMobExtensionTest, and
 * Play services is installed so that init builds a manager.
 */
package com.tellevia.adMobExtension;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the AIR runtime's part and calls the extension's functions by name, as an ActionScript app would,
 * printing each status event and where the banner stands. Kept out of the test run; started with
 * mvn -q test -Dtest=AirHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	/**
	 * RULES and RULE_NAMES are parallel: the word at each index names the RelativeLayout verb at
	 * the same index.
	 */
	private static final int[] RULES = { RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_HORIZONTAL,
			RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_VERTICAL };
	private static final String[] RULE_NAMES = { "LEFT", "RIGHT", "CENTER", "TOP", "BOTTOM", "MIDDLE" };

	private AdMobExtensionContext context;
	private Map<String, FREFunction> functions;
	/**
	 * Index of the first event not yet printed. It carries over between steps, so each step prints
	 * only the events it added.
	 */
	private int eventsPrinted = 0;

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdMobExtensionTest.installPlayServices(activity);

		FREExtension extension = new AdMobExtension();
		extension.initialize();
		context = (AdMobExtensionContext) extension.createContext("");
		context.setActivity(activity);
		functions = context.getFunctions();

		step("init", "ca-app-pub-banner", "ca-app-pub-interstitial");
		step("setAlign", "CENTER", "BOTTOM");
		step("setSize", 468, 60);
		step("show");
		step("changeOrientation");
		step("showInterstitialAd");
		step("log");
		step("hide");
		step("dispose");
		extension.dispose();
	}

	private void step(String name, Object... args) {
		System.out.println(name + Arrays.toString(args));
		AdMobExtensionTest.call(context, functions, name, args);
		List<String[]> events = context.getStatusEvents();
		for (; eventsPrinted < events.size(); eventsPrinted++) {
			System.out.println("  status " + events.get(eventsPrinted)[0] + " : " + events.get(eventsPrinted)[1]);
		}
		// This needs init to have built a manager, since the layout is read from it directly.
		RelativeLayout layout = context.admobManager._parentView;
		if (layout.getChildCount() == 0) {
			System.out.println("  no banner in the layout");
			return;
		}
		int[] rules = ((RelativeLayout.LayoutParams) layout.getChildAt(0).getLayoutParams()).getRules();
		StringBuilder placed = new StringBuilder("  banner in the layout, aligned");
		for (int i = 0; i < RULES.length; i++) {
			// A non-zero entry marks a verb as set, e.g. after setAlign("CENTER", "BOTTOM") and
			// show the line ends "aligned CENTER BOTTOM".
			if (rules[RULES[i]] != 0) {
				placed.append(' ').append(RULE_NAMES[i]);
			}
		}
		System.out.println(placed);
	}
}
