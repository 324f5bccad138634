/*
 * Saves game progress and the vibrate and sound settings as protobuf messages in two files through
 * FileUtil. init must run first: it creates the comparator that saveGameData uses, loads the
 * settings (writing defaults when the file is missing), and copies saved progress into the shared
 * GameData from DataManager. saveGameData copies GameData back into a message, sorting the score
 * list and renumbering ranks. The change methods rebuild the settings message with one flag
 * flipped and save it.
 */
package com.zenvetix.en.gm.greendriver.data.saveload;

import com.zenvetix.andengine.util.FileUtil;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.saveload.GameDataProtos.GameDataObject;
import com.zenvetix.en.gm.greendriver.data.saveload.GameDataProtos.ScoreDataObject;
import com.zenvetix.en.gm.greendriver.data.saveload.SystemConfigProtos.SystemConfigObject;
import com.zenvetix.en.gm.greendriver.game.data.GameData;
import com.zenvetix.en.gm.greendriver.game.data.GameScoreComparator;
import com.zenvetix.en.gm.greendriver.game.data.ScoreData;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class SaveLoadManager {
	private static final String GAME_DATA_FILE = "game_data_file";
	private static final String SYSTEM_CONFIG_FILE = "system_config_file";
	
	/**
	 * Cached copies of the last message read or successfully written.
	 */
	private GameDataObject mGameDataObject;
	private SystemConfigObject mSystemConfigObject;
	private GameScoreComparator gameScoreComparator;
	
	public void init(){
		gameScoreComparator = new GameScoreComparator();
		
		//load systemconfig
		FileInputStream fis = FileUtil.openInput(SYSTEM_CONFIG_FILE);
		// A null stream means no settings file exists yet, so defaults are written instead.
		if(fis != null){
			loadSystemConfig(fis);
		}
		else{
			initSystemConfig();
		}
		//load gamedata
		fis = FileUtil.openInput(GAME_DATA_FILE);
		// With no progress file, GameData keeps whatever values it already had.
		if(fis != null){
			loadGameData(fis);
		}
	}
	
	public void saveGameData(){
		GameDataObject.Builder builder = GameDataObject.newBuilder();
		GameData gameData = DataManager.getGameData();
		builder.setShowHelp(gameData.show_help);
		builder.setIsInsert(gameData.is_insert);
		builder.setOnlineId(gameData.online_id);
		
		builder.setLocalId(gameData.local_id);
		builder.setTopScore(gameData.top_score);
		builder.setName(gameData.name);
		builder.setMyScore(gameData.myScore);
		
		//save scoredata
		int index = 0;
		// Sorts the shared list in place. Ranks are then numbered 1..n in comparator order; with
		// three scores they become 1, 2 and 3. Each rank is also written back to its ScoreData, so
		// memory and file agree.
		Collections.sort(gameData.scoreDataList, gameScoreComparator);
		for(ScoreData scoredata : gameData.scoreDataList){
			index++;
			
			ScoreDataObject.Builder scoredataBuilder = ScoreDataObject.newBuilder();
			scoredataBuilder.setId(scoredata.id);
			scoredataBuilder.setRank(index);
			scoredata.rank = index;
			scoredataBuilder.setScore(scoredata.score);
			builder.addScoreData(scoredataBuilder);
		}
		
		//记录各种失败的次数
		builder.setHitFailure(gameData.hit_failure);
		builder.setScoreFailure(gameData.score_failure);
		builder.setOilFailure(gameData.oil_failure);
		saveGameData(builder.build());
	}
	
	/**
	 * Builds a new message from the cached settings with vibrate flipped and sound copied. It
	 * reads mSystemConfigObject, so init must have run.
	 */
	public void changeVibrateSetting()
	{
		SystemConfigObject.Builder builder = SystemConfigObject.newBuilder();
		builder.setVibrate(!mSystemConfigObject.getVibrate());
		builder.setSound(mSystemConfigObject.getSound());
		saveSystemConfig(builder.build());
	}
	
	public void changeSoundSetting()
	{
		SystemConfigObject.Builder builder = SystemConfigObject.newBuilder();
		builder.setVibrate(mSystemConfigObject.getVibrate());
		builder.setSound(!mSystemConfigObject.getSound());
		saveSystemConfig(builder.build());
	}
	
	public SystemConfigObject getSystemConfig()
	{
		return mSystemConfigObject;
	}
	
	private void loadSystemConfig(FileInputStream fis)
	{
		// try-with-resources closes the stream that init opened, whether or not parsing succeeds.
		try (FileInputStream in = fis) {
			mSystemConfigObject = SystemConfigObject.parseFrom(in);
		} catch (IOException e) {
			// A file that can't be read is written anew with the defaults.
			initSystemConfig();
		}
	}
	
	private void initSystemConfig()
	{
		SystemConfigObject.Builder builder = SystemConfigObject.newBuilder();
		builder.setVibrate(true);
		builder.setSound(true);
		saveSystemConfig(builder.build());
	}
	
	private void saveSystemConfig(SystemConfigObject systemConfigObject)
	{
		// Any exception, including a failed open, is ignored. The cache is replaced only after
		// writeTo succeeds.
		try (FileOutputStream out = FileUtil.openOutput(SYSTEM_CONFIG_FILE)) {
			systemConfigObject.writeTo(out);
			mSystemConfigObject = systemConfigObject;
		} 
		catch (Exception e) {
		}
	}
	
	private void loadGameData(FileInputStream fis)
	{
		try (FileInputStream in = fis) {
			// parseFrom runs before any field is copied, so a parse failure leaves GameData
			// untouched.
			mGameDataObject = GameDataObject.parseFrom(in);
			GameData gameData = DataManager.getGameData();
			
			gameData.show_help = mGameDataObject.getShowHelp();
			gameData.is_insert = mGameDataObject.getIsInsert();
			gameData.online_id = mGameDataObject.getOnlineId();
			
			gameData.local_id = mGameDataObject.getLocalId();
			gameData.top_score = mGameDataObject.getTopScore();
			gameData.name = mGameDataObject.getName();
			gameData.myScore = mGameDataObject.getMyScore();
			
			List<ScoreDataObject> listScoreDataObject = mGameDataObject.getScoreDataList();
			// Each entry is appended to whatever scoreDataList already holds.
			for(ScoreDataObject scoreDataObject : listScoreDataObject){
				ScoreData scoreData = new ScoreData();
				scoreData.id = scoreDataObject.getId();
				scoreData.rank = scoreDataObject.getRank();
				scoreData.score = scoreDataObject.getScore();
				gameData.scoreDataList.add(scoreData);
			}
			
			//记录各种失败的次数
			gameData.hit_failure = mGameDataObject.getHitFailure();
			gameData.score_failure = mGameDataObject.getScoreFailure();
			gameData.oil_failure = mGameDataObject.getOilFailure();
			
		} catch (IOException e) {
		}
	}
	
	private void saveGameData(GameDataObject gameDataObject)
	{
		// IOException is ignored. mGameDataObject changes only after a successful write.
		try (FileOutputStream out = FileUtil.openOutput(GAME_DATA_FILE)) {
			gameDataObject.writeTo(out);
			mGameDataObject = gameDataObject;
		} 
		catch (IOException e) {
		}
	}
}
