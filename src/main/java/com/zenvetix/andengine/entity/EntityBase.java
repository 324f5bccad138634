package com.zenvetix.andengine.entity;

import org.andengine.entity.IEntity;

/**
 * Common wrapper of the entities built from a scene's data file: an id, the engine entity, and a
 * disabled state whose look may change.
 */
public abstract class EntityBase {
	protected final String mId;
	protected final IEntity mEntity;
	protected boolean mDisabled;
	/** Whether the disabled state is shown (only meaningful while disabled). */
	protected boolean mDisabledLook;

	protected EntityBase(String pId, IEntity pEntity) {
		mId = pId;
		mEntity = pEntity;
	}

	public String getId() {
		return mId;
	}

	/**
	 * The engine entity (a Sprite, TiledSprite, Text or plain Entity).
	 */
	public IEntity getEntity() {
		return mEntity;
	}

	public void show() {
		mEntity.setVisible(true);
	}

	public void hide() {
		mEntity.setVisible(false);
	}

	public boolean isVisible() {
		return mEntity.isVisible();
	}

	/**
	 * True when this entity and all its parents are visible.
	 */
	public boolean isShowing() {
		for (IEntity entity = mEntity; entity != null; entity = entity.getParent()) {
			if (!entity.isVisible()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same as setDisable(pDisable, true).
	 */
	public void setDisable(boolean pDisable) {
		setDisable(pDisable, true);
	}

	/**
	 * Disables or enables the entity; pChangeLook says whether the disabled look is shown.
	 */
	public void setDisable(boolean pDisable, boolean pChangeLook) {
		mDisabled = pDisable;
		mDisabledLook = pDisable && pChangeLook;
		onDisableChanged();
	}

	public boolean isDisabled() {
		return mDisabled;
	}

	/**
	 * Hook for subclasses whose look depends on the disabled state.
	 */
	protected void onDisableChanged() {
	}
}
