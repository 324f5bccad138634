package com.zenvetix.andengine;

import android.os.Bundle;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.time.TimeManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game activity of the framework: engine config, scene registration and the scene manager.
 * The first registered scene starts when the game is created; each frame the timers and the scene
 * on top are updated; an engine pause goes to the scene on top.
 */
public abstract class WSWAndEngineActivity extends BaseGameActivity {
	public static final String ENGINE_CONFIG_FILE = "config/EngineConfig.xml";

	private static WSWAndEngineActivity sInstance;
	private static ResourceManager sResourceManager;

	protected EngineConfig mEngineConfig;
	protected SceneManager mSceneManager;

	/**
	 * The running activity (set at the very start of onCreate).
	 */
	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}

	public static ResourceManager getResourceManager() {
		return sResourceManager;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		sInstance = this;
		sResourceManager = new ResourceManager();
		TimeManager.reset();
		AudioManager.reset();
		Button.setDefaultClickedSound(null);
		mSceneManager = new SceneManager();
		super.onCreate(pSavedInstanceState);
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				TimeManager.onUpdate(pSecondsElapsed);
				mSceneManager.onUpdate(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
		registerScenes();
	}

	/**
	 * Prepares the activity before the engine options are made (onCreateEngineOptions calls it):
	 * loads the engine config.
	 */
	protected void init() {
		loadEngineConfig();
	}

	/**
	 * Fills mEngineConfig from assets/config/EngineConfig.xml.
	 */
	protected void loadEngineConfig() {
		mEngineConfig = new EngineConfig();
		mEngineConfig.load(ENGINE_CONFIG_FILE);
	}

	/**
	 * Engine options from the engine config (init() runs first).
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		init();
		EngineOptions options = new EngineOptions(mEngineConfig.getFullScreen(),
				mEngineConfig.getScreenOrientation().getValue(), ResolutionPolicy.createResolutionPolicy(
						mEngineConfig.getResolutionPolicy(), mEngineConfig.getScreenWidth(),
						mEngineConfig.getScreenHeight()), createCamera());
		options.getTouchOptions().setNeedsMultiTouch(mEngineConfig.getMultiTouch());
		options.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());
		return options;
	}

	/**
	 * A camera of the configured screen size.
	 */
	protected Camera createCamera() {
		return new Camera(0, 0, mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight());
	}

	/**
	 * Registers the game's scenes with registerScene; the first one starts the game.
	 */
	protected void registerScenes() {
	}

	public void registerScene(Class<? extends SceneBase> pSceneClass) {
		mSceneManager.registerScene(pSceneClass);
	}

	public SceneManager getSceneManager() {
		return mSceneManager;
	}

	/**
	 * Called once the activity has been created (after onCreate, before the game starts).
	 */
	protected void onPostCreate() {
	}

	@Override
	protected void onPostCreate(Bundle pSavedInstanceState) {
		super.onPostCreate(pSavedInstanceState);
		onPostCreate();
	}

	/**
	 * Starts the first registered scene.
	 */
	@Override
	public synchronized void onGameCreated() {
		super.onGameCreated();
		Class<? extends SceneBase> first = mSceneManager.getFirstSceneClass();
		if (first != null && mSceneManager.getMainScene() == null) {
			mSceneManager.transitScene(first);
		}
	}

	/**
	 * The scene on top is told through onEnginePaused.
	 */
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (mSceneManager != null) {
			mSceneManager.onEnginePaused();
		}
	}

	/**
	 * Ends the game: finishes the activity.
	 */
	public void killMyself() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (sInstance == this) {
			TimeManager.reset();
		}
	}
}
