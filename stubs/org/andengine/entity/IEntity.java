// Stand-in for the AndEngine engine (draws nothing): a node of the entity tree.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

/**
 * A node of the entity tree with position, scale, rotation, colour, visibility, children and
 * modifiers.
 */
public interface IEntity {

	float getX();

	float getY();

	void setX(float pX);

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	void setRotation(float pRotation);

	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

	void setAlpha(float pAlpha);

	/** Sets red, green, blue and alpha from the colour. */
	void setColor(Color pColor);

	void setColor(float pRed, float pGreen, float pBlue);

	Color getColor();

	boolean isVisible();

	void setVisible(boolean pVisible);

	boolean isIgnoreUpdate();

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	IEntity getParent();

	/** Set by attachChild / detachChild of the parent. */
	void setParent(IEntity pParent);

	/** Attaches the entity last (drawn on top); an entity with another parent leaves it first. */
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void detachChildren();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	/** The local point in scene coordinates: the point plus the positions of this entity and its parents. */
	float[] convertLocalToSceneCoordinates(float pX, float pY);

	/** Modifiers, then children; nothing when updates are ignored. */
	void onUpdate(float pSecondsElapsed);
}
