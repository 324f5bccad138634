/*
 * Holds the engine settings read from the root element of the engine config XML. ConfigItem.read
 * calls the listeners registered here once for each matching attribute, and each listener parses
 * its string into a field. The activity then reads the fields through the getters to build its
 * engine options and camera. Attributes left out keep the Java defaults (0, false or null).
 */
package com.zenvetix.andengine.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import org.andengine.engine.options.ScreenOrientation;

/**
 * The engine settings of assets/config/EngineConfig.xml: screenWidth, screenHeight, orientation
 * (an Orientation name), fullScreen, multiTouch, touchInterval (ms) and resolutionPolicy ("ratio").
 */
public class EngineConfig extends ConfigItem {
	/** The screen orientations, mapped to the engine's. */
	public enum Orientation {
		/**
		 * This is the only constant. Orientation text is trimmed and upper-cased before valueOf,
		 * so "portrait_fixed" matches it and any other name throws IllegalArgumentException.
		 */
		PORTRAIT_FIXED(ScreenOrientation.PORTRAIT_FIXED);

		private final ScreenOrientation mValue;

		Orientation(ScreenOrientation pValue) {
			mValue = pValue;
		}

		public ScreenOrientation getValue() {
			return mValue;
		}
	}

	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * Stays null when the orientation attribute is missing, and the activity calls getValue() on
	 * it, so that attribute must be given.
	 */
	private Orientation mScreenOrientation;
	private boolean mFullScreen;
	private boolean mMultiTouch;
	/**
	 * Goes to the engine's touch options as the minimum interval between touch events, in
	 * milliseconds.
	 */
	private long mTouchInterval;
	/**
	 * Kept as trimmed text and handed, with the screen width and height, to
	 * ResolutionPolicy.createResolutionPolicy.
	 */
	private String mResolutionPolicy;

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
		// A bad number throws NumberFormatException, which is an IllegalArgumentException, so
		// load(String) rethrows it with the asset path in the message.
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
		// Uses Boolean.parseBoolean on the trimmed text, so " TRUE " gives true while "yes" or "1"
		// give false.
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
