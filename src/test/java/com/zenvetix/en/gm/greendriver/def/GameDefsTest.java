/*
 * Checks that a device set to Simplified Chinese still gets the "en" language code and the very
 * English quit and upload objects from GameDefs.
 */
package com.zenvetix.en.gm.greendriver.def;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenvetix.en.gm.greendriverUltimate.GameDriver;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameDefsTest {
	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseDeviceStillGetsEnglishTexts() {
		// Confirms the zh-rCN qualifier really changed the default locale; otherwise the test
		// would pass without proving anything.
		assertEquals("zh", Locale.getDefault().getLanguage());
		GameDriver.start();
		// the language is forced to "en" (only the _en art exists)
		assertEquals("en", GreenDriverActivity.getLanguage());
		assertSame(GameDefs.quit_en, GameDefs.getQuit());
		assertSame(GameDefs.upload_en, GameDefs.getUpload());
	}
}
