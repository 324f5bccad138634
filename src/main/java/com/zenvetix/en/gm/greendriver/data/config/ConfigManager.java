/*
 * Loads game, object and per-difficulty map settings from XML asset paths on first request and
 * caches each result in a field. Later calls return that same instance without reading the file
 * again.
 */
package com.zenvetix.en.gm.greendriver.data.config;

public class ConfigManager {
	private GameConfig mGameConfig;
	private GameObject mGameObject;
	private MapConfig mEasyMapConfig;
	private MapConfig mNormalMapConfig;
	private MapConfig mHardMapConfig;
	
	private static final String GAME_CONFIG_FILE = "config/GameConfig.xml";
	private static final String GAME_EASY_MAP = "map/Easy.xml"; // 存放地图参数
	private static final String GAME_NORMAL_MAP = "map/Normal.xml"; // 存放地图参数
	private static final String GAME_HARD_MAP = "map/Hard.xml"; // 存放地图参数
	private static final String GAME_OBJECT_FILE = "map/GameObject.xml";
	/**
	 * The first call builds and loads the config; every later call returns the cached object.
	 */
	public GameConfig getGameConfig(){
		if(mGameConfig == null){
			mGameConfig = new GameConfig();
			mGameConfig.load(GAME_CONFIG_FILE);
		}
		return mGameConfig;
	}
	
	public GameObject getGameObject(){
		if(mGameObject == null){
			mGameObject = new GameObject();
			mGameObject.load(GAME_OBJECT_FILE);
		}
		return mGameObject;
	}

	/**
	 * Matching is exact and case-sensitive: "Easy", null or any other string falls through to
	 * return null, so callers must check the result.
	 */
	public MapConfig getMapConfig(String difficulty) {
		if ("easy".equals(difficulty)) {
			if (mEasyMapConfig == null) {
				mEasyMapConfig = new MapConfig();
				mEasyMapConfig.load(GAME_EASY_MAP);
			}
			return mEasyMapConfig;
		} else if ("normal".equals(difficulty)) {
			if (mNormalMapConfig == null) {
				mNormalMapConfig = new MapConfig();
				mNormalMapConfig.load(GAME_NORMAL_MAP);
			}
			return mNormalMapConfig;
		} else if ("hard".equals(difficulty)) {
			if (mHardMapConfig == null) {
				mHardMapConfig = new MapConfig();
				mHardMapConfig.load(GAME_HARD_MAP);
			}
			return mHardMapConfig;
		}
		return null;
	}
}
