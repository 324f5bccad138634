// Stand-in for the AndEngine engine (draws nothing): the camera, i.e. the game's coordinate space.
package org.andengine.engine.camera;

/**
 * The visible rectangle in scene coordinates; touches are converted to its size.
 */
public class Camera {

	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
