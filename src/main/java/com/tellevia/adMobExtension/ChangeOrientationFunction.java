/*
 * Rebuilds the banner after a rotation, but only when one is attached. hide removes it and show
 * requests a new one with the current activity, which reappears once it loads.
 */
package com.tellevia.adMobExtension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ChangeOrientationFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		AdMobExtensionContext extensionContext = (AdMobExtensionContext)context;
		if(extensionContext.admobManager == null)
			return null;
		if(extensionContext.admobManager._bannerOnTop == 1)
		{
			extensionContext.admobManager.hide();
			extensionContext.admobManager.show(extensionContext.getActivity());
		}
		return null;

	}

}
