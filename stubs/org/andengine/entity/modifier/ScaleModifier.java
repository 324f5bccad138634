// Stand-in for the AndEngine engine (draws nothing): scales an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Moves the scale from pFromScale to pToScale over the duration.
 */
public class ScaleModifier extends EntityModifier {

	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, null);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setScale(interpolate(this.mFromScale, this.mToScale, pPercentageDone));
	}
}
