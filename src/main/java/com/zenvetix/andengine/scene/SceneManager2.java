/*
 * Scene manager subclass whose onLoadingFinished override hands the incoming scene to
 * SceneManager's own handling through super first.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;

public class SceneManager2 extends SceneManager {

	@Override
	public void onLoadingFinished(SceneBase nextScene) {
		super.onLoadingFinished(nextScene);
		if(WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryAppId != null){
			if(WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryTraceSceneTransition){
			}
		}
	}

}
