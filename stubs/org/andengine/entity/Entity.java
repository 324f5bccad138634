// Stand-in for the AndEngine engine (draws nothing): the entity tree's node.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps an entity's state and children and runs its modifiers each frame.
 * Lists are iterated over copies, since listeners may change them during an update.
 */
public class Entity implements IEntity {

	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	private IEntity mParent;
	private float mX;
	private float mY;
	private float mRed = 1f;
	private float mGreen = 1f;
	private float mBlue = 1f;
	private float mAlpha = 1f;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate = false;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setX(final float pX) {
		this.mX = pX;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	/** Nothing is drawn, so scale and rotation are not kept. */
	@Override
	public void setScale(final float pScale) {
	}

	@Override
	public void setRotation(final float pRotation) {
	}

	/**
	 * The rotation centre is dropped as well, whereas AndEngine's Entity stores it and uses it in
	 * its transformation.
	 */
	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public void setColor(final Color pColor) {
		this.mRed = pColor.getRed();
		this.mGreen = pColor.getGreen();
		this.mBlue = pColor.getBlue();
		this.mAlpha = pColor.getAlpha();
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	/**
	 * AndEngine returns the entity's own Color object, but this stub builds a new one on each
	 * call, so changing the result leaves the entity unchanged.
	 */
	@Override
	public Color getColor() {
		return new Color(this.mRed, this.mGreen, this.mBlue, this.mAlpha);
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public boolean isIgnoreUpdate() {
		return this.mIgnoreUpdate;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void setParent(final IEntity pParent) {
		this.mParent = pParent;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		// AndEngine's attachChild throws IllegalStateException for an entity that already has a
		// parent; this stub detaches it from the old parent first.
		if (pEntity.getParent() != null) {
			pEntity.detachSelf();
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = this.mChildren.remove(pEntity);
		if (removed) {
			pEntity.setParent(null);
		}
		return removed;
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		for (IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	/**
	 * AndEngine applies each entity's full transformation, scale and rotation included; this stub
	 * only adds the positions of the entity and its parents.
	 */
	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float x = pX;
		float y = pY;
		IEntity entity = this;
		while (entity != null) {
			x += entity.getX();
			y += entity.getY();
			entity = entity.getParent();
		}
		return new float[] { x, y };
	}

	/**
	 * Runs the modifiers (a finished one leaves the entity), then the children.
	 * Anything removed by an earlier step of the same frame is skipped.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mIgnoreUpdate) {
			return;
		}
		if (!this.mEntityModifiers.isEmpty()) {
			for (IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
				if (!this.mEntityModifiers.contains(modifier)) {
					continue;
				}
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		if (!this.mChildren.isEmpty()) {
			for (IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}
}
