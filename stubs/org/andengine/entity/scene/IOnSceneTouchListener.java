// Stand-in for the AndEngine engine (draws nothing): told the touches no touch area took.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Receives a scene's touches after its touch areas.
 */
public interface IOnSceneTouchListener {

	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
