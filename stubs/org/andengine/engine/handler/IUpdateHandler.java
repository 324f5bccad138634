// Stand-in for the AndEngine engine (draws nothing): something updated each frame.
package org.andengine.engine.handler;

/**
 * Updated by the engine once per frame.
 */
public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
