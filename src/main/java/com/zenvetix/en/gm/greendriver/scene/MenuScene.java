/*
 * Shows the game's main menu without the splash step. onLoad registers the same language-specific
 * logo and button textures. onStart fills in the version text, sets the sound button from the
 * saved setting and shows a bottom banner, which onStop hides. Button events reach onEvent, which
 * starts the game, opens external pages or toggles sound, while showMenu flips the extra-buttons
 * panel and the show_menu flag together. The SCORE event does nothing here.
 */
package com.zenvetix.en.gm.greendriver.scene;

import android.content.Intent;
import android.net.Uri;

import com.zenvetix.ads.banner.banner.EnumBannerPosition;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.def.GameDefs;
import com.zenvetix.en.gm.greendriver.def.GameEvents;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;
import com.zenvetix.en.gm.greendriverUltimate.IActivityListener;

public class MenuScene extends SceneBase {
	/**
	 * Starts false, so the first button_show event takes the show branch of showMenu.
	 */
	private boolean show_menu = false;
	private boolean isShowHeyZap = true;

	@Override
	public void onLoad() {
		TextureRegionConfig gameLogoConfig = new TextureRegionConfig();
		gameLogoConfig.setId("game_logo");
		gameLogoConfig.setFile("texture/game_logo_" + GreenDriverActivity.getLanguage() + ".png");
		registerTextureRegion(gameLogoConfig);
		TiledTextureRegionConfig btn_go = new TiledTextureRegionConfig();
		btn_go.setId("button_go");
		btn_go.setFile("texture/button_go_" + GreenDriverActivity.getLanguage() + ".png");
		btn_go.setColumn(2);
		btn_go.setRow(1);
		registerTextureRegion(btn_go);
		TiledTextureRegionConfig btn_help = new TiledTextureRegionConfig();
		btn_help.setId("button_help");
		btn_help.setFile("texture/button_help_" + GreenDriverActivity.getLanguage() + ".png");
		btn_help.setColumn(2);
		btn_help.setRow(1);
		registerTextureRegion(btn_help);
		isShowHeyZap = true;
	}

	/**
	 * The sound button is set pushed when the saved sound setting is off.
	 */
	@Override
	public void onStart() {
		((Text) mEntityManager.getEntity("text_version")).setText(GameDefs.VERSION);
		((PushButton) mEntityManager.getEntity("button_sound")).setPushed(!DataManager.getSaveLoadManager()
				.getSystemConfig().getSound());
		((GreenDriverActivity) GreenDriverActivity.getInstance()).showAD(EnumBannerPosition.BOTTOM);

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

	}

	@Override
	public void onStop() {
		((GreenDriverActivity) GreenDriverActivity.getInstance()).hideAD();
	}

	@Override
	public void onEvent(String eventName) {
		// GO enters GameScene with the course flag false; HELP below enters the same scene with
		// true and course 1.
		if (eventName.equals(GameEvents.GO)) {
			GreenDriverActivity.setCourse(false);
			this.transitScene(GameScene.class);
		} else if (eventName.equals(GameEvents.SCORE)) {
			// the score event is ignored in this scene
		} else if (eventName.equals(GameEvents.HELP)) {
			GreenDriverActivity.setCourse(true);
			GreenDriverActivity.setCourse(1);
			this.transitScene(GameScene.class);
		} else if (eventName.equals("button_show"))
			showMenu();
		else if (eventName.equals(GameEvents.ABOUT))
			GreenDriverActivity.aboutUs();
		else if (eventName.equals(GameEvents.MORE))
			((IActivityListener) WSWAndEngineActivity.getInstance()).showMoreGame();
		else if (eventName.equals(GameEvents.SHARE))
			((IActivityListener) WSWAndEngineActivity.getInstance()).shareGame();
		else if (eventName.equals("button_comment")) {
			// Opens the store page with a VIEW intent started from the engine activity.
			WSWAndEngineActivity.getInstance().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.greendriverUltimate")));
		} else if (eventName.equals("sound_change")) {
			// Toggle first, then read the new value back so audio matches what was saved.
			DataManager.getSaveLoadManager().changeSoundSetting();
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		}
	}

	/**
	 * Shows or hides the all_button backdrop plus the share, more, about and review buttons as one
	 * group; each call inverts show_menu.
	 */
	private void showMenu() {
		if (!show_menu) {
			mEntityManager.getEntity("all_button").show();
			mEntityManager.getEntity("button_share").show();
			mEntityManager.getEntity("button_more").show();
			mEntityManager.getEntity("button_about").show();
			mEntityManager.getEntity("button_review").show();
			show_menu = true;
		} else {
			mEntityManager.getEntity("all_button").hide();
			mEntityManager.getEntity("button_share").hide();
			mEntityManager.getEntity("button_more").hide();
			mEntityManager.getEntity("button_about").hide();
			mEntityManager.getEntity("button_review").hide();
			show_menu = false;
		}
	}

	boolean isShowFullAD = true;

	@Override
	public boolean onPressBack() {
		// alternates between a full-screen ad and the quit dialog
		if (isShowFullAD)
			((GreenDriverActivity) WSWAndEngineActivity.getInstance()).showFullAD();
		else
			GreenDriverActivity.showQuitDialog();
		// Starts true and is not reset in onStart, so presses alternate ad, quit dialog, ad across
		// visits to this scene; true is returned either way.
		isShowFullAD = !isShowFullAD;
		return true;
	}

}
