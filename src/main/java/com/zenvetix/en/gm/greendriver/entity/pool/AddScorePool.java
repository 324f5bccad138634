/*
 * Pools Text entities for GameScene. Five are made in advance, and each new one is attached to the
 * "Layer6" entity as it is created, so an item taken from the pool is already in the scene.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.entity.text.Text;
import org.andengine.util.adt.pool.GenericPool;

public class AddScorePool extends GenericPool<Text>{
	
	private GameScene mScene;
	
	public AddScorePool(GameScene scene) {
		mScene = scene;
		// Comes after mScene is set, because each allocation reads it to find the font and the
		// layer.
		batchAllocatePoolItems(5);
	}
	
	@Override
	protected Text onAllocatePoolItem() {
		// The text starts as "+ 30" with room for up to 500 characters, so it can later be changed
		// to a longer string without a new entity.
		Text scoreText = new Text(-1000, -1000, WSWAndEngineActivity.getResourceManager().getFont(mScene, "er32"), "+ 30",500,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		mScene.getEntityManager().getEntity("Layer6").getEntity().attachChild(scoreText);
		scoreText.setIgnoreUpdate(true);
		return scoreText;
	}
}
