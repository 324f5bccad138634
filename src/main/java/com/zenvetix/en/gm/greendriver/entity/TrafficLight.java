/*
 * A MySprite that also stores a second sprite, the current light as a string, two switch times and
 * a Timer. It only holds these values; nothing here changes the light on its own.
 */
package com.zenvetix.en.gm.greendriver.entity;

import com.zenvetix.andengine.time.Timer;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class TrafficLight extends MySprite {

	/**
	 * Kept apart from this sprite itself and stays null until setTrafficLight is called.
	 */
	private Sprite trafficLight;
	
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
	 * 
	 * NPC红绿灯
	 *
	 */
	public TrafficLight(float pX, float pY, ITextureRegion pTextureRegion) {

		super(pX, pY, pTextureRegion);
	}

	/**
	 * Returns null until setCurrentLight is called, because no value is set at construction.
	 */
	public String getCurrentLight() {
		return currentLight;
	}

	public void setCurrentLight(String currentLight) {
		this.currentLight = currentLight;
	}

	/**
	 * Both switch times stay 0 until their setters are called.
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

	/**
	 * The Timer stays null until set.
	 */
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
	
}
