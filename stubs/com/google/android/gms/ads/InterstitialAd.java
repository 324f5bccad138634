// Stand-in for Google Mobile Ads (interstitials): not the SDK, only the members the game calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A blank full-screen ad: loadAd makes it ready at once, show() closes it at once through the
 * listener's onAdClosed.
 */
public class InterstitialAd {

	private String adUnitId;

	private AdListener adListener;

	private boolean loaded = false;

	private int showCount = 0;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Does nothing unless loaded. Showing uses the ad up; closing it tells the listener.
	 */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		showCount++;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}

	/**
	 * How many times an ad was shown.
	 */
	public int getShowCount() {
		return showCount;
	}

}
