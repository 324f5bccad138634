/*
 * Adds a tile grid to the texture region description, read from the "column" and "row" attributes
 * of a TiledTextureRegionConfig element.
 */
package com.zenvetix.andengine.config.resource;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

/**
 * A tiled texture region: the image is cut into column x row equal tiles (attributes "column",
 * "row", both 1 by default).
 */
public class TiledTextureRegionConfig extends TextureRegionConfig {
	/**
	 * Both counts default to 1, so an element without them describes one tile covering the whole
	 * image.
	 */
	private int mColumn = 1;
	private int mRow = 1;

	public int getColumn() {
		return mColumn;
	}

	public void setColumn(int pColumn) {
		mColumn = pColumn;
	}

	public int getRow() {
		return mRow;
	}

	public void setRow(int pRow) {
		mRow = pRow;
	}

	@Override
	protected void initAttributeListener() {
		// Registers id and file first; listeners are keyed by name, so a later listener with the
		// same name would replace one of these.
		super.initAttributeListener();
		addAttributeListener(new AttributeListener("column") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((TiledTextureRegionConfig) pItem).setColumn(Integer.parseInt(pValue.trim()));
			}
		});
		addAttributeListener(new AttributeListener("row") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((TiledTextureRegionConfig) pItem).setRow(Integer.parseInt(pValue.trim()));
			}
		});
	}
}
