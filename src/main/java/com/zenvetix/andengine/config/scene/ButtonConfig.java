package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * A button: texture (tiled 2x1: normal, pressed) and event (defaults to the id).
 */
public class ButtonConfig extends SpriteConfig {
	private String mEvent;

	/**
	 * The event raised on a click; the id when no event attribute was given.
	 */
	public String getEvent() {
		return mEvent != null ? mEvent : getId();
	}

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("event") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((ButtonConfig) pItem).mEvent = pValue;
			}
		});
	}

	@Override
	public EntityBase createEntity(SceneBase pScene) {
		return new Button(getId(), createSprite(pScene), getEvent(), pScene);
	}
}
