/*
 * Orders score records by descending score, so sorting puts the highest score first.
 */
package com.zenvetix.en.gm.greendriver.game.data;

import java.util.Comparator;

public class GameScoreComparator implements Comparator<ScoreData>{

	@Override
	public int compare(ScoreData sd, ScoreData sd1) {
		
		int score = sd.score;
		int score1 = sd1.score;
		return score > score1? -1 : score == score1? 0 : 1 ;
	}

}
