// Stand-in for the AndEngine engine (draws nothing): a font.
package org.andengine.opengl.font;

/**
 * A font's size and colour.
 */
public interface IFont {

	float getSize();

	/** The colour as an Android ARGB int. */
	int getColor();
}
