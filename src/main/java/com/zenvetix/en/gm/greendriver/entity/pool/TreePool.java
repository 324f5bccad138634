/*
 * Pools Tree entities drawn with the "tree_a" texture. Fourteen are made at construction, each
 * hidden and attached to the "Layer2" entity.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.entity.Tree;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class TreePool extends GenericPool<Tree>{
	
	private GameScene gameScene;
	
	public TreePool(GameScene scene) {
		gameScene = scene;
		// Comes after gameScene is set, since allocation reads it.
		batchAllocatePoolItems(14);
	}
	
	@Override
	protected Tree onAllocatePoolItem() {
		Tree t = new Tree(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "tree_a"));
		t.setIgnoreUpdate(true);
		t.setVisible(false);
		gameScene.getEntityManager().getEntity("Layer2").getEntity().attachChild(t);
		return t;
	}
}
