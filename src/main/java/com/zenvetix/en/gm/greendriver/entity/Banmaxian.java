/*
 * Sprite subclass that adds nothing beyond MySprite's constructor and flags.
 */
package com.zenvetix.en.gm.greendriver.entity;

import org.andengine.opengl.texture.region.ITextureRegion;

public class Banmaxian extends MySprite {

	/**
	 * 
	 * 斑马线
	 *
	 */
	public Banmaxian(float pX, float pY, ITextureRegion pTextureRegion) {
		
		super(pX, pY, pTextureRegion);
	}

}
