package com.zenvetix.en.gm.greendriverUltimate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * "More games": opens the store search for the publisher's games, the same
 * search GreenDriverActivity.moreApps() names, and finishes.
 */
public class WSWMoreAppsActivityEn extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:WSW")));
		finish();
	}

}
