/*
 * Pools TrafficLight entities drawn with the "traffic_light" texture. One is made at construction,
 * hidden, with updates ignored, and attached to the "Layer3" entity.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.entity.TrafficLight;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class TrafficLightPool extends GenericPool<TrafficLight>{
	
	private GameScene gameScene;
	
	public TrafficLightPool(GameScene scene) {
		gameScene = scene;
		// Comes after gameScene is set, because allocation reads it.
		batchAllocatePoolItems(1);
	}
	
	@Override
	protected TrafficLight onAllocatePoolItem() {
		TrafficLight trafficLight = new TrafficLight(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "traffic_light"));
		trafficLight.setIgnoreUpdate(true);
		trafficLight.setVisible(false);
		gameScene.getEntityManager().getEntity("Layer3").getEntity().attachChild(trafficLight);
		return trafficLight;
	}
}
