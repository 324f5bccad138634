// Stand-in for the SponsorPay SDK (offer wall / currency): not the SDK, only the members the game calls.
package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

/**
 * Publisher calls: the offer wall is a plain intent, a currency request answers a delta of 0
 * coins, and an interstitial request answers that none is available.
 */
public class SponsorPayPublisher {

	/**
	 * The action of the offer-wall intent.
	 */
	public static final String ACTION_OFFER_WALL = "com.sponsorpay.sdk.android.OFFER_WALL";

	public static Intent getIntentForOfferWallActivity(Context context, String userId, Boolean shouldStayOpen,
			String overridingAppId) {
		return new Intent(ACTION_OFFER_WALL);
	}

	public static void requestNewCoins(Context context, String userId, SPCurrencyServerListener listener,
			String transactionId, String securityToken, String appId) {
		listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(0, transactionId));
	}

	public static void loadShowInterstitial(Activity activity, String userId,
			InterstitialLoader.InterstitialLoadingStatusListener listener, Boolean shouldStayOpen,
			String backgroundUrl, String skinName, int loadingTimeoutSecs, String overridingAppId) {
		listener.onNoInterstitialAvailable();
	}

}
