// Stand-in for the AndEngine engine (draws nothing): a sound object without a file; it keeps its state.
package org.andengine.audio.sound;

/**
 * Keeps whether it was played; plays no sound.
 */
public class Sound {

	private boolean mPlaying = false;

	public Sound(final SoundManager pSoundManager) {
	}

	public void play() {
		this.mPlaying = true;
	}
}
