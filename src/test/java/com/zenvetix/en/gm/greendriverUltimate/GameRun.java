package com.zenvetix.en.gm.greendriverUltimate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game in Robolectric from its launcher intent and lets its engine run for
 * -Dgame.seconds (default 10), printing the scene on top each second. Not part of the test suite:
 * README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRun {
	@Test
	public void play() {
		GameDriver game = GameDriver.start();
		int seconds = Integer.getInteger("game.seconds", 10);
		for (int i = 1; i <= seconds; i++) {
			game.run(1000);
			System.out.println(i + " s: " + game.sceneName());
		}
	}
}
