/*
 * Runs one round of the driving game on top of SceneBase. onLoad registers textures and buttons
 * for the current language. onStart builds the background manager, score UI, world, oil score and
 * object pools, then starts an opening procedure. Each frame, onUpdate works out the total score
 * from metres travelled, oil score and overtake score, refreshes the HUD, moves the world by the
 * road speed and updates every active procedure. Events, child-scene changes, back presses and
 * engine pauses are passed to the procedures in mActiveProcedures, while touches drive speed-up
 * and lane changes; other classes reach the shared pools and managers through the getters.
 */
package com.zenvetix.en.gm.greendriver.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.def.GameDefs;
import com.zenvetix.en.gm.greendriver.def.GameEvents;
import com.zenvetix.en.gm.greendriver.entity.pool.AddScorePool;
import com.zenvetix.en.gm.greendriver.entity.pool.BanmaxianPool;
import com.zenvetix.en.gm.greendriver.entity.pool.Car1Pool;
import com.zenvetix.en.gm.greendriver.entity.pool.Car2Pool;
import com.zenvetix.en.gm.greendriver.entity.pool.Car3Pool;
import com.zenvetix.en.gm.greendriver.entity.pool.Car4Pool;
import com.zenvetix.en.gm.greendriver.entity.pool.Car5Pool;
import com.zenvetix.en.gm.greendriver.entity.pool.GrassPool;
import com.zenvetix.en.gm.greendriver.entity.pool.SpritePool;
import com.zenvetix.en.gm.greendriver.entity.pool.TreePool;
import com.zenvetix.en.gm.greendriver.entity.pool.XiansuRoadPool;
import com.zenvetix.en.gm.greendriver.game.BackGroundManager;
import com.zenvetix.en.gm.greendriver.game.GameWorld;
import com.zenvetix.en.gm.greendriver.game.data.OilScore;
import com.zenvetix.en.gm.greendriver.game.procedure.BaseProcedure;
import com.zenvetix.en.gm.greendriver.game.procedure.GameCourseProcedure;
import com.zenvetix.en.gm.greendriver.game.procedure.GameProcedure;
import com.zenvetix.en.gm.greendriver.game.procedure.RoundStartProcedure;
import com.zenvetix.en.gm.greendriver.game.ui.ScoreUi;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;
import com.zenvetix.en.gm.greendriverUltimate.IActivityListener;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.modifier.IModifier;

public class GameScene extends SceneBase {
	private AddScorePool addScorePool;
	private BackGroundManager backGroundManager;
	private BanmaxianPool banmaxianPool;
	private Car1Pool car1Pool;
	private Car2Pool car2Pool;
	private Car3Pool car3Pool;
	private Car4Pool car4Pool;
	private Car5Pool car5Pool;
	/**
	 * currentMeters and currentPx are copied from the background manager at the start of each
	 * onUpdate, so both stay null until the first frame has run.
	 */
	private Float currentMeters;
	private Float currentPx;
	private GameWorld gameWorld;
	private GrassPool grassPool;
	private SpritePool jiansuquPool;
	private OilScore oilScore;
	/**
	 * Overtake points added by addOvertakeScore and zeroed by resetOvertakeScore; they are folded
	 * into totalScore on every frame.
	 */
	private Float overtakeScore;
	private Sprite playerCar;
	private ScoreUi scoreUi;
	private SpritePool smallTrafficLightPool;
	/**
	 * Recomputed on every frame in onUpdate; onStart sets it to 0, and before that it is null.
	 */
	private Float totalScore;
	private SpritePool trafficLightPool;
	private TreePool treePool;
	private XiansuRoadPool xiansuRoadPool;

	//mActiveProcedures是在update中遍历的，add和remove不可以在update的过程中，不然会有运行错误（concurrentmodefication）
	private ArrayList<BaseProcedure> mActiveProcedures;
	
	/////////////////场景死亡类型
	private int failure_type;
	
