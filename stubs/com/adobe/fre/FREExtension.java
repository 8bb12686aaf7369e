// Stand-in for the Adobe AIR runtime's FREExtension, which the AIR SDK supplies when the extension is packaged.
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
