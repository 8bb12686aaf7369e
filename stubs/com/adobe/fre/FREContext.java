// Stand-in for the Adobe AIR runtime's FREContext, which the AIR SDK supplies when the extension is packaged.
// The runtime's part: it hands the context its Activity and reads the status events sent to the app, in order.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	private Activity activity;
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only listed here; AIR delivers it to ActionScript.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[] { code, level });
	}

	/** The events sent so far, each as { code, level }. */
	public List<String[]> getStatusEvents() {
		return statusEvents;
	}
}
