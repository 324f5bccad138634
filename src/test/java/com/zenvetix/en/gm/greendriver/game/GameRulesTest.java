/*
 * Drives real endless runs through GameDriver and places traffic cars, light pairs, limit strips
 * and oil stations directly into the GameWorld. The outcome is then read from the HUD texts:
 * text_meters_value as score, text_license_value as points left and text_oil_value as fuel. Tests
 * using the helpers must call startEndless first, because it fills the game, scene and world
 * fields the helpers write into. The speed test pauses the game and steps BackGroundManager and
 * OilScore by hand. The spawner test runs RoundSpawner against a GameScene subclass whose position
 * and world the loop sets.
 */
package com.zenvetix.en.gm.greendriver.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.config.ObjectConfig;
import com.zenvetix.en.gm.greendriver.entity.NpcCar;
import com.zenvetix.en.gm.greendriver.entity.OilStation;
import com.zenvetix.en.gm.greendriver.entity.TwoTrafficLight;
import com.zenvetix.en.gm.greendriver.entity.XiansuRoad;
import com.zenvetix.en.gm.greendriver.game.data.DifficultyDegree;
import com.zenvetix.en.gm.greendriver.game.data.OilScore;
import com.zenvetix.en.gm.greendriver.game.spawner.RoundSpawner;
import com.zenvetix.en.gm.greendriver.game.spawner.SpawnerListener;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriverUltimate.GameDriver;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules of the endless run: traffic, lights, limits, fuel, speed and the spawner's layout. Objects
 * are placed by hand in a live run, so the random spawner never matters (it starts at 3500 px).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	/**
	 * Filled by startEndless; the spawner test leaves them unset and builds its own scene and
	 * worlds.
	 */
	private GameDriver game;
	private GameScene scene;
	private GameWorld world;

	@Test
	public void overtakingPaysThirtyOnce() {
		startEndless();
		car(268, 300);
		game.run(1000);
		assertEquals(30, score());
		// A second run adds nothing, so the same car is paid for only once.
		game.run(1000);
		assertEquals(30, score());
	}

	@Test
	public void redLightCostsThreeGreenPaysFiftyAndTwelveLostPointsEndTheRun() {
		startEndless();
		// Each pair gets its own flag so every big light is matched to its own small light; one
		// red costs 3 of the 12 points, leaving 9.
		light("red", 1);
		game.run(100);
		assertEquals("9", text("text_license_value"));
		light("green", 2);
		game.run(100);
		assertEquals(50, score());
		assertEquals("9", text("text_license_value"));
		// Two reds met in the same step cost 6, taking 9 down to 3; the run continues while points
		// remain.
		light("red", 3);
		light("red", 4);
		game.run(100);
		assertEquals("3", text("text_license_value"));
		assertFalse(game.entity("game_over").isVisible());
		// A fifth red takes the last 3 points, the count shows 0, the game over panel appears and
		// score_failure records a run ended this way.
		light("red", 5);
		game.run(1000);
		assertEquals("0", text("text_license_value"));
		assertTrue(game.entity("game_over").isVisible());
		assertEquals(1, DataManager.getGameData().score_failure);
	}

	@Test
	public void overTheLimitCostsThreeUnderItPaysHundredOnceThrough() {
		startEndless();
		// Holding the throttle for 1.5 s builds speed; a strip at y 560 set 10 km/h below the true
		// speed is crossed too fast and costs 3 of the 12 points.
		game.touch(MotionEvent.ACTION_DOWN, 240, 500);
		game.run(1500);
		limit(scene.getBackGroundManager().getTrueSpeed() - 10, 560);
		game.run(100);
		assertEquals("9", text("text_license_value"));

		// Once the throttle is released the car slows, so a strip 1 km/h above the current speed
		// is crossed under the limit; a rise of 100 to 199 shows one 100 reward, with the
		// remainder coming from distance.
		game.touch(MotionEvent.ACTION_UP, 240, 500);
		int before = score();
		limit(scene.getBackGroundManager().getTrueSpeed() + 1, 700);
		game.run(1000);
		assertEquals("9", text("text_license_value"));
		assertTrue(score() - before >= 100);
		assertTrue(score() - before < 200);
	}

	@Test
	public void oilStationRefillsTheTankAndPaysTheLeftoverAsBonus() {
		startEndless();
		// Driving and then coasting for 2 s each burns fuel, so the tank is below 1000 before the
		// station appears.
		game.touch(MotionEvent.ACTION_DOWN, 240, 500);
		game.run(2000);
		game.touch(MotionEvent.ACTION_UP, 240, 500);
		game.run(2000);
		int oil = Integer.parseInt(text("text_oil_value"));
		int before = score();
		assertTrue(oil < 1000);

		// The station is placed at x 389, y 729, which the player's car must reach within the next
		// 100 ms run.
		OilStation station = new OilStation(389, 729,
				WSWAndEngineActivity.getResourceManager().getTextureRegion(scene, "oil_station"));
		world.addOilStation(station);
		game.run(100);
		assertEquals("1000", text("text_oil_value"));
		// The fuel left before refilling is added to the score, within 1 point; for example, 870
		// left turns a score of 400 into 1270.
		assertEquals(before + oil, score(), 1);
		game.run(1000);
		assertEquals("1000", text("text_oil_value"));
	}

	/** Speed steps, gears, fuel burn per gear, the dial and the road strips (game paused, driven by hand). */
	@Test
	public void speedGearsFuelBurnDialAndRoadWrap() {
		startEndless();
		// While paused the engine does not update the scene, so only the bgMove and checkOil calls
		// below change speed, gear and fuel.
		game.tap("button_pause");
		BackGroundManager bg = scene.getBackGroundManager();
		OilScore oil = scene.getOilScore();
		float max = DataManager.getConfigManager().getGameConfig().getMaxSpeed();
		Sprite line = (Sprite) scene.getEntityManager().getEntity("road_line").getEntity();
		Sprite line2 = (Sprite) scene.getEntityManager().getEntity("road_line2").getEntity();

		bg.setSpeedUp(true);
		float lastKmh = 0;
		int lastGear = 1;
		// Two hundred steps of 0.1 s are enough to reach top speed, which the asserts after the
		// loop rely on.
		for (int i = 0; i < 200; i++) {
			bg.bgMove(0.1f);
			float speed = bg.getSpeed();
			int gear = bg.getGear();
			assertTrue(speed <= max);
			// Gear follows thirds of the top speed: if the maximum were 30, a speed of 10 gives
			// gear 1, 15 gives gear 2 and 25 gives gear 3.
			assertEquals(speed <= max / 3 ? 1 : speed <= max * 2 / 3 ? 2 : 3, gear);
			assertTrue(gear >= lastGear);
			float before = oil.getCurrentOil();
			oil.checkOil(1f);
			// One time unit burns 30 in gear 1, 20 in gear 2 and 6 in gear 3; resetting the tank
			// each step keeps it from running dry during the loop.
			assertEquals(gear == 1 ? 30 : gear == 2 ? 20 : 6, before - oil.getCurrentOil(), 0.01);
			oil.resetCurrentOil();
			assertTrue(bg.getTrueSpeed() >= lastKmh);
			// The dial in km/h never drops while accelerating, and each step adds less than 20.
			assertTrue(bg.getTrueSpeed() - lastKmh < 20);
			// The two road strips stay exactly 800 px apart and wrap within [-800, 800), so the
			// scrolling road never shows a gap.
			assertEquals(800, Math.abs(line.getY() - line2.getY()), 0.01);
			assertTrue(line.getY() >= -800 && line.getY() < 800 && line2.getY() >= -800 && line2.getY() < 800);
			lastKmh = bg.getTrueSpeed();
			lastGear = gear;
		}
		assertEquals(max, bg.getSpeed(), 0);
		// At top speed the dial reads 280 km/h.
		assertEquals(280, bg.getTrueSpeed(), 0.01);

		bg.setSpeedUp(false);
		for (int i = 0; i < 200; i++) {
			bg.bgMove(0.1f);
			assertTrue(bg.getSpeed() >= 0);
		}
		// Coasting to rest drops to gear 0, where checkOil burns nothing, so the refilled tank
		// stays at 1000.
		assertEquals(0, bg.getGear().intValue());
		assertEquals(0, bg.getTrueSpeed(), 0.01);
		oil.checkOil(1f);
		assertEquals(1000, oil.getCurrentOil(), 0);
	}

	/**
	 * Each object takes height + distance + gap px from 3500 on; lights and zebras wait for 8000
	 * px, a jam only comes when it is slower than the player; small signs and stations show 4500 px
	 * ahead; stations at g, 3g...; cars wait 120 px at a time while a car is on screen.
	 */
	@Test
	public void roundSpawnerLaysObjectsOutAndHoldsCarsWhileOneIsOnScreen() {
		GameDriver.start();
		// Single-element arrays let the anonymous GameScene and the proxy lambda read values that
		// the loop below changes.
		float[] px = {0};
		GameWorld[] current = new GameWorld[1];
		BackGroundManager[] bg = new BackGroundManager[1];
		GameScene fake = new GameScene() {
			@Override
			public Float getCurrentPx() {
				return px[0];
			}

			@Override
			public GameWorld getGameWorld() {
				return current[0];
			}

			@Override
			public BackGroundManager getBackGroundManager() {
				return bg[0];
			}
		};
		bg[0] = new BackGroundManager(fake);
		GameWorld free = new GameWorld(fake);
		GameWorld busy = new GameWorld(fake);
		// A car at y 300 makes this world count as having a car on screen, which is what holds new
		// cars back.
		busy.addNpcCar(new NpcCar(161, 300, new TextureRegion(100, 128)));
		List<String> log = new ArrayList<>();
		// The proxy records each listener call as name@px instead of building objects, so the log
		// is the layout itself.
		SpawnerListener listener = (SpawnerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SpawnerListener.class}, (p, m, a) -> {
					log.add(m.getName() + "@" + (int) px[0]);
					return null;
				});

		ObjectConfig oc = new ObjectConfig();
		oc.load(new ByteArrayInputStream(("<ObjectConfig id='T'>"
				+ "<GameObjectConfig id='NpcCar' height='300' distance='400' changeSpeed='12,10,8,6'/>"
				+ "<GameObjectConfig id='TrafficLight' height='500' distance='400' light='red' rtog='2,3,3,4' gtor='5,4,4,3'/>"
				+ "<GameObjectConfig id='NpcCar_4' height='600' distance='400' changeSpeed='4,4,3,2' stayTime='2,3,3,4'/>"
				+ "<GameObjectConfig id='NpcCar_3' height='500' gap='250,200,170,140' changeSpeed='6,7,8,9'/>"
				+ "<GameObjectConfig id='Limiter' height='400' distance='400' limit='260,260,220,180'/>"
				+ "<GameObjectConfig id='NpcCar' height='300' distance='400' changeSpeed='12,10,8,6'/>"
				+ "</ObjectConfig>").getBytes()));
		RoundSpawner spawner = new RoundSpawner(listener, fake);
		spawner.start();
		// Worked trace: the first NpcCar is made at 3500, 3500 + 300 + 400 = 4200 for NpcCar_3,
		// 4200 + 500 + 250 = 4950 for the Limiter, and 4950 + 400 + 400 = 5750 for the last
		// NpcCar.
		spawner.makeGameObject(oc.getAllGameObject(new DifficultyDegree()));
		for (int p = 0; p <= 6000; p += 50) {
			px[0] = p;
			// The busy world covers 5600 to 5950, so the NpcCar due at 5750 waits to 5870, then
			// 5990, and is made at 6000, the first update after the free world returns.
			current[0] = p >= 5600 && p < 6000 ? busy : free;
			spawner.update(0.016f);
		}

		// The small limit sign comes 4500 px ahead of its Limiter: 4950 - 4500 = 450.
		assertEquals("makeSmallXiansu@450", log.stream().filter(s -> s.startsWith("makeSmallXiansu")).findFirst().get());
		List<String> mine = log.stream().filter(s -> s.matches("make(NpcCar|NpcCar3|NpcCar4|TrafficLight|Xiansupai|OilStation|SmallOilStation)@.*"))
				.collect(Collectors.toList());
		// SmallOilStation@500 leads the station at 5000 by the same 4500 px; the light and the jam
		// car never appear up to 6000.
		assertEquals(List.of("makeSmallOilStation@500", "makeNpcCar@3500", "makeNpcCar3@4200", "makeXiansupai@4950",
				"makeOilStation@5000", "makeNpcCar@6000"), mine);
	}

	/**
	 * Runs 3100 ms to get past the start screens, clears show_help so GO starts the endless run
	 * rather than the help round, then caches the scene and world that the helpers write into.
	 */
	private void startEndless() {
		GreenDriverActivity.setCourse(false);
		game = GameDriver.start();
		game.run(3100);
		DataManager.getGameData().show_help = false;
		game.tap("button_go");
		scene = (GameScene) game.scene();
		world = scene.getGameWorld();
	}

	/** A traffic car at standstill of the player, rolling down the screen 10 px a frame. */
	private void car(float pX, float pY) {
		// The car comes from the scene's car1 pool, so the passed and added flags a reused item
		// may still carry are cleared here.
		NpcCar car = (NpcCar) scene.getPool("car1").obtainPoolItem();
		car.setPosition(pX, pY);
		car.setIgnoreUpdate(false);
		car.setVisible(true);
		car.setPassed(false);
		car.setAdded(false);
		car.setSpeed(-10f);
		world.addNpcCar(car);
	}

	/** A light pair whose big light stands right at the player's car. */
	private void light(String pColor, int pFlag) {
		TwoTrafficLight two = new TwoTrafficLight();
		two.setSmallTrafficLight(scene.getSmallTrafficLightPool().obtainPoolItem());
		two.setCurrentLight(pColor);
		two.setRtog(100);
		two.setGtor(100);
		two.setFlag(pFlag);
		world.addSmallTrafficLight(two);
		Sprite big = scene.getTrafficLightPool().obtainPoolItem();
		big.setPosition(194, 500);
		big.setVisible(true);
		// The flag ties this big light to the small light added above with the same flag.
		world.addTrafficLight(big, pFlag);
	}

	private void limit(float pKmh, float pY) {
		XiansuRoad road = scene.getXiansuRoadPool().obtainPoolItem();
		road.setPosition(128, pY);
		road.setVisible(true);
		road.setPassed(false);
		road.setAdded(false);
		// The limit is compared with the true speed in km/h, the value getTrueSpeed returns.
		road.setLimitSpeed(pKmh);
		world.addXiansuRoad(road);
	}

	private String text(String pId) {
		// Looks up a HUD Text entity by id in the scene's entity manager and returns its current
		// text.
		return ((Text) scene.getEntityManager().getEntity(pId).getEntity()).getText().toString();
	}

	/**
	 * The meters counter is also the score: rewards such as the 30 for an overtake are added to
	 * it.
	 */
	private int score() {
		return Integer.parseInt(text("text_meters_value"));
	}
}
