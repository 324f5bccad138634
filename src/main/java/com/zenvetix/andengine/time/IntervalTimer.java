package com.zenvetix.andengine.time;

/**
 * Ticks its listener every interval (in seconds) until destroyed.
 */
public class IntervalTimer extends Timer {
	/** Receives the ticks of an IntervalTimer. */
	public interface IntervalTimerListener {
		void onTick(IntervalTimer pTimer);
	}

	private final float mInterval;
	private final IntervalTimerListener mListener;
	private float mElapsed;

	IntervalTimer(float pInterval, IntervalTimerListener pListener) {
		mInterval = pInterval;
		mListener = pListener;
	}

	@Override
	protected void onUpdate(float pSecondsElapsed) {
		mElapsed += pSecondsElapsed;
		if (mInterval <= 0) {
			mElapsed = 0;
			mListener.onTick(this);
			return;
		}
		// a small tolerance keeps float steps (e.g. 0.016 * n) from missing a tick by a rounding error
		while (mElapsed >= mInterval - 1e-4f && !isDestroyed() && !isPaused()) {
			mElapsed -= mInterval;
			mListener.onTick(this);
		}
	}
}
