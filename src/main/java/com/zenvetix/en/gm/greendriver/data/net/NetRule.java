package com.zenvetix.en.gm.greendriver.data.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class NetRule {
	//检查网络连接状态
	public static boolean VolidateConnectInternetState(Context content) {
		ConnectivityManager cm = (ConnectivityManager)content.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return info.isAvailable();
		} else {
			return false;
		}
	}
	
	public static String GetServicePath() {
		return System.getProperty("greendriver.scoreServer", "http://scores.example:8080/mobsrv/score.do?");
	}
	
	public static String GetServiceData(String path) {
		String feekbackData = "";
		try {
			Context _this = WSWAndEngineActivity.getInstance();
			boolean isConnected = VolidateConnectInternetState(_this);
			if(isConnected){

				URL serverUrl = new URL(path);
				URLConnection conn = serverUrl.openConnection();
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setRequestProperty("auth", "YOUR_AUTH_TOKEN");
				conn.setConnectTimeout(20000);
				InputStream is = conn.getInputStream();

				ByteArrayBuffer baf = null;
				BufferedInputStream bis = null;

				bis = new BufferedInputStream(is);
				baf = new ByteArrayBuffer(50);
				int current = 0;
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}

				feekbackData = EncodingUtils.getString(baf.toByteArray(),
						"UTF-8");	
			}
		} catch (Exception e) {
		}
		return feekbackData;
	}

}
