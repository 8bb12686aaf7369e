/*
 * Holds the per-context state and the function table. The AIR side calls functions by the names
 * registered here, and every shown function reaches the shared admobManager field through this
 * context.
 */
package com.tellevia.adMobExtension;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class AdMobExtensionContext extends FREContext {
	
	/**
	 * Stays null until init finds Google Play services usable. The other functions return early
	 * while it is null, and a later successful init replaces it.
	 */
	public AdmobManager admobManager = null;
	
	
	@Override
	public void dispose() {
		
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.d("EXAMPLESTUDIO","ADMOB AdMobExtensionContext EMPIEZA");
		Map<String,FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("init",new InitFunction());
		functionMap.put("setAlign", new SetAlignFunction());
		functionMap.put("setSize", new SetSize());
		functionMap.put("show", new ShowFunction());
		functionMap.put("showInterstitialAd", new ShowInterstitialFunction());
		functionMap.put("hide", new HideFunction());
		functionMap.put("dispose", new DisposeFunction());
		functionMap.put("changeOrientation", new ChangeOrientationFunction());
		functionMap.put("log",new LogFunction());
		Log.d("EXAMPLESTUDIO","ADMOB AdMobExtensionContext ACABA");
		return functionMap;
	}

	
}
