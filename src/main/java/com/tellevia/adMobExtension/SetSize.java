/*
 * Reads a width and a height as ints from the first two arguments and passes them to the context's
 * AdmobManager. With no manager it returns null at once and reads nothing.
 */
package com.tellevia.adMobExtension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SetSize implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {
		AdMobExtensionContext extensionContext = (AdMobExtensionContext)context;
		if(extensionContext.admobManager == null)
			return null;
		
		FREObject sizeXFro = passedArgs[0];
		FREObject sizeYFro = passedArgs[1];
		// Both start at -1. If the width cannot be read, both stay -1. If only the height fails,
		// the width is kept. setSize runs either way.
		int sizeX = -1;
		int sizeY = -1;
		
		try {
			sizeX = sizeXFro.getAsInt();
			sizeY = sizeYFro.getAsInt();
		} catch (Error e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		extensionContext.admobManager.setSize(sizeX, sizeY);
		return null;
	}

}
