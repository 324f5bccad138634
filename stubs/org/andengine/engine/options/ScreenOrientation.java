// Stand-in for the AndEngine engine (draws nothing): screen orientations.
package org.andengine.engine.options;

/**
 * The orientations an engine may ask for.
 */
public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	LANDSCAPE_SENSOR,
	PORTRAIT_FIXED,
	PORTRAIT_SENSOR
}
