/*
 * Sprite subclass that adds nothing beyond MySprite's constructor and flags.
 */
package com.zenvetix.en.gm.greendriver.entity;

import org.andengine.opengl.texture.region.ITextureRegion;

public class LimitSign extends MySprite {

	/**
	 * 限速标志
	 * 
	 *
	 */
	public LimitSign(float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
