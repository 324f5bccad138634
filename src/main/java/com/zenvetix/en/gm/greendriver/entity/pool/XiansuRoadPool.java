/*
 * Pools XiansuRoad entities drawn with the "xiansu_road" texture. One is made at construction,
 * hidden, with updates ignored, on the "Layer1" entity.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.entity.XiansuRoad;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class XiansuRoadPool extends GenericPool<XiansuRoad>{
	
	private GameScene gameScene;
	
	public XiansuRoadPool(GameScene scene) {
		gameScene = scene;
		// Comes after gameScene is set, since allocation reads it for the texture and layer.
		batchAllocatePoolItems(1);
	}
	
	@Override
	protected XiansuRoad onAllocatePoolItem() {
		XiansuRoad xiansuRoad = new XiansuRoad(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "xiansu_road"));
		xiansuRoad.setIgnoreUpdate(true);
		xiansuRoad.setVisible(false);
		gameScene.getEntityManager().getEntity("Layer1").getEntity().attachChild(xiansuRoad);
		return xiansuRoad;
	}
}