	public int getFailure_type() {
		return failure_type;
	}
	public void setFailure_type(int failure_type) {
		this.failure_type = failure_type;
	}
	//游戏触屏开闭
	private boolean touchValid;
	/**
	 * When false, onSceneTouchEvent ignores every touch but still returns true, so touches are
	 * consumed either way.
	 */
	public void setTouchValid(boolean touchValid){
		this.touchValid = touchValid;
	}
	public boolean getTouchValid(){
		return touchValid;
	}
	private int flag;
	public int getFlag(){
		return this.flag;
	}
	public void setFlag(int flag){
		this.flag = flag;
	}
	@Override
	public void onLoad() {
		//--------------------------------------------------开场场景
		TextureRegionConfig readyConfig = new TextureRegionConfig();
		readyConfig.setId("ready");
		// Each file name ends in the current language code, so every one of these images must
		// exist once per supported language.
		readyConfig.setFile("texture/ready_" +GreenDriverActivity.getLanguage()+".png");       //texture/ready_en.png
		registerTextureRegion(readyConfig);
		
		// For each index from 1 to 4 this registers three textures, with ids guide{i}_1,
		// guide{i}_2 and mission{i}.
		for(int i=1;i<=4;i++){
			TextureRegionConfig guide1Config = new TextureRegionConfig();
			guide1Config.setId("guide"+i+"_1");
			guide1Config.setFile("texture/guide"+i+"_1_"+GreenDriverActivity.getLanguage()+".png");
			registerTextureRegion(guide1Config);
			
			TextureRegionConfig guide2Config = new TextureRegionConfig();
			guide2Config.setId("guide"+i+"_2");
			guide2Config.setFile("texture/guide"+i+"_2_"+GreenDriverActivity.getLanguage()+".png");
			registerTextureRegion(guide2Config);
			
			TextureRegionConfig missionConfig = new TextureRegionConfig();
			missionConfig.setId("mission"+i);
			missionConfig.setFile("texture/mission"+i+"_"+GreenDriverActivity.getLanguage()+".png");
			registerTextureRegion(missionConfig);
		}	
		TextureRegionConfig guideFinalConfig = new TextureRegionConfig();
		guideFinalConfig.setId("guide_final");
		guideFinalConfig.setFile("texture/guide_final_"+GreenDriverActivity.getLanguage()+".png");                 //texture/guide_final_en.png
		registerTextureRegion(guideFinalConfig);
		
		//任务失败
		TextureRegionConfig missionFailConfig = new TextureRegionConfig();
		missionFailConfig.setId("mission_fail");
		missionFailConfig.setFile("texture/mission_fail_"+GreenDriverActivity.getLanguage()+".png");                      //texture/mission_fail_en.png
		registerTextureRegion(missionFailConfig);
		//attention
		TextureRegionConfig attentionConfig = new TextureRegionConfig();
		attentionConfig.setId("attention");
		attentionConfig.setFile("texture/attention_"+GreenDriverActivity.getLanguage()+".png");                      //texture/attention_en.png
		registerTextureRegion(attentionConfig);
		//startClassic
		TiledTextureRegionConfig startClassicConfig = new TiledTextureRegionConfig();
		startClassicConfig.setId("button_startclassic");
		startClassicConfig.setFile("texture/button_startclassic_"+GreenDriverActivity.getLanguage()+".png");  //texture/button_startclassic_en.png
		// Button textures are cut into 2 columns by 1 row, giving two frames side by side; every
		// button below uses the same layout.
		startClassicConfig.setColumn(2);
		startClassicConfig.setRow(1);	
		registerTextureRegion(startClassicConfig);
		//continue
		TiledTextureRegionConfig continueConfig = new TiledTextureRegionConfig();
		continueConfig.setId("button_continue");
		continueConfig.setFile("texture/button_continue_"+GreenDriverActivity.getLanguage()+".png");        //texture/button_continue_en.png
		continueConfig.setColumn(2);
		continueConfig.setRow(1);	
		registerTextureRegion(continueConfig);
		
		//button_start
		TiledTextureRegionConfig startConfig = new TiledTextureRegionConfig();
		startConfig.setId("button_start");
		startConfig.setFile("texture/button_start_"+GreenDriverActivity.getLanguage()+".png");            //texture/button_start_en.png
		startConfig.setColumn(2);
		startConfig.setRow(1);	
		registerTextureRegion(startConfig);	
		
		//button_retry
		TiledTextureRegionConfig retryConfig = new TiledTextureRegionConfig();
		retryConfig.setId("button_retry");
		retryConfig.setFile("texture/button_retry_"+GreenDriverActivity.getLanguage()+".png");             //texture/button_retry_en.png
		retryConfig.setColumn(2);
		retryConfig.setRow(1);	
		registerTextureRegion(retryConfig);
		
		//Retry大按钮
		TiledTextureRegionConfig retryBigConfig = new TiledTextureRegionConfig();
		retryBigConfig.setId("button_retry_big");
		retryBigConfig.setFile("texture/button_retry_big_"+GreenDriverActivity.getLanguage()+".png");             //texture/button_retry_big_en.png
		retryBigConfig.setColumn(2);
		retryBigConfig.setRow(1);	
		registerTextureRegion(retryBigConfig);		
			
		//button_upload
		TiledTextureRegionConfig uploadConfig = new TiledTextureRegionConfig();
		uploadConfig.setId("button_upload");
		uploadConfig.setFile("texture/button_upload_"+GreenDriverActivity.getLanguage()+".png");
		uploadConfig.setColumn(2);
		uploadConfig.setRow(1);	
		registerTextureRegion(uploadConfig);
		
		//button_menu_small
		TiledTextureRegionConfig menuSmallConfig = new TiledTextureRegionConfig();
		menuSmallConfig.setId("button_menu_small");
		menuSmallConfig.setFile("texture/button_menu_small_"+GreenDriverActivity.getLanguage()+".png");                //texture/button_menu_small_en.png
		menuSmallConfig.setColumn(2);
		menuSmallConfig.setRow(1);	
		registerTextureRegion(menuSmallConfig);
		
		// game_over
		TextureRegionConfig gameOverConfig = new TextureRegionConfig();
		gameOverConfig.setId("game_over");
		gameOverConfig.setFile("texture/game_over_"+GreenDriverActivity.getLanguage()+".png");
		registerTextureRegion(gameOverConfig);
		
		// best_score
		TextureRegionConfig bestScoreConfig = new TextureRegionConfig();
		bestScoreConfig.setId("best_score");
		bestScoreConfig.setFile("texture/best_score_"+GreenDriverActivity.getLanguage()+".png");
		registerTextureRegion(bestScoreConfig);
		
		// your_score
		TextureRegionConfig yourScoreConfig = new TextureRegionConfig();
		yourScoreConfig.setId("your_score");
		yourScoreConfig.setFile("texture/your_score_"+GreenDriverActivity.getLanguage()+".png");
		registerTextureRegion(yourScoreConfig);
		
		//开场场景
		TextureRegionConfig coverLeftConfig = new TextureRegionConfig();
		coverLeftConfig.setId("cover_left");
		coverLeftConfig.setFile("texture/cover_left_"+GreenDriverActivity.getLanguage()+".png");
		registerTextureRegion(coverLeftConfig);	
		super.onLoad();
	}
	
