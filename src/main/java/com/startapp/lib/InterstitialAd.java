/*
 * Adapts the StartApp SDK interstitial to IInterstitialAd and passes SDK callbacks on to the given
 * AdListener. Every SDK call is posted to a Handler on the activity's main looper. The StartAppAd
 * itself is created by the first posted runnable, so runnables posted later run after it has been
 * set. mIsReady turns true when an ad is received and false when a load starts or a display is
 * asked for.
 */
package com.startapp.lib;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.seltenix.ads.AdListener;
import com.seltenix.ads.IInterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

public class InterstitialAd implements IInterstitialAd {
	private static final String TAG = InterstitialAd.class.getName();
	private Handler mHandler;
	private StartAppAd mStartAppAd;
	private AdDisplayListener mAdDisplayListener;
	private AdEventListener mAdEventListener;
	/**
	 * Written by SDK callbacks and runnables and read by isReady(), possibly from another thread.
	 */
	private boolean mIsReady = false;

	public InterstitialAd(final Activity activity, final AdListener listener) {
		mAdDisplayListener = new AdDisplayListener() {
			@Override
			public void adDisplayed(Ad ad) {
				Log.d(TAG, "ad is opened");
				listener.onAdOpened(InterstitialAd.this);
			}

			@Override
			public void adHidden(Ad ad) {
				Log.d(TAG, "ad is closed");
				listener.onAdClosed(InterstitialAd.this);
			}

			@Override
			public void adClicked(Ad ad) {
				Log.d(TAG, "ad is clicked");
				// A click is reported as leaving the application, since the listener has no
				// separate click callback.
				listener.onAdLeftApplication(InterstitialAd.this);
			}
		};

		mAdEventListener = new AdEventListener(){
			@Override
			public void onFailedToReceiveAd(Ad ad) {
				Log.d(TAG, "ad failed to load because " + ad.getErrorMessage());
				listener.onAdFailedToLoad(InterstitialAd.this);
			}

			@Override
			public void onReceiveAd(Ad ad) {
				// Set before notifying the listener, so isReady() is already true inside
				// onAdLoaded.
				mIsReady = true;
				Log.d(TAG, "ad is loaded");
				listener.onAdLoaded(InterstitialAd.this);
			}
		};

		// 创建Handler，把广告的操作都放到主线程
		mHandler = new Handler(activity.getMainLooper());

		// Posted rather than run directly, so construction may happen on any thread; mStartAppAd
		// stays null until this runnable runs.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "ad start init");
				mStartAppAd = new StartAppAd(activity);
			}
		});
	} 

	@Override
	public void load() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mIsReady = false;
				Log.d(TAG, "ad start load");
				mStartAppAd.loadAd(mAdEventListener);
			}
		});
	}

	@Override
	public void load(int milliseconds) {
		Log.d(TAG, "ad will load in " + milliseconds + " ms");
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mIsReady = false;
				Log.d(TAG, "ad start load");
				mStartAppAd.loadAd(mAdEventListener);
			}
		}, milliseconds);
	}

	@Override
	public void display() {
		// Cleared on the caller's thread, before the posted show runs, so a second display() right
		// away sees the ad as not ready.
		mIsReady = false;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "ad start show");
				mStartAppAd.showAd(mAdDisplayListener);
			}
		});
	}

	@Override
	public void resume() {
		// Resume and pause go through the same queue, keeping their order relative to loads and
		// shows.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mStartAppAd.onResume();
			}
		});
	}
	
	@Override
	public void pause() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mStartAppAd.onPause();
			}
		});
	}

	@Override
	public boolean isReady() {
		return mIsReady;
	}
}
