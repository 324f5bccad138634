// Stand-in for the AndEngine engine (draws nothing): a text entity.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text of at most its capacity in characters, in a font. It starts in the font's colour; its width
 * is characters * font size * 0.6 and its height the font size.
 */
public class Text extends RectangularShape {

	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getSize());
		this.mFont = pFont;
		this.mCharactersMaximum = pCharactersMaximum;
		final int color = pFont.getColor();
		this.setColor(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f);
		this.setText(pText);
	}

	/**
	 * @throws IllegalArgumentException when the text is longer than the capacity
	 */
	public void setText(final CharSequence pText) {
		if (pText.length() > this.mCharactersMaximum) {
			throw new IllegalArgumentException("Text of " + pText.length() + " characters exceeds the capacity of "
					+ this.mCharactersMaximum);
		}
		this.mText = pText;
		this.setWidth(pText.length() * this.mFont.getSize() * 0.6f);
	}

	public CharSequence getText() {
		return this.mText;
	}
}
