/*
 * Creates the AdmobManager that every other function needs. It reads the banner and interstitial
 * unit ids from the first two arguments, then asks Google Play services whether they are usable on
 * this device. Only a SUCCESS result builds a manager, after disposing any earlier one and
 * detaching its overlay. Any other result is reported to AIR as GOOGLE_PLAY_NOT_AVAILABLE with the
 * reason, and the current manager is left as it was.
 */
package com.tellevia.adMobExtension;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class InitFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs)
	{
		Log.d("EXAMPLESTUDIO","ADMOB InitFunction EMPIEZA");
		AdMobExtensionContext extensionContext = (AdMobExtensionContext)context;
		Activity activity = extensionContext.getActivity();
		
		// At least two arguments are required; with fewer, the array access throws
		// ArrayIndexOutOfBoundsException.
		FREObject idFro = passedArgs[0];
		String id = "";
		
		// A failed read is only printed and id stays empty, so the manager is still created with
		// an empty id.
		try
		{
			id = idFro.getAsString();
		}
		catch(Error e)
		{
			e.printStackTrace();
		}
		catch(FRETypeMismatchException e)
		{
			e.printStackTrace();
		}
		catch (FREInvalidObjectException e) {
			e.printStackTrace();
		}
		catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		FREObject idInters = passedArgs[1];
		String idInterstitial = "";
		
		try
		{
			idInterstitial = idInters.getAsString();
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
		catch (FRETypeMismatchException e) {
			e.printStackTrace();
		}
		catch (FREInvalidObjectException e) {
			e.printStackTrace();
		}
		catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		
		// On the first init, any result other than SUCCESS leaves admobManager null, so the other
		// functions then do nothing.
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		switch(result){
			case ConnectionResult.SUCCESS:
				if(extensionContext.admobManager != null)
				{
					// Tears down the old banner, then detaches the old full-screen overlay from
					// its parent, so the new manager's overlay replaces it instead of stacking on
					// top.
					extensionContext.admobManager.dispose();
					((ViewGroup)extensionContext.admobManager._parentView.getParent()).removeView(extensionContext.admobManager._parentView);
				}
				extensionContext.admobManager = new AdmobManager(id,idInterstitial,activity,extensionContext);
				Log.d("EXAMPLESTUDIO", "ADMOB GooglePlayServices -> SUCCESS");
				break;
			case ConnectionResult.SERVICE_MISSING:
				Log.d("EXAMPLESTUDIO", "ADMOB GooglePlayServices -> SERVICE_MISSING");
				extensionContext.dispatchStatusEventAsync("GOOGLE_PLAY_NOT_AVAILABLE", "SERVICE_MISSING");
				break;
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
				Log.d("EXAMPLESTUDIO", "ADMOB GooglePlayServices -> SERVICE_VERSION_UPDATE_REQUIRED");
				extensionContext.dispatchStatusEventAsync("GOOGLE_PLAY_NOT_AVAILABLE", "SERVICE_VERSION_UPDATE_REQUIRED");
				break;
			case ConnectionResult.SERVICE_DISABLED:
				Log.d("EXAMPLESTUDIO", "ADMOB GooglePlayServices -> SERVICE_DISABLED");
				extensionContext.dispatchStatusEventAsync("GOOGLE_PLAY_NOT_AVAILABLE", "SERVICE_DISABLED");
				break;					
			case ConnectionResult.SERVICE_INVALID:
				Log.d("EXAMPLESTUDIO", "ADMOB GooglePlayServices -> SERVICE_INVALID");
				extensionContext.dispatchStatusEventAsync("GOOGLE_PLAY_NOT_AVAILABLE", "SERVICE_INVALID");
				break;
			case ConnectionResult.DATE_INVALID:
				Log.d("EXAMPLESTUDIO", "ADMOB GooglePlayServices -> DATE_INVALID");
				extensionContext.dispatchStatusEventAsync("GOOGLE_PLAY_NOT_AVAILABLE", "DATE_INVALID");
				break;
			// Unlisted codes send the raw number; a result of 9 sends ERROR 9.
			default:
				Log.d("EXAMPLESTUDIO", "ADMOB GooglePlayServices -> OTHER: "+" " + result);
				extensionContext.dispatchStatusEventAsync("GOOGLE_PLAY_NOT_AVAILABLE", "ERROR "+ result);
				break;
		}
		
		Log.d("EXAMPLESTUDIO","ADMOB InitFunction ACABA");
		
		// The package name is logged on every call, whatever the Play services result.
		String packName = activity.getApplicationContext().getPackageName();
		Log.d("EXAMPLESTUDIO","APPLICATION PACKAGE NAME : " + packName);
		
		return null;
		
		
	}

}
