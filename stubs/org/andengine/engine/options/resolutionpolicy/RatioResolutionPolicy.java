// Stand-in for the AndEngine engine (draws nothing): keep an aspect ratio.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The view keeps the ratio of the given width and height.
 */
public class RatioResolutionPolicy implements IResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
