/*
 * Pools NpcCar entities drawn with the "car5" texture and tagged "car5". Two are made at
 * construction, each hidden on the "Layer2" entity.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.entity.NpcCar;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class Car5Pool extends GenericPool<NpcCar>{
	
	private GameScene gameScene;
	
	public Car5Pool(GameScene scene) {
		gameScene = scene;
		// Comes after gameScene is set, since allocation reads it.
		batchAllocatePoolItems(2);
	}
	
	@Override
	protected NpcCar onAllocatePoolItem() {
		NpcCar car = new NpcCar(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "car5"));
		car.setType("car5");
		// Ignoring updates keeps AndEngine from running this car's update step while it waits in
		// the pool.
		car.setIgnoreUpdate(true);
		car.setVisible(false);
		gameScene.getEntityManager().getEntity("Layer2").getEntity().attachChild(car);
		return car;
	}

}
