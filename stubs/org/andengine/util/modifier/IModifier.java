// Stand-in for the AndEngine engine (draws nothing): something that changes an item over time.
package org.andengine.util.modifier;

/**
 * Changes an item over its duration as it is updated.
 */
public interface IModifier<T> {

	/**
	 * Advances by up to pSecondsElapsed.
	 *
	 * @return the seconds used, less than given when it finished during this update
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Back to the start, so that it can run again. */
	void reset();

	float getDuration();

	void addModifierListener(IModifierListener<T> pModifierListener);

	/**
	 * Told when a modifier starts (its first update) and when it finishes.
	 */
	interface IModifierListener<T> {

		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
