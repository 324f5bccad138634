// Stand-in for the AndEngine engine (draws nothing): keeps the master volume of the sounds.
package org.andengine.audio.sound;

/**
 * The master volume of the engine's sounds.
 */
public class SoundManager {

	private float mMasterVolume = 1f;

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}
}
