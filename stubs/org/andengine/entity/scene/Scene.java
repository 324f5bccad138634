// Stand-in for the AndEngine engine (draws nothing): the root of an entity tree.
package org.andengine.entity.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A root entity with touch areas, a scene touch listener and an optional child scene shown over it.
 */
public class Scene extends Entity {

	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public Scene() {
	}

	/** Nothing is drawn, so the background is not kept. */
	public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/**
	 * A child scene over this one. Modal update: only the child updates. Modal touch: touches stop at
	 * the child.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
			final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	/**
	 * The child scene first (its answer is final when modal for touch or when it took the touch), then
	 * the touch areas, last registered first, that contain the point (true stops), then the listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			final boolean handled = childScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || this.mChildSceneModalTouch) {
				return handled;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final ITouchArea touchArea = touchAreas.get(i);
			if (!this.mTouchAreas.contains(touchArea) || !touchArea.contains(x, y)) {
				continue;
			}
			float localX = x;
			float localY = y;
			if (touchArea instanceof IEntity) {
				final float[] origin = ((IEntity) touchArea).convertLocalToSceneCoordinates(0, 0);
				localX -= origin[0];
				localY -= origin[1];
			}
			if (touchArea.onAreaTouched(pSceneTouchEvent, localX, localY)) {
				return true;
			}
		}
		final IOnSceneTouchListener listener = this.mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/**
	 * A child scene modal for updates updates alone; otherwise this scene, then the child scene.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.isIgnoreUpdate()) {
			return;
		}
		final Scene childScene = this.mChildScene;
		if (childScene != null && this.mChildSceneModalUpdate) {
			childScene.onUpdate(pSecondsElapsed);
			return;
		}
		super.onUpdate(pSecondsElapsed);
		if (this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}
}
