// Stand-in for the AndEngine engine (draws nothing): screen orientations.
package org.andengine.engine.options;

/**
 * The orientation an engine may ask for.
 */
public enum ScreenOrientation {
	PORTRAIT_FIXED
}
