/*
 * Sprite subclass that adds nothing beyond MySprite's constructor and flags.
 */
package com.zenvetix.en.gm.greendriver.entity;

import org.andengine.opengl.texture.region.ITextureRegion;

public class Grass extends MySprite {

	/**
	 * 
	 * 草地
	 *
	 */
	public Grass(float pX, float pY, ITextureRegion pTextureRegion) {

		super(pX, pY, pTextureRegion);

	}

}
