/* Stand-in for the ads SDK's banner view: an empty view that never loads an ad, so it shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	/**
	 * Size and unit are dropped, so loadAd never throws here, unlike the real view.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** No ad service is reached here: the request is dropped and the view stays empty. */
	public void loadAd(AdRequest request) {
	}
}
