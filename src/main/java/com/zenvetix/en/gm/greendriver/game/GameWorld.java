/*
 * Keeps the roadside objects and other cars of a scrolling driving game, moves them each frame,
 * tests them against the player car and scores the results. The scene adds objects through the add
 * methods, calls move with the frame's scroll distance, then calls the check methods. Those
 * methods report hits and point deductions through a GameWorldListener and add points through
 * GameScene. Objects that scroll past the lower edge are hidden and mostly recycled into the
 * scene's pools. Traffic lights step through their phases on IntervalTimers whose ticks return
 * through onTick, and clearAll resets objects, timers and scores. setListener must be called
 * before any check method or clearAll, since they call the listener without a null test.
 */
package com.zenvetix.en.gm.greendriver.game;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.en.gm.greendriver.entity.Banmaxian;
import com.zenvetix.en.gm.greendriver.entity.NpcCar;
import com.zenvetix.en.gm.greendriver.entity.OilStation;
import com.zenvetix.en.gm.greendriver.entity.TwoTrafficLight;
import com.zenvetix.en.gm.greendriver.entity.XiansuRoad;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class GameWorld implements IntervalTimer.IntervalTimerListener {

	private GameScene gameScene;

	/**
	 * Moves at one twelfth of the scroll distance and is only hidden and dropped, never pooled,
	 * once it reaches y 724.
	 */
	private Sprite smallOilStation;

	private Sprite playerCar;

	/**
	 * Oil stations are only hidden when removed; they are not returned to a pool.
	 */
	private ArrayList<OilStation> oilStationList = new ArrayList<OilStation>();

	private ArrayList<NpcCar> npcCarList = new ArrayList<NpcCar>();

	/**
	 * Cars here may hold a stay timer: while it runs they scroll like ordinary cars, and after it
	 * fires they move by their own speed alone.
	 */
	private ArrayList<NpcCar> npcCarJamList = new ArrayList<NpcCar>();

	/**
	 * Each entry pairs a small light and a full-size light; the pair is removed only after both
	 * halves have been recycled.
	 */
	private ArrayList<TwoTrafficLight> trafficLightList = new ArrayList<TwoTrafficLight>();

	private ArrayList<Banmaxian> banmaxianList = new ArrayList<Banmaxian>();
	
	private ArrayList<XiansuRoad> xiansuRoadList = new ArrayList<XiansuRoad>();

	private ArrayList<Sprite> jiansuquList = new ArrayList<Sprite>();
	
	private boolean isXiansu;
	
	private float xiansuSpeed;

	private float speed;
	
	/**
	 * Phase of whichever light changed last, as "red", "yellow" or "green"; one value is shared by
	 * every light and is read by checkTrafficLightCourse.
	 */
	private String currentLight;

	public boolean isXiansu() {
		return isXiansu;
	}

	public void setIsXiansu(boolean isXiansu) {
		this.isXiansu = isXiansu;
	}

	/**
	 * Boxes the float field into a Float.
	 */
	public Float getXiansuSpeed() {
		return xiansuSpeed;
	}

	/**
	 * Passing null throws NullPointerException when the Float is unboxed into the float field.
	 */
	public void setXiansuSpeed(Float xiansuSpeed) {
		this.xiansuSpeed = xiansuSpeed;
	}

	private GameWorldListener mListener;

	/**
	 * hitCar gets the offsets worked out in the collision checks, reduceJiaozhaofen gets the
	 * points to take off, and resetJiaozhaofen is called from clearAll.
	 */
	public interface GameWorldListener {
		void hitCar(float x, float y);

		void reduceJiaozhaofen(int fen);

		void resetJiaozhaofen();
	}

	public void setListener(GameWorldListener listener) {
		this.mListener = listener;
	}

	/**
	 * The player car is read once here, and every check method measures against this reference.
	 */
	public GameWorld(GameScene g) {
		gameScene = g;
		playerCar = g.getCar();
	}

	public void setSmallOilStation(Sprite sprite) {
		smallOilStation = sprite;
	}

	/**
	 * Must run once per frame before the check methods, so that they test the positions for the
	 * current frame.
	 */
	public void move(float distance) {
		Float shift;
		speed = distance;
		// A car moves by the scroll distance minus its own speed: with distance 10, a car at speed
		// 4 moves down 6 and a car at speed 15 moves up 5. It is removed at y 800 or more, or at y
		// -130 or less when it is moving up. Removing an item changes the list under the for-each
		// iterator, so the loop stops there; at most one car per list leaves per call and the rest
		// wait for later frames.
		for (NpcCar npcCar : npcCarList) {
			shift = distance - npcCar.getSpeed();
			npcCar.setPosition(npcCar.getX(), npcCar.getY() + shift);
			if (npcCar.getY() >= 800) {
				removeNpcCar(npcCar);
				break;
			}
			if (shift < 0) {
				if (npcCar.getY() <= -130) {
					removeNpcCar(npcCar);
					break;
				}
			}
		}

		// With a stay timer running, the car scrolls like an ordinary car. Once onTick has cleared
		// the timer and set speed -10, the car moves up 10 per call whatever the distance, and it
		// leaves past y -130 because its speed is then negative.
		for (NpcCar npcCar : npcCarJamList) {
			shift = distance - npcCar.getSpeed();
			if (npcCar.getStayTimer() != null) {
				npcCar.setPosition(npcCar.getX(), npcCar.getY() + shift);
			} else {
				npcCar.setPosition(npcCar.getX(), npcCar.getY() + npcCar.getSpeed());
			}
			if (npcCar.getY() >= 800) {
				removeNpcCarJam(npcCar);
				break;
			}
			if (npcCar.getSpeed() < 0) {
				if (npcCar.getY() <= -130) {
					removeNpcCarJam(npcCar);
					break;
				}
			}
		}

		// Scenery moves only while the road scrolls, but the car loops above run even at distance
		// 0, so other cars keep moving while the player is stopped.
		if (distance != 0) {
			for (OilStation oilStation : oilStationList) {
				oilStation.setPosition(oilStation.getX(), oilStation.getY() + distance);

				if (oilStation.getY() >= 800) {
					removeOilStation(oilStation);
					break;
				}
			}

			for (Banmaxian banmaxian : banmaxianList) {
				banmaxian.setPosition(banmaxian.getX(), banmaxian.getY() + distance);
				if (banmaxian.getY() >= 800) {
					removeBanmaxian(banmaxian);
					break;
				}
			}
			
			for (XiansuRoad xiansuRoad : xiansuRoadList) {
				xiansuRoad.setPosition(xiansuRoad.getX(), xiansuRoad.getY() + distance);
				if (xiansuRoad.getY() >= 800) {
					removeXiansuRoad(xiansuRoad);
					break;
				}
			}

			// Small markers move at one twelfth of the distance: a distance of 24 moves them 2
			// pixels.
			if (smallOilStation != null) {
				smallOilStation.setPosition(smallOilStation.getX(), smallOilStation.getY() + distance / 12);
				if (smallOilStation.getY() >= 724) {
					smallOilStation.setVisible(false);
					smallOilStation = null;
				}
			}
			// The small light moves at one twelfth of the distance and is recycled at y 710, while
			// the full-size light moves the whole distance and is recycled at y 800.
			// setIgnoreUpdate and the null reference stop a pooled sprite from being moved or
			// tested again.
			for (TwoTrafficLight twoLight : trafficLightList) {
				{
					if (twoLight.getSmallTrafficLight()!=null) {
						twoLight.getSmallTrafficLight().setPosition(twoLight.getSmallTrafficLight().getX(),
								twoLight.getSmallTrafficLight().getY() + distance/12);
						if (twoLight.getSmallTrafficLight().getY() >= 710) {
							twoLight.getSmallTrafficLight().setVisible(false);

							twoLight.getSmallTrafficLight().setIgnoreUpdate(true);
							gameScene.getSmallTrafficLightPool().recyclePoolItem(twoLight.getSmallTrafficLight());
							twoLight.setSmallTrafficLight(null);
						}
					}
				}


				if (twoLight.getTrafficLight()!=null) {
					twoLight.getTrafficLight().setPosition(twoLight.getTrafficLight().getX(),
							twoLight.getTrafficLight().getY() + distance);

					if (twoLight.getTrafficLight().getY() >= 800) {
						twoLight.getTrafficLight().setVisible(false);

						twoLight.getTrafficLight().setIgnoreUpdate(true);
						gameScene.getTrafficLightPool().recyclePoolItem(twoLight.getTrafficLight());
						twoLight.setTrafficLight(null);
					}
				}

				// Only when both halves are gone is the pair dropped, and its change timer
				// destroyed; the loop stops because the list has changed.
				if (twoLight.getSmallTrafficLight()==null && twoLight.getTrafficLight()==null) {
					removeTrafficLight(twoLight);
					break;
				}
			}

			// Same one-twelfth motion as the small oil station, but these sprites go back to their
			// pool.
			for (Sprite jiansuqu : jiansuquList) {
				jiansuqu.setPosition(jiansuqu.getX(), jiansuqu.getY() + distance / 12);
				if (jiansuqu.getY() >= 724) {
					removeJiansuqu(jiansuqu);
					break;
				}
			}

		}
	}

	public void addJiansuqu(Sprite sprite) {
		jiansuquList.add(sprite);
	}

	/**
	 * Children are detached before recycling so that a reused sprite starts without its earlier
	 * attachments.
	 */
	public void removeJiansuqu(Sprite sprite) {
		jiansuquList.remove(sprite);
		sprite.setVisible(false);
		sprite.setIgnoreUpdate(true);
		sprite.detachChildren();
		gameScene.getJiansuquPool().recyclePoolItem(sprite);
	}

	public void addOilStation(OilStation oilStation) {
		oilStationList.add(oilStation);
	}

	public void removeOilStation(OilStation oilStation) {
		oilStationList.remove(oilStation);
		oilStation.setVisible(false);
	}

	

	public void addNpcCar(NpcCar sprite) {
		npcCarList.add(sprite);
	}

	/**
	 * Both boxes are axis-aligned; the other car's horizontal extent is its x plus the player
	 * car's width. Returns true on the first new hit, so each call reports at most one collision.
	 */
	public boolean checkNpcCar() {
		float top = playerCar.getY();
		float bottom = top + playerCar.getHeight();
		float left = playerCar.getX();
		float right = left + playerCar.getWidth();

		NpcCar npc;
		float pointLeft;
		float pointRight;
		float pointTop;
		float pointBottom;
		float addx;
		float addy;

		for (int i = 0; i < npcCarList.size(); i++) {
			npc = npcCarList.get(i);
			pointLeft = npc.getX();
			pointRight = pointLeft + playerCar.getWidth();
			pointTop = npc.getY();
			pointBottom = pointTop + npc.getHeight();

			// A car whose top lies below the player's bottom has been overtaken; the added flag
			// makes the 30-point bonus happen once per car.
			if (!npc.isAdded()) {
				if (bottom < pointTop) {
					gameScene.getScoreUi().setAddScore("+ 30", playerCar.getX(), 550, Color.BLUE);
					SoundManager.play("se_overtake");
					gameScene.addOvertakeScore(30);
					npc.setAdded(true);
				}
			}

			if (npc.getPassed())
				continue;

			// The boxes are apart if one lies wholly left, right, above or below the other;
			// otherwise they overlap.
			if (left > pointRight || right < pointLeft || bottom < pointTop || top > pointBottom) {
				continue;
			} else {
				// addx is 0 for a car whose left edge is under 200 and the player width otherwise.
				// addy is half the overlap: player top 500 and a car at y 420 with height 120 give
				// (540 - 500) / 2 = 20.
				if (pointLeft < 200) {
					addx = 0;
				} else {
					addx = playerCar.getWidth();
				}

				if (pointBottom >= top) {
					addy = (pointBottom - top) / 2;
				} else {
					addy = (pointTop - bottom) / 2;
				}

				mListener.hitCar(addx, addy);
				// Marking the car passed keeps one collision from being reported again on later
				// frames.
				npc.setPassed(true);
				SoundManager.play("se_hit");
				return true;
			}

		}

		return false;
	}

	/**
	 * Same overlap test and hit reporting as checkNpcCar, but these cars give no overtake bonus.
	 */
	public boolean checkNpcCarJam() {
		float top = playerCar.getY();
		float bottom = top + playerCar.getHeight();
		float left = playerCar.getX();
		float right = left + playerCar.getWidth();

		NpcCar npc;
		float pointLeft;
		float pointRight;
		float pointTop;
		float pointBottom;
		float addx;
		float addy;

		for (int i = 0; i < npcCarJamList.size(); i++) {
			npc = npcCarJamList.get(i);
			pointLeft = npc.getX();
			pointRight = pointLeft + playerCar.getWidth();
			pointTop = npc.getY();
			pointBottom = pointTop + npc.getHeight();

			if (npc.getPassed())
				continue;

			if (left > pointRight || right < pointLeft || bottom < pointTop || top > pointBottom) {
				continue;
			} else {
				if (pointLeft < 200) {
					addx = 0;
				} else {
					addx = playerCar.getWidth();
				}

				if (pointBottom >= top) {
					addy = (pointBottom - top) / 2;
				} else {
					addy = (pointTop - bottom) / 2;
				}

				mListener.hitCar(addx, addy);
				npc.setPassed(true);
				SoundManager.play("se_hit");
				return true;
			}

		}

		return false;
	}

	public void addNpcCarJam(NpcCar sprite) {
		npcCarJamList.add(sprite);
	}

	/**
	 * The car goes back to the pool that GameScene selects by its type.
	 */
	public void removeNpcCar(NpcCar npcCar) {
		npcCarList.remove(npcCar);
		npcCar.setVisible(false);
		npcCar.setIgnoreUpdate(true);
		gameScene.getPool(npcCar.getType()).recyclePoolItem(npcCar);
	}

	/**
	 * The stay timer is destroyed first so that onTick cannot later change a car that is already
	 * back in the pool.
	 */
	public void removeNpcCarJam(NpcCar npcCar) {
		if (npcCar.getStayTimer() != null) {
			TimeManager.destroyTimer(npcCar.getStayTimer());
			npcCar.setStayTimer(null);
		}

		npcCarJamList.remove(npcCar);
		npcCar.setVisible(false);
		npcCar.setIgnoreUpdate(true);
		gameScene.getPool(npcCar.getType()).recyclePoolItem(npcCar);
	}
	
	public void addXiansuRoad(XiansuRoad sprite) {
		xiansuRoadList.add(sprite);
	}

	public void removeXiansuRoad(XiansuRoad sprite) {
		xiansuRoadList.remove(sprite);
		sprite.setVisible(false);
		sprite.detachChildren();
		sprite.setIgnoreUpdate(true);
		gameScene.getXiansuRoadPool().recyclePoolItem(sprite);
	}

	/**
	 * Only vertical overlap counts. The band starts 120 below the light's y and ends its height
	 * plus another 120 below that: a light at y 100 with height 200 gives 220 to 540. The score
	 * depends on this light's own phase: red costs 3 through the listener, "ytor" or "rtoy" gives
	 * 30 and green gives 50. Each light scores once.
	 */
	public void checkTrafficLight() {
		float top = playerCar.getY();
		float bottom = top + playerCar.getHeight();

		TwoTrafficLight twoLight;
		float lightTop;
		float lightBottom;

		for (int i = 0; i < trafficLightList.size(); i++) {
			twoLight = trafficLightList.get(i);
			// A pair whose full-size light is not yet attached, or has been recycled, cannot be
			// passed.
			if (twoLight.getTrafficLight() != null){
				lightTop = twoLight.getTrafficLight().getY() + 120;
				lightBottom = lightTop + twoLight.getTrafficLight().getHeight() + 120;
			}else {
				continue;
			}

			if (twoLight.getPassed())
				continue;

			if (bottom < lightTop || top > lightBottom) {
				continue;
			} else {
				if ("red".equals(twoLight.getCurrentLight())) {
					mListener.reduceJiaozhaofen(3);
					gameScene.getScoreUi().setAddScore("RED -3", 150, 550, Color.RED);
				} else if ("ytor".equals(twoLight.getCurrentLight()) || "rtoy".equals(twoLight.getCurrentLight())) {
					gameScene.getScoreUi().setAddScore("YELLOW - LUCKY  +30", 90, 550, Color.YELLOW);
					gameScene.addOvertakeScore(30);
				} else if ("green".equals(twoLight.getCurrentLight())) {
					gameScene.getScoreUi().setAddScore("GREEN - PERFECT  +50", 90, 550, Color.GREEN);
					gameScene.addOvertakeScore(50);
				}

				twoLight.setPassed(true);
			}

		}
	}
	
	/**
	 * The band starts 50 above the Banmaxian and ends at y plus height minus 100: y 300 with
	 * height 150 gives 250 to 350. The phase comes from the shared currentLight, not from any one
	 * light. The stripe is marked passed before scoring; a red pass returns true at once and
	 * leaves the rest unchecked.
	 */
	public boolean checkTrafficLightCourse() {
		float top = playerCar.getY();
		float bottom = top + playerCar.getHeight();

		Banmaxian bmx;
		float bmxTop;
		float bmxBottom;

		for (int i = 0; i < banmaxianList.size(); i++) {
			bmx = banmaxianList.get(i);
			bmxTop = bmx.getY() - 50;
			bmxBottom = bmxTop + bmx.getHeight() - 50;

			if (bmx.getPassed())
				continue;

			if (bottom < bmxTop || top > bmxBottom) {
				continue;
			} else {
				bmx.setPassed(true);
				if ("red".equals(currentLight)) {
					mListener.reduceJiaozhaofen(3);
					gameScene.getScoreUi().setAddScore("RED -3", 100, 550, Color.RED);
					return true;
				} else if ("yellow".equals(currentLight)) {
					gameScene.getScoreUi().setAddScore("YELLOW - LUCKY +30", 100, 550, Color.YELLOW);
					gameScene.addOvertakeScore(30);
				} else if ("green".equals(currentLight)) {
					gameScene.getScoreUi().setAddScore("GREEN - PERFECT +50", 100, 550, Color.GREEN);
					gameScene.addOvertakeScore(50);
				}
			}

		}
		return false;
	}
	
	/**
	 * While the player overlaps the road band and the background's true speed is above the road's
	 * limit, the road is marked passed, 3 points are taken off and true is returned. A road the
	 * player leaves behind without being marked passed gives a 100-point bonus once; since
	 * speeding marks it passed, a speeding road gives no bonus.
	 */
	public boolean checkXiansuCourse() {
		float top = playerCar.getY();
		float bottom = top + playerCar.getHeight();

		XiansuRoad road;
		float roadTop;
		float roadBottom;

		for (int i = 0; i < xiansuRoadList.size(); i++) {
			road = xiansuRoadList.get(i);
			roadTop = road.getY() - 50;
			roadBottom = roadTop + road.getHeight() - 50;

			// The road scrolls down toward the player, so it enters the speed band before its top
			// drops below the player's bottom and the bonus can fire.
			if (!road.getPassed() && !road.isAdded()) {
				if (bottom < road.getY()) {
					gameScene.getScoreUi().setAddScore("Perfect speed +100", 100, 550, Color.BLUE);
					gameScene.addOvertakeScore(100);
					road.setAdded(true);
				}
			}
			
			if (road.getPassed())
				continue;
			
			if (bottom < roadTop || top > roadBottom) {
				continue;
			} else {
				if (gameScene.getBackGroundManager().getTrueSpeed()> road.getLimitSpeed()) {
					road.setPassed(true);
					gameScene.getScoreUi().setAddScore("too fast! -3 ", 150, 550, Color.RED);
					mListener.reduceJiaozhaofen(3);
					return true;
				}
				
			}

		}
		return false;
	}
	
	/**
	 * Same band, bonus and speeding rules as checkXiansuCourse, but it keeps checking the
	 * remaining roads after a penalty and returns nothing.
	 */
	public void checkXiansu() {
		float top = playerCar.getY();
		float bottom = top + playerCar.getHeight();

		XiansuRoad road;
		float roadTop;
		float roadBottom;

		for (int i = 0; i < xiansuRoadList.size(); i++) {
			road = xiansuRoadList.get(i);
			roadTop = road.getY() - 50;
			roadBottom = roadTop + road.getHeight() - 50;

			if (!road.getPassed() && !road.isAdded()) {
				if (bottom < road.getY()) {
					gameScene.getScoreUi().setAddScore("Perfect speed +100", 100, 550, Color.BLUE);
					gameScene.addOvertakeScore(100);
					road.setAdded(true);
				}
			}
			
			if (road.getPassed())
				continue;
			
			if (bottom < roadTop || top > roadBottom) {
				continue;
			} else {
				if (gameScene.getBackGroundManager().getTrueSpeed()> road.getLimitSpeed()) {
					road.setPassed(true);
					gameScene.getScoreUi().setAddScore("too fast! -3 ", 150, 550, Color.RED);
					mListener.reduceJiaozhaofen(3);
				}
				
			}

		}
	}
	

	public void addBanmaxian(Banmaxian sprite) {
		banmaxianList.add(sprite);
	}

	public void removeBanmaxian(Banmaxian sprite) {
		banmaxianList.remove(sprite);
		sprite.setVisible(false);
		sprite.setIgnoreUpdate(true);
		gameScene.getBanmaxianPool().recyclePoolItem(sprite);
	}

	/**
	 * A station scores once, when its top reaches the player's bottom edge; that also refills the
	 * current oil.
	 */
	public void checkOilStation() {
		OilStation sprite;

		for (int i = 0; i < oilStationList.size(); i++) {
			sprite = oilStationList.get(i);

			if (sprite.getPassed()) {
				continue;
			}

			if (sprite.getY() >= playerCar.getY() + playerCar.getHeight()) {
				gameScene.getOilScore().addOilScore();
				gameScene.getOilScore().resetCurrentOil();
				sprite.setPassed(true);
			}
		}
	}

	/**
	 * The small light must already be set on the pair, because initSmallLight reads it without a
	 * null test and starts the pair's first phase timer.
	 */
	public void addSmallTrafficLight(TwoTrafficLight twoTrafficLight) {
		trafficLightList.add(twoTrafficLight);
		initSmallLight(twoTrafficLight);

	}
	
	/**
	 * Attaches the full-size light to every pair with a matching flag and shows its current phase
	 * without starting another timer.
	 */
	public void addTrafficLight(Sprite  light, int flag) {
		for (int i = 0; i < trafficLightList.size(); i++) {
			if (trafficLightList.get(i).getFlag() == flag){
				trafficLightList.get(i).setTrafficLight(light);
				initLight(trafficLightList.get(i));
			}
		}

	}

	/**
	 * Destroying the timer stops onTick from changing a pair that is no longer tracked.
	 */
	public void removeTrafficLight(TwoTrafficLight twoTrafficLight) {
		
		if (twoTrafficLight.getChangeTimer() != null){
			TimeManager.destroyTimer(twoTrafficLight.getChangeTimer());
		}
		trafficLightList.remove(twoTrafficLight);
	}

	/**
	 * Cycles red, "ytog", green, "ytor", red. Each new phase's timer sets how long it lasts: red
	 * lasts getRtog times 0.75, yellow after red getRtog times 0.5, green getGtor times 0.75 and
	 * yellow after green getGtor times 0.5, so getRtog 4 gives red 3 and yellow 2. The lamp is a
	 * new child sprite whose offset shows which lamp is lit, and both halves are updated if
	 * present.
	 */
	public void changeLight(TwoTrafficLight twoLight) {
		// Each phase gets a new timer, so the one that ended the last phase is destroyed.
		TimeManager.destroyTimer(twoLight.getChangeTimer());
		if ("red".equals(twoLight.getCurrentLight())) {
			twoLight.setCurrentLight("ytog");
			if (twoLight.getSmallTrafficLight()!=null) {
				Sprite lightSprite = new Sprite(13, 28,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "yellow_small"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				twoLight.getSmallTrafficLight().detachChildren();
				twoLight.getSmallTrafficLight().attachChild(lightSprite);
			}
			if (twoLight.getTrafficLight()!=null) {
				Sprite lightSprite = new Sprite(75, 12,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "yellow"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				twoLight.getTrafficLight().detachChildren();
				twoLight.getTrafficLight().attachChild(lightSprite);
			}
			Timer timer = TimeManager.createIntervalTimer(twoLight.getRtog() * 0.5f, this);
			twoLight.setChangeTimer(timer);
			currentLight = "yellow";

		} else if ("green".equals(twoLight.getCurrentLight())) {
			twoLight.setCurrentLight("ytor");
			if (twoLight.getSmallTrafficLight()!=null) {
				Sprite lightSprite = new Sprite(13, 28,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "yellow_small"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				twoLight.getSmallTrafficLight().detachChildren();
				twoLight.getSmallTrafficLight().attachChild(lightSprite);
			}
			if (twoLight.getTrafficLight()!=null) {
				Sprite lightSprite = new Sprite(75, 12,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "yellow"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				twoLight.getTrafficLight().detachChildren();
				twoLight.getTrafficLight().attachChild(lightSprite);
			}
			Timer timer = TimeManager.createIntervalTimer(twoLight.getGtor() * 0.5f, this);
			twoLight.setChangeTimer(timer);
			currentLight = "yellow";
		} else if ("ytor".equals(twoLight.getCurrentLight())) {
			twoLight.setCurrentLight("red");

			if (twoLight.getSmallTrafficLight()!=null) {
				Sprite lightSprite = new Sprite(13, 10,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "red_small"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				twoLight.getSmallTrafficLight().detachChildren();
				twoLight.getSmallTrafficLight().attachChild(lightSprite);
			}
			if (twoLight.getTrafficLight()!=null) {
				Sprite lightSprite = new Sprite(136, 12,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "red"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				twoLight.getTrafficLight().detachChildren();
				twoLight.getTrafficLight().attachChild(lightSprite);
			}
			Timer timer = TimeManager.createIntervalTimer(twoLight.getRtog() * 0.75f, this);
			twoLight.setChangeTimer(timer);
			currentLight = "red";
		} else if ("ytog".equals(twoLight.getCurrentLight())) {
			twoLight.setCurrentLight("green");
			if (twoLight.getSmallTrafficLight()!=null) {
				Sprite lightSprite = new Sprite(13, 45,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "green_small"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				twoLight.getSmallTrafficLight().detachChildren();
				twoLight.getSmallTrafficLight().attachChild(lightSprite);
			}
			if (twoLight.getTrafficLight()!=null) {
				Sprite lightSprite = new Sprite(15, 12,
						WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "green"),
						WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				twoLight.getTrafficLight().detachChildren();
				twoLight.getTrafficLight().attachChild(lightSprite);
			}
			Timer timer = TimeManager.createIntervalTimer(twoLight.getGtor() * 0.75f, this);
			twoLight.setChangeTimer(timer);
			currentLight = "green";
		}

	}
	
	/**
	 * Shows red or green on the full-size light; for any other phase the light is left with no
	 * lamp attached.
	 */
	public void initLight(TwoTrafficLight twoTrafficLight) {
		Sprite light = twoTrafficLight.getTrafficLight();
		light.detachChildren();
		if ("red".equals(twoTrafficLight.getCurrentLight())) {
			Sprite lightSprite = new Sprite(136, 12,
					WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "red"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			light.detachChildren();
			light.attachChild(lightSprite);
			
		} else if ("green".equals(twoTrafficLight.getCurrentLight())) {
			Sprite lightSprite = new Sprite(15, 12,
					WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "green"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			light.detachChildren();
			light.attachChild(lightSprite);
			
		}
	}
	
	/**
	 * Besides drawing the lamp, starts the pair's first phase timer with the same 0.75 factors
	 * that changeLight uses, and sets the shared currentLight.
	 */
	public void initSmallLight(TwoTrafficLight twoTrafficLight) {
		Sprite light = twoTrafficLight.getSmallTrafficLight();
		light.detachChildren();
		if ("red".equals(twoTrafficLight.getCurrentLight())) {
			Sprite lightSprite = new Sprite(13, 10,
					WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "red_small"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			light.detachChildren();
			light.attachChild(lightSprite);
				Timer timer = TimeManager.createIntervalTimer(twoTrafficLight.getRtog() * 0.75f, this);
				twoTrafficLight.setChangeTimer(timer);
				currentLight = "red";
			
			
			
		} else if ("green".equals(twoTrafficLight.getCurrentLight())) {
			Sprite lightSprite = new Sprite(13, 45,
					WSWAndEngineActivity.getResourceManager().getTextureRegion(gameScene, "green_small"),
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			light.detachChildren();
			light.attachChild(lightSprite);
				Timer timer = TimeManager.createIntervalTimer(twoTrafficLight.getGtor() * 0.75f, this);
				twoTrafficLight.setChangeTimer(timer);
				currentLight = "green";
		}
	}

	/**
	 * Timers are matched by identity, so one listener serves every light and every stopped car. A
	 * stay timer that fires sends its car upward at speed -10 and is destroyed, which also lets
	 * move take it away above y -130.
	 */
	@Override
	public void onTick(IntervalTimer interval) {
		for (TwoTrafficLight twoLight : trafficLightList) {
			if (twoLight.getChangeTimer()!= null){
			if (interval == twoLight.getChangeTimer()) {
				changeLight(twoLight);
			}}
		}

		for (NpcCar npcCar : npcCarJamList) {
			if (interval == npcCar.getStayTimer()) {

				npcCar.setSpeed(-10f);
				TimeManager.destroyTimer(npcCar.getStayTimer());
				npcCar.setStayTimer(null);
			}
		}
	}

	/**
	 * Puts every pooled object back, destroys the light and stay timers, and empties each list. It
	 * then resets the listener's points, the overtake score and the background's speed, meters and
	 * speed-up flag.
	 */
	public void clearAll() {
		for (OilStation oilStation : oilStationList) {
			oilStation.setVisible(false);
		}
		oilStationList.clear();

		for (NpcCar npcCar : npcCarList) {
			npcCar.setVisible(false);
			npcCar.setIgnoreUpdate(true);
			gameScene.getPool(npcCar.getType()).recyclePoolItem(npcCar);
		}
		npcCarList.clear();

		for (NpcCar npcCar : npcCarJamList) {
			TimeManager.destroyTimer(npcCar.getStayTimer());
			npcCar.setStayTimer(null);

			npcCar.setVisible(false);
			npcCar.setIgnoreUpdate(true);
			gameScene.getPool(npcCar.getType()).recyclePoolItem(npcCar);
		}
		npcCarJamList.clear();

		for (TwoTrafficLight twoLight : trafficLightList) {
			if (twoLight.getSmallTrafficLight() != null) {

				gameScene.getSmallTrafficLightPool().recyclePoolItem(twoLight.getSmallTrafficLight());
				twoLight.getSmallTrafficLight().setVisible(false);
				twoLight.setSmallTrafficLight(null);
			}
			if (twoLight.getTrafficLight() != null) {
				gameScene.getTrafficLightPool().recyclePoolItem(twoLight.getTrafficLight());
				twoLight.getTrafficLight().setVisible(false);
				twoLight.setTrafficLight(null);
			}
			if (twoLight.getChangeTimer() != null) {
				TimeManager.destroyTimer(twoLight.getChangeTimer());
			}
		}
		trafficLightList.clear();

		for (Banmaxian banmaxian : banmaxianList) {
			banmaxian.setVisible(false);
			banmaxian.setIgnoreUpdate(true);
			gameScene.getBanmaxianPool().recyclePoolItem(banmaxian);

		}
		banmaxianList.clear();
		
		for (XiansuRoad road : xiansuRoadList) {
			road.setVisible(false);
			road.setIgnoreUpdate(true);
			road.detachChildren();
			gameScene.getXiansuRoadPool().recyclePoolItem(road);
		}
		xiansuRoadList.clear();

		if (smallOilStation != null) {
			smallOilStation.setVisible(false);
			smallOilStation = null;

		}
		
		for (Sprite jiansuqu : jiansuquList) {
			jiansuqu.setVisible(false);
			jiansuqu.setIgnoreUpdate(true);
			jiansuqu.detachChildren();
			gameScene.getJiansuquPool().recyclePoolItem(jiansuqu);
		}
		jiansuquList.clear();

		mListener.resetJiaozhaofen();
		gameScene.resetOvertakeScore();
		gameScene.getBackGroundManager().setSpeed(0);
		gameScene.getBackGroundManager().clearMeters();
		gameScene.getBackGroundManager().setSpeedUp(false);
	}
	
	/**
	 * Returns true when neither car list holds anything.
	 */
	public boolean checkObject(boolean isMiss) {
		if (npcCarList.size() == 0 && npcCarJamList.size() == 0) {
			return true;
		}
		return false;

	}
	
	
	/**
	 * Only the light change timers are paused and resumed here; stay timers of stopped cars are
	 * left as they are.
	 */
	public void pauseTrafficLight(){
		for (TwoTrafficLight two : trafficLightList){
			if (two.getChangeTimer() != null){
				two.getChangeTimer().pause();
			}
		}
	}
	
	
	public void resumeTrafficLight(){
		for (TwoTrafficLight two : trafficLightList){
			if (two.getChangeTimer() != null){
				two.getChangeTimer().resume();
			}
		}
	}

}
