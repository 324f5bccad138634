/*
 * Generates an endless road from weighted random batches instead of a script. Each update emits
 * oil stations on a schedule of growing spacing, queues 20 random object groups once the player
 * passes nextMakeObjectPx, and emits queued entries whose show distance has been reached.
 * makeGameObject lays each group's entries end to end from nextPx, and delayPx pushes queued cars
 * forward when the game world reports no room. gobList, nextPx and flag are shared by these
 * methods.
 */
package com.zenvetix.en.gm.greendriver.game.spawner;

import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.config.GameConfig;
import com.zenvetix.en.gm.greendriver.data.config.GameObject;
import com.zenvetix.en.gm.greendriver.data.config.GameObjectConfig;
import com.zenvetix.en.gm.greendriver.def.AdvancedPercentageRandom;
import com.zenvetix.en.gm.greendriver.game.data.DifficultyDegree;
import com.zenvetix.en.gm.greendriver.game.data.GameObjectComparator;
import com.zenvetix.en.gm.greendriver.game.data.RoadObjectDiff;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoundSpawner extends BaseSpawner {

    private Float oilStationIncreaseGap = 0f;
    private Float nextOilStationPx = 0f;
    private Float oilStationSpacing = 0f;
    private Float nextSmallOilStationPx = 0f;
    /**
     * Position where the next queued entry is placed; it grows with each placed entry's length and
     * with every delay.
     */
    private Float nextPx = 3500f;
    private int nextObjectIndex = 0;
    private boolean smallOilStationMade = false;
    /**
     * Trigger for the next random batch, reset to 6000 px before nextPx after each batch.
     */
    private Float nextMakeObjectPx = 3000f;

    private AdvancedPercentageRandom advRandom;// 随机对象
    private GameConfig gameConfig;
    private RoadObjectDiff roadDiff;
    private List<GameObjectConfig> gobList;
    private GameObject gameObject;
    private GameScene gameScene;
    /**
     * Gives each main traffic light and its small light the same number, starting at 1.
     */
    private int flag = 1;
    private GameObjectComparator mycomp;

    public RoundSpawner(SpawnerListener listener, GameScene gScene) {
        super(listener);
        this.gameScene = gScene;
        this.gameConfig = DataManager.getConfigManager().getGameConfig();
    }

    @Override
    public void start() {
        gobList = new ArrayList<GameObjectConfig>();

        // Spacing and step both start at the scaled initial gap; at 6000 px, stations fall at
        // 6000, 18000 and 36000 px, each with a small station 4500 px earlier.
        this.oilStationSpacing = (gameConfig.getOilStationInitGap().intValue() * gameConfig.getBasicPixel());
        this.oilStationIncreaseGap = (gameConfig.getOilStationInitGap().intValue() * gameConfig.getBasicPixel());
        this.nextOilStationPx = this.oilStationSpacing;
        this.nextSmallOilStationPx = this.nextOilStationPx - 4500;
        gameObject = DataManager.getConfigManager().getGameObject();
        mycomp = new GameObjectComparator();
        roadDiff = new RoadObjectDiff();
    }

    int mm = 0;

    /**
     * 更新
     *
     * @param secondsElapsed
     */
    @Override
    public void update(float secondsElapsed) {

        // 生成加油站
        if (this.gameScene.getCurrentPx() >= this.nextOilStationPx) {
            makeOilStation();
            this.oilStationSpacing += this.oilStationIncreaseGap;
            this.nextOilStationPx += this.oilStationSpacing;
            this.nextSmallOilStationPx = this.nextOilStationPx - 4500;
            smallOilStationMade = false;
        }
        // 生成小加油站
        if (this.gameScene.getCurrentPx() >= this.nextSmallOilStationPx
                && smallOilStationMade == false) {
            makeSmallOilStation();
            smallOilStationMade = true;
        }

        // 生成障碍物
        if (nextMakeObjectPx < this.gameScene.getCurrentPx()) {
            // Column 1 of each row is its weight under index i, and column 0 of the drawn row
            // picks the DifficultyDegree whose id names the object group to lay out.
            advRandom = new AdvancedPercentageRandom();
            Float[][] diff = roadDiff.getRandomDiff();
            for (short i = 0; i < diff.length; i++) {
                advRandom.addPercent(i, diff[i][1].intValue());
            }
            // 按照百分比生成20个元素
            for (int i = 0; i < 20; i++) {
                short randomId = advRandom.getRandomId();
                DifficultyDegree d = roadDiff.getRandomDiff(diff[randomId][0]);
                makeGameObject(gameObject.getGameObjectById(d.getId()).getAllGameObject(d));
            }
            // If the batch ended with nextPx at 30000, the next batch starts after 24000 px.
            nextMakeObjectPx = nextPx - 6000f;
        }

        // 控制NPC车辆生成距离
        for (int i = 0; i < gobList.size(); i++) {
            GameObjectConfig goc = gobList.get(i);
            Float dis = goc.getShowDistance();

            if (dis <= this.gameScene.getCurrentPx()) {

                // Non-car entries go out as soon as reached; removing the entry and stepping i
                // back keeps the following entry from being skipped. Any id containing NpcCar,
                // such as NpcCar_3, takes the car path.
                if (goc.getId().indexOf("NpcCar") == -1) {
                    makeObject(goc);
                    gobList.remove(i);
                    i--;
                } else if (!this.gameScene.getGameWorld().checkObject(false)) {
                    delayPx(120f);
                    // delayPx has moved and re-sorted the list, so the rest waits for the next update.
                    break;
                } else {
                    makeObject(goc);
                    gobList.remove(i);
                    i--;
                }
            }

        }
    }

    /**
     * Pushes every queued car entry px further along, leaving other entries in place, and moves
     * nextPx by the same amount so later placements start after the delayed cars; the list is then
     * re-sorted.
     */
    public void delayPx(float px) {

        for (int i = 0; i < gobList.size(); i++) {
            GameObjectConfig goc = gobList.get(i);
            if (goc.getId().indexOf("NpcCar") != -1) {
                goc.setShowDistance(goc.getShowDistance() + px);
            }

        }
        nextPx += px;
        Collections.sort(gobList, mycomp);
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
     * Same dispatch as in CourseSpawner, except NpcCar gets no position; NoLimit and any id
     * without a branch emit nothing.
     */
    public void makeObject(GameObjectConfig goc) {
        // 车辆
        String id = goc.getId();
        if ("NpcCar".equals(id)) {
            // No lane position in this mode.
            makeNpcCar(goc.getCurrentChangeSpeed());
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
        }

    }

    /**
     * Each kept entry is placed at the current nextPx, then nextPx advances by its height plus its
     * distance and gap when set. At nextPx 3500, an entry of height 200 and distance 300 is placed
     * at 3500 and the next one at 4000. Skipped entries leave nextPx unchanged.
     */
    public void makeGameObject(List<GameObjectConfig> glist) {

        Float px = 0.0f;

        for (GameObjectConfig g : glist) {
            // 8000像素之前不生成斑马线和红绿灯
            if (nextPx < 8000f
                    && ("Banmaxian".equals(g.getId()) || "TrafficLight".equals(g
                    .getId()))) {
                continue;
            }
            // 目标速度不低于当前速度时不生成
            if ("NpcCar_4".equals(g.getId())
                    && g.getCurrentChangeSpeed() >= this.gameScene.getBackGroundManager()
                    .getSpeed()) {
                continue;
            }

            px += g.getHeight();
            if (g.getDistance() != null) {
                px += g.getDistance();
            }
            if (g.getCurrentGap() != null) {
                px += g.getCurrentGap();
            }
            GameObjectConfig go = new GameObjectConfig(g);
            go.setShowDistance(nextPx);
            gobList.add(go);
            // 生成小红绿灯
            if ("TrafficLight".equals(go.getId())) {
                // The small light sits 4500 px before the main one, and both take the current flag
                // value, which then advances.
                GameObjectConfig goc = new GameObjectConfig(g);
                goc.setId("SmallTrafficLight");
                goc.setShowDistance(nextPx - 4500);
                go.setFlag(flag);
                goc.setFlag(flag);
                flag++;
                gobList.add(goc);
            }
            // 生成小限速限制牌
            if ("Limiter".equals(go.getId()) && nextPx >= 4500) {
                // Only made when nextPx is at least 4500, so the small limiter never gets a
                // negative show distance.
                GameObjectConfig goc = new GameObjectConfig(g);
                goc.setId("SmallLimiter");
                goc.setShowDistance(nextPx - 4500);
                gobList.add(goc);
            }
            Collections.sort(gobList, mycomp);
            nextPx += px;
            px = 0.0f;
        }

    }

}
