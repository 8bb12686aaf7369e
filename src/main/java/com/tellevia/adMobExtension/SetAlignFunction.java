/*
 * Turns the AIR alignment strings into RelativeLayout rule constants and stores them on the
 * manager. They take effect at the next show.
 */
package com.tellevia.adMobExtension;

import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SetAlignFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		AdMobExtensionContext extensionContext = (AdMobExtensionContext)context;
		if(extensionContext.admobManager == null)
			return null;
		
		FREObject alignHFro = passedArgs[0];
		FREObject alignVFro = passedArgs[1];
		String alignH = "";
		String alignV = "";
		
		// These defaults place the banner top-right. They stay in force when an argument can't be
		// read or isn't one of the known words.
		int finalAlignH = RelativeLayout.ALIGN_PARENT_RIGHT;
		int finalAlignV = RelativeLayout.ALIGN_PARENT_TOP;
		
		try {
			alignH = alignHFro.getAsString();
		} catch (Error e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		try {
			alignV = alignVFro.getAsString();
		} catch (Error e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		// Matching is exact and case-sensitive: "LEFT" gives ALIGN_PARENT_LEFT and "CENTER" gives
		// CENTER_HORIZONTAL, while "left" keeps ALIGN_PARENT_RIGHT.
		if(alignH != "" && alignH != null){
			if(alignH.equals("LEFT"))
				finalAlignH = RelativeLayout.ALIGN_PARENT_LEFT;
			else if(alignH.equals("RIGHT"))
				finalAlignH = RelativeLayout.ALIGN_PARENT_RIGHT;
			else if(alignH.equals("CENTER"))
				finalAlignH = RelativeLayout.CENTER_HORIZONTAL;
		}
		
		// "MIDDLE" gives CENTER_VERTICAL and "BOTTOM" gives ALIGN_PARENT_BOTTOM; anything else
		// keeps ALIGN_PARENT_TOP.
		if(alignV != "" && alignV != null){
			if(alignV.equals("TOP"))
				finalAlignV = RelativeLayout.ALIGN_PARENT_TOP;
			else if(alignV.equals("BOTTOM"))
				finalAlignV =  RelativeLayout.ALIGN_PARENT_BOTTOM;
			else if(alignV.equals("MIDDLE"))
				finalAlignV =  RelativeLayout.CENTER_VERTICAL;
		}
		
		extensionContext.admobManager.setAlign(finalAlignH, finalAlignV);
		return null;
	}

}
