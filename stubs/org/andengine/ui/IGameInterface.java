// Stand-in for the AndEngine engine (draws nothing): the game callbacks an activity implements.
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;

/**
 * The steps of creating and running a game, called by BaseGameActivity.
 */
public interface IGameInterface {

	/** Options from which the engine is made. */
	EngineOptions onCreateEngineOptions();

	/** Called once, on the first resume; the game sets the engine's scene. */
	void onGameCreated();

	/** Called each time the activity resumes, after the engine starts. */
	void onResumeGame();

	/** Called each time the activity pauses, after the engine stops. */
	void onPauseGame();
}
