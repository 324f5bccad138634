/*
 * Abstract step of a game scene. It keeps the scene it was built for, and subclasses start it and
 * advance it each frame. exit() removes it from that scene, and onEvent ignores every event unless
 * a subclass overrides it.
 */
package com.zenvetix.en.gm.greendriver.game.procedure;

import com.zenvetix.en.gm.greendriver.scene.GameScene;

public abstract class BaseProcedure {   
    private GameScene mScene;
    public BaseProcedure(GameScene scene) {
        mScene = scene;
    }
    public void exit() {
        getScene().removeProcedure(this);
    }
    
    public void onEvent(String type){}
    public GameScene getScene() {
        return mScene;
    }
    
    public abstract void start();
    public abstract void update(float secs);
}
