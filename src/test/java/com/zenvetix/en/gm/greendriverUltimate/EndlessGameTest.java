/*
 * Plays endless runs through GameDriver with taps, touches and swipes, then checks the HUD texts,
 * scene names and saved counters. A 3100 ms run passes the start screens before button_go is
 * tapped. The first GO on a fresh install plays the help round, so startEndless taps GO, restarts
 * and taps GO again. crash and emptyTankByTaps drive a run to its end, by a hit or by running out
 * of fuel. text, kmh and carX read entities of the main scene.
 */
package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.def.GameDefs;
import com.zenvetix.en.gm.greendriver.entity.NpcCar;

import java.util.List;
import java.util.stream.Collectors;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The endless game from GO, its game over and its pause.
 */
@RunWith(RobolectricTestRunner.class)
public class EndlessGameTest {
	private GameDriver game;

	@Before
	public void setUp() {
		GreenDriverActivity.setCourse(false);
		GreenDriverActivity.setCourse(1);
	}

	/** The help round on the first GO only; speed, lanes and HUD; a crash ends the run. */
	@Test
	public void goPlaysHelpOnceThenEndlessRunWithSpeedLanesHudAndCrash() {
		game = GameDriver.start();
		game.run(3100);
		game.tap("button_go");
		assertTrue(game.entity("guide1_1").isVisible());
		assertTrue(game.entity("button_continue").isVisible());

		// The restart keeps saved data, and the first GO has already cleared show_help, so this GO
		// starts the endless run.
		game = game.restart();
		game.run(3100);
		game.tap("button_go");
		assertFalse(game.entity("guide1_1").isVisible());
		assertEquals("12", text("text_license_value"));
		assertEquals("1000", text("text_oil_value"));
		assertEquals("0KM/H", text("text_kilometers_value"));

		game.touch(MotionEvent.ACTION_DOWN, 240, 500);
		game.run(3000);
		assertTrue(kmh() > 100);
		assertTrue(Integer.parseInt(text("text_oil_value")) < 1000);
		assertTrue(Integer.parseInt(text("text_meters_value")) > 0);

		// A left-to-right swipe moves the car to the right lane and a right-to-left swipe moves it
		// back; the 200 ms lets each lane change finish.
		game.swipe(200, 300, 500);
		game.run(200);
		assertEquals(GameDefs.CAR_RIGHT, carX(), 0);
		game.swipe(300, 200, 500);
		game.run(200);
		assertEquals(GameDefs.CAR_LEFT, carX(), 0);

		crash();
		assertTrue(game.entity("game_over").isVisible());
		// hit_failure counts runs ended by a crash.
		assertEquals(1, DataManager.getGameData().hit_failure);
	}

	/** Game over: each score joins the saved list, the best one shows; retry and menu. */
	@Test
	public void gameOverSavesScoreShowsBestAndOffersRetryAndMenu() {
		startEndless();
		crash();
		// After the first game over the only score is also the best score.
		int first = Integer.parseInt(text("text_your_score"));
		assertEquals(first, Integer.parseInt(text("text_best_score")));

		game.tap("button_retry");
		assertFalse(game.entity("game_over").isVisible());
		assertEquals("12", text("text_license_value"));
		assertEquals("0", text("text_meters_value"));
		// Tapping keeps the speed low, so this run scores less than the crash run and ends by
		// fuel, which oil_failure counts.
		emptyTankByTaps();
		int second = Integer.parseInt(text("text_your_score"));
		assertTrue(second > 0 && second < first);
		assertEquals(first, Integer.parseInt(text("text_best_score")));
		assertEquals(1, DataManager.getGameData().oil_failure);

		game.tap("button_menu_small");
		assertEquals("MenuScene", game.sceneName());
		game = game.restart();
		List<Integer> saved = DataManager.getGameData().scoreDataList.stream().map(s -> s.score)
				.collect(Collectors.toList());
		// The saved list is kept highest first, and first is greater than second, so the list
		// reads first, then second.
		assertEquals(List.of(first, second), saved);
	}

