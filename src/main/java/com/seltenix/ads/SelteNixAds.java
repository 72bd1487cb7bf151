/*
 * Static entry points over one InterstitialAd that init creates and loads; init must run first,
 * because the others call it without a null check.
 */
package com.seltenix.ads;

/** The game's native code calls displayInterstitial. */
public class SelteNixAds {
	private static InterstitialAd sInterstitialAd;

	public static void init() {
		sInterstitialAd = new InterstitialAd();
		sInterstitialAd.load();
	}

	public static void displayInterstitial() {
		sInterstitialAd.display();
	}

	public static void resume() {
		sInterstitialAd.resume();
	}

	public static void pause() {
		sInterstitialAd.pause();
	}
}
