/*
 * Plain record of an id, a rank and a score, all zero by default.
 */
package com.zenvetix.en.gm.greendriver.game.data;

/**
 * @类名说明：成绩实体类
 * 
 */

public class ScoreData {

	public int id = 0;
	public int rank = 0; // 排名
	public int score = 0; // 游戏得分
}
