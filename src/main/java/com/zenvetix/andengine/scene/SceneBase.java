package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.scene.EntityConfig;
import com.zenvetix.andengine.config.scene.SceneConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.entity.EntityManager;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * A game scene: an engine Scene, the entities built from its data file and the hooks a scene
 * overrides. The SceneManager creates, loads, starts and stops scenes.
 */
public class SceneBase {
	public boolean isShopScreen = false;
	protected EntityManager mEntityManager = new EntityManager();
	protected SceneManager mSceneManager;
	/** The scene this child scene was opened over (kept after it closes). */
	protected SceneBase mParentScene;
	/** The child scene open over this one, or null. */
	protected SceneBase mCurrentChildScene;
	private final Scene mScene;

	public SceneBase() {
		this(true);
	}

	/**
	 * @param pShowLoading whether a loading screen would be shown while this scene loads; this
	 *            framework shows none.
	 */
	public SceneBase(boolean pShowLoading) {
		mScene = new Scene() {
			@Override
			public boolean onSceneTouchEvent(TouchEvent pEvent) {
				if (pEvent.isActionUp() || pEvent.isActionCancel()) {
					releaseButtons(pEvent);
				}
				return super.onSceneTouchEvent(pEvent);
			}
		};
		mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pEvent) {
				return SceneBase.this.onSceneTouchEvent(pScene, pEvent);
			}
		});
	}

	/**
	 * Drops presses of buttons the touch went up outside of.
	 */
	private void releaseButtons(TouchEvent pEvent) {
		for (EntityBase entity : mEntityManager.getEntities()) {
			if (entity instanceof Button && !((Button) entity).contains(pEvent.getX(), pEvent.getY())) {
				((Button) entity).cancelPress();
			}
		}
	}

	/* hooks */

	/**
	 * Called first when the scene loads: register the code-defined textures here.
	 */
	public void onLoad() {
	}

	/**
	 * Called when the scene becomes the current one (entities exist).
	 */
	public void onStart() {
	}

	/**
	 * Called each frame while this scene is on top.
	 */
	public void onUpdate(float pSecondsElapsed) {
	}

	/**
	 * Called when the scene is left or closed.
	 */
	public void onStop() {
	}

	/**
	 * A button's event.
	 */
	public void onEvent(String pEventName) {
	}

	/**
	 * The back key while this scene is on top. By default a child scene closes; returns whether
	 * the key was handled.
	 */
	public boolean onPressBack() {
		if (mParentScene != null && mParentScene.mCurrentChildScene == this) {
			showParentScene();
			return true;
		}
		return false;
	}

	/**
	 * A touch no button took.
	 */
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	/**
	 * A child scene (by simple class name) was opened over this scene.
	 */
	public void onChildSceneStart(String pChildName) {
	}

	/**
	 * The child scene (by simple class name) was closed.
	 */
	public void onChildSceneStop(String pChildName) {
	}

	/**
	 * The engine was paused (the activity went to the background) while this scene was on top.
	 */
	public void onEnginePaused() {
	}

	/* services */

	/**
	 * Loads a (tiled) texture region for this scene, available to its data file and through the
	 * resource manager.
	 */
	public void registerTextureRegion(TextureRegionConfig pConfig) {
		WSWAndEngineActivity.getResourceManager().registerTextureRegion(this, pConfig);
	}

	public void transitScene(Class<? extends SceneBase> pSceneClass) {
		mSceneManager.transitScene(pSceneClass);
	}

	/**
	 * Opens a registered scene (by simple class name) as a child over this one.
	 */
	public void showChildScene(String pSceneName) {
		mSceneManager.showChildScene(this, pSceneName);
	}

	/**
	 * Closes this child scene and returns to its parent.
	 */
	public void showParentScene() {
		mSceneManager.showParentScene(this);
	}

	public Scene getScene() {
		return mScene;
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	public SceneBase getParentScene() {
		return mParentScene;
	}

	/**
	 * Reads the scene data: resources first, then the entities in draw order.
	 */
	void loadSceneData(SceneConfig pConfig) {
		for (ConfigItem item : pConfig.getChildren()) {
			if (item instanceof TextureRegionConfig) {
				registerTextureRegion((TextureRegionConfig) item);
			} else if (item instanceof FontConfig) {
				WSWAndEngineActivity.getResourceManager().registerFont(this, (FontConfig) item);
			}
		}
		buildEntities(pConfig.getChildren(), mScene);
	}

	private void buildEntities(List<ConfigItem> pItems, IEntity pParent) {
		for (ConfigItem item : pItems) {
			if (!(item instanceof EntityConfig)) {
				continue;
			}
			EntityConfig config = (EntityConfig) item;
			EntityBase entity = config.createEntity(this);
			entity.getEntity().setVisible(config.isVisible());
			pParent.attachChild(entity.getEntity());
			if (config.getId() != null) {
				mEntityManager.addEntity(entity);
			}
			if (entity instanceof Button) {
				mScene.registerTouchArea((Button) entity);
			}
			buildEntities(config.getChildren(), entity.getEntity());
		}
	}
}
