package com.zenvetix.andengine.time;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and ticks the timers; ticked from the engine's update (WSWAndEngineActivity). pause()
 * stops all timers until resume().
 */
public final class TimeManager {
	private static final List<Timer> sTimers = new ArrayList<>();
	private static boolean sPaused;

	private TimeManager() {
	}

	/**
	 * A timer that calls the listener every pInterval seconds until destroyed.
	 */
	public static IntervalTimer createIntervalTimer(float pInterval, IntervalTimer.IntervalTimerListener pListener) {
		IntervalTimer timer = new IntervalTimer(pInterval, pListener);
		sTimers.add(timer);
		return timer;
	}

	/**
	 * Stops a timer for good; safe inside its own tick. Null is ignored.
	 */
	public static void destroyTimer(Timer pTimer) {
		if (pTimer != null) {
			pTimer.destroy();
			sTimers.remove(pTimer);
		}
	}

	public static void pause() {
		sPaused = true;
	}

	public static void resume() {
		sPaused = false;
	}

	/**
	 * Advances every live timer (a snapshot: timers created during a tick start next frame).
	 */
	public static void onUpdate(float pSecondsElapsed) {
		if (sPaused) {
			return;
		}
		for (Timer timer : new ArrayList<>(sTimers)) {
			if (sPaused) {
				return;
			}
			timer.update(pSecondsElapsed);
		}
	}

	/**
	 * Drops all timers and the paused state (a new activity starts from scratch).
	 */
	public static void reset() {
		for (Timer timer : sTimers) {
			timer.destroy();
		}
		sTimers.clear();
		sPaused = false;
	}
}
