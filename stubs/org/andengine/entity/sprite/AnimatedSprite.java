// Stand-in for the AndEngine engine (draws nothing): a tiled sprite that steps through its tiles.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Advances one tile per frame duration of elapsed update time, from tile 0, and tells its listener.
 */
public class AnimatedSprite extends TiledSprite {

	/** The loop count given to the listener while looping for ever. */
	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning = false;
	private boolean mAnimationStarted = false;
	private boolean mLoop;
	private long mFrameDurationNanoseconds;
	private long mElapsedNanoseconds;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Loops through all tiles for ever, each shown pFrameDurationEach milliseconds. */
	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true, null);
	}

	/**
	 * Steps through all tiles, each shown pFrameDurationEach milliseconds, once or (pLoop) for ever.
	 * The listener may be null.
	 */
	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurationNanoseconds = pFrameDurationEach * 1000000L;
		this.mLoop = pLoop;
		this.mAnimationListener = pAnimationListener;
		this.mElapsedNanoseconds = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.isIgnoreUpdate() && this.mAnimationRunning) {
			this.updateAnimation(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}

	/**
	 * Started on the first update; then a frame change per elapsed frame duration, a loop finished at
	 * each wrap when looping, or finished after the last tile's duration when not.
	 */
	private void updateAnimation(final float pSecondsElapsed) {
		final int loopCount = this.mLoop ? LOOP_CONTINUOUS : 0;
		if (!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationStarted(this, loopCount);
			}
		}
		this.mElapsedNanoseconds += Math.round(pSecondsElapsed * 1e9d);
		while (this.mAnimationRunning && this.mFrameDurationNanoseconds > 0
				&& this.mElapsedNanoseconds >= this.mFrameDurationNanoseconds) {
			this.mElapsedNanoseconds -= this.mFrameDurationNanoseconds;
			final int oldTileIndex = this.getCurrentTileIndex();
			int newTileIndex = oldTileIndex + 1;
			if (newTileIndex >= this.getTileCount()) {
				if (!this.mLoop) {
					this.mAnimationRunning = false;
					if (this.mAnimationListener != null) {
						this.mAnimationListener.onAnimationFinished(this);
					}
					return;
				}
				newTileIndex = 0;
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, LOOP_CONTINUOUS);
				}
			}
			if (newTileIndex != oldTileIndex) {
				this.setCurrentTileIndex(newTileIndex);
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationFrameChanged(this, oldTileIndex, newTileIndex);
				}
			}
		}
	}

	/**
	 * Told about the course of an animation.
	 */
	public interface IAnimationListener {

		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
