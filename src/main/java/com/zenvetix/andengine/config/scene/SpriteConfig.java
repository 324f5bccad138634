/*
 * Adds the texture attribute to the shared entity attributes and builds the engine sprite that
 * this class, ButtonConfig and ProgressBarConfig wrap.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.entity.SpriteEntity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A sprite: texture (a plain or tiled region id).
 */
public class SpriteConfig extends EntityConfig {
	private String mTexture;

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("texture") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((SpriteConfig) pItem).mTexture = pValue;
			}
		});
	}

	/**
	 * A TiledSprite for a tiled region, a Sprite otherwise.
	 */
	protected Sprite createSprite(SceneBase pScene) {
		// Throws IllegalArgumentException when the texture id is missing or unknown to the scene's
		// resources.
		ITextureRegion region = requireTexture(pScene, mTexture);
		Sprite sprite;
		// The region's runtime type picks the sprite kind. A tiled region gets a TiledSprite, so
		// its tiles can be switched, such as a button's normal and pressed frames.
		if (region instanceof ITiledTextureRegion) {
			sprite = new TiledSprite(getX(), getY(), (ITiledTextureRegion) region, vbom());
		} else {
			sprite = new Sprite(getX(), getY(), region, vbom());
		}
		return sprite;
	}

	@Override
	public EntityBase createEntity(SceneBase pScene) {
		return new SpriteEntity(getId(), createSprite(pScene));
	}
}
