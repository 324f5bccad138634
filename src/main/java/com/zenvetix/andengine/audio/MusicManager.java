package com.zenvetix.andengine.audio;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Looping music by id, created on demand. While audio is disabled a played music is only
 * remembered, and starts when audio is enabled again.
 */
public final class MusicManager {
	private static final Map<String, Music> sMusics = new HashMap<>();
	/** Ids that should be playing (played and not stopped). */
	private static final Set<String> sWanted = new HashSet<>();
	/** Ids paused by disabling the audio. */
	private static final Set<String> sPaused = new HashSet<>();

	private MusicManager() {
	}

	/**
	 * The music with this id (created on first use), or null without an engine.
	 */
	public static Music getMusic(String pId) {
		Music music = sMusics.get(pId);
		if (music == null) {
			Engine engine = AudioManager.engine();
			if (engine == null) {
				return null;
			}
			music = new Music(engine.getMusicManager());
			music.setLooping(true);
			sMusics.put(pId, music);
		}
		return music;
	}

	public static void play(String pId) {
		sWanted.add(pId);
		if (!AudioManager.isEnabled()) {
			return;
		}
		Music music = getMusic(pId);
		if (music != null && !music.isPlaying()) {
			start(pId, music);
		}
	}

	public static void stop(String pId) {
		sWanted.remove(pId);
		boolean paused = sPaused.remove(pId);
		Music music = sMusics.get(pId);
		if (music != null && (paused || music.isPlaying())) {
			music.stop();
		}
	}

	/**
	 * Whether the music with this id is audibly playing.
	 */
	public static boolean isPlaying(String pId) {
		Music music = sMusics.get(pId);
		return music != null && music.isPlaying();
	}

	private static void start(String pId, Music pMusic) {
		if (sPaused.remove(pId)) {
			pMusic.resume();
		} else {
			pMusic.play();
		}
	}

	static void pauseAll() {
		for (Map.Entry<String, Music> entry : sMusics.entrySet()) {
			if (entry.getValue().isPlaying()) {
				entry.getValue().pause();
				sPaused.add(entry.getKey());
			}
		}
	}

	static void resumeAll() {
		for (String id : sWanted) {
			Music music = getMusic(id);
			if (music != null && !music.isPlaying()) {
				start(id, music);
			}
		}
	}

	static void reset() {
		for (Music music : sMusics.values()) {
			if (music.isPlaying()) {
				music.stop();
			}
		}
		sMusics.clear();
		sWanted.clear();
		sPaused.clear();
	}
}
