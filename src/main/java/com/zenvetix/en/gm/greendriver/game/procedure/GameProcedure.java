/*
 * Runs one round of driving. start() connects the scene, activity and GameWorld listeners, turns
 * on sensor input, builds one hidden oil station, refills oil and starts a new RoundSpawner.
 * update(secondsElapsed) does the work of the round: it scrolls the background, steers the player
 * car from tilt readings, advances the spawner and asks GameWorld to check oil stations, speed
 * limits, jams, crashes and traffic lights. The make* callbacks take pooled cars, crossings, signs
 * and lights, reset their recycled flags and hand them to GameWorld. A jam, a crash, running out
 * of oil or losing all licence points goes through gameOver(), which freezes the scene, exits and
 * queues GameOverProcedure. onSensorChanged and movePlayerCar communicate only through the sensor
 * fields.
 */
package com.zenvetix.en.gm.greendriver.game.procedure;

import android.hardware.SensorEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.entity.ProgressBar;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.greendriver.def.GameDefs;
import com.zenvetix.en.gm.greendriver.def.GameEvents;
import com.zenvetix.en.gm.greendriver.entity.Banmaxian;
import com.zenvetix.en.gm.greendriver.entity.NpcCar;
import com.zenvetix.en.gm.greendriver.entity.OilStation;
import com.zenvetix.en.gm.greendriver.entity.TwoTrafficLight;
import com.zenvetix.en.gm.greendriver.entity.XiansuRoad;
import com.zenvetix.en.gm.greendriver.game.GameWorld;
import com.zenvetix.en.gm.greendriver.game.data.GameGobleVar;
import com.zenvetix.en.gm.greendriver.game.spawner.RoundSpawner;
import com.zenvetix.en.gm.greendriver.game.spawner.SpawnerListener;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriver.scene.ISceneListener;
import com.zenvetix.en.gm.greendriverUltimate.IActivityListener;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * 游戏流程过程类
 * 
 */
public class GameProcedure extends BaseProcedure implements ISceneListener, SpawnerListener, GameWorld.GameWorldListener {
	/** 游戏场景引用 */
	private GameScene gameScene;

	/** 游戏世界引用 */
	private GameWorld gameWorld;

	/** 用于生成车辆等的生成器 */
	private RoundSpawner roundSpawner;

	/** 玩家车辆 */
	private Sprite playerCar;

	/** 驾照分的数值*/
	private int jiazhaoFen=12;
	
	/** 当前油量显示 */
	private ProgressBar oilProgressBar;

	/** 加油站 */
	private OilStation oilStation;

	/**
	 * The lane-change tween that is running now, or null when none is. Its own finish listener
	 * sets it back to null, so a new lane change only cancels a tween that is still live.
	 */
	private MoveXModifier laneChangeModifier;

	/**
	 * Absolute change between the last two readings on the chosen sensor axis. movePlayerCar
	 * ignores tilt unless this is above 0.5.
	 */
	private Float moveRange = 0f;
	/**
	 * Previous reading on the chosen axis; the next sensor event compares against it.
	 */
	private Float lastSensorSize = 0f;
	/**
	 * Latest reading on the axis chosen by GameGobleVar.sensor_Direction. Its sign decides which
	 * lane the car moves to.
	 */
	protected float mCurrentSensorSize;

	/**
	 * 游戏流程构造
	 * 
	 * @param scene
	 */
	public GameProcedure(GameScene scene) {
		super(scene);
		gameScene = scene;
		// The world and the player car are read from the scene once and cached for the whole
		// procedure.
		gameWorld = scene.getGameWorld();
		playerCar = scene.getCar();
	}

	@Override
	public void onEvent(String event) {
		// Both events only switch the background manager's speed-up flag; any other event is
		// ignored.
		if (event.equals(GameEvents.SPEED_UP)) {
			// 加速
			gameScene.getBackGroundManager().setSpeedUp(true);
		} else if (event.equals(GameEvents.SPEED_DOWN)) {
			// 减速
			gameScene.getBackGroundManager().setSpeedUp(false);
		}
	}

