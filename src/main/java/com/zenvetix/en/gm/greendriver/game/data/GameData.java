package com.zenvetix.en.gm.greendriver.game.data;

import java.util.ArrayList;

/**
 * @类名说明：游戏数据实体类
 * 
 */
public class GameData {

	// 是否显示帮助
	public boolean show_help = true;

	// 是否第一次启动游戏
	public boolean is_insert = true;

	// 本地的id
	public int local_id = 0;
	// 最高记录
	public int top_score = 0;

	// 在线数据库及作者名称
	public int online_id = 0;
	public String name = "";
	// 我的最高记录
	public int myScore = 0;
	// failure
	//hit obstacle in the road
	public int hit_failure = 0;
	/**
	 * Counters kept alongside hit_failure, each starting at 0; the fields are public, so callers
	 * update them directly.
	 */
	public int score_failure = 0;
	public int oil_failure = 0;

	// 在线成绩列表
	public ArrayList<ScoreData> scoreDataList = new ArrayList<ScoreData>();
}
