// Stand-in for the AndEngine engine (draws nothing): the base of the entity modifiers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs for its duration: each update passes the fraction done to onSetValue. Listeners are told on
 * the first update and when the duration is used up. Composite modifiers override onUpdate.
 */
public abstract class EntityModifier implements IEntityModifier {

	private final List<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
	private final float mDuration;
	private float mSecondsElapsed = 0f;
	private boolean mStarted = false;
	private boolean mFinished = false;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		this.mDuration = pDuration;
		if (pEntityModifierListener != null) {
			this.addModifierListener(pEntityModifierListener);
		}
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		this.mModifierListeners.add(pModifierListener);
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0f;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		this.notifyStarted(pItem);
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		final float secondsUsed;
		if (pSecondsElapsed >= secondsLeft) {
			secondsUsed = secondsLeft;
			this.mSecondsElapsed = this.mDuration;
		} else {
			secondsUsed = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		this.onSetValue(pItem, this.mDuration <= 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.notifyFinished(pItem);
		}
		return secondsUsed;
	}

	/** Sets the property for the fraction done (0 to 1); nothing by default. */
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}

	/** The value the fraction done of the way from pFrom to pTo, exactly pTo at the end. */
	protected static float interpolate(final float pFrom, final float pTo, final float pPercentageDone) {
		return pPercentageDone >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentageDone;
	}

	/** Marks it started and tells the listeners, once. */
	protected void notifyStarted(final IEntity pItem) {
		if (!this.mStarted) {
			this.mStarted = true;
			for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(this.mModifierListeners)) {
				listener.onModifierStarted(this, pItem);
			}
		}
	}

	/** Marks it finished and tells the listeners, once. */
	protected void notifyFinished(final IEntity pItem) {
		if (!this.mFinished) {
			this.mFinished = true;
			for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(this.mModifierListeners)) {
				listener.onModifierFinished(this, pItem);
			}
		}
	}
}
