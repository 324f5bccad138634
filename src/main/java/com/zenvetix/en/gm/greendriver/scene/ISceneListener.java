/*
 * Declares one callback through which a scene receives Android sensor events.
 */
package com.zenvetix.en.gm.greendriver.scene;

import android.hardware.SensorEvent;

/**
 * 场景监听
 */
public interface ISceneListener {
		void onSensorChanged(SensorEvent event);//定义重力移动时的事件
}
