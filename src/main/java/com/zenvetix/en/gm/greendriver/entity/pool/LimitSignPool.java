/*
 * Pools LimitSign entities drawn with the "limiter" texture. One is made at construction, hidden
 * and attached to the "Layer2" entity.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.entity.LimitSign;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class LimitSignPool extends GenericPool<LimitSign>{
	
	private GameScene gameScene;
	
	public LimitSignPool(GameScene scene) {
		gameScene = scene;
		// Comes after gameScene is set, since allocation reads it.
		batchAllocatePoolItems(1);
	}
	
	@Override
	protected LimitSign onAllocatePoolItem() {
		LimitSign limitSign = new LimitSign(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "limiter"));
		limitSign.setIgnoreUpdate(true);
		limitSign.setVisible(false);
		gameScene.getEntityManager().getEntity("Layer2").getEntity().attachChild(limitSign);
		return limitSign;
	}

}
