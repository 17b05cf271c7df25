/* Stand-in for the ads SDK's interstitial: it never loads an ad, so isLoaded() stays false and show() does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** No ad service is reached here: the request is dropped. */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * Does nothing here; the real one shows a loaded full-screen ad.
	 */
	public void show() {
	}
}
