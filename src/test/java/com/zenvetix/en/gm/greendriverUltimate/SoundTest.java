/*
 * Checks that the sound button's pushed state, the sound flag saved in the system_config_file
 * protobuf and AudioManager agree. Sound switched off in the menu stays off after a restart, and
 * switching it on in the game scene also starts the back music.
 */
package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.en.gm.greendriver.data.saveload.SystemConfigProtos.SystemConfigObject;

import java.io.FileInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	/** The sound setting as saved in the app's file. */
	private static boolean savedSound(GameDriver pGame) throws IOException {
		try (FileInputStream in = pGame.activity.openFileInput("system_config_file")) {
			// Reads the file the game writes, so the assertion sees what a restart would load
			// rather than state held in memory.
			return SystemConfigObject.parseFrom(in).getSound();
		}
	}

	@Test
	public void soundOffFromMenuSurvivesRestartAndOnAgainInGame() throws IOException {
		GameDriver game = GameDriver.start();
		game.run(3100);
		game.tap("button_sound");
		assertTrue(((PushButton) game.entity("button_sound")).isPushed());
		assertFalse(savedSound(game));
		assertFalse(AudioManager.isEnabled());

		game = game.restart();
		game.run(3100);
		assertTrue(((PushButton) game.entity("button_sound")).isPushed());
		assertFalse(AudioManager.isEnabled());

		// first run: the help round; its mask disables the sound button until the countdown ends
		GreenDriverActivity.setCourse(1);
		game.tap("button_go");
		assertEquals("GameScene", game.sceneName());
		assertTrue(((PushButton) game.entity("button_sound")).isPushed());
		game.tap("button_continue");
		game.tap("button_start");
		// button_continue and button_start pass the guides, and 3.1 s covers the countdown that
		// keeps the mask up; the music stays off while sound is off.
		game.run(3100);
		assertFalse(MusicManager.isPlaying("back_music"));
		game.tap("button_sound");
		assertFalse(((PushButton) game.entity("button_sound")).isPushed());
		assertTrue(savedSound(game));
		assertTrue(AudioManager.isEnabled());
		assertTrue(MusicManager.isPlaying("back_music"));
	}
}
