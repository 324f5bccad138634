/*
 * Runs a splash-then-menu scene. onLoad registers logo and button textures chosen by language.
 * onStart shows the logo, starts an interval timer and a bottom banner, and resets failure
 * counters when online. The first tick of that timer calls toMenu, which reveals the menu
 * entities, collapses the extra-buttons panel and destroys the timer so the switch happens once.
 * Button presses arrive as event names in onEvent, which starts the game, opens external pages or
 * toggles sound, while toMenu and showMenu share the show_menu flag to keep the panel toggle in
 * step.
 */
package com.zenvetix.en.gm.greendriver.scene;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.zenvetix.ads.banner.banner.EnumBannerPosition;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.def.GameDefs;
import com.zenvetix.en.gm.greendriver.def.GameEvents;
import com.zenvetix.en.gm.greendriver.game.data.GameData;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;
import com.zenvetix.en.gm.greendriverUltimate.IActivityListener;

public class LogoScene extends SceneBase implements IntervalTimer.IntervalTimerListener {
	/**
	 * Created in onStart and set back to null after its first tick in onTick.
	 */
	private Timer showTimer;
	/**
	 * True while the extra share, more, about and review buttons are shown; showMenu flips it on
	 * each call.
	 */
	private boolean show_menu = false;
	private boolean isShowHeyZap = true;

	public LogoScene() {
		super(false);
	}

	@Override
	public void onLoad() {
		TextureRegionConfig gameLogoConfig = new TextureRegionConfig();
		gameLogoConfig.setId("game_logo");
		// File names embed the current language code, so each language needs its own logo and
		// button images.
		gameLogoConfig.setFile("texture/game_logo_" + GreenDriverActivity.getLanguage() + ".png");
		registerTextureRegion(gameLogoConfig);
		TiledTextureRegionConfig btn_go = new TiledTextureRegionConfig();
		btn_go.setId("button_go");
		btn_go.setFile("texture/button_go_" + GreenDriverActivity.getLanguage() + ".png");
		// Two columns by one row: each button image is cut into two side-by-side tiles.
		btn_go.setColumn(2);
		btn_go.setRow(1);
		registerTextureRegion(btn_go);
		TiledTextureRegionConfig btn_help = new TiledTextureRegionConfig();
		btn_help.setId("button_help");
		btn_help.setFile("texture/button_help_" + GreenDriverActivity.getLanguage() + ".png");
		btn_help.setColumn(2);
		btn_help.setRow(1);
		registerTextureRegion(btn_help);
	}

	@Override
	public void onStart() {
		((Text) mEntityManager.getEntity("text_version")).setText(GameDefs.VERSION);
		((PushButton) mEntityManager.getEntity("button_sound")).setPushed(!DataManager.getSaveLoadManager()
				.getSystemConfig().getSound());
		// The sound button above is pushed exactly when the saved sound setting is off; only the
		// logo is shown until the timer fires.
		mEntityManager.getEntity("logo").show();
		// Interval of 3 in TimeManager's units; this scene is the listener, so ticks arrive in
		// onTick.
		showTimer = TimeManager.createIntervalTimer(3, this);
		// Counters are zeroed and saved only when a network connection is present; offline, their
		// stored values stay untouched.
		if (validateConnectInternetState()) {
			GameData data = DataManager.getGameData();
			// Each counter is written only when non-zero, but the save below runs whenever online,
			// even if nothing changed.
			if (data.hit_failure != 0)
				data.hit_failure = 0;
			if (data.score_failure != 0)
				data.score_failure = 0;
			if (data.oil_failure != 0)
				data.oil_failure = 0;
			DataManager.getSaveLoadManager().saveGameData();
		}
		isShowHeyZap = true;
		((GreenDriverActivity) GreenDriverActivity.getInstance()).showAD(EnumBannerPosition.BOTTOM);
		
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

	}

	@Override
	public void onStop() {
		((GreenDriverActivity) GreenDriverActivity.getInstance()).hideAD();
	}

	/**
	 * Reveals the menu entities; reached from the first tick of showTimer.
	 */
	public void toMenu() {
		((GreenDriverActivity) GreenDriverActivity.getInstance()).showAD(EnumBannerPosition.BOTTOM);
		mEntityManager.getEntity("bg").show();
		mEntityManager.getEntity("game_logo").show();
		mEntityManager.getEntity("button_go").show();
		mEntityManager.getEntity("button_help").show();
		mEntityManager.getEntity("all_button").show();
		mEntityManager.getEntity("button_sound").show();
		mEntityManager.getEntity("button_show").show();
		mEntityManager.getEntity("text_version").show();
		// marked as shown so that showMenu() collapses the extra buttons
		show_menu = true;
		// With show_menu forced true, this call takes the hide branch and leaves show_menu false,
		// so the next button_show event opens the panel.
		showMenu();
		((GreenDriverActivity) GreenDriverActivity.getInstance()).showPocketChange();
	}

	@Override
	public void onEvent(String eventName) {
		if (eventName.equals(GameEvents.GO)) {
			GreenDriverActivity.setCourse(false);
			this.transitScene(GameScene.class);
		} else if (eventName.equals(GameEvents.SCORE)) {
			((GreenDriverActivity) GreenDriverActivity.getInstance()).showScore();
		} else if (eventName.equals(GameEvents.HELP)) {
			// HELP enters the same GameScene as GO, but with the course flags set to true and 1
			// instead of false.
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
			WSWAndEngineActivity.getInstance().startActivity(
					new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.greendriverUltimate")));
		} else if (eventName.equals("sound_change")) {
			// The setting is toggled first and then read back, so AudioManager always follows the
			// stored value.
			DataManager.getSaveLoadManager().changeSoundSetting();
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		}
	}

	/**
	 * Shows or hides the all_button backdrop and four extra buttons as one group, e.g. false leads
	 * to shown and true, true leads to hidden and false.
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
		// The flag is never reset in onStart, so the alternation carries on across visits: press 1
		// shows the ad, press 2 the quit dialog, press 3 the ad again; true is returned either
		// way.
		isShowFullAD = !isShowFullAD;
		return true;
	}

	@Override
	public void onTick(IntervalTimer pIntervalTimer) {
		// Only the timer made in onStart triggers the menu; ticks from any other timer are
		// ignored.
		if (pIntervalTimer == showTimer) {
			toMenu();
			// Destroying and nulling the timer keeps toMenu from running again on a later tick.
			TimeManager.destroyTimer(showTimer);
			showTimer = null;
		}
	}

	private boolean validateConnectInternetState() {
		ConnectivityManager cm = (ConnectivityManager) WSWAndEngineActivity.getInstance().getSystemService(GreenDriverActivity.getInstance().CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network; true comes back only
		// if the network is both connected and available.
		if (info != null && info.isConnected()) {
			return info.isAvailable();
		}
		return false;
	}

}
