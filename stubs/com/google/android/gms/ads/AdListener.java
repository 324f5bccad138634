// Stand-in for Google Mobile Ads (interstitials): not the SDK, only the members the game calls.
package com.google.android.gms.ads;

/**
 * Told when a shown ad is closed; does nothing by default.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
