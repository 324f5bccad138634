package com.zenvetix.andengine.defs;

import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Resolution policies of the engine config.
 */
public final class ResolutionPolicy {

	private ResolutionPolicy() {
	}

	/**
	 * The given aspect ratio: "ratio", the one policy that EngineConfig.xml names.
	 */
	public static IResolutionPolicy createResolutionPolicy(String pName, float pWidth, float pHeight) {
		return new RatioResolutionPolicy(pWidth, pHeight);
	}
}
