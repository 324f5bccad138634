/*
 * Tiled, animatable sprite that takes its vertex buffer manager from the shared activity instance
 * and carries one passed flag.
 */
package com.zenvetix.en.gm.greendriver.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class MyAnimatedSprite extends AnimatedSprite {

	/**
	 * Starts false and changes only through setPassed.
	 */
	private boolean isPassed = false;
	
	public MyAnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion) {
		
		// The activity instance must exist before construction, since both constructors fetch its
		// vertex buffer manager.
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
	}

	public MyAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	public boolean isPassed() {
		return isPassed;
	}

	public void setPassed(boolean isPassed) {
		this.isPassed = isPassed;
	}

}
