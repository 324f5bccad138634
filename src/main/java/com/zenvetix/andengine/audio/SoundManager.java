package com.zenvetix.andengine.audio;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Sound effects by id, created on demand; nothing plays while audio is disabled.
 */
public final class SoundManager {
	private static final Map<String, Sound> sSounds = new HashMap<>();

	private SoundManager() {
	}

	/**
	 * The sound with this id (created on first use), or null without an engine.
	 */
	public static Sound getSound(String pId) {
		Sound sound = sSounds.get(pId);
		if (sound == null) {
			Engine engine = AudioManager.engine();
			if (engine == null) {
				return null;
			}
			sound = new Sound(engine.getSoundManager());
			sSounds.put(pId, sound);
		}
		return sound;
	}

	public static void play(String pId) {
		if (!AudioManager.isEnabled()) {
			return;
		}
		Sound sound = getSound(pId);
		if (sound != null) {
			sound.play();
		}
	}

	static void reset() {
		sSounds.clear();
	}
}
