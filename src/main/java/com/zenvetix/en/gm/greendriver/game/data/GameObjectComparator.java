/*
 * Orders game object configurations by ascending show distance, so sorting puts the smallest
 * distance first.
 */
package com.zenvetix.en.gm.greendriver.game.data;

import com.zenvetix.en.gm.greendriver.data.config.GameObjectConfig;

import java.util.Comparator;

public class GameObjectComparator implements Comparator<GameObjectConfig>{

	@Override
	public int compare(GameObjectConfig goc, GameObjectConfig goc1) {
		
		Float distance = goc.getShowDistance();
		Float otherDistance = goc1.getShowDistance();
		// Returns 1, 0 or -1; a NaN distance on either side falls through to -1.
		return distance > otherDistance? 1 : distance.floatValue() == otherDistance.floatValue()? 0 : -1;
	}

}
