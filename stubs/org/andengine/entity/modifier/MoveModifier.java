// Stand-in for the AndEngine engine (draws nothing): moves an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Moves the position from (pFromX, pFromY) to (pToX, pToY) over the duration.
 */
public class MoveModifier extends EntityModifier {

	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY) {
		super(pDuration, null);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setPosition(interpolate(this.mFromX, this.mToX, pPercentageDone),
				interpolate(this.mFromY, this.mToY, pPercentageDone));
	}
}
