// Stand-in for the Adobe AIR runtime's FREInvalidObjectException, which the AIR SDK supplies when the extension is packaged.
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {

	public FREInvalidObjectException(String message) {
		super(message);
	}
}
