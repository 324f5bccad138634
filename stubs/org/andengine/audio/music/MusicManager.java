// Stand-in for the AndEngine engine (draws nothing): keeps the music objects and a master volume.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's music objects and their master volume.
 */
public class MusicManager {

	private final List<Music> mMusics = new ArrayList<Music>();
	private float mMasterVolume = 1f;

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}
}
