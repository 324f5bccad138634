/*
 * Config item holding an id string and a Float value, filled from the XML attributes named id and
 * value by the listeners registered below.
 */
package com.zenvetix.en.gm.greendriver.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class DistanceConfig extends ConfigItem {
	private static final String ID = "id";
	private static final String VALUE = "value";
	private String id;
	private Float value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Float getValue() {
		return value;
	}

	public void setValue(Float value) {
		this.value = value;
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(ID) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((DistanceConfig) iteminstance).setId(value);
			}
		});
		
		addAttributeListener(new AttributeListener(VALUE) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((DistanceConfig) iteminstance).setValue(Float.valueOf(value));
			}
		});
	}

	@Override
	protected void initChildListener() {
	}
}
