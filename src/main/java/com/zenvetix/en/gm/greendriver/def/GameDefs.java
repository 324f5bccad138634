/*
 * Holds the game's fixed texts and layout numbers: starting x and y positions, lane x values, and
 * parallel English and Chinese label arrays. getUpload and getQuit choose between the arrays by
 * the activity's language setting.
 */
package com.zenvetix.en.gm.greendriver.def;

import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

/**
 * Initializing this class evaluates VERSION, which casts the result of getInstance and reads its
 * version name, so that instance must exist first; a null there fails class initialization.
 */
public class GameDefs {

	//游戏名称
	public static final String APP_NAME = "Green Driver: SPEEDY CAR ULTIMATE";
	
	//程序版本号
	public static final String VERSION = ((GreenDriverActivity)GreenDriverActivity.getInstance()).getVersionName();
	
	/**
	 * The trailing question mark means any text appended to this string forms the query part.
	 */
	public static final String SERVICE_URL = "http://scores.example:8080/mobsrv/score.do?";
	
	//斑马线的初始x坐标
	public static final float INIT_BANMAXIAN_X = 127f;
	
	//NPC车的初始位置
	public static final float INIT_NPC_CAR_LEFT_X = 161f;
	public static final float INIT_NPC_CAR_RIGHT_X = 268f;
	public static final float INIT_Y = -500f;
	
	//左右车道的x坐标
	public static final float CAR_LEFT = 154;
	public static final float CAR_RIGHT = 268;
	
	/**
	 * Indexes line up with game_ui_ch, so the same index gives the same label in either language.
	 */
	public static final String[] game_ui_en = { "Energy left:", "Energy usage:", "Score:"};
	
	public static final String[] game_ui_ch = { "油量:", "油耗:", "分数:"};
	
	public static final String[] upload_en = {"Submit your score to server?", "Score:", " OK ", "Cancel"};
	public static final String[] upload_ch = {"提交你的分数到服务器?", "得分:", "确定", "取消"};
	
	/**
	 * These arrays are not final and can be reassigned; the quote marks come from char literals
	 * appended to the strings.
	 */
	public static String[] quit_ch = {"退出", "你确认要退出"+'"'+"绿色出行"+'"'+"吗?", "确认", "取消"};
	
	public static String[] quit_en = {"Quit game", "Would you like to quit "+'"'+"Green Driver: SPEEDY CAR ULTIMATE"+'"'+"?", "yes", "no"};
	
	public static final float OILSTATION_INIT_LEFT_X = 389f;
	
	/**
	 * Any language other than exactly "ch", null included, gets English; the shared array itself
	 * is returned, so changing its elements changes it for every caller.
	 */
	public static String[] getUpload(){
		if("ch".equals(GreenDriverActivity.getLanguage())){
			return upload_ch;
		}else{
			return upload_en;
		}
		
	}
	
	public static String[] getQuit(){
		if("ch".equals(GreenDriverActivity.getLanguage())){
			return quit_ch;
		}else{
			return quit_en;
		}
		
	}
}
