/*
 * Holds global gameplay tuning read from XML: a basic pixel scale, three oil station gap settings,
 * a maximum speed, and three increase and three reduce speed values. Each attribute name constant
 * below is bound in initAttributeListener to a parser and a setter, so the constant, the listener
 * and the setter must stay in step. Fields are boxed and stay null until their attribute is
 * parsed.
 */
package com.zenvetix.en.gm.greendriver.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class GameConfig extends ConfigItem {

	/**
	 * Each string is passed to an AttributeListener in initAttributeListener as the attribute name
	 * that listener handles.
	 */
	private static final String BASIC_PIXEL = "BasicPixel";	
	private static final String OILSTATION_INIT_GAP = "OilStationInitGap";
	private static final String OILSTATION_INCREASE_GAP = "OilStationIncreaseGap";
	private static final String OILSTATION_MAX_GAP = "OilStationMaxGap";
	private static final String MAX_SPEED = "MaxSpeed";
	private static final String INCREASE_SPEED0_1 = "IncreaseSpeed0_1";
	private static final String INCREASE_SPEED1_2 = "IncreaseSpeed1_2";
	private static final String INCREASE_SPEED2_3 = "IncreaseSpeed2_3";
	private static final String REDUCE_SPEED0_1 = "ReduceSpeed0_1";
	private static final String REDUCE_SPEED1_2 = "ReduceSpeed1_2";
	private static final String REDUCE_SPEED2_3 = "ReduceSpeed2_3";
	
	/**
	 * Float fields accept decimal text such as "1.5"; the three oil station gaps are Integer, so
	 * their text must be a whole number.
	 */
	private Float basicPixel;
	/**
	 * Integer.valueOf accepts "120" but throws NumberFormatException on "120.0", unlike the Float
	 * fields.
	 */
	private Integer oilStationInitGap;
	private Integer oilStationIncreaseGap;
	private Integer oilStationMaxGap;
	private Float maxSpeed;
	private Float increaseSpeed0_1;
	private Float increaseSpeed1_2;
	private Float increaseSpeed2_3;
	private Float reduceSpeed0_1;
	private Float reduceSpeed1_2;
	private Float reduceSpeed2_3;
	
	/**
	 * Returns null if BasicPixel was never parsed; unboxing that into a float would throw
	 * NullPointerException.
	 */
	public Float getBasicPixel() {
		return basicPixel;
	}

	public void setBasicPixel(Float basicPixel) {
		this.basicPixel = basicPixel;
	}

	public Integer getOilStationInitGap() {
		return oilStationInitGap;
	}

	public void setOilStationInitGap(Integer oilStationInitGap) {
		this.oilStationInitGap = oilStationInitGap;
	}

	public Integer getOilStationIncreaseGap() {
		return oilStationIncreaseGap;
	}

	public void setOilStationIncreaseGap(Integer oilStationIncreaseGap) {
		this.oilStationIncreaseGap = oilStationIncreaseGap;
	}

	public Integer getOilStationMaxGap() {
		return oilStationMaxGap;
	}

	public void setOilStationMaxGap(Integer oilStationMaxGap) {
		this.oilStationMaxGap = oilStationMaxGap;
	}
	
	public Float getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(Float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public Float getIncreaseSpeed0_1() {
		return increaseSpeed0_1;
	}

	public void setIncreaseSpeed0_1(Float increaseSpeed0_1) {
		this.increaseSpeed0_1 = increaseSpeed0_1;
	}

	public Float getIncreaseSpeed1_2() {
		return increaseSpeed1_2;
	}

	public void setIncreaseSpeed1_2(Float increaseSpeed1_2) {
		this.increaseSpeed1_2 = increaseSpeed1_2;
	}

	public Float getIncreaseSpeed2_3() {
		return increaseSpeed2_3;
	}

	public void setIncreaseSpeed2_3(Float increaseSpeed2_3) {
		this.increaseSpeed2_3 = increaseSpeed2_3;
	}

	public Float getReduceSpeed0_1() {
		return reduceSpeed0_1;
	}

	public void setReduceSpeed0_1(Float reduceSpeed0_1) {
		this.reduceSpeed0_1 = reduceSpeed0_1;
	}

	public Float getReduceSpeed1_2() {
		return reduceSpeed1_2;
	}

	public void setReduceSpeed1_2(Float reduceSpeed1_2) {
		this.reduceSpeed1_2 = reduceSpeed1_2;
	}

	public Float getReduceSpeed2_3() {
		return reduceSpeed2_3;
	}

	public void setReduceSpeed2_3(Float reduceSpeed2_3) {
		this.reduceSpeed2_3 = reduceSpeed2_3;
	}

	/**
	 * Registers one listener per attribute constant; each casts the item back to GameConfig and
	 * converts the string with Float.valueOf or Integer.valueOf before calling the matching
	 * setter.
	 */
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(BASIC_PIXEL) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setBasicPixel(Float.valueOf(value));
			}
		});
		
		// The three gap attributes use Integer.valueOf, the only integer parsing in this class.
		addAttributeListener(new AttributeListener(OILSTATION_INIT_GAP) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setOilStationInitGap(Integer.valueOf(value));
			}
		});
		
		addAttributeListener(new AttributeListener(OILSTATION_INCREASE_GAP) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setOilStationIncreaseGap(Integer.valueOf(value));
			}
		});
		
		addAttributeListener(new AttributeListener(OILSTATION_MAX_GAP) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setOilStationMaxGap(Integer.valueOf(value));
			}
		});
		
		// Float.valueOf accepts forms like "8", "8.0" or "8e0" and throws NumberFormatException on
		// empty or non-numeric text.
		addAttributeListener(new AttributeListener(MAX_SPEED) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setMaxSpeed(Float.valueOf(value));
			}
		});
		
		// The three IncreaseSpeed attributes map one to one onto increaseSpeed0_1,
		// increaseSpeed1_2 and increaseSpeed2_3; swapping a constant here would load the value
		// into the wrong field without any error.
		addAttributeListener(new AttributeListener(INCREASE_SPEED0_1) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setIncreaseSpeed0_1(Float.valueOf(value));
			}
		});
		
		addAttributeListener(new AttributeListener(INCREASE_SPEED1_2) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setIncreaseSpeed1_2(Float.valueOf(value));
			}
		});
		addAttributeListener(new AttributeListener(INCREASE_SPEED2_3) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setIncreaseSpeed2_3(Float.valueOf(value));
			}
		});
		
		// Same pattern for the three ReduceSpeed attributes, each parsed as Float into its own
		// field.
		addAttributeListener(new AttributeListener(REDUCE_SPEED0_1) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setReduceSpeed0_1(Float.valueOf(value));
			}
		});
		
		addAttributeListener(new AttributeListener(REDUCE_SPEED1_2) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setReduceSpeed1_2(Float.valueOf(value));
			}
		});
		
		addAttributeListener(new AttributeListener(REDUCE_SPEED2_3) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameConfig) iteminstance).setReduceSpeed2_3(Float.valueOf(value));
			}
		});
	}

	/**
	 * No child element types are registered for GameConfig.
	 */
	@Override
	protected void initChildListener() {
	}

}
