package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void logoThenMenuAfterThreeSeconds() {
		GameDriver game = GameDriver.start();
		assertEquals("LogoScene", game.sceneName());
		assertTrue(game.entity("logo").isVisible());
		assertFalse(game.entity("button_go").isVisible());
		game.run(3100);
		assertTrue(game.entity("button_go").isVisible());
	}
}
