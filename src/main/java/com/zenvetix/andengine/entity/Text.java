package com.zenvetix.andengine.entity;

import android.util.Log;

/**
 * Wraps an engine Text of a fixed capacity; getEntity() returns the engine Text.
 */
public class Text extends EntityBase {
	private final int mCapacity;

	public Text(String pId, org.andengine.entity.text.Text pText, int pCapacity) {
		super(pId, pText);
		mCapacity = pCapacity;
	}

	public org.andengine.entity.text.Text getText() {
		return (org.andengine.entity.text.Text) mEntity;
	}

	/**
	 * Sets the text; anything past the capacity is cut off (and logged).
	 */
	public void setText(String pText) {
		String text = pText == null ? "" : pText;
		if (text.length() > mCapacity) {
			Log.w("WSW", "text '" + mId + "' holds " + mCapacity + " chars, cut: " + text);
			text = text.substring(0, mCapacity);
		}
		getText().setText(text);
	}
}
