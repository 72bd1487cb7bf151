// Stand-in for Google Mobile Ads: every load gets a placeholder ad, shown once.
package com.google.android.gms.ads;

import android.content.Context;

import stub.AdPlaceholder;

public class InterstitialAd {
	private final Context mContext;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
		mContext = context;
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		// Succeeds synchronously every time; the real SDK loads asynchronously and can fail.
		mLoaded = true;
		mAdListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		AdPlaceholder.show(mContext, v -> mAdListener.onAdLeftApplication(), d -> mAdListener.onAdClosed());
		mAdListener.onAdOpened();
	}
}
