// Stand-in for the Adobe AIR runtime's FREWrongThreadException, which the AIR SDK supplies when the extension is packaged.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {

	public FREWrongThreadException(String message) {
		super(message);
	}
}
