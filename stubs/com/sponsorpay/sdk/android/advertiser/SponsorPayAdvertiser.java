// Stand-in for the SponsorPay SDK (offer wall / currency): not the SDK, only the members the game calls.
package com.sponsorpay.sdk.android.advertiser;

import android.content.Context;

/**
 * Registering as an advertiser does nothing here.
 */
public class SponsorPayAdvertiser {

	public static void register(Context context) {
	}

}
