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
 * A sprite: texture (a plain or tiled region id), optional width and height.
 */
public class SpriteConfig extends EntityConfig {
	private String mTexture;
	private Float mWidth;
	private Float mHeight;

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("texture") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((SpriteConfig) pItem).mTexture = pValue;
			}
		});
		addAttributeListener(new AttributeListener("width") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((SpriteConfig) pItem).mWidth = Float.valueOf(pValue.trim());
			}
		});
		addAttributeListener(new AttributeListener("height") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((SpriteConfig) pItem).mHeight = Float.valueOf(pValue.trim());
			}
		});
	}

	/**
	 * A TiledSprite for a tiled region, a Sprite otherwise, sized by width/height when given.
	 */
	protected Sprite createSprite(SceneBase pScene) {
		ITextureRegion region = requireTexture(pScene, mTexture);
		Sprite sprite;
		if (region instanceof ITiledTextureRegion) {
			sprite = new TiledSprite(getX(), getY(), (ITiledTextureRegion) region, vbom());
		} else {
			sprite = new Sprite(getX(), getY(), region, vbom());
		}
		if (mWidth != null || mHeight != null) {
			sprite.setSize(mWidth != null ? mWidth : sprite.getWidth(), mHeight != null ? mHeight : sprite.getHeight());
		}
		return sprite;
	}

	@Override
	public EntityBase createEntity(SceneBase pScene) {
		return new SpriteEntity(getId(), createSprite(pScene));
	}
}
