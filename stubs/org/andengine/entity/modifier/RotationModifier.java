// Stand-in for the AndEngine engine (draws nothing): rotates an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Moves the rotation (degrees) from pFromRotation to pToRotation over the duration.
 */
public class RotationModifier extends EntityModifier {

	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setRotation(interpolate(this.mFromRotation, this.mToRotation, pPercentageDone));
	}
}
