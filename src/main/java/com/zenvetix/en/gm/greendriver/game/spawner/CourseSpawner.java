package com.zenvetix.en.gm.greendriver.game.spawner;

import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.config.GameConfig;
import com.zenvetix.en.gm.greendriver.data.config.GameObject;
import com.zenvetix.en.gm.greendriver.data.config.GameObjectConfig;
import com.zenvetix.en.gm.greendriver.data.config.ObjectConfig;
import com.zenvetix.en.gm.greendriver.game.data.DifficultyDegree;
import com.zenvetix.en.gm.greendriver.game.data.GameObjectComparator;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scripted course: the object list is built once in start() and released as the scene's current
 * pixel passes each show distance. Oil stations follow a growing spacing.
 */
public class CourseSpawner extends BaseSpawner {

    private Float oilStationIncreaseGap = Float.valueOf(0.0f);
    private Float nextOilStationMeters = Float.valueOf(0.0f);
    private Float initOilStationMeters = Float.valueOf(0.0f);
    private Float nextSmallOilStationMeters = Float.valueOf(0.0f);
    private int nextObjectIndex = 0;
    private boolean isMakeSamllOilstation = false;

    private GameConfig gameConfig;

    private List<GameObjectConfig> gobList;
    private GameObject gameObject;
    private GameScene gameScene;
    private GameObjectComparator mycomp;

    public CourseSpawner(SpawnerListener listener, GameScene gScene) {
        super(listener);
        this.gameScene = gScene;
        this.gameConfig = DataManager.getConfigManager().getGameConfig();
    }

    @Override
    public void start() {
        gobList = new ArrayList<GameObjectConfig>();

        // First oil station is at 200 * basicPixel.
        this.initOilStationMeters = (200 * gameConfig.getBasicPixel());
        // oilStationInitGap is truncated to an int before scaling.
        this.oilStationIncreaseGap = (gameConfig.getOilStationInitGap().intValue() * gameConfig.getBasicPixel());
        this.nextOilStationMeters = this.initOilStationMeters;
        // The small station comes 4500 px before the big one. Below 4500 the threshold is negative
        // and fires as soon as currentPx reaches it.
        this.nextSmallOilStationMeters = this.nextOilStationMeters - 4500;
        gameObject = DataManager.getConfigManager().getGameObject();
        mycomp = new GameObjectComparator();
        // Must stay after gameObject and mycomp are assigned: course 3 looks up A6 and A5, and
        // every course is sorted with mycomp.
        gobList.addAll(getCourseObject(GreenDriverActivity.getCourse()));
    }

    /**
     * 更新
     *
     * @param secondsElapsed
     */
    @Override
    public void update(float secondsElapsed) {


        // 生成加油站
        if (this.gameScene.getCurrentPx() >= this.nextOilStationMeters) {
            // At most one station per update, even if currentPx jumps past several targets.
            makeOilStation();
            this.initOilStationMeters += this.oilStationIncreaseGap;
            // Spacing grows by oilStationIncreaseGap each time. With basicPixel 1 and gap 100,
            // stations come at 200, 500, 900.
            this.nextOilStationMeters += this.initOilStationMeters;
            this.nextSmallOilStationMeters = this.nextOilStationMeters - 4500;
            // Re-arms the small station for the new target.
            isMakeSamllOilstation = false;
        }
        // 生成小加油站
        if (this.gameScene.getCurrentPx() >= this.nextSmallOilStationMeters
                && isMakeSamllOilstation == false) {
            makeSmallOilStation();
            isMakeSamllOilstation = true;
        }

        // 生成障碍物
        for (int i = nextObjectIndex; i < gobList.size(); i++) {
            GameObjectConfig goc = gobList.get(i);
            Float dis = goc.getShowDistance();
            if (dis <= this.gameScene.getCurrentPx()) {
                makeObject(goc);
                // Several entries can be released in one update; the index ends after the last
                // one.
                nextObjectIndex = i + 1;
            }
        }
    }

