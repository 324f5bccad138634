// Stand-in for the AndEngine engine (draws nothing): the game callbacks an activity implements.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * The steps of creating and running a game, called by BaseGameActivity.
 */
public interface IGameInterface {

	/** Options from which the engine is made. */
	EngineOptions onCreateEngineOptions();

	/** Loads the resources, then calls the callback. */
	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

	/** Makes the first scene and hands it to the callback. */
	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	/** Fills the first scene, then calls the callback. */
	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

	/** Called once the first scene is populated. */
	void onGameCreated();

	/** Called each time the activity resumes, after the engine starts. */
	void onResumeGame();

	/** Called each time the activity pauses, after the engine stops. */
	void onPauseGame();

	/** Told when the resources are loaded. */
	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	/** Told the first scene. */
	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	/** Told when the first scene is populated. */
	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
