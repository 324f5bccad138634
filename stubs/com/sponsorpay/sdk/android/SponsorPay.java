// Stand-in for the SponsorPay SDK (offer wall / currency): not the SDK, only the members the game calls.
package com.sponsorpay.sdk.android;

import android.app.Activity;

/**
 * Returns the app id as the session token.
 */
public class SponsorPay {

	public static String start(String appId, String userId, String securityToken, Activity activity) {
		return appId;
	}

}
