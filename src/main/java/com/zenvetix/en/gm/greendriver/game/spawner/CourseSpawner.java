/*
 * Runs a fixed, scripted course. start builds a sorted list of placed objects for the course
 * number held by GreenDriverActivity, and each update compares the scene's current pixel position
 * with stored trigger positions. Oil stations follow a schedule whose spacing grows by a fixed
 * step after every station, with a small station 4500 px before each main one. Scripted entries go
 * out through makeObject, which turns each entry's id into the matching BaseSpawner call. start
 * must run before update, since it creates the list and the oil station schedule.
 */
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

public class CourseSpawner extends BaseSpawner {

    /**
     * Added to oilStationSpacing after each main station, so the gap between stations widens by
     * this much every time.
     */
    private Float oilStationIncreaseGap = 0f;
    private Float nextOilStationPx = 0f;
    private Float oilStationSpacing = 0f;
    private Float nextSmallOilStationPx = 0f;
    /**
     * Index of the first list entry update still scans; earlier entries have already been emitted.
     */
    private int nextObjectIndex = 0;
    private boolean smallOilStationMade = false;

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

        // The initial gap goes through intValue, so any fraction is dropped before scaling. With a
        // basic pixel of 30 and an initial gap of 20, the first station is at 6000 px, its small
        // one at 1500 px, and the step is 600 px.
        this.oilStationSpacing = (200 * gameConfig.getBasicPixel());
        this.oilStationIncreaseGap = (gameConfig.getOilStationInitGap().intValue() * gameConfig.getBasicPixel());
        this.nextOilStationPx = this.oilStationSpacing;
        this.nextSmallOilStationPx = this.nextOilStationPx - 4500;
        gameObject = DataManager.getConfigManager().getGameObject();
        mycomp = new GameObjectComparator();
        // The sorted script for the chosen course goes into a fresh list, replacing any list from
        // an earlier start.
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
        if (this.gameScene.getCurrentPx() >= this.nextOilStationPx) {
            // At most one main station is emitted per update. Continuing the example, after the
            // station at 6000 px the spacing becomes 6600, the next station is at 12600 px and its
            // small one at 8100 px.
            makeOilStation();
            this.oilStationSpacing += this.oilStationIncreaseGap;
            this.nextOilStationPx += this.oilStationSpacing;
            this.nextSmallOilStationPx = this.nextOilStationPx - 4500;
            smallOilStationMade = false;
        }
        // 生成小加油站
        if (this.gameScene.getCurrentPx() >= this.nextSmallOilStationPx
                && smallOilStationMade == false) {
            // The flag keeps later frames past nextSmallOilStationPx from repeating the small
            // station until the next main one resets it.
            makeSmallOilStation();
            smallOilStationMade = true;
        }

