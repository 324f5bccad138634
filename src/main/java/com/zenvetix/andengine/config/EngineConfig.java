package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import org.andengine.engine.options.ScreenOrientation;

/**
 * The engine settings of assets/config/EngineConfig.xml: screenWidth, screenHeight, orientation
 * (an Orientation name), fullScreen, multiTouch, touchInterval (ms) and resolutionPolicy
 * ("ratio", "fill" or "fixed"). Defaults: 480x800 portrait, full screen, multitouch, 20 ms, ratio.
 */
public class EngineConfig extends ConfigItem {
	/** The screen orientations, mapped to the engine's. */
	public enum Orientation {
		LANDSCAPE_FIXED(ScreenOrientation.LANDSCAPE_FIXED),
		LANDSCAPE_SENSOR(ScreenOrientation.LANDSCAPE_SENSOR),
		PORTRAIT_FIXED(ScreenOrientation.PORTRAIT_FIXED),
		PORTRAIT_SENSOR(ScreenOrientation.PORTRAIT_SENSOR);

		private final ScreenOrientation mValue;

		Orientation(ScreenOrientation pValue) {
			mValue = pValue;
		}

		public ScreenOrientation getValue() {
			return mValue;
		}
	}

	private int mScreenWidth = 480;
	private int mScreenHeight = 800;
	private Orientation mScreenOrientation = Orientation.PORTRAIT_FIXED;
	private boolean mFullScreen = true;
	private boolean mMultiTouch = true;
	private long mTouchInterval = 20;
	private String mResolutionPolicy = "ratio";

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	public Orientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public boolean getFullScreen() {
		return mFullScreen;
	}

	public boolean getMultiTouch() {
		return mMultiTouch;
	}

	public long getTouchInterval() {
		return mTouchInterval;
	}

	public String getResolutionPolicy() {
		return mResolutionPolicy;
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("screenWidth") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EngineConfig) pItem).mScreenWidth = Integer.parseInt(pValue.trim());
			}
		});
		addAttributeListener(new AttributeListener("screenHeight") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EngineConfig) pItem).mScreenHeight = Integer.parseInt(pValue.trim());
			}
		});
		addAttributeListener(new AttributeListener("orientation") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EngineConfig) pItem).mScreenOrientation = Orientation.valueOf(pValue.trim().toUpperCase());
			}
		});
		addAttributeListener(new AttributeListener("fullScreen") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EngineConfig) pItem).mFullScreen = parseBoolean(pValue);
			}
		});
		addAttributeListener(new AttributeListener("multiTouch") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EngineConfig) pItem).mMultiTouch = parseBoolean(pValue);
			}
		});
		addAttributeListener(new AttributeListener("touchInterval") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EngineConfig) pItem).mTouchInterval = Long.parseLong(pValue.trim());
			}
		});
		addAttributeListener(new AttributeListener("resolutionPolicy") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EngineConfig) pItem).mResolutionPolicy = pValue.trim();
			}
		});
	}

	@Override
	protected void initChildListener() {
	}
}
