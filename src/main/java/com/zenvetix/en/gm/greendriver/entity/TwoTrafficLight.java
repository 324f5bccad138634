/*
 * Plain holder, not itself a sprite, that pairs a main and a small light sprite with shared light
 * state: a color string, two switch times, a Timer, a passed flag and an int flag. Nothing here
 * moves or recolors the sprites.
 */
package com.zenvetix.en.gm.greendriver.entity;

import com.zenvetix.andengine.time.Timer;

import org.andengine.entity.sprite.Sprite;

public class TwoTrafficLight {

	private Sprite trafficLight;
	
	private Sprite smallTrafficLight;
	
	/**
	 * 当前灯的颜色
	 */
	private String currentLight;
	
	/**
	 * 从红灯变成绿灯的时间
	 */
	private float rtog;
	
	/**
	 * 从绿灯变成红灯的时间
	 */
	private float gtor;
	
	/**
	 * 红绿灯的定时变化Timer
	 */
	private Timer changeTimer;

	/**
	 * Starts false, and flag starts at 0; only their setters change them.
	 */
	private boolean passed;
	
	private int flag;

	/**
	 * Stays null until setSmallTrafficLight is called; the two sprites are set and read
	 * independently.
	 */
	public Sprite getSmallTrafficLight() {
		return smallTrafficLight;
	}

	public void setSmallTrafficLight(Sprite smallTrafficLight) {
		this.smallTrafficLight = smallTrafficLight;
	}

	public String getCurrentLight() {
		return currentLight;
	}

	public void setCurrentLight(String currentLight) {
		this.currentLight = currentLight;
	}

	/**
	 * The times default to 0, and the color and Timer to null, when never set.
	 */
	public float getRtog() {
		return rtog;
	}

	public void setRtog(float rtog) {
		this.rtog = rtog;
	}

	public float getGtor() {
		return gtor;
	}

	public void setGtor(float gtor) {
		this.gtor = gtor;
	}

	public Timer getChangeTimer() {
		return changeTimer;
	}

	public void setChangeTimer(Timer changeTimer) {
		this.changeTimer = changeTimer;
	}

	public Sprite getTrafficLight() {
		return trafficLight;
	}

	public void setTrafficLight(Sprite trafficLight) {
		this.trafficLight = trafficLight;
	}

	public boolean getPassed() {
		return passed;
	}

	public void setPassed(boolean passed) {
		this.passed = passed;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
	
}
