/*
 * Pools Banmaxian entities for GameScene. Two are built at construction, each hidden, with updates
 * ignored, and attached to the "Layer1" entity, so a reused item needs no new attach.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.entity.Banmaxian;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class BanmaxianPool extends GenericPool<Banmaxian>{
	
	private GameScene gameScene;
	
	public BanmaxianPool(GameScene scene) {
		gameScene = scene;
		// Comes after gameScene is set, since onAllocatePoolItem reads it.
		batchAllocatePoolItems(2);
	}
	
	@Override
	protected Banmaxian onAllocatePoolItem() {
		Banmaxian banmaxian = new Banmaxian(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "banmaxian"));
		banmaxian.setIgnoreUpdate(true);
		banmaxian.setVisible(false);
		gameScene.getEntityManager().getEntity("Layer1").getEntity().attachChild(banmaxian);
		return banmaxian;
	}

}
