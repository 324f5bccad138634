/*
 * Calls static methods of the ads and analytics activity base class directly on a running game. It
 * checks what reaches the user: log lines under the SP tag, started intents, alert dialogs and
 * whether the activity finishes. The first test makes the coin and offer wall requests online,
 * then repeats them with a disconnected network set on Robolectric's ConnectivityManager shadow.
 * The second test walks the quit dialogs through their flag, their "no" button and their "yes"
 * button. Each call is followed by game.run(20) so queued work runs before the asserts.
 */
package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.zenvetix.andengine.SponsorPayLib;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Framework calls no scene makes, called directly on the running game.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkCallsTest {
	/**
	 * Fails unless the latest dialog is showing, then returns its title.
	 */
	private static String latestDialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void sponsorPayRequestsReachStandInOnlineAndShowErrorOffline() {
		GameDriver game = GameDriver.start();
		List<String> told = new ArrayList<>();
		// The listener records both callbacks, so the empty list later shows that neither fired
		// for a zero-coin answer.
		SponsorPayLib.init("token", "app", "coins", new SponsorPayLib.ISponsorPayCurrencyExchangeListener() {
			@Override
			public void currencyReceived(double pAmount) {
				told.add("received " + pAmount);
			}

			@Override
			public void currencyServerError(String pMsg) {
				told.add(pMsg);
			}
		});

		// online: the stand-in answers 0 coins; that gives neither a dialog nor a listener call
		ShadowLog.clear();
		WSWAndengineAnalyticsEmbeddedAdsActivity.requestNewCoinsFromSP();
		game.run(20);
		assertTrue(ShadowLog.getLogsForTag("SP").stream().anyMatch(l -> l.msg.contains("Delta of Coins:0")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(told.isEmpty());
		// no interstitial or the offer wall: either way the offer wall opens for result 255
		WSWAndengineAnalyticsEmbeddedAdsActivity.requestAppWallOrIntertitials();
		game.run(20);
		// getNextStartedActivityForResult removes the start it returns, so the null check at the
		// end shows nothing new was started while offline.
		IntentForResult wall = shadowOf(game.activity).getNextStartedActivityForResult();
		assertEquals(SponsorPayPublisher.ACTION_OFFER_WALL, wall.intent.getAction());
		assertEquals(255, wall.requestCode);

		// offline: an error dialog each, nothing started
		ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports Wi-Fi as DISCONNECTED and unavailable, which both requests treat as offline.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		WSWAndengineAnalyticsEmbeddedAdsActivity.requestNewCoinsFromSP();
		game.run(20);
		assertEquals("Network error", latestDialogTitle());
		WSWAndengineAnalyticsEmbeddedAdsActivity.requestAppWallOrIntertitials();
		game.run(20);
		// The coin request and the offer wall request show differently titled error dialogs:
		// "Network error" and "Error".
		assertEquals("Error", latestDialogTitle());
		assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
	}

	@Test
	public void showQuitGameAndFiveArgumentQuitMessageShowDialogsAndYesQuits() {
		GameDriver game = GameDriver.start();
		// with isShowCBAD the set flag swallows one call and is cleared
		WSWAndengineAnalyticsEmbeddedAdsActivity.sChartBoostInstitialAdShownWhenQuit = true;
		WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitMessage("Quit", "Sure?", "yes", "no", true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(WSWAndengineAnalyticsEmbeddedAdsActivity.sChartBoostInstitialAdShownWhenQuit);
		// without it the dialog always shows and the flag stays as it is
		WSWAndengineAnalyticsEmbeddedAdsActivity.sChartBoostInstitialAdShownWhenQuit = true;
		WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitMessage("Quit", "Sure?", "yes", "no", false);
		assertEquals("Quit", latestDialogTitle());
		assertTrue(WSWAndengineAnalyticsEmbeddedAdsActivity.sChartBoostInstitialAdShownWhenQuit);
		// "no" only closes it
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button closes the dialog without finishing the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		game.run(20);
		assertFalse(dialog.isShowing());
		assertFalse(game.activity.isFinishing());

		WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitMessage("Quit", "Sure?", "yes", "no", false);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.run(20);
		assertTrue(game.activity.isFinishing());

		// showQuitGame ignores the flag
		game = game.restart();
		WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitGame("Quit game", "Sure?", "yes", "no");
		assertEquals("Quit game", latestDialogTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.run(20);
		assertTrue(game.activity.isFinishing());
	}
}
