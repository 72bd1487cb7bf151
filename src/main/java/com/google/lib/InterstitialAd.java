/*
 * Adapts a Google Mobile Ads interstitial to IInterstitialAd: it registers itself as the SDK ad's
 * listener and forwards each SDK event to the given AdListener, passing itself as the ad. load and
 * display post their work to a Handler on the activity's main looper, so they may be called from
 * any thread. mIsReady turns true only in onAdLoaded, and is cleared when a load runs or a display
 * is asked for.
 */
package com.google.lib;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.seltenix.ads.AdListener;
import com.seltenix.ads.IInterstitialAd;
import com.seltenix.lib.R;

/** Google's interstitial; it has no resume or pause. */
public class InterstitialAd extends com.google.android.gms.ads.AdListener implements IInterstitialAd {
	private Handler mHandler;
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	private AdListener mListener;
	private boolean mIsReady = false;

	public InterstitialAd(Activity activity, AdListener listener) {
		mListener = listener;
		mHandler = new Handler(activity.getMainLooper());
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
		mInterstitialAd.setAdListener(this);
	}

	@Override
	public void onAdLoaded() {
		mIsReady = true;
		mListener.onAdLoaded(this);
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		mListener.onAdFailedToLoad(this);
	}

	@Override
	public void onAdOpened() {
		mListener.onAdOpened(this);
	}

	@Override
	public void onAdClosed() {
		mListener.onAdClosed(this);
	}

	@Override
	public void onAdLeftApplication() {
		mListener.onAdLeftApplication(this);
	}

	@Override
	public void load() {
		load(0);
	}

	@Override
	public void load(int milliseconds) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Cleared when the posted load runs, not when load is called, so isReady stays
				// true while a delayed reload waits.
				mIsReady = false;
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		}, milliseconds);
	}

	@Override
	public void display() {
		mIsReady = false;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd.isLoaded()) mInterstitialAd.show();
			}
		});
	}

	@Override
	public void resume() {}

	@Override
	public void pause() {}

	@Override
	public boolean isReady() {
		return mIsReady;
	}
}
