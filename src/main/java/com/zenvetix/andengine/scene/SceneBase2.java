/*
 * Scene subclass whose onEvent override forwards each event id to SceneBase's own handling through
 * super before anything else.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;

public class SceneBase2  extends SceneBase{

	@Override
	public void onEvent(String eventId) {
		super.onEvent(eventId);
		if(WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryAppId != null){
			if(WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryTraceEvents){
			}
		}
	}
}
