/*
 * Hosts the game on an AndEngine-based base activity and links Android services to the game
 * scenes. It registers six scenes, builds engine options from the loaded engine config, and uses
 * DataManager to apply the saved sound setting once the game exists. Accelerometer events arrive
 * in onSensorChanged and are passed to the registered ISceneListener only while
 * runSensorEventListener(true) is in effect. A registered INetWork is asked to revalidate on each
 * game resume. Static fields hold shared state (language, score type, course, telephony manager,
 * FPS logger), and some are assigned only in onCreate, so their accessors need the activity
 * created first.
 */
package com.zenvetix.en.gm.greendriverUltimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenvetix.ads.banner.banner.BannerAD;
import com.zenvetix.ads.banner.banner.EnumBannerPosition;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.def.GameDefs;
import com.zenvetix.en.gm.greendriver.game.data.GameGobleVar;
import com.zenvetix.en.gm.greendriver.scene.AlertScene;
import com.zenvetix.en.gm.greendriver.scene.GamePauseScene;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriver.scene.ISceneListener;
import com.zenvetix.en.gm.greendriver.scene.LogoScene;
import com.zenvetix.en.gm.greendriver.scene.MenuScene;
import com.zenvetix.en.gm.greendriver.scene.ScoreScene;
import com.zenvetix.plugins.share.ShareListener;
import com.zenvetix.plugins.share.ShareUtil;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.entity.util.FPSLogger;

