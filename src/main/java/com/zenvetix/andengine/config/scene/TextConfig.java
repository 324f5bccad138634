/*
 * Describes a text element and builds the engine text for it, using a font the scene's resources
 * must already know. The capacity and an optional colour are worked out from the attributes when
 * the entity is built.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.opengl.font.IFont;

/**
 * A text: font id, initial text, capacity (default: the text's length, at least 1) and an
 * optional colour overriding the font's.
 */
public class TextConfig extends EntityConfig {
	private String mFont;
	private String mText = "";
	/**
	 * Boxed so that a missing attribute (null) can be told apart from a value that was given.
	 */
	private Integer mCapacity;
	private Integer mColor;

	@Override
	protected void initAttributeListener() {
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("font") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((TextConfig) pItem).mFont = pValue;
			}
		});
		addAttributeListener(new AttributeListener("text") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((TextConfig) pItem).mText = pValue;
			}
		});
		addAttributeListener(new AttributeListener("capacity") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((TextConfig) pItem).mCapacity = Integer.valueOf(pValue.trim());
			}
		});
		addAttributeListener(new AttributeListener("color") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((TextConfig) pItem).mColor = parseColor(pValue);
			}
		});
	}

	@Override
	public EntityBase createEntity(SceneBase pScene) {
		IFont font = mFont == null ? null : resources().getFont(pScene, mFont);
		if (font == null) {
			throw new IllegalArgumentException(pScene.getClass().getSimpleName() + ": text '" + getId()
					+ "' names unknown font '" + mFont + "'");
		}
		// The capacity is never below the initial text's length or below 1. For example, text
		// "Score" with capacity 3 gives 5, and no text with no capacity gives 1.
		int capacity = Math.max(1, mCapacity != null ? Math.max(mCapacity, mText.length()) : mText.length());
		// Fully qualified because the wrapper class built below is also named Text.
		org.andengine.entity.text.Text text = new org.andengine.entity.text.Text(getX(), getY(), font, mText, capacity,
				vbom());
		// The engine Text starts in the font's colour.
		if (mColor != null) {
			int color = mColor;
			// The alpha bits are ignored and each channel byte is scaled to 0..1, so "#FF8000"
			// gives red 1, green 128/255 (about 0.50) and blue 0.
			text.setColor(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f);
		}
		return new Text(getId(), text);
	}
}
