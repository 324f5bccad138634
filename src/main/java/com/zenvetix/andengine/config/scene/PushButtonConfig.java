/*
 * Reads the same attributes as a button (texture and event) but builds a PushButton instead of a
 * Button.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * A push button: like a button (frame 1 = pushed).
 */
public class PushButtonConfig extends ButtonConfig {

	@Override
	public EntityBase createEntity(SceneBase pScene) {
		return new PushButton(getId(), createSprite(pScene), getEvent(), pScene);
	}
}
