/*
 * Callbacks the scenes invoke on the activity: sharing, more games, home, sensor gating, and scene
 * and network listener registration.
 */
package com.zenvetix.en.gm.greendriverUltimate;

import com.zenvetix.en.gm.greendriver.scene.ISceneListener;

public interface IActivityListener {
	public void shareGame();

	public void showMoreGame();

	void runSensorEventListener(boolean pIsRun);

	public void registerISceneListener(ISceneListener pISceneListener);

	public void playHome();

	public void registerINetWorkListener(INetWork pINetWork);

}
