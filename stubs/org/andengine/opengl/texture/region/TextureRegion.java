// Stand-in for the AndEngine engine (draws nothing): a region that keeps its size.
package org.andengine.opengl.texture.region;

/**
 * A texture region of a given size.
 */
public class TextureRegion implements ITextureRegion {

	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}
}