	/** Pause by button, back key and engine pause; resume, retry and menu. */
	@Test
	public void pauseByButtonBackKeyAndEnginePauseThenResumeRetryMenu() {
		startEndless();
		game.touch(MotionEvent.ACTION_DOWN, 240, 500);
		game.run(1000);
		game.touch(MotionEvent.ACTION_UP, 240, 500);

		game.tap("button_pause");
		assertEquals("GamePauseScene", game.sceneName());
		String meters = text("text_meters_value");
		game.run(1000);
		// While the pause scene is showing, a further second of running leaves the meters
		// unchanged.
		assertEquals(meters, text("text_meters_value"));
		game.tap("button_resume");
		assertEquals("GameScene", game.sceneName());
		game.run(500);
		assertTrue(Integer.parseInt(text("text_meters_value")) > Integer.parseInt(meters));

		// The back key during play opens the pause scene.
		game.back();
		assertEquals("GamePauseScene", game.sceneName());
		game.tap("button_retry");
		assertEquals("GameScene", game.sceneName());
		game.run(500);
		assertEquals("0", text("text_meters_value"));
		game.touch(MotionEvent.ACTION_DOWN, 240, 500);
		game.run(1000);
		assertTrue(kmh() > 0);

		// An engine pause followed by a resume lands in the pause scene instead of continuing
		// play.
		game.controller.pause();
		game.controller.resume();
		game.run(500);
		assertEquals("GamePauseScene", game.sceneName());
		game.tap("button_menu");
		assertEquals("MenuScene", game.sceneName());
	}

	/** The first GO plays the help round (and clears show_help); after a restart GO is endless. */
	private void startEndless() {
		game = GameDriver.start();
		game.run(3100);
		game.tap("button_go");
		game = game.restart();
		game.run(3100);
		game.tap("button_go");
	}

	/** Holds the throttle and steers into the nearest traffic car until the run ends. */
	private void crash() {
		game.touch(MotionEvent.ACTION_DOWN, 240, 500);
		for (int i = 0; i < 600 && !game.entity("game_over").isVisible(); i++) {
			game.run(100);
			NpcCar nearest = null;
			for (NpcCar car : game.cars()) {
				// Of the cars above y 600, the one with the largest y is the nearest ahead of the
				// player.
				if (car.getY() < 600 && (nearest == null || car.getY() > nearest.getY())) {
					nearest = car;
				}
			}
			// x 230 splits the lanes; when the nearest car is in the other lane, the throttle is
			// released for the swipe and pressed again after it.
			if (nearest != null && (nearest.getX() > 230) != (carX() > 230)) {
				game.touch(MotionEvent.ACTION_UP, 240, 500);
				game.swipe(240, nearest.getX() > 230 ? 340 : 140, 500);
				game.touch(MotionEvent.ACTION_DOWN, 240, 500);
			}
		}
		game.touch(MotionEvent.ACTION_UP, 240, 500);
	}

	/** Short taps keep the car crawling in first gear, far from any traffic, until the tank is dry. */
	private void emptyTankByTaps() {
		for (int i = 0; i < 600 && !game.entity("game_over").isVisible(); i++) {
			game.touch(MotionEvent.ACTION_DOWN, 240, 500);
			game.run(112);
			game.touch(MotionEvent.ACTION_UP, 240, 500);
			game.run(112);
		}
		game.run(600);
	}

	private String text(String pId) {
		IEntity e = game.activity.getSceneManager().getMainScene().getEntityManager().getEntity(pId).getEntity();
		return ((Text) e).getText().toString();
	}

	private int kmh() {
		// Strips the unit suffix, so "128KM/H" becomes 128.
		return Integer.parseInt(text("text_kilometers_value").replace("KM/H", ""));
	}

	private float carX() {
		return game.activity.getSceneManager().getMainScene().getEntityManager().getEntity("car").getEntity().getX();
	}
}
