// Stand-in for the maker's banner ad library: not the library, only the members the game calls.
package com.zenvetix.ads.banner.banner;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A blank banner view added, hidden, to the given container; shown at a position and hidden again.
 */
public class BannerAD {

	private final View bannerView;

	/** A standard banner's height in pixels (50 dp). */
	private final int height;

	public BannerAD(Activity activity, RelativeLayout container, String adUnitId) {
		height = (int) (50 * activity.getResources().getDisplayMetrics().density);
		bannerView = new View(activity);
		bannerView.setVisibility(View.GONE);
		if (container != null) {
			container.addView(bannerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					height));
		}
	}

	public void showAdMobAD(EnumBannerPosition position) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height);
		if (position == EnumBannerPosition.BOTTOM) {
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}
		bannerView.setLayoutParams(params);
		bannerView.setVisibility(View.VISIBLE);
	}

	public void hideAdMobAD() {
		bannerView.setVisibility(View.GONE);
	}

}
