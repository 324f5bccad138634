// Stand-in for the AndEngine engine (draws nothing): logs the frame rate.
package org.andengine.entity.util;

import android.util.Log;

import org.andengine.engine.handler.IUpdateHandler;

import java.util.Locale;

/**
 * An update handler that counts frames and logs the frame rate every five seconds.
 */
public class FPSLogger implements IUpdateHandler {

	private static final float LOG_INTERVAL_SECONDS = 5f;

	private int mFrames = 0;
	private float mSecondsElapsed = 0f;

	public FPSLogger() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
		if (this.mSecondsElapsed >= LOG_INTERVAL_SECONDS) {
			Log.d("AndEngine", String.format(Locale.US, "FPS: %.2f", this.mFrames / this.mSecondsElapsed));
			this.reset();
		}
	}

	@Override
	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0f;
	}
}