    @Override
    public void stop() {
        clear();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Ids with no branch, and NoLimit, produce nothing.
     */
    public void makeObject(GameObjectConfig goc) {
        // 车辆
        String id = goc.getId();
        if ("NpcCar".equals(id)) {
            // Here the flag is passed as the car's pic argument.
            makeNpcCar(goc.getCurrentChangeSpeed(), goc.getFlag());
        } else if ("NpcCar_2".equals(id)) {
            makeNpcCar2(goc.getCurrentChangeSpeed(), goc.getCurrentChangeSpeed2());
        } else if ("NpcCar_3".equals(id)) {
            makeNpcCar3(goc.getCurrentGap(), goc.getCurrentChangeSpeed());
        } else if ("NpcCar_4".equals(id)) {
            makeNpcCar4(goc.getCurrentChangeSpeed(), goc.getCurrentStayTime());
        } else if ("NoLimit".equals(id)) {
            // 不处理
        } else if ("TrafficLight".equals(id)) {
            makeTrafficLight(goc.getLight(), goc.getCurrentRtog(), goc.getCurrentGtor(), goc.getFlag());
        } else if ("SmallTrafficLight".equals(id)) {
            makeSmallTrafficLight(goc.getLight(), goc.getCurrentRtog(), goc.getCurrentGtor(), goc.getFlag());
        } else if ("Limiter".equals(id)) {
            makeLimiter(goc.getCurrentLimit());
        } else if ("SmallLimiter".equals(id)) {
            makeSmallLimiter(goc.getCurrentLimit());
        } else if ("Banmaxian".equals(id)) {
            makeBanmaxian();
        } else if ("ShowAlert".equals(id)) {
            showAlert(goc.getFlag());
        }


    }

    /**
     * Courses 1 and 2 hold only a NoLimit placeholder, so they spawn only oil stations. Any other
     * number outside 1 to 4 returns an empty list.
     */
    public List<GameObjectConfig> getCourseObject(int course) {
        List<GameObjectConfig> list = new ArrayList<>();
        if (course == 1) {
            GameObjectConfig goc = new GameObjectConfig();
            goc.setId("NoLimit");
            goc.setShowDistance(5000f);
            list.add(goc);
        } else if (course == 2) {
            GameObjectConfig goc = new GameObjectConfig();
            goc.setId("NoLimit");
            goc.setShowDistance(5000f);
            list.add(goc);
        } else if (course == 3) {
            // Every variable is 1, so each lookup uses the same difficulty.
            DifficultyDegree diff = new DifficultyDegree();
            diff.setVar1(1);
            diff.setVar2(1);
            diff.setVar3(1);
            diff.setVar4(1);
            GameObjectConfig goc5 = new GameObjectConfig();
            goc5.setId("ShowAlert");
            goc5.setShowDistance(2400f);
            goc5.setFlag(1);
            list.add(goc5);
            ObjectConfig oc = gameObject.getGameObjectById("A6");
            List<GameObjectConfig> oList = oc.getAllGameObject(diff);
            // Takes the first A6 entry, which throws if the list is empty, then overrides
            // distance, speed and flag.
            GameObjectConfig goc = new GameObjectConfig(oList.get(0));
            goc.setShowDistance(2000F);
            goc.setCurrentChangeSpeed(16f);
            goc.setFlag(1);
            list.add(goc);
            GameObjectConfig goc4 = new GameObjectConfig();
            goc4.setId("ShowAlert");
            goc4.setShowDistance(10000f);
            goc4.setFlag(2);
            list.add(goc4);
            ObjectConfig oc2 = gameObject.getGameObjectById("A5");
            List<GameObjectConfig> oList2 = oc2.getAllGameObject(diff);
            GameObjectConfig goc2 = new GameObjectConfig(oList2.get(0));
            goc2.setShowDistance(8000F);
            goc2.setCurrentChangeSpeed(16f);
            goc2.setCurrentStayTime(5f);
            list.add(goc2);
            GameObjectConfig goc6 = new GameObjectConfig();
            goc6.setId("ShowAlert");
            goc6.setShowDistance(15400f);
            goc6.setFlag(3);
            list.add(goc6);
            // Reuses the first A6 entry for the third car.
            GameObjectConfig goc3 = new GameObjectConfig(oList.get(0));
            goc3.setShowDistance(15000F);
            goc3.setCurrentChangeSpeed(15f);
            goc3.setFlag(3);
            list.add(goc3);
        } else if (course == 4) {
            GameObjectConfig goc5 = new GameObjectConfig();
            goc5.setId("SmallTrafficLight");
            // Shares flag 1 with the TrafficLight at 6300.
            goc5.setShowDistance(2000f);
            goc5.setLight("green");
            goc5.setCurrentRtog(3f);
            goc5.setCurrentGtor(3f);
            goc5.setFlag(1);
            list.add(goc5);
            GameObjectConfig goc4 = new GameObjectConfig();
            goc4.setId("ShowAlert");
            goc4.setShowDistance(4900f);
            goc4.setFlag(4);
            list.add(goc4);
            GameObjectConfig goc2 = new GameObjectConfig();
            goc2.setId("Banmaxian");
            goc2.setShowDistance(6000f);
            list.add(goc2);
            GameObjectConfig goc3 = new GameObjectConfig();
            goc3.setId("TrafficLight");
            goc3.setShowDistance(6300f);
            goc3.setLight("green");
            goc3.setCurrentRtog(3f);
            goc3.setCurrentGtor(3f);
            goc3.setFlag(1);
            list.add(goc3);

            GameObjectConfig goc7 = new GameObjectConfig();
            goc7.setId("ShowAlert");
            goc7.setShowDistance(9500f);
            goc7.setFlag(5);
            list.add(goc7);
            GameObjectConfig goc6 = new GameObjectConfig();
            goc6.setId("Limiter");
            goc6.setShowDistance(10500F);
            goc6.setCurrentLimit(220f);
            list.add(goc6);

            // Placed 5000 px before the Limiter at 10500.
            GameObjectConfig goc4Xs = new GameObjectConfig();
            goc4Xs.setId("SmallLimiter");
            goc4Xs.setShowDistance(5500f);
            goc4Xs.setCurrentLimit(220f);
            list.add(goc4Xs);

        }
        // Insertion order above does not matter; the list is sorted here.
        Collections.sort(list, mycomp);
        return list;
    }

}
