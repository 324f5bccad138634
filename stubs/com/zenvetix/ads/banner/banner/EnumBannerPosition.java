// Stand-in for the maker's banner ad library: not the library, only the members the game calls.
package com.zenvetix.ads.banner.banner;

/**
 * Where a banner sits in its container.
 */
public enum EnumBannerPosition {
	BOTTOM
}
