// Stand-in for the AndEngine engine (draws nothing): touch options.
package org.andengine.engine.options;

/**
 * Multi-touch and the touch event interval; every touch reaches the scene, so both are taken and
 * not used.
 */
public class TouchOptions {

	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		return this;
	}

	public void setTouchEventIntervalMilliseconds(final long pTouchEventIntervalMilliseconds) {
	}
}
