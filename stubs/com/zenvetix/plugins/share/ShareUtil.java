// Stand-in for the maker's share plugin: not the plugin, only the members the game calls.
package com.zenvetix.plugins.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares through Android: an ACTION_SEND chooser with the listener's text and image.
 */
public class ShareUtil {

	public static void share(ShareListener listener) {
		Activity activity = listener.getActivity();
		Uri image = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + activity.getPackageName() + "/"
				+ listener.getImageId());
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		send.putExtra(Intent.EXTRA_TEXT, activity.getString(listener.getTextId()));
		send.putExtra(Intent.EXTRA_STREAM, image);
		activity.startActivity(Intent.createChooser(send, null));
	}

}
