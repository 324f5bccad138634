// Stand-in for the AndEngine engine (draws nothing): keep an aspect ratio.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The view would keep the ratio of the given width and height; nothing is drawn.
 */
public class RatioResolutionPolicy implements IResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
