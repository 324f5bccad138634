// Stand-in for the AndEngine engine (draws nothing): touch options.
package org.andengine.engine.options;

/**
 * Multi-touch and the touch event interval, kept as given.
 */
public class TouchOptions {

	private boolean mNeedsMultiTouch;
	private long mTouchEventIntervalMilliseconds;

	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		this.mNeedsMultiTouch = pNeedsMultiTouch;
		return this;
	}

	public void setTouchEventIntervalMilliseconds(final long pTouchEventIntervalMilliseconds) {
		this.mTouchEventIntervalMilliseconds = pTouchEventIntervalMilliseconds;
	}
}
