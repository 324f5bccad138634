/*
 * Checks how the game's settings and game data are saved and loaded, using Robolectric. Each test
 * starts by creating the activity, which loads both files. Results are then read back in two ways:
 * through DataManager's getters, or by parsing the raw files with the generated protobuf classes.
 * The first test covers a missing game data file and a damaged settings file. The second saves a
 * score list, reloads it with DataManager.init() and compares every field.
 */
package com.zenvetix.en.gm.greendriver.data.saveload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.util.FileUtil;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.saveload.SystemConfigProtos.SystemConfigObject;
import com.zenvetix.en.gm.greendriver.game.data.GameData;
import com.zenvetix.en.gm.greendriver.game.data.ScoreData;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadManagerTest {
	@Before
	public void createActivity() {
		// creating the activity runs DataManager.init() on the fresh app files
		Robolectric.buildActivity(GreenDriverActivity.class).create();
	}

	/**
	 * Builds a ScoreData with only id and score set; rank is left unset because the second test
	 * expects saving to assign it.
	 */
	private static ScoreData score(int pId, int pScore) {
		ScoreData data = new ScoreData();
		data.id = pId;
		data.score = pScore;
		return data;
	}

	/**
	 * Maps one int field of each entry into a list in list order, so a whole ordering can be
	 * checked with a single assertEquals against List.of(...).
	 */
	private static List<Integer> field(List<ScoreData> pList, java.util.function.ToIntFunction<ScoreData> pField) {
		return pList.stream().map(s -> pField.applyAsInt(s)).collect(Collectors.toList());
	}

	@Test
	public void missingOrTruncatedFilesGiveSoundOnSavedAndDefaultGameData() throws IOException {
		// On a fresh install both sound and vibrate read true, so a settings object exists before
		// the player has changed anything.
		SystemConfigObject config = DataManager.getSaveLoadManager().getSystemConfig();
		assertTrue(config.getSound());
		assertTrue(config.getVibrate());
		// Parsing the file itself shows the settings were written to disk during startup, not only
		// held in memory.
		try (FileInputStream in = FileUtil.openInput("system_config_file")) {
			assertTrue(SystemConfigObject.parseFrom(in).getSound());
		}
		// no game data saved yet: the missing file reads as null and the defaults stay
		assertNull(FileUtil.openInput("game_data_file"));
		assertTrue(DataManager.getGameData().show_help);
		assertTrue(DataManager.getGameData().scoreDataList.isEmpty());

		// a truncated settings file: the game still starts, with the settings written anew
		try (FileOutputStream out = FileUtil.openOutput("system_config_file")) {
			out.write(new byte[] {0x08});
		}
		// setup() creates, starts and resumes a second activity, so loading runs again against the
		// damaged file; the asserts below show sound falls back to on and the file parses again.
		Robolectric.buildActivity(GreenDriverActivity.class).setup();
		assertTrue(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		try (FileInputStream in = FileUtil.openInput("system_config_file")) {
			assertTrue(SystemConfigObject.parseFrom(in).getSound());
		}
	}

	@Test
	public void gameDataRoundTripKeepsScoresSortedAndRanked() {
		GameData data = DataManager.getGameData();
		data.scoreDataList.add(score(1, 50));
		data.scoreDataList.add(score(2, 300));
		data.scoreDataList.add(score(3, 120));
		data.show_help = false;
		data.top_score = 300;
		data.name = "me";
		data.hit_failure = 2;
		data.oil_failure = 4;
		// The asserts that follow read data.scoreDataList itself, so saving reorders and ranks the
		// very list held by GameData.
		DataManager.getSaveLoadManager().saveGameData();
		// saving sorts the list, highest first, and numbers the ranks
		assertEquals(List.of(300, 120, 50), field(data.scoreDataList, s -> s.score));
		assertEquals(List.of(1, 2, 3), field(data.scoreDataList, s -> s.rank));

		// init() loads the file just written; ids added as 1, 2, 3 with scores 50, 300, 120 come
		// back ordered 2, 3, 1, highest score first.
		DataManager.init();
		GameData loaded = DataManager.getGameData();
		assertEquals(List.of(2, 3, 1), field(loaded.scoreDataList, s -> s.id));
		assertEquals(List.of(300, 120, 50), field(loaded.scoreDataList, s -> s.score));
		assertEquals(List.of(1, 2, 3), field(loaded.scoreDataList, s -> s.rank));
		assertFalse(loaded.show_help);
		assertEquals(300, loaded.top_score);
		assertEquals("me", loaded.name);
		assertEquals(2, loaded.hit_failure);
		assertEquals(4, loaded.oil_failure);
	}
}
