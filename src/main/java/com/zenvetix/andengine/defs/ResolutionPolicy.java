package com.zenvetix.andengine.defs;

import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.FixedResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Resolution policy names of the engine config.
 */
public final class ResolutionPolicy {
	public static final String RATIO = "ratio";
	public static final String FILL = "fill";
	public static final String FIXED = "fixed";

	private ResolutionPolicy() {
	}

	/**
	 * "fill", "fixed" (the given size) or "ratio" (the given aspect ratio; also for any other or a
	 * null name).
	 */
	public static IResolutionPolicy createResolutionPolicy(String pName, float pWidth, float pHeight) {
		if (FILL.equalsIgnoreCase(pName)) {
			return new FillResolutionPolicy();
		} else if (FIXED.equalsIgnoreCase(pName)) {
			return new FixedResolutionPolicy((int) pWidth, (int) pHeight);
		}
		return new RatioResolutionPolicy(pWidth, pHeight);
	}
}
