// Stand-in for the SponsorPay SDK (offer wall / currency): not the SDK, only the members the game calls.
package com.sponsorpay.sdk.android.publisher;

/**
 * Holds the listener type for interstitial requests.
 */
public class InterstitialLoader {

	/**
	 * Told how an interstitial request ended.
	 */
	public interface InterstitialLoadingStatusListener {
		void onInterstitialRequestError();

		void onInterstitialLoadingTimeOut();

		void onNoInterstitialAvailable();

		void onWillShowInterstitial();
	}

}
