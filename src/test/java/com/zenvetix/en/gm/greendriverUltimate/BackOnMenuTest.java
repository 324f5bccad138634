package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BackOnMenuTest {
	@Test
	public void backAlternatesFullAdAndQuitDialogAndYesQuits() {
		// as at a fresh start: the first quit dialog is swallowed (the full ad stood in for it)
		WSWAndengineAnalyticsEmbeddedAdsActivity.sChartBoostInstitialAdShownWhenQuit = true;
		GameDriver game = GameDriver.start();
		game.run(3100);

		// the full ad, the swallowed dialog, the full ad again, then the quit dialog
		game.back();
		game.back();
		game.back();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		game.back();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		assertEquals("Quit game", shadowOf(quit).getTitle().toString());
		assertFalse(game.activity.isFinishing());

		quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.run(20);
		assertTrue(game.activity.isFinishing());
	}
}
