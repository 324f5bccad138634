/*
 * Checks the menu's extra buttons through GameDriver: after the logo's three seconds, button_show
 * shows and hides all five EXTRAS ids together, and each extra, once shown, leads out of the game.
 * About opens an alert dialog that its negative button closes. Review and more start activities,
 * read back from Robolectric's queue of started intents. Share starts a chooser that wraps a send
 * intent carrying the app's share text.
 */
package com.zenvetix.en.gm.greendriverUltimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuExtrasTest {
	/**
	 * assertExtras checks these ids as one group, so all_button must show and hide together with
	 * the four buttons.
	 */
	private static final String[] EXTRAS = { "all_button", "button_share", "button_more", "button_about",
			"button_review" };

	private static void assertExtras(GameDriver pGame, boolean pShown) {
		for (String id : EXTRAS) {
			// The id is the failure message, so a failing assertion names the entry that did not
			// follow pShown.
			assertEquals(id, pShown, pGame.entity(id).isVisible());
		}
	}

	@Test
	public void showButtonTogglesExtrasWhichOpenAboutReviewMoreAndShare() {
		GameDriver game = GameDriver.start();
		game.run(3100);
		assertExtras(game, false);
		game.tap("button_show");
		assertExtras(game, true);
		game.tap("button_show");
		assertExtras(game, false);
		// open them again to use them
		game.tap("button_show");

		game.tap("button_about");
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("About", shadowOf(about).getTitle().toString());
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		game.run(20);
		assertFalse(about.isShowing());

		game.tap("button_review");
		Intent review = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.greendriverUltimate",
				review.getDataString());

		game.tap("button_more");
		Intent more = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(WSWMoreAppsActivityEn.class.getName(), more.getComponent().getClassName());

		game.tap("button_share");
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(game.activity.getString(R.string.share_description_en), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
