/*
 * Drives the score scene through GameDriver. Game data is seeded through the game's own save path
 * and the game is restarted on it. Scores are opened from the menu, and row texts, red
 * highlighting and paging buttons are read back as entities. Online cases run against a local
 * ScoreServer whose address goes into the ScoreServer.SETTING system property.
 * NetScoreRule.GetMyRank posts other players' scores to that server first.
 */
package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.zenvetix.andengine.entity.Text;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.net.NetScoreRule;
import com.zenvetix.en.gm.greendriver.game.data.GameData;
import com.zenvetix.en.gm.greendriver.game.data.ScoreData;
import com.zenvetix.en.gm.greendriver.scoreserver.ScoreServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.Consumer;

import org.andengine.util.color.Color;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The score screen (local list, online list against the score server stand-in, offline notice).
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {
	private ScoreServer server;

	@Before
	public void setUp() {
		// Score type and course are static on GreenDriverActivity and outlive a test, so each test
		// begins from the local list and the same course setting.
		GreenDriverActivity.setScoreType("local");
		GreenDriverActivity.setCourse(false);
	}

	@After
	public void tearDown() {
		System.clearProperty(ScoreServer.SETTING);
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void scoreButtonOpensScoreScreenBackToMenuGoStartsGame() {
		GameDriver game = GameDriver.start();
		openScores(game);
		assertEquals("ScoreScene", game.sceneName());
		game.activity.onBackPressed();
		assertEquals("MenuScene", game.sceneName());

		game = game.restart();
		openScores(game);
		game.tap("button_go");
		assertEquals("GameScene", game.sceneName());
	}

	@Test
	public void localListPagesOfTwelveWithLastScoreInRed() {
		// 25 scores saved in play order: 3 pages, the last run ranks 14th (page 2, row 2)
		GameDriver game = withGameData(data -> seedLocal(data, 25, 14));
		openScores(game);
		assertTrue(game.entity("local_head").isVisible());
		// Page 1 of 25 scores shows ranks 1-12, scoring 250 down to 140; rank 14 is not on it, so
		// no row is red.
		assertRows(game, 1, 12, 25);
		assertFalse(isRed(game, "text_score_1"));
		assertTrue(game.entity("button_prev").isDisabled());
		assertFalse(game.entity("button_next").isDisabled());

		game.tap("button_next");
		assertRows(game, 13, 12, 25);
		// Rank 14 is row 2 of page 2 (13 + 1) and scores 10*(26-14) = 120; both its number and its
		// score texts are red.
		assertTrue(isRed(game, "text_no_2") && isRed(game, "text_score_2"));
		assertFalse(isRed(game, "text_score_1") || isRed(game, "text_score_3"));
		assertFalse(game.entity("button_prev").isDisabled());

		game.tap("button_next");
		// Page 3 holds only rank 25 (score 10), so row 2 is hidden and next is disabled.
		assertRows(game, 25, 1, 25);
		assertFalse(game.entity("text_no_2").isVisible());
		assertTrue(game.entity("button_next").isDisabled());
		game.tap("button_prev");
		assertRows(game, 13, 12, 25);
	}

	@Test
	public void localPageCountAtExactMultipleOfTwelveAndEmpty() {
		// 24 scores fill exactly two pages, so after one next tap the last page is full (ranks
		// 13-24) and no third page follows.
		GameDriver game = withGameData(data -> seedLocal(data, 24, 1));
		openScores(game);
		game.tap("button_next");
		assertRows(game, 13, 12, 24);
		assertTrue(game.entity("button_next").isDisabled());

		// no saved scores: one empty page
		game = withGameData(data -> data.scoreDataList.clear());
		openScores(game);
		assertFalse(game.entity("text_no_1").isVisible());
		assertTrue(game.entity("button_prev").isDisabled());
		assertTrue(game.entity("button_next").isDisabled());
	}

	@Test
	public void onlineListOpensOnPlayersPageAndPagesWithinServerCount() throws IOException {
		startServer();
		// the player's run waits for upload; 22 other players score 1000, 990, .., 790
		GameDriver game = withGameData(data -> {
			data.is_insert = false;
			data.myScore = 855;
			// sent URL-encoded, read back as UTF-8
			data.name = "Road Hög";
		});
		for (int i = 0; i < 22; i++) {
			// Each call posts one score through the game's own network code before the scene
			// opens: 1000 - 10*i gives 1000 for i 0 and 790 for i 21.
			NetScoreRule.GetMyRank(1000 - 10 * i, 1, "Other" + i, 0, "normal");
		}
		GreenDriverActivity.setScoreType("online");
		openScores(game);
		assertFalse(game.entity("bg_score_offline").isVisible());
		assertTrue(game.entity("online_head").isVisible());
		// rank 16 of 23: page 2 (of 2) row 4
		assertOnlineRow(game, 4, "16", "Road Hög", "855");
		assertTrue(isRed(game, "text_online_no_4") && isRed(game, "text_online_name_4"));
		assertFalse(isRed(game, "text_online_name_3"));
		// Rank 23 of 23 is row 11 of page 2 (23 - 12): Other21, with 1000 - 210 = 790.
		assertOnlineRow(game, 11, "23", "Other21", "790");
		assertFalse(game.entity("text_online_no_12").isVisible());
		assertTrue(game.entity("button_next").isDisabled());
		assertFalse(game.entity("button_prev").isDisabled());
		assertTrue(DataManager.getGameData().is_insert);
		assertTrue(DataManager.getGameData().online_id > 0);

		game.tap("button_prev");
		assertOnlineRow(game, 1, "1", "Other0", "1000");
		// Page 1 holds only other players: rank r is Other(r-1) with 1010 - 10r, so row 12 is
		// Other11 at 890.
		assertOnlineRow(game, 12, "12", "Other11", "890");
		assertFalse(isRed(game, "text_online_no_4"));
		assertTrue(game.entity("button_prev").isDisabled());

		// back on the 11-row page the 12th row of page 1 must not stay
		game.tap("button_next");
		assertOnlineRow(game, 11, "23", "Other21", "790");
		assertFalse(game.entity("text_online_no_12").isVisible());
		assertTrue(isRed(game, "text_online_score_4"));
	}

	@Test
	public void offlineNoticeOpensWirelessSettingsAndResumeOnlineShowsList() throws IOException {
		GameDriver game = GameDriver.start();
		ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the online tab shows the offline notice instead of a list.
		shadowOf(cm).setActiveNetworkInfo(null);
		openScores(game);
		game.tap("button_online");
		assertTrue(game.entity("bg_score_offline").isVisible());
		assertTrue(game.entity("button_set").isVisible());
		assertFalse(game.entity("text_online_no_1").isVisible());
		assertTrue(game.entity("button_next").isDisabled());
		assertTrue(game.entity("button_prev").isDisabled());

		game.tap("button_set");
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(game.activity).getNextStartedActivity().getAction());

		// back from the settings with a network
		shadowOf(cm).setActiveNetworkInfo(network);
		startServer();
		NetScoreRule.GetMyRank(500, 1, "Other", 0, "normal");
		// Pausing and resuming the activity is how the test returns from settings; on resume, with
		// the online tab open, the list loads from the server.
		game.controller.pause().resume();
		game.run(20);
		assertFalse(game.entity("bg_score_offline").isVisible());
		assertFalse(game.entity("button_set").isVisible());
		assertOnlineRow(game, 1, "1", "Other", "500");
	}

	@Test
	public void unreachableServerShowsEmptyOnlineList() throws IOException {
		int port;
		// Binding port 0 takes a free port, and closing the socket right away leaves nothing
		// listening there, so the score address points at an unreachable server.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		System.setProperty(ScoreServer.SETTING, "http://127.0.0.1:" + port + ScoreServer.PATH + "?");
		GameDriver game = withGameData(data -> {
			data.is_insert = false;
			data.myScore = 300;
		});
		GreenDriverActivity.setScoreType("online");
		openScores(game);
		assertEquals("ScoreScene", game.sceneName());
		assertFalse(game.entity("bg_score_offline").isVisible());
		assertFalse(game.entity("text_online_no_1").isVisible());
		assertTrue(game.entity("button_next").isDisabled());
		assertEquals(0, DataManager.getGameData().online_id);
		// the loading dialog (not cancelable) is closed again
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/* helpers */

	private void startServer() throws IOException {
		// Port 0 lets the server pick a free port; getServicePath then gives the address that the
		// game reads from the property.
		server = new ScoreServer(0).start();
		System.setProperty(ScoreServer.SETTING, server.getServicePath());
	}

	/**
	 * Saves game data through the game's own save path, then starts the game again on it.
	 */
	private static GameDriver withGameData(Consumer<GameData> pSeed) {
		// The first start loads the saved data. The seed edits that in-memory copy, saveGameData
		// writes it, and the restart reads it back, so the scene sees the data as the game itself
		// stored it.
		GameDriver game = GameDriver.start();
		pSeed.accept(DataManager.getGameData());
		DataManager.getSaveLoadManager().saveGameData();
		return game.restart();
	}

	/**
	 * pCount runs in a shuffled order, scores 10..10*pCount; the last run (local_id) ranks pLastRank.
	 */
	private static void seedLocal(GameData pData, int pCount, int pLastRank) {
		for (int id = 1; id <= pCount; id++) {
			ScoreData sd = new ScoreData();
			sd.id = id;
			// For the counts used here, 25 and 24, 7 shares no factor with the count, so
			// (id*7)%pCount takes each value 0..pCount-1 once and every score 10..10*pCount
			// appears once, in shuffled order. With 25 runs, id 1 scores 80, id 2 scores 150 and
			// id 25 scores 10.
			sd.score = 10 * ((id * 7) % pCount + 1);
			pData.scoreDataList.add(sd);
			// Rank r among pCount distinct scores scores 10*(pCount+1-r); with 25 runs and rank 14
			// that is 120, held by id 23 (161 % 25 = 11).
			if (sd.score == 10 * (pCount + 1 - pLastRank)) {
				pData.local_id = id;
			}
		}
	}

	private static void openScores(GameDriver pGame) {
		// 3100 ms passes the logo's three seconds, so the menu is on top before its score button
		// is tapped.
		pGame.run(3100);
		pGame.tap("button_score");
	}

	/**
	 * Rows 1..pRows show ranks from pFirstRank with their scores (rank r of n scores 10*(n+1-r)).
	 */
	private static void assertRows(GameDriver pGame, int pFirstRank, int pRows, int pCount) {
		for (int i = 1; i <= pRows; i++) {
			int rank = pFirstRank + i - 1;
			assertTrue(pGame.entity("text_no_" + i).isVisible());
			assertEquals(rank + "", text(pGame, "text_no_" + i));
			assertEquals(10 * (pCount + 1 - rank) + "", text(pGame, "text_score_" + i));
		}
	}

	private static void assertOnlineRow(GameDriver pGame, int pRow, String pRank, String pName, String pScore) {
		assertTrue(pGame.entity("text_online_no_" + pRow).isVisible());
		assertEquals(pRank, text(pGame, "text_online_no_" + pRow));
		assertEquals(pName, text(pGame, "text_online_name_" + pRow));
		assertEquals(pScore, text(pGame, "text_online_score_" + pRow));
	}

	private static String text(GameDriver pGame, String pId) {
		return ((Text) pGame.entity(pId)).getText().getText().toString();
	}

	private static boolean isRed(GameDriver pGame, String pId) {
		Color c = pGame.entity(pId).getEntity().getColor();
		// Exact float compares: red means the entity's color was set to exactly 1, 0, 0.
		return c.getRed() == 1f && c.getGreen() == 0f && c.getBlue() == 0f;
	}
}
