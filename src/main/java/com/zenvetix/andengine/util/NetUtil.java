/*
 * Reports whether the device has a connected active network by asking the given context's
 * ConnectivityManager.
 */
package com.zenvetix.andengine.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network helpers.
 */
public final class NetUtil {
	private NetUtil() {
	}

	/**
	 * Whether an active network is connected.
	 */
	public static boolean isOnline(Context pContext) {
		ConnectivityManager cm = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, which counts as offline.
		return info != null && info.isConnected();
	}
}
