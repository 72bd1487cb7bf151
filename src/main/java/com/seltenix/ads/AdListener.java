/*
 * Events an IInterstitialAd reports, each passing the ad, so one listener can tell several ads
 * apart.
 */
package com.seltenix.ads;

public abstract class AdListener {
	public abstract void onAdLoaded(IInterstitialAd ad);

	public abstract void onAdFailedToLoad(IInterstitialAd ad);

	public abstract void onAdOpened(IInterstitialAd ad);

	public abstract void onAdClosed(IInterstitialAd ad);

	public abstract void onAdLeftApplication(IInterstitialAd ad);
}
