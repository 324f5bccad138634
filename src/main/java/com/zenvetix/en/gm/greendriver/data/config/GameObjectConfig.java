/*
 * Describes one obstacle entry read from XML attributes: id, height, distance, a light string, a
 * speed, and seven comma-separated lists (limit, rtog, gtor, changeSpeed, changeSpeed2, stayTime,
 * gap) kept as String arrays. Each list has a matching current Float field that no listener fills;
 * only the setters and the copy constructor assign those. The copy constructor duplicates an
 * already parsed entry.
 */
package com.zenvetix.en.gm.greendriver.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

// 游戏障碍物参数
public class GameObjectConfig extends ConfigItem {
	private static final String ID = "id";
	private static final String HEIGHT = "height"; // 高度
	private static final String DISTANCE = "distance";
	private static final String LIMIT = "limit";
	private static final String LIGHT = "light";
	private static final String RTOG = "rtog" ;
	private static final String STAYTIME = "stayTime" ; // 需要停顿的时间
	private static final String GTOR = "gtor";
	private static final String CHANGESPEED = "changeSpeed";
	private static final String SPEED = "speed";
	private static final String GAP = "gap";
	private static final String SPEED2 = "speed2";
	private static final String CHANGESPEED2 = "changeSpeed2";
	private static final String CHANGESPEED3 = "changeSpeed3";
	private String id;
	private Float height;
	private Float distance;
	
	/**
	 * Raw tokens from the limit attribute; "1,2," is stored as {"1","2"} because String.split
	 * drops trailing empty strings.
	 */
	private String[] limit;
	
	private String light;
	private String[] rtog;
	/**
	 * currentRtog and the other current fields are Float and start null until a setter or the copy
	 * constructor assigns them.
	 */
	private Float currentRtog;
	private String[] gtor;
	private Float currentGtor;
	
	private Float speed;
	private String[] changeSpeed;
	private Float currentChangeSpeed;
	
	private String[] changeSpeed2;
	private Float currentChangeSpeed2;
	
	private String[] stayTime;// 需要停顿的时间
	private Float currentStayTime;
	
	private String[] gap;
	private Float currentGap;
	
	private Float currentLimit;
	
	/**
	 * flag defaults to 0 and, like showDistance, is set only through its setter; the copy
	 * constructor carries neither over.
	 */
	private int flag;
	private Float showDistance;
	
