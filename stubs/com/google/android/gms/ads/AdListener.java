/*
 * Stand-in for Google Mobile Ads' AdListener: no ad service exists here. It holds only the
 * callbacks that the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
