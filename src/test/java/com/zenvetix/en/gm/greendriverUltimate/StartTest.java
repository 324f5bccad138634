package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.zenvetix.andengine.entity.PushButton;

import org.andengine.entity.text.Text;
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
		assertTrue(game.entity("button_help").isVisible());
		// version text from the manifest's versionName
		assertTrue(game.entity("text_version").isVisible());
		assertEquals("V1.0", ((Text) game.entity("text_version").getEntity()).getText().toString());
		// fresh install: sound on, so the sound button is not pushed
		assertTrue(game.entity("button_sound").isVisible());
		assertFalse(((PushButton) game.entity("button_sound")).isPushed());
		// the banner stand-in's view in the ads container is shown
		ViewGroup ads = game.activity.findViewById(R.id.gameads);
		assertEquals(1, ads.getChildCount());
		assertEquals(View.VISIBLE, ads.getChildAt(0).getVisibility());
	}
}
