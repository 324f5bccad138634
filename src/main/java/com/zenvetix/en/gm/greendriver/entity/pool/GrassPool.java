/*
 * Pools Grass entities for GameScene. Fourteen are made at construction, each hidden, with updates
 * ignored, and attached to the "Layer1" entity.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.entity.Grass;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class GrassPool extends GenericPool<Grass> {
	
	private GameScene gameScene;
	
	public GrassPool(GameScene scene) {
		gameScene = scene;
		// Comes after gameScene is set, because allocation reads it for the texture and the layer.
		batchAllocatePoolItems(14);
	}
	
	@Override
	protected Grass onAllocatePoolItem() {
		Grass grass = new Grass(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "grass"));
		grass.setIgnoreUpdate(true);
		grass.setVisible(false);
		gameScene.getEntityManager().getEntity("Layer1").getEntity().attachChild(grass);
		return grass;
	}
}
