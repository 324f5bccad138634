/*
 * Builds score-service query strings and splits the replies. getHighScore asks for one page of the
 * top ranking and splits the reply on ";". GetMyRank reports a score and splits the reply on ":".
 * Both go through NetRule, so a failed request yields a one-element array, because "".split(";")
 * gives [""].
 */
package com.zenvetix.en.gm.greendriver.data.net;

import android.net.Uri;

import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

import java.net.URLEncoder;

public class NetScoreRule {
	private static final int PAGE_SIZE = 12;
	private static final String GAME_ID = "Green Driver: SPEEDY CAR ULTIMATE";
	
	private static String getScorePageData(String service_path, int npage, int pageSize, String mode) {
		// The query text is appended straight after the service path, so that base must already
		// end where parameters can begin. mode is appended without encoding.
		String path = service_path + 
				"method=getRankTop&game_id=" + Uri.encode(GAME_ID) + "&npage=" + npage + "&pageSize=" + pageSize + "&mode=" + mode;
		return NetRule.GetServiceData(path);
	}

	public static String[] getHighScore(int npage, String mode){
		String data = getScorePageData(NetRule.GetServicePath(), npage, PAGE_SIZE, mode);
		return data.split(";");
	}
	
	public static String[] GetMyRank(int score, int isInsert, String name, int row_id, String mode) {
		try{
			// A name of only spaces, such as "  ", becomes Guest. The name is then URL-encoded, so
			// a space becomes "+". Exceptions here are ignored and leave name as it stood.
			if(name.replace(" ", "").equals("")) name = "Guest";
			name = URLEncoder.encode(name, "utf-8");
		}
		catch(Exception ex){
		}
		
		// score, is_insert and the row id are sent together with the device id from
		// GreenDriverActivity.
		String path = NetRule.GetServicePath() + 
				"method=getRank&phone_id=" + GreenDriverActivity.getPhoneId() + "&game_id=" + Uri.encode(GAME_ID)
				+ "&score=" + score + "&is_insert=" + isInsert + "&name=" + name + "&pageSize=" + PAGE_SIZE
				+ "&id=" + row_id + "&mode=" + mode;
		String data = NetRule.GetServiceData(path);
		return data.split(":");
	}

}
