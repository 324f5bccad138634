/*
 * Network helpers that fetch text from a server. GetServicePath supplies the base address, which a
 * system property can override. GetServiceData checks connectivity first, then reads the whole
 * response and decodes it as UTF-8. When offline or on any exception it returns an empty string,
 * so callers can't tell a failure from an empty reply.
 */
package com.zenvetix.en.gm.greendriver.data.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.def.GameDefs;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class NetRule {
	//检查网络连接状态
	public static boolean VolidateConnectInternetState(Context context) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// before isConnected.
		if (info != null && info.isConnected()) {
			return info.isAvailable();
		} else {
			return false;
		}
	}
	
	public static String GetServicePath() {
		// Uses the greendriver.scoreServer property when it is set, otherwise
		// GameDefs.SERVICE_URL.
		return System.getProperty("greendriver.scoreServer", GameDefs.SERVICE_URL);
	}
	
	public static String GetServiceData(String path) {
		String response = "";
		try {
			// The connectivity check needs a Context, taken here from the running activity
			// instance.
			Context context = WSWAndEngineActivity.getInstance();
			boolean isConnected = VolidateConnectInternetState(context);
			if(isConnected){

				URL serverUrl = new URL(path);
				URLConnection conn = serverUrl.openConnection();
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("auth", "YOUR_AUTH_TOKEN");
				// A 20000 ms timeout gives 20 seconds for setting up the connection.
				conn.setConnectTimeout(20000);
				InputStream is = conn.getInputStream();

				BufferedInputStream bis = new BufferedInputStream(is);
				// 50 is only the starting capacity; the buffer grows as bytes are appended.
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int current = 0;
				// Reads one byte at a time through the buffered stream until read returns -1 at
				// end of stream.
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}

				// Decoding all bytes at once keeps multi-byte UTF-8 characters whole.
				response = EncodingUtils.getString(baf.toByteArray(),
						"UTF-8");	
			}
		} catch (Exception e) {
		}
		return response;
	}

}
