// Stand-in for the AndEngine engine (draws nothing): a shape with a width and height.
package org.andengine.entity.shape;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/**
 * A rectangle whose untransformed scene rectangle is its touch area.
 */
public abstract class RectangularShape extends Shape implements ITouchArea {

	private float mWidth;
	private float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setRotationCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	/** Whether the scene point lies in the rectangle at the shape's scene position, ignoring scale and rotation. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] origin = this.convertLocalToSceneCoordinates(0, 0);
		return pX >= origin[0] && pX <= origin[0] + this.mWidth && pY >= origin[1] && pY <= origin[1] + this.mHeight;
	}

	/** Does not handle the touch; subclasses registered as touch areas override it. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
