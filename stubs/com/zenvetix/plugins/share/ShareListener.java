// Stand-in for the maker's share plugin: not the plugin, only the members the game calls.
package com.zenvetix.plugins.share;

import android.app.Activity;

/**
 * Supplies what to share and the activity to share from.
 */
public interface ShareListener {
	/** The string resource of the text. */
	int getTextId();

	Activity getActivity();

	/** The drawable resource of the image. */
	int getImageId();
}
