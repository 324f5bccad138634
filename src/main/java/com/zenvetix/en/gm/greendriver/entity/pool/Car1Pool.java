/*
 * Pools NpcCar entities drawn with the "car1" texture and tagged with type "car1". Two are made at
 * construction, and each new car is hidden, ignores updates and is attached to the "Layer2"
 * entity.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.entity.NpcCar;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

/**
 * 汽车1
 * @ClassName: Car1Pool
 */
public class Car1Pool extends GenericPool<NpcCar>{
	
	private GameScene gameScene;
	
	public Car1Pool(GameScene scene) {
		gameScene = scene;
		// Comes after gameScene is set, since each allocation reads it.
		batchAllocatePoolItems(2);
	}
	
	@Override
	protected NpcCar onAllocatePoolItem() {
		NpcCar car = new NpcCar(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "car1"));
		car.setType("car1");
		car.setIgnoreUpdate(true);
		car.setVisible(false);
		gameScene.getEntityManager().getEntity("Layer2").getEntity().attachChild(car);
		return car;
	}

}
