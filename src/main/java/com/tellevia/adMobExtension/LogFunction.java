/*
 * Each call flips the manager's logEnabled flag, switching traceLog between AIR LOG events and
 * logcat. Before a successful init it does nothing.
 */
package com.tellevia.adMobExtension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LogFunction implements FREFunction{

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		AdMobExtensionContext extensionContext = (AdMobExtensionContext)context;
		if(extensionContext.admobManager == null)
			return null;
		if(!extensionContext.admobManager.logEnabled)
		{
			extensionContext.admobManager.logEnabled = true;
		}
		else
		{
			extensionContext.admobManager.logEnabled = false;
		}
		return null;
	}

}
