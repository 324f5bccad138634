// Stand-in for Google Mobile Ads (interstitials): not the SDK, only the members the game calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A blank full-screen ad: loadAd makes it ready at once, show() closes it at once through the
 * listener's onAdClosed.
 */
public class InterstitialAd {

	private AdListener adListener;

	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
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
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}

}
