/*
 * Manages several interstitial ad providers as one unit and keeps a minimum gap between displays.
 * The constructor reads an optional interval resource and builds the providers, registering this
 * object as listener for each one. Every callback logs an analytics event, and failures and closes
 * schedule a reload. load, resume and pause go to every provider, while display shows the first
 * ready provider or, if none is ready, falls back to a push ad display.
 */
package com.seltenix.ads;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

import com.google.lib.AdManager;
import com.seltenix.tool.SelteNixAdPush;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;

public class InterstitialAd extends AdListener {
	private static String TAG = InterstitialAd.class.getName();
	/**
	 * Minimum milliseconds between displays, 10000 unless the interstitial_interval integer
	 * resource exists; also used as the reload delay after a close.
	 */
	private int mDisplayInterval;
	private ArrayList<IInterstitialAd> mAdList;
	/**
	 * Time of the last display; starting at 0 lets the first display() call pass the interval
	 * check.
	 */
	private long mLastTimeMillis;

	InterstitialAd() {
		mAdList = new ArrayList<IInterstitialAd>();
		mLastTimeMillis = 0; 
		mDisplayInterval = 10000;

		// initial
		final Activity activity = Cocos2dxHelper.getActivity();
		if (null != activity) {
			String packageName = activity.getPackageName();
			Resources resources = activity.getResources();
			int id = resources.getIdentifier("interstitial_interval", "integer", packageName);
			if (id > 0) {
				mDisplayInterval = resources.getInteger(id);
				Log.d(TAG, "interstitial_interval value : " + mDisplayInterval);
			}

			// The order of adding sets the priority that display() tries providers in; a null
			// provider is skipped.
			IInterstitialAd ad = AdManager.createInterstitialAd(activity, this);
			if (null != ad) mAdList.add(ad);
			ad = com.startapp.lib.AdManager.createInterstitialAd(activity, this);
			if (null != ad) mAdList.add(ad);
		}
	}

	@Override
	public void onAdLoaded(IInterstitialAd ad) {
		String event = ad.getClass().getName() + ".onAdLoaded";
		Log.d(TAG, event);
		// Event ids replace dots with underscores, so a.b.Ad.onAdLoaded is sent as
		// a_b_Ad_onAdLoaded.
		MobclickAgent.onEvent(Cocos2dxHelper.getActivity(), event.replace(".", "_"));
	}

	@Override
	public void onAdFailedToLoad(IInterstitialAd ad) {
		String event = ad.getClass().getName() + ".onAdFailedToLoad";
		Log.d(TAG, event);
		MobclickAgent.onEvent(Cocos2dxHelper.getActivity(), event.replace(".", "_"));

		// retry ad
		final int retryInterval = 5000;
		// A failed provider retries after 5 s, and keeps retrying for as long as it fails.
		ad.load(retryInterval);
	}

	@Override
	public void onAdOpened(IInterstitialAd ad) {
		String event = ad.getClass().getName() + ".onAdOpened";
		Log.d(TAG, event);
		MobclickAgent.onEvent(Cocos2dxHelper.getActivity(), event.replace(".", "_"));
	}

	@Override
	public void onAdClosed(IInterstitialAd ad) {
		String event = ad.getClass().getName() + ".onAdClosed";
		Log.d(TAG, event);
		MobclickAgent.onEvent(Cocos2dxHelper.getActivity(), event.replace(".", "_"));
		// The reload waits one display interval, so a new ad tends to be ready about when
		// display() next allows one.
		ad.load(mDisplayInterval);
	}

	@Override
	public void onAdLeftApplication(IInterstitialAd ad) {
		String event = ad.getClass().getName() + ".onAdLeftApplication"; 
		Log.d(TAG, event); 
		MobclickAgent.onEvent(Cocos2dxHelper.getActivity(), event.replace(".", "_")); 
	}

	public void load() {
		for (IInterstitialAd ad : mAdList) {
			Log.v(TAG, ad.getClass().getName() + " load"); 
			ad.load(); 
		}
	}

	public void display() {
		long nowTimeMillis = System.currentTimeMillis();
		// With an interval of 10000 and a display at time 50000, calls up to 60000 are ignored and
		// a call at 60001 may show an ad.
		if (nowTimeMillis > mLastTimeMillis + mDisplayInterval) {
			boolean shown = false;
			for (IInterstitialAd ad : mAdList) {
				if (ad.isReady()) {
					Log.d(TAG, ad.getClass().getName() + " display"); 
					mLastTimeMillis = nowTimeMillis;
					ad.display();
					shown = true;
					break;
				}
			}
			if (false == shown) {
				// display seltenix ad 
				if (nowTimeMillis > mLastTimeMillis + 30000) {
					Log.d(TAG, "SelteNixAdPush display");
					mLastTimeMillis = nowTimeMillis;
					SelteNixAdPush.display();
				}
			}
		}
	}

	public void resume() {
		Log.v(TAG, "resume"); 
		for (IInterstitialAd ad : mAdList) {
			ad.resume();
		}
	}

	public void pause() {
		Log.v(TAG, "pause"); 
		for (IInterstitialAd ad : mAdList) {
			ad.pause();
		}
	}
}
