package com.zenvetix.en.gm.greendriver.game.data;

/**
 * @类名说明：游戏的全局变量类
 * 
 */
public class GameGobleVar {

	// 运动员的移动速度

	public static final float PLAYER_SPEED = 1920;

	// 传感器的方向
	public static int sensor_Direction = 1;

	// 屏幕状态标志
	public static boolean isVolidateScreen = false;

}
