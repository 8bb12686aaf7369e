/*
 * Drives one banner and one interstitial, and reports their life cycle back to AIR as status
 * events through the owning context. The constructor lays a full-screen RelativeLayout over the
 * activity. setAlign and setSize store placement and size, which show reads when it builds a new
 * AdView, and the banner is added to that layout only once onAdLoaded fires. Each ad gets a
 * TypedListener that writes adType before calling the shared handlers, so one set of handlers can
 * emit either banner or interstitial event names. hide tears the banner down and clears the
 * attached flag, so a later load can attach again.
 */
package com.tellevia.adMobExtension;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class AdmobManager extends AdListener {

	/**
	 * LogFunction flips this flag. While it is true, traceLog sends messages to AIR instead of
	 * logcat.
	 */
	public Boolean logEnabled = false;
	/**
	 * Only ever assigned the INTERSTITIAL or BANNER reference, so the handlers can compare it with
	 * ==. Whichever ad set it last decides the event names of the next callback.
	 */
	private String adType;
	private InterstitialAd interstitial;
	private String id;
	private String idInterstitial;
	private final boolean usingPercent = true;
	private AdSize bannerSize = AdSize.BANNER;
	/**
	 * RelativeLayout rule constants from setAlign, which show applies to the banner's layout
	 * params. Both are 0 until setAlign runs.
	 */
	private int vertical, horizontal;
	private AdView adView = null;
	private Activity activity;
	public static String INTERSTITIAL = "INTERSTITIAL";
	public static String BANNER = "BANNER";
	private AdMobExtensionContext _context;
	
	
	/**
	 * Set to 1 while adView is attached to _parentView and 0 otherwise. bannerOnTop checks it so
	 * the view is added only once, and ChangeOrientationFunction reads it to decide whether to
	 * rebuild.
	 */
	protected int _bannerOnTop = 0;
	public RelativeLayout.LayoutParams _params;
	public RelativeLayout _parentView;
	
	/**
	 * True when the package name contains a fixed fragment. It decides whether show and
	 * showInterstitialAd may pick their fixed ad unit ids.
	 */
	private Boolean isStudioApp = false;
	
		public AdmobManager(String id,String idInterstitial,Activity currentActivity,AdMobExtensionContext context)
		{
			super();
			Log.d("EXAMPLESTUDIO","ADMOB AdmobManager constructor");
			
			activity = currentActivity;
			_context = context;
	        
			String packName = currentActivity.getApplicationContext().getPackageName();
			if(packName.toLowerCase().contains("com.examplestudio"))
			{
				isStudioApp = true;
				Log.d("EXAMPLESTUDIO","APPLICATION PACKAGE NAME : " + packName);
			}
			else
			{
				isStudioApp = false;
			}
			
			// add a new view to the window
		    RelativeLayout layout = new RelativeLayout(currentActivity);            
		    // The overlay fills the window and is the parent of every banner. InitFunction
		    // detaches it before building a replacement manager, so overlays do not pile up on
		    // re-init.
		    activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		    // save a reference to the view so we can call methods on it
		    this._parentView = layout;

	        this.id = id;
	        this.idInterstitial = idInterstitial;
	        
		}
		
		
		
	 
		
		public void setAlign(int alignH,int alignV)
		{	
			traceLog("[ setAlign ]");
			vertical = alignV;
			horizontal = alignH;
		}
		
		/**
		 * Only the width picks the size, and sizeY is ignored. setSize(468, 60) gives FULL_BANNER
		 * and 0 gives SMART_BANNER, while an unlisted width such as 500 keeps the previous size.
		 * The choice takes effect at the next show.
		 */
		public void setSize(int sizeX,int sizeY)
		{
			traceLog("[ setSize ] -> " + String.valueOf(sizeX));
				  if(sizeX == 320)
			      bannerSize = AdSize.BANNER;
			    else if(sizeX == 300)
			      bannerSize = AdSize.MEDIUM_RECTANGLE;
			    else if(sizeX == 468)
			      bannerSize = AdSize.FULL_BANNER;
			    else if(sizeX == 728)
			      bannerSize = AdSize.LEADERBOARD;
			    else if(sizeX == 0)
			      bannerSize = AdSize.SMART_BANNER;
			
		}
		
		
		/**
		 * Creates and loads a new InterstitialAd on each call. The ad is shown from onAdLoaded,
		 * not here.
		 */
		public void showInterstitialAd()
		{
			traceLog("[ showInterstitialAd ]");
			// nextInt(100) yields 0 to 99, so values under 10 pick the fixed unit id in about one
			// request in ten, and only when isStudioApp is false.
			int randomPercent = new Random().nextInt(100);
			this.adType = INTERSTITIAL;//set adType to interstitial
			
		    this.interstitial = new InterstitialAd(this.activity.getApplicationContext());
		    
		    if(!isStudioApp)
			{
		    	if(randomPercent < 10)
				{	
		    		this.interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");	
				}
				else
				{
					this.interstitial.setAdUnitId(this.idInterstitial);
				}
				
			}
			else
			{
				this.interstitial.setAdUnitId(this.idInterstitial);
			}

		    AdRequest adRequest = new AdRequest.Builder().build();

		    // Begin loading your interstitial
		    this.interstitial.loadAd(adRequest);
		    this.interstitial.setAdListener(new TypedListener(INTERSTITIAL));
		    
			
		}
		
		/**
		 * Replaces any current banner: hide tears down the old one, then a new AdView is loaded
		 * and _params is prepared. The view appears only when onAdLoaded calls bannerOnTop.
		 */
		public void show(Activity currentActivity)
		{
			traceLog("[ show ]");
			// The same roughly one-in-ten choice as in showInterstitialAd, applied to the banner
			// unit id.
			int randomPercent = new Random().nextInt(100);
			if(adView != null)
			{
				hide();
			}
			adView = new AdView(currentActivity);
			this.adType = BANNER;
			
			if(!isStudioApp)
			{
				if(randomPercent < 10)
				{	
					adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
				}
				else
				{
					adView.setAdUnitId(this.id);
				}
				
			}
			else
			{
				adView.setAdUnitId(this.id);	
			}
			
			adView.setAdSize(this.bannerSize);
			
			traceLog("Unit id:" + this.id);
			
			adView.setAdListener(new TypedListener(BANNER));
			AdRequest request = new AdRequest.Builder().build();
			adView.loadAd(request);
			
			// WRAP_CONTENT lets the ad size its own view, and the two rules place it in the
			// overlay. For example, ALIGN_PARENT_RIGHT plus ALIGN_PARENT_TOP puts it in the
			// top-right corner.
			_params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			_params.addRule(vertical, RelativeLayout.TRUE);
			_params.addRule(horizontal, RelativeLayout.TRUE);
					
		}
		
		public void bannerOnTop(){
			traceLog("[ bannerOnTop ]");
			if(_bannerOnTop == 0){
				_parentView.addView(adView, _params);
				_bannerOnTop = 1;
				
			}
		}
		
		/**
		 * Pauses, detaches and destroys the banner, then clears adView and the attached flag. With
		 * no banner present it only resets the flag.
		 */
		public void hide()
		{
			traceLog("[ hide ]");
			if(adView != null)
			{
				adView.pause();
				
				_parentView.removeView(adView);
				
				adView.destroy();
				
			}
			_bannerOnTop = 0;
			adView = null;
			
		}
		
		public void dispose()
		{
			traceLog("[ AdMobManager dispose ]");
			hide();
			
			if(adView != null)
			{
				ViewGroup vg = ((ViewGroup)adView.getParent());
				if(vg != null)
				{vg.removeView(adView);}
			}
			
		}
		
		/**
		 * With logging on, the prefixed message goes to AIR as a LOG status event; otherwise the
		 * bare message goes to logcat.
		 */
		public void traceLog(String logString)
		{
			String logToSend = "[ ADMOB EXTENSION ] [ LOG ] -> "+logString; 
			if(logEnabled)
			{
				_context.dispatchStatusEventAsync("LOG", logToSend);
			}
			else
			{
				Log.d("EXAMPLESTUDIO",logString);
			}
			
		}
		
		
		@Override
		public void onAdLoaded(){
			traceLog("[ onAdLoaded ]");
			if(_context != null)
			{
				// An interstitial is shown as soon as it reports loaded. The banner path attaches
				// the view and reports its size as width x height, for example 320x50 for
				// AdSize.BANNER.
				if(this.adType == INTERSTITIAL)
				{
					if(this.interstitial.isLoaded())
					{
						_context.dispatchStatusEventAsync("RECEIVE_INTERSTITIAL", "RECEIVE_INTERSTITIAL");
						this.interstitial.show();
					}
				}
				else
				{
					if(adView != null)
					{
						bannerOnTop();
						_context.dispatchStatusEventAsync("RECEIVE_AD", String.valueOf(bannerSize.getWidth())+"x"+String.valueOf(bannerSize.getHeight()));
					}
					else
					{
						_context.dispatchStatusEventAsync("RECEIVE_AD", "ERROR NO ADVIEW");
					}
				}			
			}	
		}
		
		@Override
		public void onAdFailedToLoad(int errorCode) {
			traceLog("[ onAdFailedToLoad ]");
			String errorReason = "";
			
			// Codes other than these four leave errorReason empty, so the log line shows no
			// reason. AIR receives only the event name.
			switch(errorCode)
			{
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					errorReason = "Internal error";
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					errorReason = "Invalid request";
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					errorReason = "Network Error";
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					errorReason = "No fill";
					break;
			}
			
			traceLog("[ onAdFailedToLoad ] Error : " + errorReason);
			if(_context != null)
			{
				if(adType == INTERSTITIAL)
				{
					_context.dispatchStatusEventAsync("FAILED_RECEIVE_INTERSTITIAL", "FAILED_RECEIVE_INTERSTITIAL");
				}
				else
				{
					_context.dispatchStatusEventAsync("FAILED_RECEIVE_AD", "FAILED_RECEIVE_AD");
				}
			}
		}

		
		
		@Override
		public void onAdOpened(){
			traceLog("[ onAdOpened ]");

			// Called when an ad opens an overlay that covers the screen.
			if(_context != null)
			{
				// Interstitial openings and banner overlays are reported under different event
				// names.
				if(adType == INTERSTITIAL)
				{
					_context.dispatchStatusEventAsync("PRESENT_INTERSTITIAL", "PRESENT_INTERSTITIAL");
				}
				else
				{
					_context.dispatchStatusEventAsync("PRESENT_SCREEN", "PRESENT_SCREEN");
				}
			}
		}

		
		@Override
		public void onAdClosed() {
			traceLog("[ onAdClosed ]");
			// Called when the user is about to return to the application after clicking on an ad.
			if(_context != null)
			{
				if(adType == INTERSTITIAL)
				{
					_context.dispatchStatusEventAsync("CLOSED_INTERSTITIAL", "CLOSED_INTERSTITIAL");
				}
				else
				{
					_context.dispatchStatusEventAsync("DISMISS_SCREEN", "DISMISS_SCREEN");
				}
			}
		}
		
		
		@Override
		public void onAdLeftApplication(){
			traceLog("[ onAdLeftAplication ]");
			// Called when an ad click causes the user to leave the application.
			if(_context != null)
			{
				// Both ad types use this same event name.
				_context.dispatchStatusEventAsync("LEAVE_APPLICATION", "LEAVE_APPLICATION");
			}
		}
		
		// Banner and interstitial each get their own listener, so that each event is routed by the ad it comes from.
		private class TypedListener extends AdListener {
			/**
			 * Either INTERSTITIAL or BANNER. It is copied into the outer adType on every callback
			 * before delegating.
			 */
			private final String type;
			
			TypedListener(String type)
			{
				this.type = type;
			}
			
			@Override
			public void onAdLoaded(){
				// Writing adType first is what lets the outer handler choose between interstitial
				// and banner events.
				adType = type;
				AdmobManager.this.onAdLoaded();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				adType = type;
				AdmobManager.this.onAdFailedToLoad(errorCode);
			}
			
			@Override
			public void onAdOpened(){
				adType = type;
				AdmobManager.this.onAdOpened();
			}
			
			@Override
			public void onAdClosed() {
				adType = type;
				AdmobManager.this.onAdClosed();
			}
			
			@Override
			public void onAdLeftApplication(){
				adType = type;
				AdmobManager.this.onAdLeftApplication();
			}
		}
}
