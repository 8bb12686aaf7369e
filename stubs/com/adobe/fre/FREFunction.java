// Stand-in for the Adobe AIR runtime's FREFunction, which the AIR SDK supplies when the extension is packaged.
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext context, FREObject[] passedArgs);
}
