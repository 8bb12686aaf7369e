// Stand-in for the Adobe AIR runtime's FRETypeMismatchException, which the AIR SDK supplies when the extension is packaged.
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {

	public FRETypeMismatchException(String message) {
		super(message);
	}
}
