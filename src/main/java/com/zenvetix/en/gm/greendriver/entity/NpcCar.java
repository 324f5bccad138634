package com.zenvetix.en.gm.greendriver.entity;

import com.zenvetix.andengine.time.Timer;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A traffic car. Its type is the pool key it came from (car1..car5), its speed the distance it
 * moves per frame, and its stay timer (set while it stands in a jam) is null otherwise.
 */
public class NpcCar extends MySprite {

	private String type;

	private Float speed = 0f;

	private Timer stayTimer;

	public NpcCar(float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Float getSpeed() {
		return speed;
	}

	public void setSpeed(Float speed) {
		this.speed = speed;
	}

	public Timer getStayTimer() {
		return stayTimer;
	}

	public void setStayTimer(Timer stayTimer) {
		this.stayTimer = stayTimer;
	}

}
