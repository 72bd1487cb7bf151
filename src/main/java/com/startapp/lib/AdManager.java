/*
 * Creates this package's InterstitialAd for an activity, with the listener that receives its
 * events.
 */
package com.startapp.lib;

import android.app.Activity;

import com.seltenix.ads.AdListener;
import com.seltenix.ads.IInterstitialAd;

public class AdManager {
	public static IInterstitialAd createInterstitialAd(Activity activity, AdListener listener) {
		return new InterstitialAd(activity, listener);
	}
}
