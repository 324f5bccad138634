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

/**
 * Game screen: owns the road, the obstacle pools and the active procedures, and turns touches into
 * acceleration and lane changes.
 */
public class GameScene extends SceneBase {
	private AddScorePool addScorePool;
	private BackGroundManager backGroundManager;
	private BanmaxianPool banmaxianPool;
	private Car1Pool car1Pool;
	private Car2Pool car2Pool;
	private Car3Pool car3Pool;
	private Car4Pool car4Pool;
	private Car5Pool car5Pool;
	private Float currentMeters;
	private Float currentPx;
	private GameWorld gameWorld;
	private GrassPool grassPool;
	private SpritePool jiansuquPool;
	private OilScore oilScore;
	private Float overtakeScore;
	private Sprite playerCar;
	private ScoreUi scoreUi;
	private SpritePool smallTrafficLightPool;
	private Float totalScore;
	private SpritePool trafficLightPool;
	private TreePool treePool;
	private XiansuRoadPool xiansuRoadPool;

	//mActiveProcess是在update中遍历的，add和remove不可以在update的过程中，不然会有运行错误（concurrentmodefication）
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
	public void setTouchValid(boolean tOpen){
		this.touchValid = tOpen;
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
		TextureRegionConfig regionConfig = new TextureRegionConfig();
		regionConfig.setId("ready");
		regionConfig.setFile("texture/ready_" +GreenDriverActivity.getLanguage()+".png");       //texture/ready_en.png
		registerTextureRegion(regionConfig);
		
		// Registers ids guide1_1 to guide4_2 and mission1 to mission4, each loaded from a file
		// with the language code appended.
		for(int i=1;i<=4;i++){
			TextureRegionConfig regionConfig2 = new TextureRegionConfig();
			regionConfig2.setId("guide"+i+"_1");
			regionConfig2.setFile("texture/guide"+i+"_1_"+GreenDriverActivity.getLanguage()+".png");
			registerTextureRegion(regionConfig2);
			
			TextureRegionConfig regionConfig5 = new TextureRegionConfig();
			regionConfig5.setId("guide"+i+"_2");
			regionConfig5.setFile("texture/guide"+i+"_2_"+GreenDriverActivity.getLanguage()+".png");
			registerTextureRegion(regionConfig5);
			
			TextureRegionConfig regionConfig3 = new TextureRegionConfig();
			regionConfig3.setId("mission"+i);
			regionConfig3.setFile("texture/mission"+i+"_"+GreenDriverActivity.getLanguage()+".png");
			registerTextureRegion(regionConfig3);
		}	
		TextureRegionConfig regionConfig4 = new TextureRegionConfig();
		regionConfig4.setId("guide_final");
		regionConfig4.setFile("texture/guide_final_"+GreenDriverActivity.getLanguage()+".png");                 //texture/guide_final_en.png
		registerTextureRegion(regionConfig4);
		
		//任务失败
		TextureRegionConfig regionConfig5v = new TextureRegionConfig();
		regionConfig5v.setId("mission_fail");
		regionConfig5v.setFile("texture/mission_fail_"+GreenDriverActivity.getLanguage()+".png");                      //texture/mission_fail_en.png
		registerTextureRegion(regionConfig5v);
		//attention
		TextureRegionConfig regionConfig5c = new TextureRegionConfig();
		regionConfig5c.setId("attention");
		regionConfig5c.setFile("texture/attention_"+GreenDriverActivity.getLanguage()+".png");                      //texture/attention_en.png
		registerTextureRegion(regionConfig5c);
		//startClassic
		TiledTextureRegionConfig tiledTextureRegionConfig1c = new TiledTextureRegionConfig();
		tiledTextureRegionConfig1c.setId("button_startclassic");
		tiledTextureRegionConfig1c.setFile("texture/button_startclassic_"+GreenDriverActivity.getLanguage()+".png");  //texture/button_startclassic_en.png
		tiledTextureRegionConfig1c.setColumn(2);
		tiledTextureRegionConfig1c.setRow(1);	
		registerTextureRegion(tiledTextureRegionConfig1c);
		//continue
		TiledTextureRegionConfig tiledTextureRegionConfig1b = new TiledTextureRegionConfig();
		tiledTextureRegionConfig1b.setId("button_continue");
		tiledTextureRegionConfig1b.setFile("texture/button_continue_"+GreenDriverActivity.getLanguage()+".png");        //texture/button_continue_en.png
		tiledTextureRegionConfig1b.setColumn(2);
		tiledTextureRegionConfig1b.setRow(1);	
		registerTextureRegion(tiledTextureRegionConfig1b);
		
		//button_start
		TiledTextureRegionConfig tiledTextureRegionConfig1 = new TiledTextureRegionConfig();
		tiledTextureRegionConfig1.setId("button_start");
		tiledTextureRegionConfig1.setFile("texture/button_start_"+GreenDriverActivity.getLanguage()+".png");            //texture/button_start_en.png
		tiledTextureRegionConfig1.setColumn(2);
		tiledTextureRegionConfig1.setRow(1);	
		registerTextureRegion(tiledTextureRegionConfig1);	
		
		//button_retry
		TiledTextureRegionConfig tiledTextureRegionConfig2 = new TiledTextureRegionConfig();
		tiledTextureRegionConfig2.setId("button_retry");
		tiledTextureRegionConfig2.setFile("texture/button_retry_"+GreenDriverActivity.getLanguage()+".png");             //texture/button_retry_en.png
		tiledTextureRegionConfig2.setColumn(2);
		tiledTextureRegionConfig2.setRow(1);	
		registerTextureRegion(tiledTextureRegionConfig2);
		
		//Retry大按钮
		TiledTextureRegionConfig tiledTextureRegionConfigBRetry = new TiledTextureRegionConfig();
		tiledTextureRegionConfigBRetry.setId("button_retry_big");
		tiledTextureRegionConfigBRetry.setFile("texture/button_retry_big_"+GreenDriverActivity.getLanguage()+".png");             //texture/button_retry_big_en.png
		tiledTextureRegionConfigBRetry.setColumn(2);
		tiledTextureRegionConfigBRetry.setRow(1);	
		registerTextureRegion(tiledTextureRegionConfigBRetry);		
			
		//button_upload
		TiledTextureRegionConfig tiledTextureRegionConfig222 = new TiledTextureRegionConfig();
		tiledTextureRegionConfig222.setId("button_upload");
		tiledTextureRegionConfig222.setFile("texture/button_upload_"+GreenDriverActivity.getLanguage()+".png");
		tiledTextureRegionConfig222.setColumn(2);
		tiledTextureRegionConfig222.setRow(1);	
		registerTextureRegion(tiledTextureRegionConfig222);
		
		//button_mainmenu
		TiledTextureRegionConfig tiledTextureRegionConfig3 = new TiledTextureRegionConfig();
		tiledTextureRegionConfig3.setId("button_menu_small");
		tiledTextureRegionConfig3.setFile("texture/button_menu_small_"+GreenDriverActivity.getLanguage()+".png");                //texture/button_menu_small_en.png
		tiledTextureRegionConfig3.setColumn(2);
		tiledTextureRegionConfig3.setRow(1);	
		registerTextureRegion(tiledTextureRegionConfig3);
		
		// game_over
		TextureRegionConfig tiledTextureRegionConfigGO = new TextureRegionConfig();
		tiledTextureRegionConfigGO.setId("game_over");
		tiledTextureRegionConfigGO.setFile("texture/game_over_"+GreenDriverActivity.getLanguage()+".png");
		registerTextureRegion(tiledTextureRegionConfigGO);
		
		// best_score
		TextureRegionConfig tiledTextureRegionConfigBS = new TextureRegionConfig();
		tiledTextureRegionConfigBS.setId("best_score");
		tiledTextureRegionConfigBS.setFile("texture/best_score_"+GreenDriverActivity.getLanguage()+".png");
		registerTextureRegion(tiledTextureRegionConfigBS);
		
		// your_score
		TextureRegionConfig tiledTextureRegionConfigYS = new TextureRegionConfig();
		tiledTextureRegionConfigYS.setId("your_score");
		tiledTextureRegionConfigYS.setFile("texture/your_score_"+GreenDriverActivity.getLanguage()+".png");
		registerTextureRegion(tiledTextureRegionConfigYS);
		
		//开场场景
		TextureRegionConfig tiledTextureRegionConfig40 = new TextureRegionConfig();
		tiledTextureRegionConfig40.setId("cover_left");
		tiledTextureRegionConfig40.setFile("texture/cover_left_"+GreenDriverActivity.getLanguage()+".png");
		registerTextureRegion(tiledTextureRegionConfig40);	
		super.onLoad();
	}
	