public class GreenDriverActivity extends WSWAndengineAnalyticsEmbeddedAdsActivity implements SensorEventListener,
		IActivityListener {
	/**
	 * Interstitial unit id passed to setAdUnitId in onCreate.
	 */
	private static final String Admob_Screen_ID = "ca-app-pub-0000000000000000/0000000000";
	private ISceneListener mISceneListener;
	/**
	 * Gate for onSensorChanged; it starts false, so no events reach the scene listener until
	 * runSensorEventListener(true) is called.
	 */
	private boolean isRunSensorEventListener;
	private SensorManager mSensorManager;
	private Sensor mSensor;
	private static FPSLogger fpsLogger;
	private static TelephonyManager telephonyManager;
	private static String scoreType = "local";
	private static boolean isCourse = false;
	/**
	 * Raw course number; setCourse(int) stores any value and getCourse clamps it on read.
	 */
	private static int course = 1;
	BannerAD mBannerAD;
	/**
	 * Holds "ch" until onCreate replaces it.
	 */
	private static String lang = "ch";
	InterstitialAd mInterstitialAd;

	public static String getLanguage() {
		return lang;
	}

	@Override
	protected void registerScenes() {
		// Base Scenes
		registerScene(LogoScene.class);
		registerScene(MenuScene.class);
		registerScene(GameScene.class);
		registerScene(GamePauseScene.class);
		registerScene(AlertScene.class);
		registerScene(ScoreScene.class);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_view;
	}

	public static FPSLogger getFPSLogger() {
		return fpsLogger;
	}

	public static String getScoreType() {
		return scoreType;
	}

	public static void setScoreType(String pType) {
		scoreType = pType;
	}

	public static boolean isCourse() {
		return isCourse;
	}

	public static void setCourse(boolean isCourse) {
		GreenDriverActivity.isCourse = isCourse;
	}

	/**
	 * Clamps the stored value into 1..5 and writes it back; for example, setCourse(0) makes this
	 * return 1 and setCourse(9) makes it return 5.
	 */
	public static int getCourse() {
		if (course < 1) {
			course = 1;
		}

		else if (course > 5) {
			course = 5;
		}
		return course;
	}

	public static void setCourse(int pCourse) {
		course = pCourse;
	}

	/**
	 * Runs the base resume first, then asks the registered INetWork, if there is one, to
	 * revalidate.
	 */
	public synchronized void onResumeGame() {
		super.onResumeGame();
		if (mINetWork != null)
			mINetWork.volidateNetWork();
	}

	/**
	 * Set by registerINetWorkListener and null until then, which onResumeGame checks; a later
	 * registration replaces the earlier one.
	 */
	private INetWork mINetWork;

	@Override
	public void registerINetWorkListener(INetWork pINetWork) {
		this.mINetWork = pINetWork;
	}

	/**
	 * Prefixes the package versionName with "V" (versionName "1.2" gives "V1.2"); on
	 * NameNotFoundException it prints the trace and returns "".
	 */
	public String getVersionName() {
		try {
			// Pull out the package of the app
			PackageInfo pinfo = this.getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return "V" + pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * telephonyManager is assigned in onCreate, so this must not be called before the activity has
	 * been created.
	 */
	public static String getPhoneId() {
		return telephonyManager.getDeviceId();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// init, which also runs DataManager.init, is called before the camera and resolution
		// policy are built from mEngineConfig.
		this.init();
		Camera camera = this.createCamera();
		IResolutionPolicy resolutionPolicy = ResolutionPolicy.createResolutionPolicy(
				mEngineConfig.getResolutionPolicy(), mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight());

		EngineOptions engineOptions = new EngineOptions(mEngineConfig.getFullScreen(), mEngineConfig
				.getScreenOrientation().getValue(), resolutionPolicy, camera);

		engineOptions.getTouchOptions().setNeedsMultiTouch(mEngineConfig.getMultiTouch());
		engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());

		// Music and sound are both enabled at engine level; the saved setting is applied later
		// through AudioManager.enable in onGameCreated.
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		// Keeps the screen on and bright while the engine runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);
		return engineOptions;
	}

	/**
	 * Passes the first four entries of GameDefs.getQuit() as the four arguments, so that array
	 * needs at least four entries.
	 */
	public static void showQuitDialog() {
		GreenDriverActivity.showQuitMessage(GameDefs.getQuit()[0], GameDefs.getQuit()[1], GameDefs.getQuit()[2],
				GameDefs.getQuit()[3]);
	}

	public static void aboutUs() {
		// The dialog is built and shown on the UI thread; the close button's listener does nothing
		// beyond the dismissal AlertDialog performs on a button click.
		getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog alertDialog = new AlertDialog.Builder(WSWAndEngineActivity.getInstance())
						.setTitle(R.string.about_us_title)
						.setNegativeButton(R.string.about_us_close, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// do nothing now
							}
						}).create();
				TextView view_content = new TextView(WSWAndEngineActivity.getInstance());
				view_content.setText(WSWAndEngineActivity.getInstance().getString(R.string.about_us_content));
				view_content.setGravity(Gravity.CENTER);

				alertDialog.setView(view_content);
				alertDialog.show();
			}
		});
	}

	public static void moreApps() {
		// ACTION_VIEW on the market search URI; startActivity throws ActivityNotFoundException if
		// no installed app handles that scheme.
		getInstance().startActivity(
				new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:WSW")));
	}

	public void submitScore(int score) {

	}

	public void showPocketChange() {

	}

	public void showScore() {
		// Hands navigation to the current scene, which performs the transition to ScoreScene.
		mSceneManager.getCurrentScene().transitScene(ScoreScene.class);
	}

	private void initAD() {
		// Called from onCreate after super.onCreate; mBannerAD stays null until then, and showAD
		// and hideAD dereference it.
		mBannerAD = new BannerAD(this, (RelativeLayout) this.findViewById(R.id.gameads),
				"ca-app-pub-0000000000000000/1111111111");
	}

	/**
	 * Posted to the UI thread so it can be called from engine threads; position is final so the
	 * Runnable can capture it.
	 */
	public void showAD(final EnumBannerPosition position) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBannerAD.showAdMobAD(position);
			}
		});
	}

	public void hideAD() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBannerAD.hideAdMobAD();
			}
		});
	}
	
	@Override
	protected void init() {
		super.init();
		// The base init runs first; onGameCreated later reads the saved system config through
		// DataManager.
		DataManager.init();
	}
	
	@Override
	public synchronized void onGameCreated() {
		super.onGameCreated();		
		// Applies the saved sound on/off setting once the game has been created.
		AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		initAD();
		// The accelerometer listener stays registered at SENSOR_DELAY_GAME for the activity's
		// whole life, and onSensorChanged filters the events.
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 加速度
		mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		// Static fields assigned here are returned by getPhoneId and getFPSLogger; before
		// onCreate, both return null.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		fpsLogger = new FPSLogger();
		// The logger runs as an engine update handler.
		mEngine.registerUpdateHandler(fpsLogger);
		Button.setDefaultClickedSound("button_click");

		// The locale is mapped ("zh" to "ch", else "en"), but lang is then forced to "en".
		lang = Locale.getDefault().getLanguage();
		if ("zh".equals(lang)) {
			lang = "ch";
		} else {
			lang = "en";
		}
		lang = "en";
		// Create an ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(Admob_Screen_ID);

		// Create ad request
		requestNewInterstitial();
		// Each time the ad closes a new interstitial is requested, so a later showFullAD can find
		// one loaded.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// Begin loading your interstitial
		requestNewInterstitial();
	}

	/**
	 * Loads a default AdRequest into mInterstitialAd, which must already exist with its unit id
	 * set.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	public void showFullAD()
	{
		WSWAndEngineActivity.getInstance().runOnUiThread(
		        new Runnable() {
		                public void run() {
		                	// Shows the ad only when one has finished loading; otherwise the call
		                	// does nothing.
		                	if (mInterstitialAd.isLoaded()) {
		    					mInterstitialAd.show();
		    				}
		                }
		        });
	}

	@Override
	protected void loadEngineConfig() {
		super.loadEngineConfig();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width = dm.widthPixels;
		float height = dm.heightPixels;
		// The orientation check runs only while isVolidateScreen is false, which it never is again
		// once set below. For example, a 1920x1080 display on the first call sets sensor_Direction
		// to -1, while 1080x1920 leaves it unchanged.
		if(!GameGobleVar.isVolidateScreen)
		{
			if(width > height)
				GameGobleVar.sensor_Direction = -1;			
		}
		GameGobleVar.isVolidateScreen = true;
	}
	
	@Override
	public void shareGame() {
		ShareUtil.share(new ShareListener() {
			@Override
			public int getTextId() {
				// Picks the share text from lang, so with lang forced in onCreate this returns the
				// English description.
				return GreenDriverActivity.getLanguage().equals("ch") ? R.string.share_description_ch : R.string.share_description_en;
			}

			@Override
			public Activity getActivity() {
				return GreenDriverActivity.getInstance();
			}

			@Override
			public int getImageId() {
				return R.drawable.shareimg;
			}
		});
	}

	@Override
	public void showMoreGame() {
		Intent intent;
		// Picks the more-apps activity by language, using the Chinese one only when lang is "ch".
		if ("ch".equals(lang))
			intent = new Intent(WSWAndEngineActivity.getInstance(), WSWMoreAppsActivityCh.class);
		else
			intent = new Intent(WSWAndEngineActivity.getInstance(), WSWMoreAppsActivityEn.class);
		WSWAndEngineActivity.getInstance().startActivity(intent);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registered once in onCreate, so released once here.
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void playHome() {
		// Starts the launcher's home screen in a new task, which sends the game to the background
		// without finishing it.
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		startActivity(homeIntent);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Forwards the event only when a scene listener is registered and the gate is on.
		if (mISceneListener != null)
			if (isRunSensorEventListener)
				mISceneListener.onSensorChanged(event);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Scenes switch sensor forwarding on and off here.
	 */
	@Override
	public void runSensorEventListener(boolean pIsRun) {
		isRunSensorEventListener = pIsRun;
	}

	@Override
	public void registerISceneListener(ISceneListener pISceneListener) {
		this.mISceneListener = pISceneListener;
	}

}
