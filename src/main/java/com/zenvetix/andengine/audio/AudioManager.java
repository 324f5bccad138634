package com.zenvetix.andengine.audio;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.engine.Engine;

/**
 * Switches all sound and music on or off.
 */
public final class AudioManager {
	private static boolean sEnabled = true;

	private AudioManager() {
	}

	/**
	 * Off: the engine's music and sound master volumes go to 0 and playing music pauses; sounds
	 * are not played. On: volumes back to 1 and the music that should play resumes.
	 */
	public static void enable(boolean pEnable) {
		sEnabled = pEnable;
		Engine engine = engine();
		if (engine != null) {
			engine.getMusicManager().setMasterVolume(pEnable ? 1 : 0);
			engine.getSoundManager().setMasterVolume(pEnable ? 1 : 0);
		}
		if (pEnable) {
			MusicManager.resumeAll();
		} else {
			MusicManager.pauseAll();
		}
	}

	public static boolean isEnabled() {
		return sEnabled;
	}

	/**
	 * Back to the start state (enabled, no music or sounds) for a new activity.
	 */
	public static void reset() {
		sEnabled = true;
		MusicManager.reset();
		SoundManager.reset();
	}

	static Engine engine() {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		return activity == null ? null : activity.getEngine();
	}
}
