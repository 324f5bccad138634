// Stand-in for the AndEngine engine (draws nothing): keeps the master volume of the music.
package org.andengine.audio.music;

/**
 * The master volume of the engine's music.
 */
public class MusicManager {

	private float mMasterVolume = 1f;

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}
}
