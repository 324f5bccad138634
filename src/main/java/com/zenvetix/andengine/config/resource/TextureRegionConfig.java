/*
 * Describes one texture region element, keeping the id and file text exactly as given, untrimmed;
 * it takes no child elements. ConfigItem.getChildren(Class) matches the exact class, so asking for
 * this class leaves out tiled regions.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * A texture region: an id and an image asset path (attributes "id", "file").
 */
public class TextureRegionConfig extends ConfigItem {
	private String mId;
	private String mFile;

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

	/**
	 * Subclasses call this first so that id and file stay registered before they add their own
	 * attributes.
	 */
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("id") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((TextureRegionConfig) pItem).setId(pValue);
			}
		});
		addAttributeListener(new AttributeListener("file") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((TextureRegionConfig) pItem).setFile(pValue);
			}
		});
	}

	@Override
	protected void initChildListener() {
	}
}
