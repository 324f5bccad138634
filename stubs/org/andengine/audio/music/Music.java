// Stand-in for the AndEngine engine (draws nothing): a music object without a file; it keeps its state.
package org.andengine.audio.music;

/**
 * Keeps play / pause / stop state and the looping flag; plays no sound.
 */
public class Music {

	private boolean mPlaying = false;
	private boolean mPaused = false;
	private boolean mLooping = false;

	public Music(final MusicManager pMusicManager) {
	}

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	/** Pauses only a playing music. */
	public void pause() {
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	/** Resumes only a paused music. */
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
}
