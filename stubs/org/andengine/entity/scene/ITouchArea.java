// Stand-in for the AndEngine engine (draws nothing): something a scene hands touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * A touchable area registered on a scene.
 */
public interface ITouchArea {

	/** Whether the scene point lies in the area. */
	boolean contains(float pX, float pY);

	/** Handles a touch inside the area; true stops the scene's dispatch. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
