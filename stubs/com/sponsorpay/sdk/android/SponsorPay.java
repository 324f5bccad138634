// Stand-in for the SponsorPay SDK (offer wall / currency): not the SDK, only the members the game calls.
package com.sponsorpay.sdk.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records each start call (its app id) and returns the app id as the session token.
 */
public class SponsorPay {

	private static final List<String> sStartedAppIds = Collections.synchronizedList(new ArrayList<String>());

	public static String start(String appId, String userId, String securityToken, Activity activity) {
		sStartedAppIds.add(appId);
		return appId;
	}

	/**
	 * The app ids passed to start, in call order.
	 */
	public static List<String> getStartedAppIds() {
		return sStartedAppIds;
	}

}
