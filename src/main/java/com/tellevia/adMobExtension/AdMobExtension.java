/*
 * Native extension entry point for the AIR runtime: every createContext call, whatever its
 * contextType, returns a new AdMobExtensionContext.
 */
package com.tellevia.adMobExtension;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AdMobExtension implements FREExtension {

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
		
	}

	@Override
	public FREContext createContext(String contextType) {
		Log.d("EXAMPLESTUDIO","ADMOB createcontext");
		return new AdMobExtensionContext();
	}

}
