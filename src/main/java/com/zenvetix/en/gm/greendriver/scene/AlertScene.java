/*
 * Overlays one of five caution images, chosen by the parent game scene's flag, over a paused game.
 * On start it blocks game touches, pauses the traffic lights and stops the background music, then
 * starts a 2-second timer. A touch-up dismisses the alert only after that timer has ticked. On
 * stop it restores the lights, music and touch, hides the ad, and for flags 2, 4 and 5 turns the
 * background speed-up off.
 */
package com.zenvetix.en.gm.greendriver.scene;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class AlertScene extends SceneBase implements IntervalTimer.IntervalTimerListener {

    Timer showTimer;

    @Override
    public void onLoad() {
        // Registers caution1 to caution5 with a language suffix; these ids must match the lookups
        // in onStart.
        for (int i = 1; i <= 5; i++){
            TextureRegionConfig caution = new TextureRegionConfig();
            caution.setId("caution" + i);
            caution.setFile("texture/caution" + i + "_" + GreenDriverActivity.getLanguage() + ".png");
            registerTextureRegion(caution);
        }
    }

    @Override
    public void onStart() {
        getScene().setBackgroundEnabled(false);
        ((GameScene) mParentScene).setTouchValid(false);
        ((GameScene) mParentScene).getGameWorld().pauseTrafficLight();
        MusicManager.stop("back_music");
        for (int i = 1; i <= 5; i++){
            // With a flag from 1 to 5 exactly one image shows; any other flag hides all five.
            if (i == ((GameScene) mParentScene).getFlag()){
                mEntityManager.getEntity("caution" + i).show();
            } else {
                mEntityManager.getEntity("caution" + i).hide();
            }
        }

        // The field stays non-null until the first tick, and touches are ignored while it is set.
        showTimer = TimeManager.createIntervalTimer(2f, this);
    }

    @Override
    public void onUpdate(float secondsElapsed) {

    }

    @Override
    public void onEvent(String event) {

    }

    @Override
    public void onStop() {
        ((GameScene) mParentScene).getGameWorld().resumeTrafficLight();
        ((GreenDriverActivity)GreenDriverActivity.getInstance()).hideAD();
        MusicManager.play("back_music");
        ((GameScene) mParentScene).setTouchValid(true);
        // Only these three flags switch the speed-up off; flags 1 and 3 leave it as it is.
        if (((GameScene) mParentScene).getFlag() == 2 ||
                ((GameScene) mParentScene).getFlag() == 4||
                ((GameScene) mParentScene).getFlag() == 5){
            ((GameScene) mParentScene).getBackGroundManager().setSpeedUp(false);
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // The alert can only be dismissed once the display timer has elapsed
        if (showTimer == null &&
                pSceneTouchEvent.isActionUp()){
            showParentScene();
        }
        // Always returns true, so every touch is consumed here and none reaches the game.
        return true;
    }

    @Override
    public void onTick(IntervalTimer timer) {
        // Only this scene's own timer is handled; it is destroyed and cleared so it acts once.
        if (timer == showTimer){
            TimeManager.destroyTimer(showTimer);
            showTimer = null;
        }
    }
}