	@Override
	public void onStart() {
		// A fresh list on every start, so procedures from an earlier run are never carried over.
		mActiveProcedures = new ArrayList<BaseProcedure>();

		((PushButton)mEntityManager.getEntity("button_sound")).setPushed(!DataManager.getSaveLoadManager().getSystemConfig().getSound());
		
		playerCar = (Sprite) mEntityManager.getEntity("car").getEntity();
		backGroundManager = new BackGroundManager(this);
		backGroundManager.initRoad();              // 画马路和斑马线
		
		backGroundManager.setSpeed(0); // 初始速度为0
		
		scoreUi = new ScoreUi(this);
		
		gameWorld = new GameWorld(this);           //用于游戏场景管理
		
		oilScore = new OilScore(this);
		
		//画小车
		Sprite smallCar = new Sprite(25, 740, WSWAndEngineActivity.getResourceManager().getTextureRegion(this,"car6"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		smallCar.setScale(0.4f);
		// This overrides the constructor's (25, 740); the 0.4 scale shrinks the car6 texture to a
		// small marker.
		smallCar.setPosition(-2,680);
		mEntityManager.getEntity("Layer9").getEntity().attachChild(smallCar);
		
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
		totalScore  = 0f;
		overtakeScore = 0f;
		
		// Only "ch" gets the Chinese labels, shifted value positions and a single license line;
		// every other language takes the English layout.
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
		if(!GreenDriverActivity.isCourse()){
			// Help is shown once: the flag is cleared and saved immediately, so later non-course
			// starts go straight to GameProcedure.
			if(DataManager.getGameData().show_help){
				addProcedure(new RoundStartProcedure(this));
				DataManager.getGameData().show_help = false;
				DataManager.getSaveLoadManager().saveGameData();
			}else{
				addProcedure(new GameProcedure(this));     //进入真正的游戏
			}
		}else{
			// Course mode always begins with the round-start procedure, whatever show_help says.
			addProcedure(new RoundStartProcedure(this));
		}
	}
	//点击retry重新启动游戏
	public void retryGame(){
		// Obstacles are cleared and the current procedures exited before the replacement starts,
		// so old and new never run together.
		gameWorld.clearAll();
		clearProcedures();
		if(GreenDriverActivity.isCourse()){
			addProcedure(new RoundStartProcedure(this));
		}else{
			addProcedure(new GameProcedure(this));
		}
	}
	/**
	 * Casts the activity, so it must implement IActivityListener or this throws
	 * ClassCastException.
	 */
	public void runSensorEventListener(boolean isRun){ //是否监听重力感应
			((IActivityListener) WSWAndEngineActivity.getInstance()).runSensorEventListener(isRun);
	}
	
	@Override
	public void onUpdate(float seconds) {
		// Meters must be read first: totalScore depends on them and setMeters() displays
		// totalScore.
		currentMeters = backGroundManager.getCurrentMeter(); 
		currentPx = backGroundManager.getCurrentPx();
		// Example: 120 meters + 30 oil score + 50 overtake score gives 200.
		totalScore = currentMeters  + oilScore.getTotalOilScore() + overtakeScore;
		setMeters();
		oilScore.setOilScore();                       //这两句要注意顺序设置，只要滴油了，立即更新油耗百分比
		oilScore.setOilWearScore();           	
		// The world scrolls by the current speed before procedures update, so they see this
		// frame's positions.
		gameWorld.move(backGroundManager.getSpeed());
		for(BaseProcedure pp : mActiveProcedures)
			pp.update(seconds);
	}
	
	@Override
	public void onEvent(String type) {
		if(type.equals(GameEvents.PAUSE)){
			showChildScene("GamePauseScene");
		}else if("sound_change".equals(type)){
			DataManager.getSaveLoadManager().changeSoundSetting();
			AudioManager.enable(DataManager.getSaveLoadManager().getSystemConfig().getSound());
		}else{
			// An index loop re-reads size() each pass, so a procedure added while handling the
			// event gets it too, without the ConcurrentModificationException a for-each would
			// throw.
			for(int n=0;n<mActiveProcedures.size();n++){
				BaseProcedure one = mActiveProcedures.get(n);
				one.onEvent(type);
			}
		}
	}
		
	@Override
	public void onChildSceneStart(String child) {
		for(BaseProcedure one : mActiveProcedures){
			one.onEvent(GameEvents.ENTER_CHILD_SCENE);
		}
	}
	
	@Override
	public void onChildSceneStop(String child) {
		for(BaseProcedure one : mActiveProcedures){
			one.onEvent(GameEvents.LEAVE_CHILD_SCENE);
		}
	}
	
	@Override
	public void onStop() {
		// Runs on the update thread so the list is not changed while onUpdate iterates it;
		// iterating a copy lets exit() change the real list.
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				ArrayList<BaseProcedure> tt = new ArrayList<BaseProcedure>();
				tt.addAll(mActiveProcedures);
				for(BaseProcedure one : tt){
					one.exit();
				}
				mActiveProcedures.clear();	
			}
		});
	}
	
	@Override
	public boolean onPressBack() {
		// Back only pauses while no child scene is open and the first procedure is exactly
		// GameProcedure or GameCourseProcedure; getClass() equality excludes subclasses.
		if(mCurrentChildScene==null){
			if(mActiveProcedures.size()==0){
			}else if(mActiveProcedures.get(0).getClass() == GameProcedure.class || mActiveProcedures.get(0).getClass() == GameCourseProcedure.class){
				onEvent(GameEvents.PAUSE);
			}
		}
		// Back is always consumed, even when nothing happens.
		return true;
	}
	
	@Override
	public void onEnginePaused() {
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
	 * A swipe counts when it covers at least totalPx (50 px) within totalTime (1500 ms).
	 */
	private long totalTime = 1500;
	private long totalPx = 50;
	private MoveXModifier mdf ;
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(touchValid){
			if(pSceneTouchEvent.isActionDown()){
				beginTime = System.currentTimeMillis();
				beginPx = pSceneTouchEvent.getX();
				// Holding a finger down accelerates; lifting it stops the speed-up.
				backGroundManager.setSpeedUp(true);		
			}else if(pSceneTouchEvent.isActionUp()){
				backGroundManager.setSpeedUp(false);	
			}else if(pSceneTouchEvent.isActionMove()){
				long endTime = System.currentTimeMillis();
				float endPx = pSceneTouchEvent.getX();
				// 在时限内横向滑动足够距离则换道
				if(Math.abs(endPx - beginPx) >= totalPx && endTime-beginTime <= totalTime){
					if(endPx> beginPx){
						moveCar("right");
					}else{
						moveCar("left");
					}
					// The start point resets after a lane change, so each further change needs
					// another 50 px.
					beginTime = endTime;
					beginPx = endPx;
				}else if(endTime-beginTime > totalTime){
					beginTime = endTime;
					beginPx = endPx;
				}
			}
		}
		// Touches are always consumed, including while touchValid is false.
		return true;
	}
	
	/**
	 * Two lanes: left at x=154, right at x=268, with 230 as the dividing line. A car already in
	 * the target lane does not move.
	 */
	private void moveCar(String postion){
		if("left".equals(postion)){
			if(playerCar.getX()>230){
				// A running move is cancelled first so two modifiers never pull the car in
				// opposite directions mid-slide.
				if(mdf != null){
					playerCar.unregisterEntityModifier(mdf);
				}
				// 0.1 s slide from the current x, so a move reversed mid-slide starts from where
				// the car is now.
				mdf = new MoveXModifier(0.1f, playerCar.getX(), 154, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						// Cleared on completion so the next move does not unregister a finished
						// modifier.
						mdf = null;
					}
				});
				playerCar.registerEntityModifier(mdf);
			}
		}else if("right".equals(postion)){
			if(playerCar.getX()<230){
				if(mdf != null){
					playerCar.unregisterEntityModifier(mdf);
				}
				mdf = new MoveXModifier(0.1f, playerCar.getX(), 268, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) {
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
						mdf = null;
					}
				});
				playerCar.registerEntityModifier(mdf);
			}
		}
	}
	
	public void addProcedure(BaseProcedure procedure){
		// Added before start() so the procedure is already in the list while it starts. Must not
		// be called during onUpdate's iteration.
		mActiveProcedures.add(procedure);
		procedure.start();
	}
	
	public void removeProcedure(BaseProcedure procedure){
		mActiveProcedures.remove(procedure);
	}
		
	/**
	 * Calls exit() on each active procedure but does not empty the list here.
	 */
	public void clearProcedures(){
		for(BaseProcedure one : new ArrayList<BaseProcedure>(mActiveProcedures)){
			one.exit();
		}
	}
	
	/**
	 * Accumulates into the overtake part of totalScore until resetOvertakeScore() sets it back to
	 * 0.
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
	 * Null until the first onUpdate; onStart does not set it.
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
	 * Only "car1" to "car5" map to pools; any other name returns null, so callers must check.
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
