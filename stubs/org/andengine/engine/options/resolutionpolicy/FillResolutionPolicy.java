// Stand-in for the AndEngine engine (draws nothing): fill the screen.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The view fills the screen.
 */
public class FillResolutionPolicy implements IResolutionPolicy {

	public FillResolutionPolicy() {
	}
}
