package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenvetix.en.gm.greendriver.scene.AlertScene;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriver.scene.GamePauseScene;
import com.zenvetix.en.gm.greendriver.scene.MenuScene;

import java.util.function.BooleanSupplier;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HELP plays courses 1-4 (guides, countdown, missions, cautions, success and failure
 * overlays) up to the final menu. The finger holds at x 240 (left lane) or 340 (after a swipe right).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCoursesTest {
	private GameDriver game;
	/** The game scene; cautions open over it as child scenes. */
	private GameScene road;

	@Test
	public void helpCoursesEndInTheFinalMenuAndRetryStartsOver() {
		playToFinalMenu(true);
		game.tap("button_retry2");
		assertFalse(shown("guide_final") || shown("button_menu2") || shown("button_startclassic"));
		assertTrue(shown("guide1_1") && shown("button_continue"));
		assertEquals(1, GreenDriverActivity.getCourse());
	}

	@Test
	public void finalMenuClassicButtonStartsTheEndlessGame() {
		playToFinalMenu(false);
		game.tap("button_startclassic");
		assertFalse(shown("guide_final") || shown("button_retry2") || shown("screen_mask"));
		hold(240);
		game.run(2000);
		assertTrue(speed() > 0);
		// Only the endless game answers an engine pause with the pause scene (GameScene.onEnginePaused).
		game.controller.pause();
		assertTrue(game.scene() instanceof GamePauseScene);
		// Retry from there starts the endless game again, not another course round.
		game.controller.resume();
		game.tap("button_retry");
		assertTrue(game.scene() instanceof GameScene);
		assertFalse(shown("button_continue") || shown("screen_mask"));
	}

	@Test
	public void finalMenuMenuButtonReturnsToTheMenu() {
		playToFinalMenu(false);
		game.tap("button_menu2");
		game.run(100);
		assertTrue(game.scene() instanceof MenuScene);
	}

	/**
	 * HELP, then courses 1-4; with the failures, course 3 is first lost to the car ahead and course 4
	 * at a red light, and each is replayed.
	 */
	private void playToFinalMenu(boolean pFailOnce) {
		game = GameDriver.start();
		game.run(3100);
		game.tap("button_help");
		road = (GameScene) game.scene();
		assertTrue(shown("screen_mask") && shown("guide1_1"));

		// 1: reach 280 km/h by holding
		startCourse(1);
		hold(240);
		awaitSuccess(1);
		assertEquals("280KM/H", kmh());
		game.tap("button_continue");

		// 2: drive 15000 px
		startCourse(2);
		hold(240);
		awaitSuccess(2);
		assertEquals(15000, px(), 50);
		game.tap("button_continue");

		// 3: a car ahead in the left lane, a jam across both lanes at 8000 px, a car in the right lane
		if (pFailOnce) {
			// Staying in the left lane runs into the car.
			startCourse(3);
			hold(240);
			assertEquals(1, awaitCaution());
			runUntil(() -> shown("button_continue"), "the mission result");
			assertTrue(shown("mission_fail"));
			assertFalse(shown("good") || shown("mission3"));
			game.tap("button_continue");
		}
		startCourse(3);
		hold(240);
		assertEquals(1, awaitCaution());
		assertSpeedUp(true);
		runUntil(() -> carInLane(161), "the car ahead in the left lane");
		assertTrue("the car ahead, not the jam", px() < 8000);
		game.swipe(240, 340, 400);
		hold(340);
		runUntil(() -> px() >= 8000, "the jam ahead");
		release(340);
		assertEquals(2, awaitCaution());
		game.run(3000);
		hold(340);
		assertEquals(3, awaitCaution());
		game.swipe(340, 240, 400);
		hold(240);
		awaitSuccess(3);
		assertEquals(20000, px(), 50);
		game.tap("button_continue");

		// 4: a light at the crossing, then a 220 km/h limit
		if (pFailOnce) {
			startCourse(4);
			hold(240);
			assertEquals(4, awaitCaution());
			assertSpeedUp(false);
			// After a moment, straight on, through the crossing at red
			game.run(500);
			hold(240);
			runUntil(() -> shown("button_continue"), "the mission result");
			assertTrue(shown("mission_fail"));
			assertFalse(shown("good") || shown("mission4"));
			release(240);
			game.tap("button_continue");
			assertFalse(shown("mission_fail"));
		}
		startCourse(4);
		hold(240);
		assertEquals(4, awaitCaution());
		// The finger stays off: the car stops before the crossing until the light turns green.
		game.run(5000);
		hold(240);
		assertEquals(5, awaitCaution());
		assertSpeedUp(false);
		cruiseBelow(200, 12000);
		hold(240);
		awaitSuccess(4);
		assertEquals(16000, px(), 50);
		game.tap("button_continue");

		assertTrue(shown("guide_final") && shown("button_menu2") && shown("button_retry2") && shown("button_startclassic"));
		assertFalse(shown("mission4") || shown("good") || shown("button_continue"));
	}

	/** Both guide screens, then ready at 1 s, go at 2 s and the road at 3 s. */
	private void startCourse(int pCourse) {
		assertTrue(shown("guide" + pCourse + "_1") && shown("screen_mask"));
		assertFalse(shown("good") || shown("mission_fail") || pCourse > 1 && shown("mission" + (pCourse - 1)));
		game.tap("button_continue");
		assertTrue(shown("guide" + pCourse + "_2") && shown("button_start"));
		assertFalse(shown("guide" + pCourse + "_1") || shown("button_continue"));
		game.tap("button_start");
		assertFalse(shown("guide" + pCourse + "_2") || shown("button_start"));
		game.run(500);
		assertFalse(shown("ready"));
		game.run(1000);
		assertTrue(shown("ready") && !shown("go"));
		game.run(1000);
		assertTrue(shown("go") && !shown("ready"));
		game.run(1000);
		assertFalse(shown("go") || shown("screen_mask"));
	}

	/** Drives on until the result and checks the success overlay. */
	private void awaitSuccess(int pCourse) {
		runUntil(() -> shown("button_continue"), "the result of course " + pCourse);
		assertTrue(shown("mission" + pCourse) && shown("good"));
		assertFalse(shown("mission_fail"));
		release(240);
	}

	/**
	 * Waits for a caution and returns its number. The finger leaves the screen; a touch within 2 s
	 * leaves it up, one after 2 s closes it.
	 */
	private int awaitCaution() {
		runUntil(() -> game.scene() instanceof AlertScene, "a caution");
		int caution = 0;
		for (int i = 1; i <= 5; i++) {
			if (game.entity("caution" + i).isVisible()) {
				assertEquals("one caution at a time", 0, caution);
				caution = i;
			}
		}
		release(240);
		game.run(1000);
		game.tap(240, 400);
		assertTrue(game.scene() instanceof AlertScene);
		game.run(1100);
		game.tap(240, 400);
		assertSame(road, game.scene());
		return caution;
	}

	/** Whether the car still speeds up after a caution closed, with no new touch. */
	private void assertSpeedUp(boolean pOn) {
		float before = speed();
		game.run(300);
		assertEquals(pOn, speed() > before);
	}

	/** Holds and lets go by the speedometer to stay under the limit until the given distance. */
	private void cruiseBelow(int pKmh, float pUntilPx) {
		boolean holding = false;
		for (int t = 0; px() < pUntilPx; t += 100) {
			assertTrue("cruising to " + pUntilPx, t < 60000);
			boolean slow = Integer.parseInt(kmh().replace("KM/H", "")) < pKmh;
			if (slow != holding) {
				game.touch(slow ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 240, 400);
				holding = slow;
			}
			game.run(100);
		}
	}

	private void runUntil(BooleanSupplier pDone, String pWhat) {
		for (int t = 0; !pDone.getAsBoolean(); t += 100) {
			assertTrue("waiting for " + pWhat, t < 60000);
			game.run(100);
		}
	}

	/** Whether a car is shown on the road at the lane's x (161 left, 268 right). */
	private boolean carInLane(float pX) {
		return game.cars().stream().anyMatch(c -> c.getX() == pX && c.getY() >= 0);
	}

	private void hold(float pX) {
		game.touch(MotionEvent.ACTION_DOWN, pX, 400);
	}

	private void release(float pX) {
		game.touch(MotionEvent.ACTION_UP, pX, 400);
	}

	private boolean shown(String pId) {
		return road.getEntityManager().getEntity(pId).isVisible();
	}

	private float px() {
		return road.getCurrentPx();
	}

	private float speed() {
		return road.getBackGroundManager().getSpeed();
	}

	private String kmh() {
		return ((Text) road.getEntityManager().getEntity("text_kilometers_value").getEntity()).getText().toString();
	}
}