	@Override
	public void onStart() {
		// A new list is made on every start, and procedures enter it only through addProcedure.
		mActiveProcedures = new ArrayList<BaseProcedure>();

		((PushButton)mEntityManager.getEntity("button_sound")).setPushed(!DataManager.getSaveLoadManager().getSystemConfig().getSound());
		
		// This is the sprite that moveCar animates and that getCar returns.
		playerCar = (Sprite) mEntityManager.getEntity("car").getEntity();
		backGroundManager = new BackGroundManager(this);
		backGroundManager.initRoad();              // 取马路精灵并读取速度配置
		
		backGroundManager.setSpeed(0); // 初始速度为0
		
		scoreUi = new ScoreUi(this);
		
		gameWorld = new GameWorld(this);           //用于游戏场景管理
		
		oilScore = new OilScore(this);
		
		//画小车
		Sprite smallCar = new Sprite(25, 740, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,"car6"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		smallCar.setScale(0.4f);
		smallCar.setPosition(-2,680);
		mEntityManager.getEntity("Layer9").getEntity().attachChild(smallCar);
		
		// Each pool is built with this scene and returned by its getter; getPool looks up only the
		// five car pools by name.
		car1Pool = new Car1Pool(this);
		car2Pool = new Car2Pool(this);
		car3Pool = new Car3Pool(this);
		car4Pool= new Car4Pool(this);
		car5Pool = new Car5Pool(this);
		treePool = new TreePool(this);
		grassPool = new GrassPool(this);
		trafficLightPool = new SpritePool(this,"trafficLight");
		smallTrafficLightPool = new SpritePool(this,"trafficLightSmall");
		jiansuquPool = new SpritePool(this, "jiansuqu");
		banmaxianPool = new BanmaxianPool(this);
		xiansuRoadPool = new XiansuRoadPool(this);
		addScorePool = new AddScorePool(this);
		// retryGame does not reset totalScore or overtakeScore itself; they are only zeroed here.
		totalScore  = 0f;
		overtakeScore = 0f;
		
		// Only the exact code "ch" selects the Chinese labels and moves the value texts to fit
		// them. Any other language gets the English labels, three license lines and the license
		// value at y 240 instead of 195.
		if("ch".equals(GreenDriverActivity.getLanguage())){
			((Text)mEntityManager.getEntity("text_oil").getEntity()).setText(GameDefs.game_ui_ch[0]);
			mEntityManager.getEntity("text_oil_value").getEntity().setPosition(250, 40);
			((Text)mEntityManager.getEntity("text_oilwear").getEntity()).setText(GameDefs.game_ui_ch[1]);
			mEntityManager.getEntity("text_oilwear_value").getEntity().setPosition(250, 71);
			((Text)mEntityManager.getEntity("text_meters").getEntity()).setText(GameDefs.game_ui_ch[2]);
			mEntityManager.getEntity("text_license0").show();
			mEntityManager.getEntity("text_license_value").getEntity().setPosition(405, 195);
		}else{
			((Text)mEntityManager.getEntity("text_oil").getEntity()).setText(GameDefs.game_ui_en[0]);
			((Text)mEntityManager.getEntity("text_oilwear").getEntity()).setText(GameDefs.game_ui_en[1]);
			((Text)mEntityManager.getEntity("text_meters").getEntity()).setText(GameDefs.game_ui_en[2]);
			mEntityManager.getEntity("text_license1").show();
			mEntityManager.getEntity("text_license2").show();
			mEntityManager.getEntity("text_license3").show();
			mEntityManager.getEntity("text_license_value").getEntity().setPosition(405, 240);
		}
		// Outside course mode the help procedure runs only once: show_help is cleared and saved,
		// so later starts go straight to GameProcedure. Course mode always begins with
		// RoundStartProcedure.
		if(!GreenDriverActivity.isCourse()){
			if(DataManager.getGameData().show_help){
				addProcedure(new RoundStartProcedure(this));
				DataManager.getGameData().show_help = false;
				DataManager.getSaveLoadManager().saveGameData();
			}else{
				addProcedure(new GameProcedure(this));     //进入真正的游戏
			}
		}else{
			addProcedure(new RoundStartProcedure(this));
		}
	}
	//点击retry重新启动游戏
	public void retryGame(){
		// Clears the world, exits every procedure and starts again. Unlike onStart, a retry
		// outside course mode never shows the help procedure.
		gameWorld.clearAll();
		clearProcedures();
		if(GreenDriverActivity.isCourse()){
			addProcedure(new RoundStartProcedure(this));
		}else{
			addProcedure(new GameProcedure(this));
		}
	}
	/**
	 * Passes the call to the activity, which must implement IActivityListener or the cast throws
	 * ClassCastException.
	 */
	public void runSensorEventListener(boolean isRun){ //是否监听重力感应
			((IActivityListener) WSWAndEngineActivity.getInstance()).runSensorEventListener(isRun);
	}
	
	@Override
	public void onUpdate(float seconds) {
		currentMeters = backGroundManager.getCurrentMeter(); 
		currentPx = backGroundManager.getCurrentPx();
		// The score is recomputed before setMeters so the HUD shows this frame's value. For
		// example, 120 m plus oil 30 plus overtake 50 gives totalScore 200.
		totalScore = currentMeters  + oilScore.getTotalOilScore() + overtakeScore;
		setMeters();
		oilScore.setOilScore();                       //这两句要注意顺序设置，只要滴油了，立即更新油耗百分比
		oilScore.setOilWearScore();           	
		// The world moves by the current road speed before the procedures update, so they see this
		// frame's positions.
		gameWorld.move(backGroundManager.getSpeed());
		for(BaseProcedure procedure : mActiveProcedures)
			procedure.update(seconds);
	}
	
	@Override
	public void onEvent(String type) {
		// Pause and sound changes are handled here and never reach the procedures; every other
		// event goes to each procedure in list order.
		if(type.equals(GameEvents.PAUSE)){
			showChildScene("GamePauseScene");
		}else if("sound_change".equals(type)){
			// The setting is flipped and saved first, and the audio is then enabled from the
			// stored value so the two stay in step.
			DataManager.getSaveLoadManager().changeSoundSetting();
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		}else{
			// The index loop reads size() again on each pass, so a procedure added while an event
			// is being handled also receives that event, and no ConcurrentModificationException is
			// thrown.
			for(int n=0;n<mActiveProcedures.size();n++){
				BaseProcedure one = mActiveProcedures.get(n);
				one.onEvent(type);
			}
		}
	}
		
	/**
	 * Tells every procedure that a child scene, such as the pause scene, has opened; the child's
	 * name is not passed on.
	 */
	@Override
	public void onChildSceneStart(String child) {
		for(BaseProcedure one : mActiveProcedures){
			one.onEvent(GameEvents.ENTER_CHILD_SCENE);
		}
	}
	
	/**
	 * Counterpart of onChildSceneStart, sent to every procedure when the child scene closes.
	 */
	@Override
	public void onChildSceneStop(String child) {
		for(BaseProcedure one : mActiveProcedures){
			one.onEvent(GameEvents.LEAVE_CHILD_SCENE);
		}
	}
	
	@Override
	public void onStop() {
		// Runs on the update thread, the same thread that loops over the list in onUpdate, so
		// exits never happen in the middle of a frame's loop. Looping over a copy lets exit()
		// change mActiveProcedures without breaking the loop, and the final clear drops anything
		// left.
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				ArrayList<BaseProcedure> procedures = new ArrayList<BaseProcedure>();
				procedures.addAll(mActiveProcedures);
				for(BaseProcedure one : procedures){
					one.exit();
				}
				mActiveProcedures.clear();	
			}
		});
	}
	
	@Override
	public boolean onPressBack() {
		// Only the exact class of the first procedure is checked, so subclasses do not match. With
		// no child scene open and that class being GameProcedure or GameCourseProcedure, back
		// opens the pause scene; otherwise back does nothing.
		if(mCurrentChildScene==null){
			if(mActiveProcedures.size()==0){
			}else if(mActiveProcedures.get(0).getClass() == GameProcedure.class || mActiveProcedures.get(0).getClass() == GameCourseProcedure.class){
				onEvent(GameEvents.PAUSE);
			}
		}
		// Returns true in every case, marking the back press as handled.
		return true;
	}
	
	@Override
	public void onEnginePaused() {
		// Same check as onPressBack, so pausing the engine during a race also opens the pause
		// scene.
		if(mCurrentChildScene==null){
			if(mActiveProcedures.size()==0){
			}else if(mActiveProcedures.get(0).getClass() == GameProcedure.class || mActiveProcedures.get(0).getClass() == GameCourseProcedure.class){
				onEvent(GameEvents.PAUSE);
			}
		}
	}
	
	private long beginTime;
	private float beginPx;
	/**
	 * A swipe counts when it covers at least swipeMinPx (50 px) within swipeMaxMillis (1500 ms).
	 */
	private long swipeMaxMillis = 1500;
	private long swipeMinPx = 50;
	/**
	 * The lane-change animation in progress, or null once it has finished; moveCar cancels it
	 * before starting another.
	 */
	private MoveXModifier laneChangeModifier ;
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(touchValid){
			// Holding a finger down boosts speed until release, and the press also sets the
			// starting point for swipe detection.
			if(pSceneTouchEvent.isActionDown()){
				beginTime = System.currentTimeMillis();
				beginPx = pSceneTouchEvent.getX();
				backGroundManager.setSpeedUp(true);		
			}else if(pSceneTouchEvent.isActionUp()){
				backGroundManager.setSpeedUp(false);	
			}else if(pSceneTouchEvent.isActionMove()){
				long endTime = System.currentTimeMillis();
				float endPx = pSceneTouchEvent.getX();
				// 在时限内横向滑动足够距离则换道
				if(Math.abs(endPx - beginPx) >= swipeMinPx && endTime-beginTime <= swipeMaxMillis){
					// For example, a press at x 100 followed by a move to x 160 after 200 ms gives
					// 60 >= 50 and 200 <= 1500, so the car moves right.
					if(endPx> beginPx){
						moveCar("right");
					}else{
						moveCar("left");
					}
					// Moving the starting point here lets one long drag trigger several lane
					// changes, one for every further 50 px.
					beginTime = endTime;
					beginPx = endPx;
				}else if(endTime-beginTime > swipeMaxMillis){
					beginTime = endTime;
					beginPx = endPx;
				}
			}
		}
		return true;
	}
	
	/**
	 * Two lanes are split at x 230: left is allowed only from above 230 and right only from below
	 * it, so a swipe toward the current lane does nothing, and at exactly 230 neither applies. Any
	 * running animation is cancelled first so the new 0.1 s move starts from the current x.
	 */
	private void moveCar(String direction){
		if("left".equals(direction)){
			if(playerCar.getX()>230){
				if(laneChangeModifier != null){
					playerCar.unregisterEntityModifier(laneChangeModifier);
				}
				laneChangeModifier = new MoveXModifier(0.1f, playerCar.getX(), GameDefs.CAR_LEFT, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						// Clearing the field means the next moveCar does not try to unregister a
						// modifier that has already finished.
						laneChangeModifier = null;
					}
				});
				playerCar.registerEntityModifier(laneChangeModifier);
			}
		}else if("right".equals(direction)){
			if(playerCar.getX()<230){
				if(laneChangeModifier != null){
					playerCar.unregisterEntityModifier(laneChangeModifier);
				}
				laneChangeModifier = new MoveXModifier(0.1f, playerCar.getX(), GameDefs.CAR_RIGHT, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						laneChangeModifier = null;
					}
				});
				playerCar.registerEntityModifier(laneChangeModifier);
			}
		}
	}
	
	/**
	 * start() runs right after the add, so the procedure is already in the list while it starts.
	 */
	public void addProcedure(BaseProcedure procedure){
		mActiveProcedures.add(procedure);
		procedure.start();
	}
	
	/**
	 * Only removes the procedure from the list; exit() is not called.
	 */
	public void removeProcedure(BaseProcedure procedure){
		mActiveProcedures.remove(procedure);
	}
		
	/**
	 * Loops over a copy so that exit() may change mActiveProcedures. The list is not cleared here,
	 * so anything exit() leaves in it stays.
	 */
	public void clearProcedures(){
		for(BaseProcedure one : new ArrayList<BaseProcedure>(mActiveProcedures)){
			one.exit();
		}
	}
	
	/**
	 * The new points show up in totalScore on the next onUpdate, not straight away.
	 */
	public void addOvertakeScore(float score){
		overtakeScore = overtakeScore + score ;
	}

	public void resetOvertakeScore(){
		overtakeScore = 0f;
	}
	
	public void setMeters(){
		((Text)mEntityManager.getEntity("text_meters_value").getEntity()).setText(totalScore.intValue()+"");
		((Text)mEntityManager.getEntity("text_kilometers_value").getEntity()).setText(backGroundManager.getTrueSpeed().intValue() + "KM/H");
	}
	
	public SceneManager getSceneManger(){
		return mSceneManager;
	}
	
	public Sprite getCar(){
		return playerCar;
	}
	
	/**
	 * Value as of the last onUpdate.
	 */
	public Float getTotalScore(){
		return totalScore;
	}
	
	public BackGroundManager getBackGroundManager(){
		return backGroundManager;
	}
	
	public GameWorld getGameWorld(){
		return gameWorld;
	}
	
	/**
	 * null until the first onUpdate has run.
	 */
	public Float getCurrentMeters(){
		return currentMeters;
	}

	public Float getCurrentPx(){
		return currentPx;
	}
	public OilScore getOilScore(){
		return oilScore;
	}

	public BanmaxianPool getBanmaxianPool() {
		return banmaxianPool;
	}
	
	/**
	 * Maps the names car1 to car5 to their pools; any other name returns null, and a null name
	 * throws NullPointerException.
	 */
	public GenericPool getPool(String resName){
		if(resName.equals("car1")){
			return car1Pool;
		}else if(resName.equals("car2")){
			return car2Pool;
		}else if(resName.equals("car3")){
			return car3Pool;
		}else if(resName.equals("car4")){
			return car4Pool;
		}else if(resName.equals("car5")){
			return car5Pool;
		}else{
			return null;
		}
	}
	
	public SpritePool getTrafficLightPool(){
		return trafficLightPool;
	}
		
	public SpritePool getSmallTrafficLightPool(){
		return smallTrafficLightPool;
	}
	
	public SpritePool getJiansuquPool(){
		return jiansuquPool;
	}
	
	public TreePool getTreePool(){
		return treePool;
	}
	
	public GrassPool getGrassPool(){
		return grassPool;
	}
	
	public AddScorePool getAddScorePool(){
		return addScorePool;
	}
	
	public XiansuRoadPool getXiansuRoadPool() {
		return xiansuRoadPool;
	}
	
	public ScoreUi getScoreUi(){
		return scoreUi;
	}
}
