package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zenvetix.en.gm.greendriver.def.GameDefs;
import com.zenvetix.en.gm.greendriver.game.data.GameGobleVar;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Tilt steering: accelerometer readings, sent through the SensorManager to the listeners it holds, steer
 * the car between the lanes (x 154 and 268) while it moves: during a help course and an endless run.
 */
@RunWith(RobolectricTestRunner.class)
public class TiltSteeringTest {
	private GameDriver game;
	private Sprite car;

	/** The activity picks the steering axis from the display once per process; let it pick anew. */
	@Before
	@After
	public void screenNotYetChecked() {
		GameGobleVar.isVolidateScreen = false;
		GameGobleVar.sensor_Direction = 1;
	}

	@Test
	public void tiltChangesLaneDuringHelpCourse() {
		startCourse("button_help");
		assertEquals(GameDefs.CAR_LEFT, car.getX(), 0);
		// Inside the course's dead zone of 1.2
		tilt(-1.1f, 0);
		assertEquals(GameDefs.CAR_LEFT, car.getX(), 0);
		tilt(-5, 0);
		assertEquals(GameDefs.CAR_RIGHT, car.getX(), 0);
		tilt(5, 0);
		assertEquals(GameDefs.CAR_LEFT, car.getX(), 0);

		// Closing the game lets go of the sensor.
		SensorManager manager = (SensorManager) game.activity.getSystemService(Context.SENSOR_SERVICE);
		game.controller.pause().stop().destroy();
		assertFalse(shadowOf(manager).hasListener(game.activity));
	}

	@Test
	public void tiltChangesLaneDuringEndlessRun() {
		// The first GO plays the help round; leave it for the menu, and GO again for the endless run.
		startCourse("button_go");
		game.touch(MotionEvent.ACTION_UP, 240, 400);
		game.tap("button_pause");
		game.tap("button_menu");
		game.run(100);
		game.tap("button_go");
		game.run(100);
		car = ((GameScene) game.scene()).getCar();
		holdForSpeed();
		// Inside the endless game's dead zone of 1
		tilt(-0.9f, 0);
		assertEquals(GameDefs.CAR_LEFT, car.getX(), 0);
		tilt(-5, 0);
		assertEquals(GameDefs.CAR_RIGHT, car.getX(), 0);
	}

	/** On a display wider than tall, the sensor's y axis steers (GameGobleVar.sensor_Direction -1). */
	@Test
	@Config(qualifiers = "land")
	public void landscapeDisplaySteersWithTheOtherAxis() {
		startCourse("button_help");
		tilt(-5, 0);
		assertEquals(GameDefs.CAR_LEFT, car.getX(), 0);
		tilt(0, -5);
		assertEquals(GameDefs.CAR_RIGHT, car.getX(), 0);
	}

	/** HELP, or GO on a first run (the help round), through the guides and countdown, at speed. */
	private void startCourse(String pButton) {
		GreenDriverActivity.setCourse(1);
		game = GameDriver.start();
		game.run(3100);
		game.tap(pButton);
		game.tap("button_continue");
		game.tap("button_start");
		game.run(3100);
		car = ((GameScene) game.scene()).getCar();
		holdForSpeed();
	}

	/** The finger stays down, so the car keeps moving. */
	private void holdForSpeed() {
		game.touch(MotionEvent.ACTION_DOWN, 240, 400);
		game.run(1000);
		assertTrue(((GameScene) game.scene()).getBackGroundManager().getSpeed() > 0);
	}

	/** An accelerometer reading as Android delivers it, then time for a lane change to finish. */
	private void tilt(float pX, float pY) {
		SensorManager manager = (SensorManager) game.activity.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {pX, pY, 9.8f})
				.setTimestamp(SystemClock.elapsedRealtimeNanos())
				.build());
		game.run(600);
	}
}
