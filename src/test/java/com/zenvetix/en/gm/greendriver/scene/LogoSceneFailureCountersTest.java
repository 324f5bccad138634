/*
 * Writes a game data file with hit, score and oil counters of 2, 3 and 4. It then starts or
 * restarts the game under three network states and compares the counters in memory with those
 * parsed from the file. Each setNetwork call comes before the start it affects, because the
 * network check happens while the game starts.
 */
package com.zenvetix.en.gm.greendriver.scene;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.saveload.GameDataProtos.GameDataObject;
import com.zenvetix.en.gm.greendriver.game.data.GameData;
import com.zenvetix.en.gm.greendriverUltimate.GameDriver;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The logo scene clears the saved failure counters only when a network is usable.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoSceneFailureCountersTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void setNetwork(NetworkInfo pInfo) {
		// Uses Robolectric's ConnectivityManager shadow to set the active network; null means
		// there is no active network at all.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(pInfo);
	}

	private static NetworkInfo connected(boolean pAvailable) {
		// Builds a Wi-Fi network reported as CONNECTED whose availability is pAvailable, so the
		// two online cases differ only in that flag.
		return ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, pAvailable,
				NetworkInfo.State.CONNECTED);
	}

	/** Hit, score and oil failures, in memory and as saved. */
	private String counters() throws IOException {
		GameData data = DataManager.getGameData();
		// Reads the file itself, so the result shows whether cleared counters were also saved, not
		// only changed in memory.
		try (FileInputStream in = context.openFileInput("game_data_file")) {
			GameDataObject saved = GameDataObject.parseFrom(in);
			return data.hit_failure + "," + data.score_failure + "," + data.oil_failure + " saved "
					+ saved.getHitFailure() + "," + saved.getScoreFailure() + "," + saved.getOilFailure();
		}
	}

	@Test
	public void countersKeptOfflineAndClearedOnline() throws IOException {
		// Written before the first start so the game loads these values; only the listed fields
		// are set, and the rest keep protobuf defaults.
		try (FileOutputStream out = context.openFileOutput("game_data_file", Context.MODE_PRIVATE)) {
			GameDataObject.newBuilder().setShowHelp(false).setHitFailure(2).setScoreFailure(3).setOilFailure(4).build()
					.writeTo(out);
		}
		// no active network
		setNetwork(null);
		GameDriver game = GameDriver.start();
		assertEquals("2,3,4 saved 2,3,4", counters());
		// connected but not available
		setNetwork(connected(false));
		game = game.restart();
		assertEquals("2,3,4 saved 2,3,4", counters());

		setNetwork(connected(true));
		// Only a network that is both connected and available zeroes all three counters, in memory
		// and on disk alike.
		game.restart();
		assertEquals("0,0,0 saved 0,0,0", counters());
	}
}
