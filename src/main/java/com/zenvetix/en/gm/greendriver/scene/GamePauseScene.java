/*
 * Pause overlay for the game scene. It loads three localized button textures, and on start it
 * shows a bottom banner ad, pauses TimeManager and stops the background music. Button events
 * resume play, leave for the menu after clearing the game world, or restart the game. onStop
 * reverses the pause, the ad and the music stop.
 */
package com.zenvetix.en.gm.greendriver.scene;

import com.zenvetix.ads.banner.banner.EnumBannerPosition;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.greendriver.def.GameEvents;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

public class GamePauseScene extends SceneBase {

    @Override
    public void onLoad() {
        TiledTextureRegionConfig bRetry = new TiledTextureRegionConfig();
        bRetry.setId("button_retry_big");
        bRetry.setFile("texture/button_retry_big_" + GreenDriverActivity.getLanguage() + ".png");
        // Each button image is split into two tiles side by side in a single row.
        bRetry.setColumn(2);
        bRetry.setRow(1);
        registerTextureRegion(bRetry);

        TiledTextureRegionConfig bResume = new TiledTextureRegionConfig();
        bResume.setId("button_resume");
        bResume.setFile("texture/button_resume_" + GreenDriverActivity.getLanguage() + ".png");
        bResume.setColumn(2);
        bResume.setRow(1);
        registerTextureRegion(bResume);

        TiledTextureRegionConfig bMenu = new TiledTextureRegionConfig();
        bMenu.setId("button_menu");
        bMenu.setFile("texture/button_menu_" + GreenDriverActivity.getLanguage() + ".png");
        bMenu.setColumn(2);
        bMenu.setRow(1);
        registerTextureRegion(bMenu);
    }

    @Override
    public void onStart() {
        ((GreenDriverActivity)GreenDriverActivity.getInstance()).showAD(EnumBannerPosition.BOTTOM);
        getScene().setBackgroundEnabled(false);
        // Paired with TimeManager.resume in onStop, so every start must be matched by a stop.
        TimeManager.pause();
        MusicManager.stop("back_music");
    }

    @Override
    public void onUpdate(float secondsElapsed) {

    }

    @Override
    public void onEvent(String event) {
        // Events are matched by string equality, so the event passed in must not be null.
        if (event.equals(GameEvents.RESUME)) {
            showParentScene();
        } else if (event.equals(GameEvents.MENU)) {
            ((GameScene)mParentScene).getGameWorld().clearAll();
            transitScene(MenuScene.class);
        } else if (event.equals(GameEvents.RETRY)){
            // The parent is shown first, then retryGame is called on it.
            showParentScene();
            ((GameScene)mParentScene).retryGame();
        }
    }

    @Override
    public void onStop() {
        // Undoes each step of onStart: time, ad and music.
        TimeManager.resume();
        ((GreenDriverActivity)GreenDriverActivity.getInstance()).hideAD();
        MusicManager.play("back_music");
    }
}
