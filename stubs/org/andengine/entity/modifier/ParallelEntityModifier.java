// Stand-in for the AndEngine engine (draws nothing): runs modifiers together.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs its modifiers together; finishes when all have.
 */
public class ParallelEntityModifier extends EntityModifier {

	private final IEntityModifier[] mEntityModifiers;

	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public ParallelEntityModifier(final IEntityModifierListener pEntityModifierListener,
			final IEntityModifier... pEntityModifiers) {
		// Unlike AndEngine's parallel modifier, which rejects an empty list with
		// IllegalArgumentException, this stub takes one, giving duration 0.
		super(longestDuration(pEntityModifiers), pEntityModifierListener);
		this.mEntityModifiers = pEntityModifiers;
	}

	private static float longestDuration(final IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for (IEntityModifier modifier : pEntityModifiers) {
			duration = Math.max(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.isFinished()) {
			return 0;
		}
		this.notifyStarted(pItem);
		float secondsUsed = 0;
		boolean allFinished = true;
		for (IEntityModifier modifier : this.mEntityModifiers) {
			if (!modifier.isFinished()) {
				secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pItem));
			}
			if (!modifier.isFinished()) {
				allFinished = false;
			}
		}
		if (allFinished) {
			this.notifyFinished(pItem);
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
	}
}
