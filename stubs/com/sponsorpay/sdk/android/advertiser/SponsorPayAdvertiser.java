// Stand-in for the SponsorPay SDK (offer wall / currency): not the SDK, only the members the game calls.
package com.sponsorpay.sdk.android.advertiser;

import android.content.Context;

/**
 * Records how many times the app registered as an advertiser.
 */
public class SponsorPayAdvertiser {

	private static int sRegisterCount = 0;

	public static synchronized void register(Context context) {
		sRegisterCount++;
	}

	public static synchronized int getRegisterCount() {
		return sRegisterCount;
	}

}
