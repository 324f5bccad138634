// Stand-in for Google Mobile Ads (interstitials): not the SDK, only the members the game calls.
package com.google.android.gms.ads;

/**
 * A blank ad request.
 */
public class AdRequest {

	private AdRequest() {
	}

	/**
	 * Builds a blank request.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

}