	/**
	 * Leaves every field null, and flag at 0, until the listeners or setters fill them.
	 */
	public GameObjectConfig(){
		
	}
	/**
	 * Copies field by field; the String arrays are assigned by reference, so the copy and the
	 * source share the same arrays, while flag starts at 0 and showDistance at null.
	 */
	public GameObjectConfig(GameObjectConfig g){
		this.id = g.id;
		this.height = g.height;
		this.distance = g.distance;
		this.limit = g.limit;
		this.currentLimit = g.currentLimit;
		this.light = g.light;
		this.rtog = g.rtog;
		this.currentRtog = g.currentRtog;
		this.gtor = g.gtor;
		this.currentGtor = g.currentGtor;
		this.changeSpeed = g.changeSpeed;
		this.currentChangeSpeed = g.currentChangeSpeed;
		this.changeSpeed2 = g.changeSpeed2;
		this.currentChangeSpeed2 = g.currentChangeSpeed2;
		this.speed = g.speed;
		this.stayTime = g.stayTime;
		this.currentStayTime = g.currentStayTime;
		this.gap = g.gap;
		this.currentGap = g.currentGap;
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Float getHeight() {
		return height;
	}

	public void setHeight(Float height) {
		this.height = height;
	}

	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	/**
	 * showDistance has no attribute listener; it stays null until setShowDistance is called.
	 */
	public Float getShowDistance() {
		return showDistance;
	}

	public void setShowDistance(Float showDistance) {
		this.showDistance = showDistance;
	}

	/**
	 * Returns the stored array itself, so a caller's changes to its elements are seen by this
	 * config and by any copy sharing the array.
	 */
	public String[] getLimit() {
		return limit;
	}

	public void setLimit(String[] limit) {
		this.limit = limit;
	}

	public String getLight() {
		return light;
	}

	public void setLight(String light) {
		this.light = light;
	}

	public String[] getRtog() {
		return rtog;
	}

	public void setRtog(String[] rtog) {
		this.rtog = rtog;
	}

	public String[] getGtor() {
		return gtor;
	}

	public void setGtor(String[] gtor) {
		this.gtor = gtor;
	}

	public Float getSpeed() {
		return speed;
	}

	public void setSpeed(Float speed) {
		this.speed = speed;
	}

	public String[] getChangeSpeed() {
		return changeSpeed;
	}

	public void setChangeSpeed(String[] changeSpeed) {
		this.changeSpeed = changeSpeed;
	}

	public String[] getChangeSpeed2() {
		return changeSpeed2;
	}
	public void setChangeSpeed2(String[] changeSpeed2) {
		this.changeSpeed2 = changeSpeed2;
	}
	public Float getCurrentChangeSpeed2() {
		return currentChangeSpeed2;
	}
	public void setCurrentChangeSpeed2(Float currentChangeSpeed2) {
		this.currentChangeSpeed2 = currentChangeSpeed2;
	}
	public String[] getStayTime() {
		return stayTime;
	}
	public void setStayTime(String[] stayTime) {
		this.stayTime = stayTime;
	}
	public String[] getGap() {
		return gap;
	}

	public void setGap(String[] gap) {
		this.gap = gap;
	}

	/**
	 * Returns null unless setCurrentLimit or the copy constructor assigned a value; unboxing null
	 * into a float throws NullPointerException.
	 */
	public Float getCurrentLimit() {
		return currentLimit;
	}
	public void setCurrentLimit(Float currentLimit) {
		this.currentLimit = currentLimit;
	}
	public Float getCurrentRtog() {
		return currentRtog;
	}
	public void setCurrentRtog(Float currentRtog) {
		this.currentRtog = currentRtog;
	}
	public Float getCurrentGtor() {
		return currentGtor;
	}
	public void setCurrentGtor(Float currentGtor) {
		this.currentGtor = currentGtor;
	}
	public Float getCurrentChangeSpeed() {
		return currentChangeSpeed;
	}
	public void setCurrentChangeSpeed(Float currentChangeSpeed) {
		this.currentChangeSpeed = currentChangeSpeed;
	}
	public Float getCurrentStayTime() {
		return currentStayTime;
	}

	public void setCurrentStayTime(Float currentStayTime) {
		this.currentStayTime = currentStayTime;
	}
	public Float getCurrentGap() {
		return currentGap;
	}
	public void setCurrentGap(Float currentGap) {
		this.currentGap = currentGap;
	}
	

	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	/**
	 * Each listener casts the item to GameObjectConfig; id and light are stored as raw strings,
	 * while height, distance and speed go through Float.valueOf and throw NumberFormatException on
	 * non-numeric text.
	 */
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(ID) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameObjectConfig) iteminstance).setId(value);
			}
		});
		addAttributeListener(new AttributeListener(HEIGHT) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameObjectConfig) iteminstance).setHeight(Float.valueOf(value));
			}
		});
		addAttributeListener(new AttributeListener(DISTANCE) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameObjectConfig) iteminstance).setDistance(Float
						.valueOf(value));
			}
		});
		// List attributes split on commas with no trimming, so "0.5, 1" gives {"0.5"," 1"} with
		// the leading space kept; a null value leaves the array field unchanged.
		addAttributeListener(new AttributeListener(LIMIT) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				if (value != null) {
					((GameObjectConfig) iteminstance).setLimit(value.split(","));
				}
			}
		});
		addAttributeListener(new AttributeListener(LIGHT) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameObjectConfig) iteminstance).setLight(value);
			}
		});
		// rtog and gtor are parsed the same way as limit, producing one String per comma-separated
		// token.
		addAttributeListener(new AttributeListener(RTOG) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				if (value != null) {
					((GameObjectConfig) iteminstance).setRtog(value.split(","));
				}
			}
		});
		addAttributeListener(new AttributeListener(GTOR) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				if (value != null) {
					((GameObjectConfig) iteminstance).setGtor(value.split(","));
				}
			}
		});
		// speed is a single Float, unlike the list-valued changeSpeed entries that follow.
		addAttributeListener(new AttributeListener(SPEED) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				((GameObjectConfig) iteminstance).setSpeed(Float.valueOf(value));
			}
		});
		// changeSpeed and changeSpeed2 use separate attribute names and separate fields;
		// changeSpeed2 does not fall back to changeSpeed when absent.
		addAttributeListener(new AttributeListener(CHANGESPEED) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				if (value != null) {
					((GameObjectConfig) iteminstance).setChangeSpeed(value.split(","));
				}
			}
		});
		addAttributeListener(new AttributeListener(CHANGESPEED2) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				if (value != null) {
					((GameObjectConfig) iteminstance).setChangeSpeed2(value.split(","));
				}
			}
		});
		// stayTime and gap follow the same split pattern; their current values are not derived
		// here.
		addAttributeListener(new AttributeListener(STAYTIME) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				if (value != null) {
					((GameObjectConfig) iteminstance).setStayTime(value.split(","));
				}
			}
		});
		addAttributeListener(new AttributeListener(GAP) {
			@Override
			public void setAttribute(ConfigItem iteminstance, String value) {
				if (value != null) {
					((GameObjectConfig) iteminstance).setGap(value.split(","));
				}
			}
		});
	}

	/**
	 * No child element types are registered for this item.
	 */
	@Override
	protected void initChildListener() {
	}

	

}
