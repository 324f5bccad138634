package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;

/**
 * A sprite (plain or tiled) built from a scene's data file.
 */
public class SpriteEntity extends EntityBase {

	public SpriteEntity(String pId, Sprite pSprite) {
		super(pId, pSprite);
	}

	public Sprite getSprite() {
		return (Sprite) mEntity;
	}

	/**
	 * Shows a tile of a tiled sprite; a plain sprite keeps its one image.
	 */
	protected void setFrame(int pFrame) {
		if (mEntity instanceof TiledSprite) {
			TiledSprite sprite = (TiledSprite) mEntity;
			if (pFrame < sprite.getTileCount()) {
				sprite.setCurrentTileIndex(pFrame);
			}
		}
	}
}
