package com.zenvetix.andengine.entity;

/**
 * Wraps an engine Text of a fixed capacity; getEntity() returns the engine Text.
 */
public class Text extends EntityBase {

	public Text(String pId, org.andengine.entity.text.Text pText) {
		super(pId, pText);
	}

	public org.andengine.entity.text.Text getText() {
		return (org.andengine.entity.text.Text) mEntity;
	}

	/**
	 * Sets the text; the engine Text throws when it is longer than the capacity.
	 */
	public void setText(String pText) {
		getText().setText(pText);
	}
}
