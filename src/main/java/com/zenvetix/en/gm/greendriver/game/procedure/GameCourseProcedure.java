/*
 * Runs the main driving stage of a game scene. start() wires up the tilt sensor, the activity and
 * the world listeners, builds the hidden oil station and starts a CourseSpawner. Each update()
 * then scrolls the background, steers the car, advances the spawner and asks the GameWorld for
 * failures. The spawner calls back into the make methods, which take entities from the scene's
 * pools, reset their flags and hand them to the GameWorld. A failure, jiazhaoFen reaching zero or
 * meeting the course goal ends this procedure and queues a GameMissionProcedure with the outcome,
 * while exit() turns off what start() turned on.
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
import com.zenvetix.en.gm.greendriver.game.spawner.CourseSpawner;
import com.zenvetix.en.gm.greendriver.game.spawner.SpawnerListener;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriver.scene.ISceneListener;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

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
 * 处理游戏的主要过程
 * 
 */
public class GameCourseProcedure extends BaseProcedure implements
                ISceneListener, SpawnerListener, GameWorld.GameWorldListener {
    /**
     * Player car sprite taken from the scene. Lane changes move it on x only, and hit effects are
     * attached to it as children.
     */
    private Sprite car;
    /**
     * Created once in start() and reused by every makeOilStation() call, so makeOilStation() must
     * not run before start().
     */
    private OilStation oilStation;
    private GameScene gameScene;
    /**
     * Null until start() and again after onEndSpawn(). exit() checks for null before resetting and
     * stopping it.
     */
    private CourseSpawner courseSpawner;
    private ProgressBar oilProgressBar;
    private GameWorld gameWorld;
    /**
     * Starts at 12. reduceJiaozhaofen lowers it and resetJiaozhaofen puts it back to 12; at zero
     * or below the run ends.
     */
    private int jiazhaoFen = 12;

    /**
     * Only caches the scene, its world and its car. Nothing is registered or shown until start()
     * runs.
     */
    public GameCourseProcedure(GameScene scene) {
        super(scene);
        this.gameScene = scene;
        this.gameWorld = scene.getGameWorld();
        this.car = scene.getCar();
    }

    /**
     * The SPEED_UP and SPEED_DOWN events switch the background's speed-up mode on or off, and any
     * other event is ignored. type must not be null, because equals is called on it.
     */
    public void onEvent(String type) {
        if (type.equals(GameEvents.SPEED_UP)) {
            gameScene.getBackGroundManager().setSpeedUp(true);
        } else if (type.equals(GameEvents.SPEED_DOWN)) {
            gameScene.getBackGroundManager().setSpeedUp(false);
        }
    }

    @Override
    public void start() {
        // The tilt readings from onSensorChanged feed mCurrentSensorSize, which movePlayerCar
        // reads each frame.
        gameScene.runSensorEventListener(true);// 启动加速器
        ((GreenDriverActivity) GreenDriverActivity.getInstance()).registerISceneListener(this);
        gameWorld.setListener(this);
        // The station is built above the visible area at y -500 and kept hidden until
        // makeOilStation places it and shows it.
        oilStation = new OilStation(GameDefs.OILSTATION_INIT_LEFT_X, -500,
                        WSWAndEngineActivity.getResourceManager()
                                        .getTextureRegion(gameScene,
                                                        "oil_station"));
        gameScene.getEntityManager().getEntity("Layer1").getEntity()
                        .attachChild(oilStation);
        oilStation.setVisible(false);

        gameScene.getOilScore().resetCurrentOilOnStart();
        oilProgressBar = (ProgressBar) gameScene.getEntityManager().getEntity(
                        "oil_progress");
        // The oil bar starts full, to match the oil reset just above. update() then sets it from
        // the current oil each frame.
        oilProgressBar.setProgress(1);
        createSpawner();
        // The spawner must exist before update() runs, since update() calls it without a null
        // check.
        courseSpawner.start();
        MusicManager.play("back_music");
        gameScene.setTouchValid(true);
        // Each run starts with the car in the left lane, at whatever y it already had.
        car.setPosition(GameDefs.CAR_LEFT, car.getY());
    }

    @Override
    public void update(float secs) {
        // Order matters here: the scene scrolls and the car moves first, then new items spawn, and
        // only then does the world check for collisions and passed items.
        gameScene.getBackGroundManager().bgMove(secs);
        movePlayerCar(secs);
        courseSpawner.update(secs);
        gameWorld.checkOilStation();
        // A failure ends the run, so the checks after it and the mission check are skipped.
        if (gameWorld.checkNpcCarJam()) {
            gameOver();
        } else if (gameWorld.checkNpcCar()) {
            gameOver();
        } else if (gameScene.getOilScore().checkOil(secs) == 0) {
            gameOver();
        } else if (gameWorld.checkTrafficLightCourse()) {
            gameOver();
        } else if (gameWorld.checkXiansuCourse()) {
            gameOver();
        } else {
            // The current oil divided by 1000 sets the bar's progress, matching the full value of
            // 1 set in start().
            oilProgressBar.setProgress(gameScene.getOilScore().getCurrentOil()/1000);
            checkMission();
        }
    }
    
    /**
     * Undoes start() in reverse: the sensor and music stop, the procedure leaves the scene, the
     * spawner is reset and stopped, and touch input is turned off.
     */
    public void exit() {
        gameScene.runSensorEventListener(false);
        MusicManager.stop("back_music");
        super.exit();
        if (courseSpawner != null) {
            courseSpawner.reset();
            courseSpawner.stop();
        }
        gameScene.setTouchValid(false);
    }
     
    /**
     * The goal depends on the course number. Course 1 needs a true speed of at least 280, and
     * courses 2, 3 and 4 need a travelled distance of at least 15000, 20000 and 16000. Any other
     * course has no goal checked here. On success this procedure exits before a winning
     * GameMissionProcedure is queued.
     */
    private void checkMission() {
        if (GreenDriverActivity.getCourse() == 1) {
            if (gameScene.getBackGroundManager().getTrueSpeed() >= 280) {
                exit();
                gameScene.addProcedure(new GameMissionProcedure(gameScene, true));
            }
        } else if (GreenDriverActivity.getCourse() == 2) {
            if (gameScene.getCurrentPx() >= 15000) {
                exit();
                gameScene.addProcedure(new GameMissionProcedure(gameScene, true));
            } 
        } else if (GreenDriverActivity.getCourse() == 3) {
            if (gameScene.getCurrentPx() >= 20000) {
                exit();
                gameScene.addProcedure(new GameMissionProcedure(gameScene, true));
            } 
        } else if (GreenDriverActivity.getCourse() == 4) {
            if (gameScene.getCurrentPx() >= 16000) {
                exit();
                gameScene.addProcedure(new GameMissionProcedure(gameScene, true));
            } 
        }
    }

    /**
     * A loss halts the background and the world and then queues a GameMissionProcedure marked
     * false. Unlike checkMission, it queues the next procedure before calling exit().
     */
    private void gameOver() {
        getScene().getBackGroundManager().setSpeed(0);
        gameWorld.move(0);
        gameScene.addProcedure(new GameMissionProcedure(gameScene, false));
        exit();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // GameGobleVar.sensor_Direction picks which axis counts as tilt: 1 reads values[0] and -1
        // reads values[1]. Any other value leaves the last reading unchanged.
        if (GameGobleVar.sensor_Direction == 1) {
            mCurrentSensorSize = event.values[0];
        } else if (GameGobleVar.sensor_Direction == -1) {
            mCurrentSensorSize = event.values[1];
        }
    }

    /**
     * The latest tilt value, written by onSensorChanged and read by movePlayerCar. A value past
     * 1.2 either way starts a lane change.
     */
    protected float mCurrentSensorSize;

    /**
     * Steering stops while the background speed is 0. For example, a reading of 2.0 with the car
     * at x 300 slides it to CAR_LEFT over 0.2 seconds. A reading of -2.0 with the car at x 100
     * slides it to CAR_RIGHT. Readings between -1.2 and 1.2 leave the car where it is.
     */
    private void movePlayerCar(float secs) {
        if (car == null || gameScene.getBackGroundManager().getSpeed() == 0)
            return;
        if (mCurrentSensorSize > 1.2) {
            if (car.getX() > 230) {
                // A lane change already under way is unregistered first, so two MoveXModifiers
                // never pull the car in opposite directions.
                if (laneChangeModifier != null) {
                    car.unregisterEntityModifier(laneChangeModifier);
                }
                laneChangeModifier = new MoveXModifier(0.2f, car.getX(), GameDefs.CAR_LEFT,
                                new IEntityModifier.IEntityModifierListener() {

                                    @Override
                                    public void onModifierStarted(
                                                    IModifier<IEntity> pModifier,
                                                    IEntity pItem) {
                                    }

                                    @Override
                                    public void onModifierFinished(
                                                    IModifier<IEntity> pModifier,
                                                    IEntity pItem) {
                                        // Clearing the field once the slide ends means the next
                                        // lane change has no stale modifier to unregister.
                                        laneChangeModifier = null;
                                    }
                                });
                car.registerEntityModifier(laneChangeModifier);
            }
        } else if (mCurrentSensorSize < -1.2) {
            if (car.getX() < 230) {

                if (laneChangeModifier != null) {
                    car.unregisterEntityModifier(laneChangeModifier);
                }
                laneChangeModifier = new MoveXModifier(0.2f, car.getX(), GameDefs.CAR_RIGHT,
                                new IEntityModifier.IEntityModifierListener() {

                                    @Override
                                    public void onModifierStarted(
                                                    IModifier<IEntity> pModifier,
                                                    IEntity pItem) {
                                    }

                                    @Override
                                    public void onModifierFinished(
                                                    IModifier<IEntity> pModifier,
                                                    IEntity pItem) {
                                        laneChangeModifier = null;
                                    }
                                });
                car.registerEntityModifier(laneChangeModifier);
            }
        }
    }

    /**
     * The lane-change slide currently running on the car, or null when none is running. The
     * modifier's finish listener resets it to null.
     */
    private MoveXModifier laneChangeModifier;

    /**
     * 显示加油站
     */
    public void makeOilStation() {
        // The single station is moved back to its start spot and its passed flag is cleared, so
        // each use starts fresh before the world takes it again.
        oilStation.setPosition(GameDefs.OILSTATION_INIT_LEFT_X, -500);
        oilStation.setVisible(true);
        oilStation.setPassed(false);
        gameWorld.addOilStation(oilStation);
    }

    /**
     * 生产器
     */
    private void createSpawner() {
        courseSpawner = new CourseSpawner(this, gameScene);
    }

    /**
     * The spawner is cleared before exit(), so exit() skips resetting and stopping it.
     */
    @Override
    public void onEndSpawn() {
        courseSpawner = null;
        exit();
    }

    /**
     * 依据位置类型获取Npc车位置 1为左侧，3为右侧，其他为随机
     */
    public Float getNpcCarX(int position) {
        // For example, a position of 2 falls into the random branch, where nextInt(2) picks the
        // left or the right x with equal odds.
        Float x;
        if (position == 1)
            x = GameDefs.INIT_NPC_CAR_LEFT_X;
        else if (position == 3)
            x = GameDefs.INIT_NPC_CAR_RIGHT_X;
        else {
            int random = new Random().nextInt(2);
            if (random == 0)
                x = GameDefs.INIT_NPC_CAR_LEFT_X;
            else
                x = GameDefs.INIT_NPC_CAR_RIGHT_X;
        }
        return x;
    }

    /**
     * 添加人物车
     * 
     * @param position
     *                1为左侧，3为右侧，其他为随机
     * @param speed
     */
    @Override
    public void makeNpcCar(Float speed, int position) {

        // Pooled cars can be reused, so every flag, the position and the speed are set again
        // before the car goes back into the world.
        NpcCar npcCar = getNpcCar();
        npcCar.setPosition(this.getNpcCarX(position), GameDefs.INIT_Y);
        npcCar.setIgnoreUpdate(false);
        npcCar.setVisible(true);
        npcCar.setPassed(false);
        npcCar.setAdded(false);
        npcCar.setSpeed(speed);
        gameWorld.addNpcCar(npcCar);
    }

    /**
     * 获取一个NpcCar
     * 
     * @return
     */
    public NpcCar getNpcCar() {
        // nextInt(5) + 1 gives 1 to 5, one pool per car look. The default branch only keeps
        // npcCar definitely assigned.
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
        // The car comes straight from a pool with whatever state it last had. Each caller resets
        // its flags and position.
        return npcCar;
    }

    //十字路口
    @Override
    public void makeTrafficLight(String currentLight, float rtog, float gtor, int flag) {
        // The pooled crossing sprite always starts at x 194 and y -500. Only the flag is passed on
        // to the world here.
        Sprite traffic = gameScene.getTrafficLightPool().obtainPoolItem();
        traffic.setIgnoreUpdate(false);
        traffic.setVisible(true);
        traffic.setPosition(194, -500);
        gameWorld.addTrafficLight(traffic, flag);
    }

    //班马线
    @Override
    public void makeBanmaxian() {
        Banmaxian banmaxian = gameScene.getBanmaxianPool()
        .obtainPoolItem();
        // The item is placed at the shared starting height of -500 and its passed flag is cleared,
        // so the world treats it as a new crossing.
        banmaxian.setPosition(GameDefs.INIT_BANMAXIAN_X, -500);
        banmaxian.setVisible(true);
        banmaxian.setPassed(false);
        banmaxian.setIgnoreUpdate(false);
        gameWorld.addBanmaxian(banmaxian);
    }

    //限速区
    @Override
    public void makeXiansu(boolean isBegin) {
        // One shared entity is reused rather than taken from a pool. Each call shows it again at y
        // -426.
        Sprite xiansu = (Sprite) gameScene.getEntityManager().getEntity("xiansu").getEntity();
        xiansu.setVisible(true);
        xiansu.setPosition(xiansu.getX(), -426);
        // Only the false case reaches the world, where it calls setIsXiansu(false). A call with
        // true only shows the entity.
        if (!isBegin) {
            gameWorld.setIsXiansu(isBegin);
        }
    }

    @Override
    public void makeXiansupai(float limit) {
        XiansuRoad xiansuRoad = gameScene.getXiansuRoadPool().obtainPoolItem();
        xiansuRoad.setVisible(true);
        xiansuRoad.setIgnoreUpdate(false);
        xiansuRoad.setPassed(false);
        // The sign starts at x 128 and y -500. Its face sprite is then attached at 70,200 relative
        // to it.
        xiansuRoad.setPosition(128, -500);
        TextureRegion t = null;
        // The limits 180, 220 and 260 each pick their own texture, so the face drawn on the sign
        // matches the value passed to setLimitSpeed below.
        if (limit == 180) {
            t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
                            gameScene, "xiansu180");
        } else if (limit == 220) {
            t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
                            gameScene, "xiansu220");
        } else if (limit == 260) {
            t = WSWAndEngineActivity
            .getResourceManager()
            .getTextureRegion(gameScene,"xiansu260");
        }
        Sprite s = new Sprite(70, 200, t, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        xiansuRoad.attachChild(s);
        xiansuRoad.setLimitSpeed(limit);
        gameWorld.addXiansuRoad(xiansuRoad);
    }

    @Override
    public void makeNpcCar(Float speed) {
    }

    /**
     * 车堵车
     */
    @Override
    public void makeNpcCar2(Float speed, Float speed2) {
        //左侧
        NpcCar npcCar = getNpcCar();
        // Both cars start at the same y, one in each lane, so neither lane is open. Each car gets
        // its own speed.
        npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, GameDefs.INIT_Y);
        npcCar.setIgnoreUpdate(false);
        npcCar.setVisible(true);
        npcCar.setPassed(false);
        npcCar.setSpeed(speed);
        npcCar.setAdded(false);
        gameWorld.addNpcCar(npcCar);
        //右侧
        NpcCar npcCar2 = getNpcCar();
        npcCar2.setPosition(GameDefs.INIT_NPC_CAR_RIGHT_X, GameDefs.INIT_Y);
        npcCar2.setIgnoreUpdate(false);
        npcCar2.setVisible(true);
        npcCar2.setPassed(false);
        npcCar2.setSpeed(speed2);
        npcCar2.setAdded(false);
        gameWorld.addNpcCar(npcCar2);
    }

    /**
     * 问长人短堵车
     */
    @Override
    public void makeNpcCar3(Float gap, Float speed) {
        // Three cars alternate lanes, each 128 plus gap higher up than the last. For example, a
        // gap of 100 puts them at y -500, -728 and -956.
        for (int i = 0; i < 3; i++) {
            NpcCar npcCar = getNpcCar();
            if (i == 0) {//长堵车
                npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, GameDefs.INIT_Y);
            } else if (i == 1) {
                npcCar.setPosition(GameDefs.INIT_NPC_CAR_RIGHT_X, -500-128 -gap);
            } else if (i == 2) {
                npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, -500 -2*gap -256);
            }
            npcCar.setIgnoreUpdate(false);
            npcCar.setVisible(true);
            npcCar.setPassed(false);
            npcCar.setSpeed(speed);
            npcCar.setAdded(false);
            gameWorld.addNpcCar(npcCar);
        }
    }
    
    @Override
    public void makeNpcCar4(Float speed, Float stayTime) {
        // A warning shows first, then two rows of two cars. The second row sits 328 further up,
        // at y -828.
        makeAttention();
        for (int i = 0; i < 4; i++) {
            // These cars go to the world through addNpcCarJam rather than addNpcCar, which puts
            // them in the set that checkNpcCarJam reports on in update().
            NpcCar npcCar = getNpcCar();
            if (i == 0) {//长堵车
                npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, GameDefs.INIT_Y);
            } else if (i == 1) {
                npcCar.setPosition(GameDefs.INIT_NPC_CAR_RIGHT_X, GameDefs.INIT_Y);
            } else if (i == 2) {
                npcCar.setPosition(GameDefs.INIT_NPC_CAR_LEFT_X, -500 -164 * 2);//-828
            } else if (i == 3) {
                npcCar.setPosition(GameDefs.INIT_NPC_CAR_RIGHT_X, -500 -164 * 2);//-828
            }
            npcCar.setIgnoreUpdate(false);
            npcCar.setVisible(true);
            npcCar.setPassed(false);
            npcCar.setSpeed(speed);
            // Each car gets its own interval timer of stayTime seconds, with gameWorld as the
            // timer's listener.
            Timer stayTimer = TimeManager.createIntervalTimer(stayTime, gameWorld);
            npcCar.setStayTimer(stayTimer);
            gameWorld.addNpcCarJam(npcCar);
        }
    }

    @Override
    public void makeSmallOilStation() {
        // One shared entity is reused. Setting y to 242 moves it back to its start row each time
        // it is shown.
        Sprite smallOilStation = (Sprite) gameScene.getEntityManager().getEntity("oil_station_small").getEntity();
        smallOilStation.setVisible(true);
        smallOilStation.setPosition(smallOilStation.getX(), 242);
        gameWorld.setSmallOilStation(smallOilStation);
    }

    @Override
    public void makeSmallTrafficLight(String currentLight, float rtog, float gtor, int flag) {
        // The small sprite starts at 38,242. The light state it shows lives in the TwoTrafficLight
        // built below, not in the sprite.
        Sprite smallTrafficLight = gameScene.getSmallTrafficLightPool().obtainPoolItem();
        smallTrafficLight.setIgnoreUpdate(false);
        smallTrafficLight.setVisible(true);
        smallTrafficLight.setPosition(38, 242);
        
        // A new holder is made for each call. It keeps the pooled sprite together with the current
        // light, the two switch times rtog and gtor, and the flag, and its passed flag is cleared.
        TwoTrafficLight twoTrafficLight = new TwoTrafficLight();
        twoTrafficLight.setSmallTrafficLight(smallTrafficLight);
        twoTrafficLight.setPassed(false);
        twoTrafficLight.setCurrentLight(currentLight);
        twoTrafficLight.setRtog(rtog);
        twoTrafficLight.setGtor(gtor);
        twoTrafficLight.setFlag(flag);
        gameWorld.addSmallTrafficLight(twoTrafficLight);
    }

    @Override
    public void makeSmallXiansu(float limit) {
        Sprite jiansuqu = gameScene.getJiansuquPool().obtainPoolItem();
        jiansuqu.setVisible(true);
        jiansuqu.setIgnoreUpdate(false);
        // The small item starts at 19,242, and its face texture is picked by the same 180, 220 and
        // 260 rule as makeXiansupai, using the small textures.
        jiansuqu.setPosition(19, 242);
        TextureRegion t = null;
        if (limit == 180) {
            t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
                            gameScene,"xiansu180_small");
        } else if (limit == 220) {
            t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
                            gameScene,"xiansu220_small");
        } else if (limit == 260) {
            t = WSWAndEngineActivity.getResourceManager().getTextureRegion(
                            gameScene,"xiansu260_small");
        }
        
        Sprite s = new Sprite(24, -3, t, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        jiansuqu.attachChild(s);
        gameWorld.addJiansuqu(jiansuqu);
    }

    @Override
    public void reduceJiaozhaofen(int fen) {
        // The text always shows the new value. For example, 12 minus 3 four times reaches 0 and
        // calls gameOver().
        jiazhaoFen -= fen;
        Text t = (Text) gameScene.getEntityManager().getEntity("text_license_value");
        t.setText(new StringBuilder().append(jiazhaoFen).toString());
        if (jiazhaoFen <= 0) {
            this.gameOver();
        }
    }

    @Override
    public void resetJiaozhaofen() {
        jiazhaoFen = 12;
        Text t = (Text) gameScene.getEntityManager().getEntity("text_license_value");
        t.setText(new StringBuilder().append(jiazhaoFen).toString());
    }

    @Override
    public void hitCar(float x, float y) {
        // The effect is placed relative to the car, with its offset taken from the hit point and y
        // flipped. A hit at 10,20 puts it at -110,-140.
        final AnimatedSprite as = new AnimatedSprite(-120 + x, -120 - y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(gameScene, "car_hit"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        car.attachChild(as);
        // Each frame lasts 100 ms and the animation plays once. When it finishes, the background's
        // dust effect is stopped.
        as.animate(100, false, new AnimatedSprite.IAnimationListener() {
            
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
    
    @Override
    public void makeAttention() {
        // The warning sprite goes on Layer10 at 100,100. It is added fresh on each call and is
        // never taken from a pool.
        final Sprite s = new Sprite(100, 100, WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "attention"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        gameScene.getEntityManager().getEntity("Layer10").getEntity().attachChild(s);
        ScaleModifier smdf = new ScaleModifier(0.5f, 0, 1);
        AlphaModifier amdf = new AlphaModifier(0.5f, 0, 1);
        DelayModifier dmdf = new DelayModifier(0.5f);
        ParallelEntityModifier pmdf1 = new ParallelEntityModifier(smdf, amdf);
        ScaleModifier smdf2 = new ScaleModifier(0.5f, 1, 0);
        RotationModifier rmdf = new RotationModifier(0.5f, 0, 180, new IEntityModifier.IEntityModifierListener() {
            
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier,
                            IEntity pItem) {
            }
            
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier,
                            IEntity pItem) {
                EntityUtil.secheduleDetach(s);
            }
        });
        ParallelEntityModifier pmdf2 = new ParallelEntityModifier(smdf2, rmdf);
        // The sequence runs for 1.5 seconds in all: 0.5 seconds growing and fading in, 0.5 seconds
        // held, then 0.5 seconds shrinking while turning 180 degrees. When the turn ends, the
        // sprite is scheduled to be detached.
        SequenceEntityModifier seqmdf = new SequenceEntityModifier(pmdf1, dmdf, pmdf2);
        s.registerEntityModifier(seqmdf);
    }
    
    public void showAlert(int flag) {
        // The flag has to be stored on the scene before the AlertScene child scene is shown.
        gameScene.setFlag(flag);
        gameScene.showChildScene("AlertScene");
    }

}
