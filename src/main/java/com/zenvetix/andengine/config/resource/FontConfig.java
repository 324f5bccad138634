/*
 * Describes one font element of a scene data file as plain fields filled by attribute listeners.
 * Public setters let code build or adjust one as well. Attributes left out keep the defaults set
 * on the fields.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * A font: id, font asset path, size (default 32) and colour (default white, "#RRGGBB").
 */
public class FontConfig extends ConfigItem {
	private String mId;
	private String mFile;
	/**
	 * Used when there is no size attribute; a given size is trimmed and then parsed with
	 * Float.parseFloat.
	 */
	private float mSize = 32;
	/**
	 * Opaque white in ARGB, used when there is no color attribute.
	 */
	private int mColor = 0xFFFFFFFF;

	public String getId() {
		return mId;
	}

	public void setId(String pId) {
		mId = pId;
	}

	public String getFile() {
		return mFile;
	}

	public void setFile(String pFile) {
		mFile = pFile;
	}

	public float getSize() {
		return mSize;
	}

	public void setSize(float pSize) {
		mSize = pSize;
	}

	/**
	 * The colour as an ARGB int.
	 */
	public int getColor() {
		return mColor;
	}

	public void setColor(int pColor) {
		mColor = pColor;
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("id") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((FontConfig) pItem).setId(pValue);
			}
		});
		addAttributeListener(new AttributeListener("file") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((FontConfig) pItem).setFile(pValue);
			}
		});
		addAttributeListener(new AttributeListener("size") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((FontConfig) pItem).setSize(Float.parseFloat(pValue.trim()));
			}
		});
		// parseColor drops the first character and ORs in full alpha, so "#FF8000" gives
		// 0xFFFF8000.
		addAttributeListener(new AttributeListener("color") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((FontConfig) pItem).setColor(parseColor(pValue));
			}
		});
	}

	@Override
	protected void initChildListener() {
	}
}
