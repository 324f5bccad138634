// Stand-in for the AndEngine engine (draws nothing): keeps the sound objects and a master volume.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's sound objects and their master volume.
 */
public class SoundManager {

	private final List<Sound> mSounds = new ArrayList<Sound>();
	private float mMasterVolume = 1f;

	void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}
}