        // 生成障碍物
        for (int i = nextObjectIndex; i < gobList.size(); i++) {
            // Each reached entry from nextObjectIndex onward is emitted in this pass and moves the
            // index past itself, so later frames start after it.
            GameObjectConfig goc = gobList.get(i);
            Float dis = goc.getShowDistance();
            if (dis <= this.gameScene.getCurrentPx()) {
                makeObject(goc);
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
     * Dispatches on the entry's id string; NoLimit and any id with no branch produce no call, so
     * the NoLimit entries of courses 1 and 2 only take up space in the list. ShowAlert passes the
     * entry's flag as the alert type.
     */
    public void makeObject(GameObjectConfig goc) {
        // 车辆
        String id = goc.getId();
        if ("NpcCar".equals(id)) {
            // Here the flag is passed as the car's lane position.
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
     * Builds the script by hand for courses 1 to 4; any other number gives an empty list, and
     * update then emits only oil stations. Sorting with GameObjectComparator before returning
     * means entries need not be added in trigger order, as with the small limiter added last in
     * course 4.
     */
    public List<GameObjectConfig> getCourseObject(int course) {
        List<GameObjectConfig> list = new ArrayList<>();
        if (course == 1) {
            GameObjectConfig placeholder = new GameObjectConfig();
            placeholder.setId("NoLimit");
            placeholder.setShowDistance(5000f);
            list.add(placeholder);
        } else if (course == 2) {
            GameObjectConfig placeholder = new GameObjectConfig();
            placeholder.setId("NoLimit");
            placeholder.setShowDistance(5000f);
            list.add(placeholder);
        } else if (course == 3) {
            // All four difficulty values are 1 for both templates; A6 and A5 must each yield at
            // least one entry, or get(0) throws.
            DifficultyDegree diff = new DifficultyDegree();
            diff.setVar1(1);
            diff.setVar2(1);
            diff.setVar3(1);
            diff.setVar4(1);
            GameObjectConfig alert1 = new GameObjectConfig();
            alert1.setId("ShowAlert");
            alert1.setShowDistance(2400f);
            alert1.setFlag(1);
            list.add(alert1);
            ObjectConfig a6 = gameObject.getGameObjectById("A6");
            List<GameObjectConfig> a6Objects = a6.getAllGameObject(diff);
            // Overrides the first A6 entry to appear at 2000 px with change speed 16 and flag 1,
            // which makeObject passes as the lane position if its id is NpcCar.
            GameObjectConfig firstCar = new GameObjectConfig(a6Objects.get(0));
            firstCar.setShowDistance(2000F);
            firstCar.setCurrentChangeSpeed(16f);
            firstCar.setFlag(1);
            list.add(firstCar);
            GameObjectConfig alert2 = new GameObjectConfig();
            alert2.setId("ShowAlert");
            alert2.setShowDistance(10000f);
            alert2.setFlag(2);
            list.add(alert2);
            ObjectConfig a5 = gameObject.getGameObjectById("A5");
            List<GameObjectConfig> a5Objects = a5.getAllGameObject(diff);
            // Its id comes from the A5 template; only makeObject's NpcCar_4 branch reads the stay
            // time of 5 set here.
            GameObjectConfig jam = new GameObjectConfig(a5Objects.get(0));
            jam.setShowDistance(8000F);
            jam.setCurrentChangeSpeed(16f);
            jam.setCurrentStayTime(5f);
            list.add(jam);
            GameObjectConfig alert3 = new GameObjectConfig();
            alert3.setId("ShowAlert");
            alert3.setShowDistance(15400f);
            alert3.setFlag(3);
            list.add(alert3);
            // A second car from the same A6 entry, appearing at 15000 px with change speed 15 and
            // flag 3.
            GameObjectConfig lastCar = new GameObjectConfig(a6Objects.get(0));
            lastCar.setShowDistance(15000F);
            lastCar.setCurrentChangeSpeed(15f);
            lastCar.setFlag(3);
            list.add(lastCar);
        } else if (course == 4) {
            GameObjectConfig smallLight = new GameObjectConfig();
            smallLight.setId("SmallTrafficLight");
            smallLight.setShowDistance(2000f);
            smallLight.setLight("green");
            smallLight.setCurrentRtog(3f);
            smallLight.setCurrentGtor(3f);
            // Shares flag 1 with the main traffic light at 6300 px; both start green with rtog and
            // gtor of 3.
            smallLight.setFlag(1);
            list.add(smallLight);
            GameObjectConfig alert4 = new GameObjectConfig();
            alert4.setId("ShowAlert");
            alert4.setShowDistance(4900f);
            alert4.setFlag(4);
            list.add(alert4);
            GameObjectConfig banmaxian = new GameObjectConfig();
            banmaxian.setId("Banmaxian");
            banmaxian.setShowDistance(6000f);
            list.add(banmaxian);
            GameObjectConfig trafficLight = new GameObjectConfig();
            trafficLight.setId("TrafficLight");
            trafficLight.setShowDistance(6300f);
            trafficLight.setLight("green");
            trafficLight.setCurrentRtog(3f);
            trafficLight.setCurrentGtor(3f);
            trafficLight.setFlag(1);
            list.add(trafficLight);

            GameObjectConfig alert5 = new GameObjectConfig();
            alert5.setId("ShowAlert");
            alert5.setShowDistance(9500f);
            alert5.setFlag(5);
            list.add(alert5);
            GameObjectConfig limiter = new GameObjectConfig();
            limiter.setId("Limiter");
            limiter.setShowDistance(10500F);
            limiter.setCurrentLimit(220f);
            list.add(limiter);

            GameObjectConfig smallLimiter = new GameObjectConfig();
            smallLimiter.setId("SmallLimiter");
            // Appears at 5500 px, 5000 px ahead of the limiter at 10500 px, with the same limit of
            // 220.
            smallLimiter.setShowDistance(5500f);
            smallLimiter.setCurrentLimit(220f);
            list.add(smallLimiter);

        }
        Collections.sort(list, mycomp);
        return list;
    }

}
