/*
 * Pools plain Sprites of one kind, chosen by the type string given at construction. Three are made
 * up front, and each is hidden, ignores updates and is attached to the layer that goes with its
 * kind.
 */
package com.zenvetix.en.gm.greendriver.entity.pool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite>{
	
	private GameScene gameScene;
	/**
	 * Fixed per pool. It picks both the texture and the layer for every sprite this pool
	 * allocates.
	 */
	private String type;
	
	public SpritePool(GameScene scene, String type) {
		gameScene = scene;
		this.type = type;
		// Runs after both fields are set, since allocation reads type and gameScene.
		batchAllocatePoolItems(3);
	}
	
	@Override
	protected Sprite onAllocatePoolItem() {
		Sprite s = null;
		// Comparing from the literal side means a null type never throws. It just matches no
		// branch.
		if ("trafficLight".equals(type)) {
			s = new Sprite(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "traffic_light"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			s.setIgnoreUpdate(true);
			s.setVisible(false);
			// "trafficLight" sprites go on "Layer3", while both other kinds go on "Layer8".
			gameScene.getEntityManager().getEntity("Layer3").getEntity().attachChild(s);
		}else if ("trafficLightSmall".equals(type)) {
			s = new Sprite(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "traffic_light_small"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			s.setIgnoreUpdate(true);
			s.setVisible(false);
			gameScene.getEntityManager().getEntity("Layer8").getEntity().attachChild(s);
		}else if ("jiansuqu".equals(type)) {
			s = new Sprite(-1000, -1000, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "jiansuqu"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			s.setIgnoreUpdate(true);
			s.setVisible(false);
			gameScene.getEntityManager().getEntity("Layer8").getEntity().attachChild(s);
		}
		// For a type other than the three listed, no branch runs and this returns null.
		return s;
	}

}
