package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.scene.SceneConfig;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registered scene classes by simple class name, the current scene and the child scenes over it.
 * Loading a scene: a new instance, its onLoad (code-registered textures), then its data file
 * assets/scene/&lt;SimpleName&gt;.xml (resources, then entities); every scene has one.
 */
public class SceneManager {
	private final Map<String, Class<? extends SceneBase>> mSceneClasses = new LinkedHashMap<>();
	private SceneBase mScene;

	public SceneManager() {
	}

	public void registerScene(Class<? extends SceneBase> pSceneClass) {
		mSceneClasses.put(pSceneClass.getSimpleName(), pSceneClass);
	}

	/**
	 * The first registered scene class, or null.
	 */
	public Class<? extends SceneBase> getFirstSceneClass() {
		return mSceneClasses.isEmpty() ? null : mSceneClasses.values().iterator().next();
	}

	/**
	 * The scene on top: the innermost open child scene, else the main scene (null before the first
	 * scene).
	 */
	public SceneBase getCurrentScene() {
		SceneBase scene = mScene;
		while (scene != null && scene.mCurrentChildScene != null) {
			scene = scene.mCurrentChildScene;
		}
		return scene;
	}

	/**
	 * The main (non-child) scene, or null.
	 */
	public SceneBase getMainScene() {
		return mScene;
	}

	/**
	 * Loads the next scene, stops the current one (and its child scenes) and starts the next.
	 */
	public void transitScene(Class<? extends SceneBase> pSceneClass) {
		SceneBase next = loadScene(pSceneClass);
		onLoadingFinished(next);
		SceneBase current = mScene;
		if (current != null) {
			closeChildScenes(current);
			current.onStop();
		}
		mScene = next;
		WSWAndEngineActivity.getInstance().getEngine().setScene(next.getScene());
		next.onStart();
		if (current != null) {
			WSWAndEngineActivity.getResourceManager().unloadScene(current);
		}
	}

	/**
	 * Called when the next scene has loaded, before the current one stops.
	 */
	public void onLoadingFinished(SceneBase pNextScene) {
	}

	/**
	 * Opens a registered scene as a child of pParent (closing a child already open over it).
	 */
	public void showChildScene(SceneBase pParent, String pSceneName) {
		Class<? extends SceneBase> sceneClass = mSceneClasses.get(pSceneName);
		if (sceneClass == null) {
			throw new IllegalArgumentException("scene not registered: " + pSceneName);
		}
		closeChildScenes(pParent);
		SceneBase child = loadScene(sceneClass);
		child.mParentScene = pParent;
		pParent.mCurrentChildScene = child;
		pParent.getScene().setChildScene(child.getScene(), false, true, true);
		child.onStart();
		pParent.onChildSceneStart(pSceneName);
	}

	/**
	 * Closes a child scene (and any child over it) and tells its parent.
	 */
	public void showParentScene(SceneBase pChild) {
		SceneBase parent = pChild.mParentScene;
		if (parent == null || parent.mCurrentChildScene != pChild) {
			return;
		}
		closeChildScenes(pChild);
		parent.getScene().clearChildScene();
		pChild.onStop();
		parent.onChildSceneStop(pChild.getClass().getSimpleName());
		parent.mCurrentChildScene = null;
		WSWAndEngineActivity.getResourceManager().unloadScene(pChild);
	}

	private void closeChildScenes(SceneBase pScene) {
		if (pScene.mCurrentChildScene != null) {
			showParentScene(pScene.mCurrentChildScene);
		}
	}

	/**
	 * Runs each frame: the scene on top gets onUpdate.
	 */
	public void onUpdate(float pSecondsElapsed) {
		SceneBase scene = getCurrentScene();
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The engine was paused: the scene on top gets onEnginePaused.
	 */
	public void onEnginePaused() {
		SceneBase scene = getCurrentScene();
		if (scene != null) {
			scene.onEnginePaused();
		}
	}

	/**
	 * A new instance of the class, loaded: onLoad, then its data file.
	 */
	protected SceneBase loadScene(Class<? extends SceneBase> pSceneClass) {
		SceneBase scene;
		try {
			Constructor<? extends SceneBase> ctor = pSceneClass.getDeclaredConstructor();
			ctor.setAccessible(true);
			scene = ctor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create scene " + pSceneClass.getName(), e);
		}
		scene.mSceneManager = this;
		scene.onLoad();
		SceneConfig config = new SceneConfig();
		config.load("scene/" + pSceneClass.getSimpleName() + ".xml");
		scene.loadSceneData(config);
		return scene;
	}
}
