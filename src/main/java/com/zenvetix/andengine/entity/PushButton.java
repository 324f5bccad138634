package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.sprite.Sprite;

/**
 * A button with a pushed state (frame 1 = pushed) that each click toggles before its event is
 * raised.
 */
public class PushButton extends Button {
	private boolean mPushed;

	public PushButton(String pId, Sprite pSprite, String pEvent, SceneBase pScene) {
		super(pId, pSprite, pEvent, pScene);
	}

	public boolean isPushed() {
		return mPushed;
	}

	public void setPushed(boolean pPushed) {
		mPushed = pPushed;
		updateLook();
	}

	@Override
	protected void onClicked() {
		mPushed = !mPushed;
	}

	@Override
	protected int getFrame() {
		return (mPushed || mDisabledLook) ? 1 : 0;
	}
}
