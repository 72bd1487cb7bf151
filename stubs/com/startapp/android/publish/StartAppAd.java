// Stand-in for StartApp's SDK: every load gets a placeholder ad.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

import stub.AdPlaceholder;

public class StartAppAd extends Ad {
	private final Context mContext;

	public StartAppAd(Context context) {
		mContext = context;
	}

	public void loadAd(AdEventListener listener) {
		// Always succeeds before returning; StartApp's SDK loads asynchronously and can fail.
		listener.onReceiveAd(this);
	}

	public void showAd(AdDisplayListener listener) {
		AdPlaceholder.show(mContext, v -> listener.adClicked(this), d -> listener.adHidden(this));
		listener.adDisplayed(this);
	}

	public void onResume() {
		Log.d("StartAppAd", "onResume");
	}

	public void onPause() {
		Log.d("StartAppAd", "onPause");
	}
}
