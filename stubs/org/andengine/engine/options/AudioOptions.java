// Stand-in for the AndEngine engine (draws nothing): audio options.
package org.andengine.engine.options;

/**
 * Whether music and sound are needed; nothing plays, so both are taken and not used.
 */
public class AudioOptions {

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}
}
