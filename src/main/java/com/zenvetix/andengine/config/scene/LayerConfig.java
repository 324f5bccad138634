package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.entity.Layer;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;

/**
 * A layer at (x, y) holding entity elements (layers may nest).
 */
public class LayerConfig extends EntityConfig {

	@Override
	protected void initChildListener() {
		SceneConfig.addEntityListeners(this);
	}

	/**
	 * Adds a child class (used by SceneConfig.addEntityListeners).
	 */
	void addChild(Class<? extends EntityConfig> pClass) {
		addChildListener(pClass);
	}

	@Override
	public EntityBase createEntity(SceneBase pScene) {
		return new Layer(getId(), new Entity(getX(), getY()));
	}
}
