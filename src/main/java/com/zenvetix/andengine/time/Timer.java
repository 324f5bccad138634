package com.zenvetix.andengine.time;

/**
 * A timer ticked by the TimeManager each frame; it can be paused on its own.
 */
public abstract class Timer {
	private boolean mPaused;
	private boolean mDestroyed;

	public void pause() {
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public boolean isDestroyed() {
		return mDestroyed;
	}

	void destroy() {
		mDestroyed = true;
	}

	/**
	 * Advances the timer unless paused or destroyed.
	 */
	void update(float pSecondsElapsed) {
		if (!mPaused && !mDestroyed) {
			onUpdate(pSecondsElapsed);
		}
	}

	protected abstract void onUpdate(float pSecondsElapsed);
}
