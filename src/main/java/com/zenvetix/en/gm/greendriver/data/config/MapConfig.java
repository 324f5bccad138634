/*
 * Holds one map entry's settings taken from configuration attributes. initAttributeListener binds
 * each attribute-name constant to a listener that casts the receiving ConfigItem to MapConfig and
 * calls the matching setter. Numeric attributes are parsed from their text first, and string
 * attributes are stored as given. A field stays null until its attribute is delivered, so a getter
 * returns null for any attribute the source left out. No child listener is registered, so this
 * item collects attributes only.
 */
package com.zenvetix.en.gm.greendriver.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class MapConfig extends ConfigItem {
	/**
	 * Attribute names as they must appear in the configuration source. Each constant keys exactly
	 * one listener in initAttributeListener, so changing a value changes which attribute fills the
	 * field.
	 */
	private static final String MAP = "map";
	private static final String RANDOM_OBJECT = "randomObject";
	private static final String INSERT_OBJECT = "insertObject";
	private static final String MAX_DIFFICITY = "maxDifficity";
	private static final String IS_LOOP = "isLoop";
	private static final String LOOP_TIMES = "loopTimes";
	private static final String REDUCE_TIMES = "reduceTimes";
	private static final String MIN_GAP = "minGap";
	private static final String MAX_GAP = "maxGap";
	
	/**
	 * Boxed types let null mean "never set". A caller that unboxes an unset Integer or Float into
	 * a primitive gets a NullPointerException.
	 */
	private String map;
	private Integer reduceTimes;
	private String randomObject;
	private String insertObject;
	private Float maxDifficity;
	/**
	 * Kept as raw text rather than parsed as a boolean, so callers compare the string form.
	 */
	private String isLoop;
	private Integer loopTimes;
	private Float minGap;
	private Float maxGap;
	
	
	public Integer getReduceTimes() {
		return reduceTimes;
	}


	public void setReduceTimes(Integer reduceTimes) {
		this.reduceTimes = reduceTimes;
	}


	public String getMap() {
		return map;
	}
	
	
	public void setMap(String map) {
		this.map = map;
	}
	
	
	public String getRandomObject() {
		return randomObject;
	}
	
	
	public void setRandomObject(String randomObject) {
		this.randomObject = randomObject;
	}
	
	
	public String getInsertObject() {
		return insertObject;
	}


	public void setInsertObject(String insertObject) {
		this.insertObject = insertObject;
	}


	public Float getMaxDifficity() {
		return maxDifficity;
	}
	
	
	public void setMaxDifficity(Float maxDifficity) {
		this.maxDifficity = maxDifficity;
	}


	public String getIsLoop() {
		return isLoop;
	}


	public void setIsLoop(String isLoop) {
		this.isLoop = isLoop;
	}


	public Integer getLoopTimes() {
		return loopTimes;
	}


	public void setLoopTimes(Integer loopTimes) {
		this.loopTimes = loopTimes;
	}
	
	
	public Float getMinGap() {
		return minGap;
	}


	public void setMinGap(Float minGap) {
		this.minGap = minGap;
	}


	public Float getMaxGap() {
		return maxGap;
	}


	public void setMaxGap(Float maxGap) {
		this.maxGap = maxGap;
	}


	@Override
	protected void initAttributeListener() {
		// The item passed in is cast to MapConfig, so these listeners only work when registered on
		// a MapConfig.
		addAttributeListener(new AttributeListener(MAP) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setMap(value);
			}
		});

		addAttributeListener(new AttributeListener(RANDOM_OBJECT) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setRandomObject(value);
			}
		});

		// Float.valueOf turns "1.5" into 1.5f. Text such as "" or "abc" throws
		// NumberFormatException, and the field keeps its earlier value.
		addAttributeListener(new AttributeListener(MAX_DIFFICITY) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setMaxDifficity(Float.valueOf(value));
			}
		});
		

		addAttributeListener(new AttributeListener(MIN_GAP) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setMinGap(Float.valueOf(value));
			}
		});

		addAttributeListener(new AttributeListener(MAX_GAP) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setMaxGap(Float.valueOf(value));
			}
		});
		
		addAttributeListener(new AttributeListener(IS_LOOP) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setIsLoop(value);
			}
		});
		
		// Integer.valueOf accepts whole numbers only: "3" gives 3, while "3.0" throws
		// NumberFormatException.
		addAttributeListener(new AttributeListener(LOOP_TIMES) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setLoopTimes(Integer.valueOf(value));
			}
		});
		
		addAttributeListener(new AttributeListener(REDUCE_TIMES) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setReduceTimes(Integer.valueOf(value));
			}
		});
		
		addAttributeListener(new AttributeListener(INSERT_OBJECT) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((MapConfig)configItem).setInsertObject(value);
			}
		});

		
		
	}

	/**
	 * Left empty, so nested elements under a map entry are not collected as children.
	 */
	@Override
	protected void initChildListener() {
	}

}
