/*
 * MySprite that also stores a float limitSpeed.
 */
package com.zenvetix.en.gm.greendriver.entity;

import org.andengine.opengl.texture.region.ITextureRegion;

public class XiansuRoad extends MySprite {

	/**
	 * 
	 * 限速路段
	 *
	 */
	public XiansuRoad(float pX, float pY, ITextureRegion pTextureRegion) {

		super(pX, pY, pTextureRegion);

	}

	/**
	 * Starts at 0 until setLimitSpeed is called and is only stored here.
	 */
	private float limitSpeed;

	public float getLimitSpeed() {
		return limitSpeed;
	}

	public void setLimitSpeed(float limitSpeed) {
		this.limitSpeed = limitSpeed;
	}
}