	/**
	 * 开始流程
	 */
	public void start() {
		
		// Sensor input starts here and is switched off again in exit().
		gameScene.runSensorEventListener(true);
		((IActivityListener) WSWAndEngineActivity.getInstance()).registerISceneListener(this);

		gameWorld.setListener(this);
		
		// 创建加油站
		oilStation = new OilStation(
				GameDefs.OILSTATION_INIT_LEFT_X,
				-500f,
				WSWAndEngineActivity.getResourceManager().getTextureRegion(
						gameScene, "oil_station"));
		
		// This single oil station is attached to Layer1 once and stays hidden above the screen at
		// y -500. makeOilStation reuses this same instance instead of creating new ones.
		gameScene.getEntityManager().getEntity("Layer1").getEntity()
				.attachChild(oilStation);
		
		oilStation.setVisible(false);

		// 重置油量
		gameScene.getOilScore().resetCurrentOilOnStart();
		// 油量的进度条
		oilProgressBar = (ProgressBar) gameScene.getEntityManager().getEntity(
				"oil_progress");
		// The bar starts full. update() later sets it to current oil / 1000, so 250 oil shows as
		// 0.25.
		oilProgressBar.setProgress(1f);
		
		// start() creates a new spawner every time, with this procedure as its listener.
		createSpawner();
		
		// 开始由生成器生成车辆等
		roundSpawner.start();

		// 播放背景音乐
		MusicManager.play("back_music");
		//启用触摸
		gameScene.setTouchValid(true);
		// The player car starts in the left lane and keeps its current y.
		playerCar.setPosition(GameDefs.CAR_LEFT, playerCar.getY());
	}

	/**
	 * 更新流程状态
	 * 
	 * @param secondsElapsed
	 *            自上次更新以来影响的秒
	 */
	public void update(float secondsElapsed) {

		// 更新背景移动位置
		gameScene.getBackGroundManager().bgMove(secondsElapsed);
		movePlayerCar(secondsElapsed);
		
		// roundSpawner update
		roundSpawner.update(secondsElapsed);

		// 检查加油
		gameWorld.checkOilStation();
		// 检查限速
		gameWorld.checkXiansu();
		// 检查拥堵
		if (gameWorld.checkNpcCarJam()) {
			//游戏结束到停止流程程
			gameScene.setFailure_type(1);
			// Failure types: a jam or a crash gives 1, running out of oil gives 3, and
			// reduceJiaozhaofen gives 2. The else-if chain ends the game at most once per update,
			// but the traffic-light check and the oil bar update below still run after gameOver.
			gameOver();
		}
		// 检查撞车
		else if (gameWorld.checkNpcCar()) {
			//游戏结束到停止流程程
			gameScene.setFailure_type(1);
			gameOver();
		}
		// 检查剩余油量
		else if(gameScene.getOilScore().checkOil(secondsElapsed) == 0f){
			//游戏结束到停止流程程
			gameScene.setFailure_type(3);
			gameOver();
		}
		// 检查交通灯
		gameWorld.checkTrafficLight();
		
		// 油量的进度条
		oilProgressBar.setProgress(gameScene.getOilScore().getCurrentOil() / 1000f);
		
	}

	/**
	 * 结束当前流程
	 */
	public void exit() {
		// Sensor input is switched off before the base class exits.
		gameScene.runSensorEventListener(false);
		super.exit();

		// 结束播放音乐
		MusicManager.stop("back_music");
		// 重置生成器
		if (roundSpawner != null) {
			// The spawner is reset and then stopped. It can be null here because onEndSpawn clears
			// the field before it calls exit().
			roundSpawner.reset();
			roundSpawner.stop();
		}
		//禁用触摸
		gameScene.setTouchValid(false);
	}
	
	/**
	 * 游戏结束
	 */
	private void gameOver() {
		// 用于速度返回0
		getScene().getBackGroundManager().setSpeed(0f);
		// Background speed and world movement are set to zero before exit. Zero speed also stops
		// movePlayerCar from starting new lane changes.
		gameWorld.move(0f);
		exit();
		// Handing over to GameOverProcedure is the last step, after this procedure has exited.
		getScene().addProcedure(new GameOverProcedure(getScene()));

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// A direction of 1 reads values[0] and -1 reads values[1]. For any other value, the
		// reading and moveRange stay unchanged, but lastSensorSize is still overwritten.
		if (GameGobleVar.sensor_Direction == 1){
			mCurrentSensorSize = event.values[0];

			// Example: a last reading of 0.2 and a current reading of 1.3 give moveRange 1.1,
			// which is above the 0.5 threshold.
			moveRange = Math.abs(lastSensorSize - mCurrentSensorSize);
			
		}else if(GameGobleVar.sensor_Direction == -1){
			mCurrentSensorSize = event.values[1];

			moveRange = Math.abs(lastSensorSize - mCurrentSensorSize);
		}

		lastSensorSize = mCurrentSensorSize;

	}


