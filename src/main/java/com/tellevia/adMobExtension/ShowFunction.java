/*
 * Requests a new banner for this context's activity, replacing any current one; the banner appears
 * only after it loads. Has no effect before init.
 */
package com.tellevia.adMobExtension;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowFunction implements FREFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		AdMobExtensionContext extensionContext = (AdMobExtensionContext)context;
		if(extensionContext.admobManager == null)
			return null;
		Activity activity = extensionContext.getActivity();
		extensionContext.admobManager.show(activity);
		return null;
	}

}
