package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * A two-frame button (frame 0 normal, frame 1 pressed). A touch up inside it, after a touch down
 * inside it, raises its event to the scene's onEvent and plays the default click sound, unless it
 * is disabled or it or a parent is invisible.
 */
public class Button extends SpriteEntity implements ITouchArea {
	private static String sDefaultClickedSound;

	protected final String mEvent;
	protected final SceneBase mScene;
	protected boolean mPressed;

	public Button(String pId, Sprite pSprite, String pEvent, SceneBase pScene) {
		super(pId, pSprite);
		mEvent = pEvent;
		mScene = pScene;
	}

	/**
	 * The sound id every button plays when clicked (null for none).
	 */
	public static void setDefaultClickedSound(String pSoundId) {
		sDefaultClickedSound = pSoundId;
	}
	@Override
	public boolean contains(float pX, float pY) {
		return isShowing() && getSprite().contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pEvent, float pLocalX, float pLocalY) {
		if (mDisabled || !isShowing()) {
			return false;
		}
		if (pEvent.isActionDown()) {
			mPressed = true;
			updateLook();
		} else if (pEvent.isActionUp()) {
			if (mPressed) {
				mPressed = false;
				click();
			}
		} else if (pEvent.isActionCancel()) {
			cancelPress();
		}
		return true;
	}

	/**
	 * Drops a pending press (e.g. the touch went up outside the button).
	 */
	public void cancelPress() {
		if (mPressed) {
			mPressed = false;
			updateLook();
		}
	}

	/**
	 * Plays the click sound, updates the state and raises the event.
	 */
	protected void click() {
		if (sDefaultClickedSound != null) {
			SoundManager.play(sDefaultClickedSound);
		}
		onClicked();
		updateLook();
		if (mScene != null && mEvent != null) {
			mScene.onEvent(mEvent);
		}
	}

	/**
	 * Hook run on a click before the event is raised.
	 */
	protected void onClicked() {
	}

	@Override
	protected void onDisableChanged() {
		if (mDisabled) {
			mPressed = false;
		}
		updateLook();
	}

	/**
	 * Frame 1 while pressed or shown as disabled, frame 0 otherwise.
	 */
	protected int getFrame() {
		return (mPressed || mDisabledLook) ? 1 : 0;
	}

	protected void updateLook() {
		setFrame(getFrame());
	}
}
