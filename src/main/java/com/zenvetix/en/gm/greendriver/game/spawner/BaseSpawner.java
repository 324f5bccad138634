/*
 * Forwards spawn requests from a spawner to a SpawnerListener, so subclasses only decide when each
 * object appears. Each make method and showAlert passes its arguments unchanged to the listener
 * method with the same role, and the three limiter methods map onto makeXiansu, makeXiansupai and
 * makeSmallXiansu. Subclasses drive the timing through start, update and stop, and stop ends in
 * clear, which tells the listener that spawning has finished.
 */
package com.zenvetix.en.gm.greendriver.game.spawner;

public abstract class BaseSpawner {


    // ===========================================================
    // Fields
    // ===========================================================

    protected SpawnerListener mSpawnerListener;

    // ===========================================================
    // Constructors
    // ===========================================================

    public BaseSpawner(SpawnerListener listener) {
        this.mSpawnerListener = listener;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void makeOilStation() {
        this.mSpawnerListener.makeOilStation();
    }

    public void makeSmallOilStation() {
        this.mSpawnerListener.makeSmallOilStation();
    }

    public void makeNpcCar(Float speed) {
        this.mSpawnerListener.makeNpcCar(speed);
    }
    public void makeNpcCar(Float speed,int position) {
        this.mSpawnerListener.makeNpcCar(speed,position);
    }

    public void makeNpcCar2(Float speed, Float speed2) {
        this.mSpawnerListener.makeNpcCar2(speed, speed2);
    }

    public void makeNpcCar3(Float gap, Float speed) {
        this.mSpawnerListener.makeNpcCar3(gap, speed);
    }

    public void makeTrafficLight(String light, float rtog, float gtor,int flag) {
        this.mSpawnerListener.makeTrafficLight(light, rtog, gtor,flag);
    }

    public void makeSmallTrafficLight(String light, float rtog, float gtor,int flag) {
        this.mSpawnerListener.makeSmallTrafficLight(light, rtog, gtor,flag);
    }

    public void makeBeginLimiter(boolean isBegin) {
        this.mSpawnerListener.makeXiansu(isBegin);
    }

    public void makeLimiter(float limit) {
        this.mSpawnerListener.makeXiansupai(limit);
    }

    public void makeSmallLimiter(float limit) {
        this.mSpawnerListener.makeSmallXiansu(limit);
    }

    public void makeBanmaxian() {
        this.mSpawnerListener.makeBanmaxian();
    }

    public void makeNpcCar4(Float speed, Float stayTime) {
        this.mSpawnerListener.makeNpcCar4(speed, stayTime);
    }

    public void makeAttention() {
        this.mSpawnerListener.makeAttention();
    }
    public  void showAlert(int type){
        this.mSpawnerListener.showAlert(type);
    }

    /**
     * After this, clear does nothing, while any forwarding method would throw NullPointerException
     * on the null listener, so reset belongs after stop.
     */
    public void reset() {
        this.mSpawnerListener = null;
    }

    public abstract void start();

    /**
     * Both subclasses ignore secondsElapsed and trigger everything from the scene's current
     * pixel position.
     */
    public abstract void update(float secondsElapsed);

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    /**
     * The null check lets a stop after reset pass quietly; otherwise each call sends onEndSpawn
     * once.
     */
    public void clear() {
        if (this.mSpawnerListener != null)
            this.mSpawnerListener.onEndSpawn();
    }
}
