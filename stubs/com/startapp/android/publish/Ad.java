// Stand-in for StartApp's SDK.
package com.startapp.android.publish;

public class Ad {
	public String getErrorMessage() {
		// Always null here; StartApp's SDK reports the failure's message.
		return null;
	}
}
