/*
 * Static holder for the game's shared GameData, ConfigManager and SaveLoadManager. init must run
 * before any getter is used, since each getter returns null until init has assigned its field.
 */
package com.zenvetix.en.gm.greendriver.data;

import com.zenvetix.en.gm.greendriver.data.config.ConfigManager;
import com.zenvetix.en.gm.greendriver.data.saveload.SaveLoadManager;
import com.zenvetix.en.gm.greendriver.game.data.GameData;

public class DataManager {
	private static GameData sGameData;
	private static ConfigManager sConfigManager;
	private static SaveLoadManager sSaveLoadManager;
	
	public static ConfigManager getConfigManager(){
		return sConfigManager;
	}
	
	public static SaveLoadManager getSaveLoadManager(){
		return sSaveLoadManager;
	}
	
	public static GameData getGameData(){
		return sGameData;
	}

	/**
	 * Calling init again replaces all three objects; SaveLoadManager.init runs on the new instance
	 * only after it has been constructed.
	 */
	public static void init(){
		sGameData = new GameData();
		sConfigManager = new ConfigManager();
		sSaveLoadManager = new SaveLoadManager();
		sSaveLoadManager.init();
	}
}
