package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;

/**
 * A scene data file (assets/scene/&lt;SimpleSceneName&gt;.xml): resources (TextureRegionConfig,
 * TiledTextureRegionConfig, FontConfig) and entities (SpriteConfig, TextConfig, ButtonConfig,
 * PushButtonConfig, ProgressBarConfig, LayerConfig) in draw order.
 */
public class SceneConfig extends ConfigItem {

	@Override
	protected void initAttributeListener() {
	}

	@Override
	protected void initChildListener() {
		addChildListener(TextureRegionConfig.class);
		addChildListener(TiledTextureRegionConfig.class);
		addChildListener(FontConfig.class);
		addChildListener(SpriteConfig.class);
		addChildListener(TextConfig.class);
		addChildListener(ButtonConfig.class);
		addChildListener(PushButtonConfig.class);
		addChildListener(ProgressBarConfig.class);
		addChildListener(LayerConfig.class);
	}

	/**
	 * Registers the entity element classes on a layer.
	 */
	static void addEntityListeners(LayerConfig pLayer) {
		pLayer.addChild(SpriteConfig.class);
		pLayer.addChild(TextConfig.class);
		pLayer.addChild(ButtonConfig.class);
		pLayer.addChild(PushButtonConfig.class);
		pLayer.addChild(ProgressBarConfig.class);
		pLayer.addChild(LayerConfig.class);
	}
}
