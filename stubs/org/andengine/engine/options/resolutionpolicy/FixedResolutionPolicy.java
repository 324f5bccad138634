// Stand-in for the AndEngine engine (draws nothing): a fixed view size.
package org.andengine.engine.options.resolutionpolicy;

/**
 * The view has the given size in pixels.
 */
public class FixedResolutionPolicy implements IResolutionPolicy {

	private final int mWidth;
	private final int mHeight;

	public FixedResolutionPolicy(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}
}
