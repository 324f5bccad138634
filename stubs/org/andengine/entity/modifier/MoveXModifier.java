// Stand-in for the AndEngine engine (draws nothing): moves an entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Moves x from pFromX to pToX over the duration.
 */
public class MoveXModifier extends EntityModifier {

	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
		this.mFromX = pFromX;
		this.mToX = pToX;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setX(interpolate(this.mFromX, this.mToX, pPercentageDone));
	}
}
