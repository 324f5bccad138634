// Stand-in for the AndEngine engine (draws nothing): a sound object without a file; it keeps its state.
package org.andengine.audio.sound;

/**
 * Keeps play / pause / stop state, the looping flag and the volume;
 * plays no sound.
 */
public class Sound {

	private boolean mPlaying = false;
	private boolean mPaused = false;
	private boolean mLooping = false;
	private float mVolume = 1f;

	public Sound(final SoundManager pSoundManager) {
		pSoundManager.add(this);
	}

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	/** Pauses only a playing sound. */
	public void pause() {
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	/** Resumes only a paused sound. */
	public void resume() {
		if (this.mPaused) {
			this.mPlaying = true;
			this.mPaused = false;
		}
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}
}