	private void movePlayerCar(float secondsElapsed) {

		// No lane change happens while the background speed is 0, for example after gameOver.
		if (playerCar != null && gameScene.getBackGroundManager().getSpeed() != 0f){
			
			// Changes of 0.5 or less count as jitter. moveRange only changes on sensor events, so
			// one large change keeps triggering on each update until the next event.
			if (moveRange <= 0.5) {
				return;
			}

			// A reading above 1 moves the car left, but only when its x is past 230. A reading
			// below -1 moves it right, but only when x is below 230. Readings from -1 to 1 do
			// nothing. Example: a reading of 1.3 with x=300 starts a tween to CAR_LEFT.
			if (mCurrentSensorSize > 1) {
				// 传感器值为正，移到左侧车道
				if (playerCar.getX() > 230) {

					// Any tween still running is removed first, so two MoveX modifiers never pull
					// the car in opposite directions.
					if (laneChangeModifier != null) {
						playerCar.unregisterEntityModifier(laneChangeModifier);
					}
					// Over 0.09 seconds the tween slides the car from its current x to the lane
					// position.
					laneChangeModifier = new MoveXModifier(0.09f, playerCar.getX(), GameDefs.CAR_LEFT,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									// Clearing the field here lets the next lane change know that
									// nothing is running.
									laneChangeModifier = null;
								}
							});
					playerCar.registerEntityModifier(laneChangeModifier);

				}

			} else if (mCurrentSensorSize < -1) {
				// 传感器值为负，移到右侧车道
				if (playerCar.getX() < 230) {

					if (laneChangeModifier != null) {
						playerCar.unregisterEntityModifier(laneChangeModifier);
					}
					laneChangeModifier = new MoveXModifier(0.09f, playerCar.getX(), GameDefs.CAR_RIGHT,
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									laneChangeModifier = null;
								}

								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}
							});
					playerCar.registerEntityModifier(laneChangeModifier);

				}
			}
		}

	}

	@Override
	public void makeOilStation() {
		// 初始化加油站的位置
		oilStation.setPosition(GameDefs.OILSTATION_INIT_LEFT_X, -500f);
		oilStation.setVisible(true);
		oilStation.setPassed(false);
		// 添加到游戏世界中
		gameWorld.addOilStation(oilStation);
	}

	/**
	 * 创建生成器
	 */
	private void createSpawner() {
		roundSpawner = new RoundSpawner(this,gameScene);
	}

	@Override
	public void onEndSpawn() {
		// The field is cleared first so that exit() skips reset and stop on this spawner.
		roundSpawner = null;

		exit();
	}

	/**
	 * 随机取得NPC车辆所在车道的x坐标
	 * 
	 * @return
	 */
	public Float getNpcCarX() {
		// 161,268
		int f = new Random().nextInt(2);
		// Each lane has an even chance; a new Random is created on every call.
		if (f == 0) {
			return GameDefs.INIT_NPC_CAR_LEFT_X;
		} else {
			return GameDefs.INIT_NPC_CAR_RIGHT_X;
		}

	}

	@Override
	public void makeNpcCar(Float speed) {

		// A pooled car may still hold its state from the last use. Position, update, visibility,
		// passed, speed and added are all reset before the world receives it.
		NpcCar npcCar = getNpcCar();
		npcCar.setPosition(getNpcCarX(), GameDefs.INIT_Y);
		npcCar.setIgnoreUpdate(false);
		npcCar.setVisible(true);
		npcCar.setPassed(false);
		npcCar.setSpeed(speed);
		npcCar.setAdded(false);
		gameWorld.addNpcCar(npcCar);

	}

	/**
	 * 随机获得NPC车辆对象
	 * 
	 * @return
	 */
	public NpcCar getNpcCar() {
		// nextInt(5)+1 gives a number from 1 to 5, so each of the five pools has an equal chance.
		int carType = new Random().nextInt(5) + 1;
		NpcCar npcCar;
		switch (carType) {
		case 1:
			npcCar = (NpcCar) gameScene.getPool("car1").obtainPoolItem();
			break;
		case 2:
			npcCar = (NpcCar) gameScene.getPool("car2").obtainPoolItem();
			break;
		case 3:
			npcCar = (NpcCar) gameScene.getPool("car3").obtainPoolItem();
			break;
		case 4:
			npcCar = (NpcCar) gameScene.getPool("car4").obtainPoolItem();
			break;
		case 5:
			npcCar = (NpcCar) gameScene.getPool("car5").obtainPoolItem();
			break;
		default:
			npcCar = (NpcCar) gameScene.getPool("car1").obtainPoolItem();
			break;
		}

		return npcCar;
	}

	@Override
	public void makeBanmaxian() {
		// 初始化斑马线的位置
		Banmaxian banmaxian = gameScene.getBanmaxianPool().obtainPoolItem();
		banmaxian.setPosition(GameDefs.INIT_BANMAXIAN_X, -500f);
		banmaxian.setVisible(true);
		banmaxian.setPassed(false);
		banmaxian.setIgnoreUpdate(false);
		// 添加到游戏世界中
		gameWorld.addBanmaxian(banmaxian);

	}
	
	@Override
	public void makeXiansu(boolean isBegin) {

		// The speed-limit marking is one scene entity, moved back to y -426 and shown again. The
		// world's limit flag is cleared only when isBegin is false.
		Sprite xiansu = (Sprite) gameScene.getEntityManager().getEntity("xiansu").getEntity();
		xiansu.setVisible(true);
		xiansu.setPosition(xiansu.getX(), -426f);
		if(!isBegin){
			gameWorld.setIsXiansu(isBegin);
		}
	}

	@Override
	public void makeXiansupai(float limit) {
		XiansuRoad xiansuRoad = gameScene.getXiansuRoadPool()
				.obtainPoolItem();
		xiansuRoad.setVisible(true);
		xiansuRoad.setIgnoreUpdate(false);
		xiansuRoad.setPassed(false);
		xiansuRoad.setPosition(128, -500f);
		
		TextureRegion t = null;
		// Only the limits 180, 220 and 260 have a sign texture. Any other limit leaves t null.
		if(limit == 180){
			t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					gameScene, "xiansu180");
		}else if(limit == 220){
			t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					gameScene, "xiansu220");
		}else if(limit == 260){
			t =  WSWAndEngineActivity.getResourceManager().getTextureRegion(
					gameScene, "xiansu260");
		}
		
		// The sign sprite is placed at (70,200) inside the road piece, and the road piece carries
		// the limit value for the world's checks.
		Sprite s = new Sprite(70,200,
				t, WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		xiansuRoad.attachChild(s);

		xiansuRoad.setLimitSpeed(limit);
		xiansuRoad.setAdded(false);
		// 添加到游戏世界中
		gameWorld.addXiansuRoad(xiansuRoad);
	}

	/**
	 * 生成两辆交通车
	 * @param speed
	 * @param speed2
	 */
	@Override
	public void makeNpcCar2(Float speed, Float speed2) {
		// 161,268
		NpcCar npcCar = getNpcCar();
		// The first car is always in the left lane and the second always in the right, so the two
		// cars block both lanes side by side.
		npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, GameDefs.INIT_Y);
		npcCar.setIgnoreUpdate(false);
		npcCar.setVisible(true);
		npcCar.setPassed(false);
		npcCar.setSpeed(speed);
		npcCar.setAdded(false);
		gameWorld.addNpcCar(npcCar);

		NpcCar npcCar2 = getNpcCar();
		npcCar2.setPosition(GameDefs.INIT_NPC_CAR_RIGHT_X, GameDefs.INIT_Y);
		npcCar2.setIgnoreUpdate(false);
		npcCar2.setVisible(true);
		npcCar2.setPassed(false);
		// If the speeds differ by less than 3, the second car gets speed+4. For example, speed=10
		// and speed2=12 give speeds 10 and 14; otherwise speed2 is used unchanged.
		if (Math.abs(speed-speed2) < 3) {
			npcCar2.setSpeed(speed+4f);
		}else{
			npcCar2.setSpeed(speed2);
		}
		
		npcCar2.setAdded(false);
		gameWorld.addNpcCar(npcCar2);

	}

	/**
	 * 生成3辆交通车
	 * @param gap
	 * @param speed
	 */
	@Override
	public void makeNpcCar3(Float gap ,Float speed) {
		// The cars are staggered by lane: car 0 on the left at INIT_Y, car 1 on the right at
		// -628-gap, car 2 on the left at -500-2*gap-256. Example: with gap=100, car 1 is at -728
		// and car 2 at -956.
		for (int i = 0; i < 3; i++) {
			NpcCar npcCar = getNpcCar();
			if(i==0){
				npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, GameDefs.INIT_Y);
			}else if(i==1){
				npcCar.setPosition(GameDefs.INIT_NPC_CAR_RIGHT_X, -628f - gap);
			}else if(i==2){
				npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, -500f - 2*gap -2*128f);
			}
			npcCar.setIgnoreUpdate(false);
			npcCar.setVisible(true);
			npcCar.setPassed(false);
			npcCar.setSpeed(speed);
			npcCar.setAdded(false);
			gameWorld.addNpcCar(npcCar);
		}
	}
	/**
	 * 生成4辆交通车
	 * @param speed
	 * @param stayTime
	 */
	@Override
	public void makeNpcCar4(Float speed ,Float stayTime) {
		// 生成警示标志
		makeAttention();
		// Two rows of two cars fill both lanes, at INIT_Y and at -828. Each car gets its own
		// interval timer of stayTime with gameWorld as the listener. These cars go through
		// addNpcCarJam, and setAdded is not called on them.
		for (int i = 0; i < 4; i++) {
			NpcCar npcCar = getNpcCar();
			if(i==0){
				npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, GameDefs.INIT_Y);
			}else if(i==1){
				npcCar.setPosition(GameDefs.INIT_NPC_CAR_RIGHT_X, GameDefs.INIT_Y);
			}else if(i==2){
				npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, -828f );
			}else if(i==3){
				npcCar.setPosition(GameDefs.INIT_NPC_CAR_RIGHT_X, -828f );
			}
			npcCar.setIgnoreUpdate(false);
			npcCar.setVisible(true);
			npcCar.setPassed(false);
			npcCar.setSpeed(speed);
			// 计时器
			Timer stayTimer = TimeManager.createIntervalTimer(
					stayTime, gameWorld);
			npcCar.setStayTimer(stayTimer);

			gameWorld.addNpcCarJam(npcCar);
		}
		
	}
	
	@Override
	public void makeSmallOilStation() {

		Sprite smallOilStation = (Sprite) gameScene.getEntityManager().getEntity("oil_station_small").getEntity();
		smallOilStation.setVisible(true);
		// The small oil station is one scene entity, shown again at y 242 and passed to the world.
		smallOilStation.setPosition(smallOilStation.getX(), 242f);
		
		gameWorld.setSmallOilStation(smallOilStation);
	}

	@Override
	public void makeAttention() {
		
		final Sprite s = new Sprite(100, 100,
				WSWAndEngineActivity.getResourceManager().getTextureRegion(
						gameScene, "attention"), WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
		// 警示标志画面
		gameScene.getEntityManager().getEntity("Layer10").getEntity()
				.attachChild(s);
		
		// Warning animation: the icon scales and fades in over 0.5 seconds, holds for 0.5 seconds,
		// then shrinks while turning 180 degrees over 0.5 seconds. When the rotation finishes, the
		// icon's detach is scheduled.
		ScaleModifier smdf = new ScaleModifier(0.5f, 0f, 1f);
		AlphaModifier amdf = new AlphaModifier(0.5f, 0f, 1f);
		DelayModifier dmdf = new DelayModifier(0.5f);
		ScaleModifier smdf2 = new ScaleModifier(0.5f, 1f, 0f);
		RotationModifier rmdf = new RotationModifier(0.5f, 0f, 180f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						EntityUtil.secheduleDetach(s);
					}

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
				});
		SequenceEntityModifier seqmdf = new SequenceEntityModifier(
				new ParallelEntityModifier(smdf, amdf), dmdf,
				new ParallelEntityModifier(smdf2, rmdf));

		s.registerEntityModifier(seqmdf);
		
	}

	@Override
	public void showAlert(int type){
		
	}

	@Override
	public void makeNpcCar(Float speed, int position) {

	}

	@Override
	public void makeSmallTrafficLight(String light, float rtog, float gtor, int flag) {

		// A pooled small light is placed at (38,242) and wrapped in a new TwoTrafficLight. The
		// wrapper holds the starting colour, the rtog and gtor values and the flag.
		Sprite trafficLight = gameScene.getSmallTrafficLightPool()
				.obtainPoolItem();
		trafficLight.setIgnoreUpdate(false);
		trafficLight.setVisible(true);
		trafficLight.setPosition(38, 242f);
		TwoTrafficLight twoTrafficLight = new TwoTrafficLight();
		twoTrafficLight.setSmallTrafficLight(trafficLight);
		twoTrafficLight.setPassed(false);
		twoTrafficLight.setCurrentLight(light);
		twoTrafficLight.setRtog(rtog);
		twoTrafficLight.setGtor(gtor);
		twoTrafficLight.setFlag(flag);
		gameWorld.addSmallTrafficLight(twoTrafficLight);
	
	}

	@Override
	public void makeTrafficLight(String light, float rtog, float gtor, int flag) {

		Sprite trafficLight = gameScene.getTrafficLightPool()
				.obtainPoolItem();
		trafficLight.setIgnoreUpdate(false);
		trafficLight.setVisible(true);
		// A pooled large light starts above the screen at (194,-500). The flag goes straight to
		// the world along with it.
		trafficLight.setPosition(194, -500f);
		
		gameWorld.addTrafficLight(trafficLight, flag);
	
	}

	@Override
	public void makeSmallXiansu(float limit) {
		Sprite jiansuqu = gameScene.getJiansuquPool()
		.obtainPoolItem();
		jiansuqu.setVisible(true);
		jiansuqu.setIgnoreUpdate(false);
		jiansuqu.setPosition(19, 242f);
		
		TextureRegion t = null;
		// Only the limits 180, 220 and 260 have a small sign texture; any other limit leaves t
		// null.
		if(limit == 180){
			t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					gameScene, "xiansu180_small");
		}else if(limit == 220){
			t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
					gameScene, "xiansu220_small");
		}else if(limit == 260){
			t =  WSWAndEngineActivity.getResourceManager().getTextureRegion(
					gameScene, "xiansu260_small");
		}
		
		Sprite s = new Sprite(24, -3,
				t, WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		jiansuqu.attachChild(s);
		gameWorld.addJiansuqu(jiansuqu);
	}

	@Override
	public void reduceJiaozhaofen(int fen) {
		// Points are subtracted with no lower bound and the text is refreshed. Example: 12 minus 3
		// shows 9. At 0 or below, the game ends with failure type 2.
		jiazhaoFen -= fen;
		((Text) gameScene.getEntityManager().getEntity(
				"text_license_value")).setText(jiazhaoFen + "");
		
		if(jiazhaoFen <= 0){
			//游戏结束到停止流程程
			gameScene.setFailure_type(2);
			gameOver();
		}
	}

	@Override
	public void resetJiaozhaofen() {
		jiazhaoFen = 12;
		// Unlike reduceJiaozhaofen, this checks that the text entity exists before setting it.
		if(gameScene.getEntityManager().getEntity(
				"text_license_value") != null){
			((Text) gameScene.getEntityManager().getEntity(
					"text_license_value")).setText(jiazhaoFen + "");
		}
	}

	@Override
	public void hitCar(float x, float y) {
		// The hit sprite is a child of the player car, so its position is relative to the car and
		// shifted by -120 on both axes. The animation plays at 100 ms per frame without looping,
		// then stops the dust effect.
		AnimatedSprite as = new AnimatedSprite(-120+x, -120-y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(gameScene,"car_hit" ),
				WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		
		playerCar.attachChild(as);
		
		as.animate(100,false,new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				gameScene.getBackGroundManager().stopDust();
			}
		});
		
	}
		
}
