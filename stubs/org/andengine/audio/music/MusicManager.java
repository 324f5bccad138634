// Stand-in for the AndEngine engine (draws nothing): takes the master volume of the music; nothing plays.
package org.andengine.audio.music;

/**
 * The engine's music; setting the master volume does nothing here.
 */
public class MusicManager {

	public void setMasterVolume(final float pMasterVolume) {
	}
}
