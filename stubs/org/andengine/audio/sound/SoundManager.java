// Stand-in for the AndEngine engine (draws nothing): takes the master volume of the sounds; nothing plays.
package org.andengine.audio.sound;

/**
 * The engine's sounds; setting the master volume does nothing here.
 */
public class SoundManager {

	public void setMasterVolume(final float pMasterVolume) {
	}
}
