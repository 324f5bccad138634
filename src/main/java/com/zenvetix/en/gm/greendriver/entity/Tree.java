/*
 * Sprite subclass whose second constructor also applies a uniform scale.
 */
package com.zenvetix.en.gm.greendriver.entity;

import org.andengine.opengl.texture.region.ITextureRegion;

public class Tree extends MySprite {

	/**
	 * 
	 * 树木
	 *
	 */
	public Tree(float pX, float pY, ITextureRegion pTextureRegion) {

		super(pX, pY, pTextureRegion);

	}

	public Tree(float pX, float pY, ITextureRegion pTextureRegion, float scale) {

		super(pX, pY, pTextureRegion);
		// The scale is applied to the finished sprite and changes its drawn size, not the x and y
		// passed in.
		this.setScale(scale);
	}
	
}
