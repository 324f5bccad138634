/*
 * Base sprite for the scene objects. It is built with the shared activity's vertex buffer manager
 * and carries two independent flags, passed and added.
 */
package com.zenvetix.en.gm.greendriver.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MySprite extends Sprite {

	/**
	 * Both flags start false and are set only from outside; nothing here resets them.
	 */
	private boolean isPassed = false;
	
	private boolean isAdded = false;

	public MySprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion) {
		
		super(pX, pY, pWidth, pHeight, pTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
	}

	public MySprite(float pX, float pY, ITextureRegion pTextureRegion) {
		
		super(pX, pY, pTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
	}

	/**
	 * Named getPassed, unlike isPassed in the animated variant, so the two types do not share one
	 * accessor name.
	 */
	public boolean getPassed() {
		return isPassed;
	}

	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

	public boolean isAdded() {
		return isAdded;
	}

	public void setAdded(boolean isAdded) {
		this.isAdded = isAdded;
	}

}
