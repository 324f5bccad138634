// Stand-in for the AndEngine engine (draws nothing): wake lock options.
package org.andengine.engine.options;

/**
 * How the screen is kept on while the engine runs.
 */
public enum WakeLockOptions {
	SCREEN_BRIGHT
}
