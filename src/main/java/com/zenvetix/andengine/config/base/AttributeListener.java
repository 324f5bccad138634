package com.zenvetix.andengine.config.base;

/**
 * Receives the value of one XML attribute, by name, for the ConfigItem being read.
 */
public abstract class AttributeListener {
	private final String mName;

	public AttributeListener(String pName) {
		mName = pName;
	}

	/**
	 * The attribute name this listener handles.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Called with the item being read and the attribute's raw string value.
	 */
	public abstract void setAttribute(ConfigItem pItem, String pValue);
}
