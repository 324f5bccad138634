package com.zenvetix.andengine.entity;

import org.andengine.entity.sprite.Sprite;

/**
 * A bar drawn with its texture whose width is the progress (0..1) times the texture width.
 */
public class ProgressBar extends SpriteEntity {
	private final float mFullWidth;
	private float mProgress = 1;

	public ProgressBar(String pId, Sprite pSprite) {
		super(pId, pSprite);
		mFullWidth = pSprite.getWidth();
	}

	/**
	 * Sets the progress, clamped to 0..1.
	 */
	public void setProgress(float pProgress) {
		mProgress = Math.max(0, Math.min(1, pProgress));
		getSprite().setWidth(mFullWidth * mProgress);
	}
}
