// Stand-in for the AndEngine engine (draws nothing): a font that keeps its size and colour.
package org.andengine.opengl.font;

/**
 * A font made by FontFactory; no glyphs are rendered.
 */
public class Font implements IFont {

	private final float mSize;
	private final int mColor;

	Font(final float pSize, final int pColor) {
		this.mSize = pSize;
		this.mColor = pColor;
	}

	@Override
	public float getSize() {
		return this.mSize;
	}

	@Override
	public int getColor() {
		return this.mColor;
	}
}
