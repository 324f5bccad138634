package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * A push button: like a button (frame 1 = pushed), plus an optional initial "pushed" state.
 */
public class PushButtonConfig extends ButtonConfig {
	private boolean mPushed;

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("pushed") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((PushButtonConfig) pItem).mPushed = parseBoolean(pValue);
			}
		});
	}

	@Override
	public EntityBase createEntity(SceneBase pScene) {
		PushButton button = new PushButton(getId(), createSprite(pScene), getEvent(), pScene);
		button.setPushed(mPushed);
		return button;
	}
}
