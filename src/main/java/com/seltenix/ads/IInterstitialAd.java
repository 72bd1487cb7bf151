/*
 * Common operations of ad network adapters: load, optionally delayed, display, lifecycle and
 * readiness.
 */
package com.seltenix.ads;

public interface IInterstitialAd {
	void load();

	void load(int milliseconds);

	void display();

	void resume();

	void pause();

	boolean isReady();
}
