/*
 * Scrolls the road scene downward each frame by the current speed, and keeps the speedometer
 * needle, roadside trees and grass, and a car dust effect in step with it. The constructor takes
 * the scene and builds the dust pulse. initRoad must run next to load the config step tables,
 * maxSpeed and the sprites, and initTree seeds the on-screen trees and grass. After that bgMove
 * runs every frame: it calls checkTree to recycle off-screen items and refill from the scene's
 * pools above the screen, then adjusts speed and moves everything. totalPx accumulates the
 * scrolled distance that getCurrentMeter reports.
 */
package com.zenvetix.en.gm.greendriver.game;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.config.GameConfig;
import com.zenvetix.en.gm.greendriver.def.GameUtil;
import com.zenvetix.en.gm.greendriver.entity.Grass;
import com.zenvetix.en.gm.greendriver.entity.Tree;
import com.zenvetix.en.gm.greendriver.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BackGroundManager {
	/**
	 * Pixels added to every scrolling y on each bgMove call; bgMove keeps it within 0..maxSpeed.
	 */
	private Float speed = 0.0f;
	/**
	 * Time accumulated since the last speed step, so speed changes once per 0.1 s whatever the
	 * frame rate.
	 */
	private Float sumSeconds = 0.0f;
	private GameScene gameScene;
	private boolean isSpeedUp = false;
	/**
	 * Total pixels scrolled since the last clearMeters; divided by basicPx to give meters.
	 */
	private Float totalPx = 0.0f;
	private Float basicPx = 0.0f;
	private Float maxSpeed = 0.0f;
	private Sprite grassland_a;
	private Sprite grassland_a2;
	private Sprite grassland_b;
	private Sprite grassland_b2;
	private Sprite yan_a;
	private Sprite yan_a2;
	private Sprite yan_b;
	private Sprite yan_b2;
	private Sprite line;
	private Sprite line2;
	private Sprite pointer;
	/**
	 * Current 200 px band for the next left tree, measured upward from the top of the screen;
	 * makeTree shifts it on each call and wraps after 1600.
	 */
	private Integer treeBeginY = 0;
	private Integer treeEndY = 200;
	private Integer rightTreeBeginY = 0;
	private Integer rightTreeEndY = 200;
	private List<Tree> treeList = new ArrayList<Tree>();
	private List<Tree> rightTreeList = new ArrayList<Tree>();
	private List<Grass> grassList = new ArrayList<Grass>();
	private GameConfig gameConfig;
	/**
	 * One looping scale pulse, registered on the car by makeDust and unregistered by stopDust.
	 */
	private IEntityModifier dustModifer;
	private boolean isDust = false;
	//速度显示，实际表盘上的数字与真实速度的点对应关系
	private Float trueSpeed = 0.0f;
	/**
	 * Per-step speed deltas for the three gear bands, filled by initRoad from the config.
	 */
	private Float[] increaseSpeed;
	private Float[] reduceSpeed;
	
	public Float getTrueSpeed() {
		return trueSpeed;
	}
	public Float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/**
	 * Bands split maxSpeed into thirds: with maxSpeed 30, speed 10 is gear 1, 15 is gear 2, 30 is
	 * gear 3, and only exactly 0 is gear 0.
	 */
	public Integer getGear() {
		return 
				speed == 0? 0 :
			speed <= maxSpeed/3? 1 :
			speed <= (maxSpeed/3*2)? 2 :
			speed <= maxSpeed? 3 : 1;
	}
	
	/**
	 * Picks the step for the band the current speed falls in, using the same thirds as getGear;
	 * type 0 reads increaseSpeed and any other value reads reduceSpeed. A speed above maxSpeed
	 * matches no band and yields 0. Requires initRoad to have filled the arrays.
	 */
	public float getSpeed(int type) {
		//type 0 增速 1 减速
		if(type == 0) {
			if(speed <= (maxSpeed/3)) {
				return increaseSpeed[0];
			} else if(speed <= (maxSpeed/3*2)) {
				return increaseSpeed[1];
			} else if(speed <= (maxSpeed)) {
				return increaseSpeed[2];
			}
		} else {
			if(speed <= (maxSpeed/3)) {
				return reduceSpeed[0];
			} else if(speed <= (maxSpeed/3*2)) {
				return reduceSpeed[1];
			} else if(speed <= (maxSpeed)) {
				return reduceSpeed[2];
			}
		}
		
		return 0f;
	}

	public void setSpeedUp(boolean speedUp) {
		this.isSpeedUp = speedUp;
	}
	
	/**
	 * Must run before bgMove, getSpeed or getCurrentMeter, since it fills the step tables, the
	 * sprite references, basicPx and maxSpeed that they read.
	 */
	public void initRoad() {
		gameConfig = DataManager.getConfigManager().getGameConfig();
		this.increaseSpeed = new Float[]{gameConfig.getIncreaseSpeed0_1(),gameConfig.getIncreaseSpeed1_2(),gameConfig.getIncreaseSpeed2_3()};
		this.reduceSpeed = new Float[]{gameConfig.getReduceSpeed0_1(),gameConfig.getReduceSpeed1_2(),gameConfig.getReduceSpeed2_3()};
		line = (Sprite)gameScene.getEntityManager().getEntity("road_line").getEntity();
		line2 = (Sprite)gameScene.getEntityManager().getEntity("road_line2").getEntity();
		grassland_a = (Sprite)gameScene.getEntityManager().getEntity("grassland_a").getEntity();
		grassland_a2 = (Sprite)gameScene.getEntityManager().getEntity("grassland_a2").getEntity();
		grassland_b = (Sprite)gameScene.getEntityManager().getEntity("grassland_b").getEntity();
		grassland_b2 = (Sprite)gameScene.getEntityManager().getEntity("grassland_b2").getEntity();
		yan_a = (Sprite)gameScene.getEntityManager().getEntity("yan_a").getEntity();
		yan_a2 = (Sprite)gameScene.getEntityManager().getEntity("yan_a2").getEntity();
		yan_b = (Sprite)gameScene.getEntityManager().getEntity("yan_b").getEntity();
		yan_b2 = (Sprite)gameScene.getEntityManager().getEntity("yan_b2").getEntity();
		pointer = (Sprite)gameScene.getEntityManager().getEntity("pointer").getEntity();		
		// Sets the pivot that the speedometer needle turns around when bgMove rotates it.
		pointer.setRotationCenter(2.5f, 30f);
		basicPx = DataManager.getConfigManager().getGameConfig().getBasicPixel();
		maxSpeed = DataManager.getConfigManager().getGameConfig().getMaxSpeed();
	}

	/**
	 * Speed is applied as pixels per call and not scaled by secondsElapsed, so the scroll rate
	 * follows the frame rate while speed steps follow elapsed time.
	 */
	public void bgMove(float secondsElapsed) {
		// Recycling and refilling happen before movement, so newly made items start moving this
		// frame.
		checkTree();
		sumSeconds += secondsElapsed;
		
		if(isSpeedUp) {
			//when the user click the acc button and update time >= 0.1 seconds,speed up 
			if(sumSeconds >= 0.1) {
				if(speed < maxSpeed) speed += this.getSpeed(0);
				if(speed >= maxSpeed) speed = maxSpeed;
				// Resetting to zero discards any overshoot past 0.1 s, so a long frame still gives
				// only one step.
				sumSeconds = 0f;
			}
		} else {
			//when the user not click the acc button and update time >= 0.1 seconds,speed reduce 
			if(sumSeconds >= 0.1) {
				if(speed > 0) speed -= this.getSpeed(1);
				if(speed < 0) speed = 0f;
				sumSeconds = 0f;
			}
		}
		// Maps 0..maxSpeed to -90..+90 degrees: speed 0 gives -90, maxSpeed/2 gives 0 and maxSpeed
		// gives +90.
		float needleAngle = (speed - (maxSpeed/2))*90f/(maxSpeed/2);
		this.pointer.setRotation(needleAngle);
		// The dial is piecewise. Up to +30 degrees it covers 0..140 (e.g. needleAngle 0 gives 105). From
		// +30 to +90 it covers 140..280.
		if(needleAngle <= 30) {
			// Slope of 140/120 per degree: needleAngle -30 gives 60 × 7/6 = 70.
			trueSpeed = (90f + needleAngle) * (140f / 120f);
		} else {
			// Steeper slope of 70/30 per degree: needleAngle 60 gives 140 + 30 × 7/3 = 210.
			trueSpeed = 140f + (needleAngle - 30f) * (70f / 30f);
		}
		// isDust stops the dust sprite and modifier from being added again on every frame while
		// moving.
		if(speed != 0f && !isDust) {
			makeDust();
		} else if(speed == 0f && isDust) {
			stopDust();
		}
		if(speed != 0) {
			for(Tree tree : treeList) {
				
				tree.setPosition(tree.getX(), tree.getY() + speed);
			}
			
			for(Tree tree : rightTreeList) {
				tree.setPosition(tree.getX(), tree.getY() + speed);
			}
			for(Grass grass : grassList) {
				grass.setPosition(grass.getX(), grass.getY() + speed);
			}
			totalPx += speed;
			// The two line tiles each span 800 px and leapfrog: once one reaches y 800 it is
			// placed 800 above the other. With line at 795, line2 at -5 and speed 10, tempY1
			// becomes 5 and tempY becomes -795.
			float tempY = line.getY() + speed;
			float tempY1 = line2.getY() + speed;
			if(tempY >= 800) {
				tempY = tempY1 - 800;
			} else if(tempY1 >= 800) {
				tempY1 = tempY - 800;
			}
			line.setPosition(line.getX(), tempY);
			line2.setPosition(line.getX(), tempY1);
			
			// The grassland and yan strips reuse the line's two y values, so all scenery tiles
			// stay aligned.
			grassland_a.setPosition(grassland_a.getX(), tempY);
			grassland_a2.setPosition(grassland_a2.getX(), tempY1);
			grassland_b.setPosition(grassland_b.getX(), tempY);
			grassland_b2.setPosition(grassland_b2.getX(), tempY1);
			
			yan_a.setPosition(yan_a.getX(), tempY);
			yan_a2.setPosition(yan_a2.getX(), tempY1);
			yan_b.setPosition(yan_b.getX(), tempY);
			yan_b2.setPosition(yan_b2.getX(), tempY1);
		}
	}
	
	/**
	 * Divides by basicPx, which stays 0 until initRoad loads it from the config.
	 */
	public Float getCurrentMeter() {
		return totalPx/basicPx;
	}
	public Float getCurrentPx() {
		return totalPx;
	}
	/**
	 * Spawns one tree above the screen at -y, with y drawn from the next 200 px band for that
	 * side. The band advances even when the overlap check rejects the spot, so checkTree's refill
	 * loop retries in the next band. With treeEndY at 200, the first call draws from 200..400 and
	 * places the tree between -400 and -200.
	 */
	public void makeTree(String position) {
		if("left".equals(position)) {
			treeBeginY = treeEndY;
			treeEndY = treeEndY + 200;
			Integer y = GameUtil.getRandomInteger(treeBeginY,treeEndY);
			Integer x = GameUtil.getRandomInteger(0,37);
				if(checkTreeLayer(-y)) {
					Tree tree = gameScene.getTreePool().obtainPoolItem();
					tree.setPosition(x, -y);
					tree.setIgnoreUpdate(false);
					tree.setVisible(true);
					treeList.add(tree);
				}
			// Once the band reaches 1600 it restarts from 0, so the next call draws from 0..200.
			if(treeEndY >= 1600) treeEndY = 0;
		} else if("right".equals(position)) {
			rightTreeBeginY = rightTreeEndY;
			rightTreeEndY = rightTreeEndY + 200;
			Integer y = GameUtil.getRandomInteger(rightTreeBeginY,rightTreeEndY);
			Integer x = GameUtil.getRandomInteger(363,403);
				if(checkRightTreeLayer(-y)) {
					Tree tree = gameScene.getTreePool().obtainPoolItem();
					tree.setPosition(x, -y);
					tree.setIgnoreUpdate(false);
					tree.setVisible(true);
					rightTreeList.add(tree);
				}
			if(rightTreeEndY >= 1600) rightTreeEndY = 0;
		}
	}
	/**
	 * Seeds on-screen scenery: the loop runs for the bands 0..200, 200..400 and 400..600, adding
	 * one tree per side and two grass per band, which gives 3 trees per side and 6 grass.
	 * checkTree then tops up the rest above the screen.
	 */
	public void initTree() {
		int by = 0;
		int ey = 200;
		for(;ey < 800; by=ey,ey += 200) {
			Tree tree = gameScene.getTreePool().obtainPoolItem();
			Integer y = GameUtil.getRandomInteger(by,ey);
			Integer x = GameUtil.getRandomInteger(0,37);
			tree.setPosition(x, y);
			tree.setIgnoreUpdate(false);
			tree.setVisible(true);
			treeList.add(tree);
			
			Tree tree2 = gameScene.getTreePool().obtainPoolItem();
			Integer y2 = GameUtil.getRandomInteger(by,ey);
			Integer x2 = GameUtil.getRandomInteger(363,403);
			tree2.setPosition(x2, y2);
			tree2.setIgnoreUpdate(false);
			tree2.setVisible(true);
			rightTreeList.add(tree2);
			
			Grass grass = gameScene.getGrassPool().obtainPoolItem();
			Integer grassY = GameUtil.getRandomInteger(0,800);
			Integer grassX = GameUtil.getRandomInteger(0,37);
			grass.setPosition(grassX, grassY);
			grass.setIgnoreUpdate(false);
			grass.setVisible(true);
			
			Grass grass2 = gameScene.getGrassPool().obtainPoolItem();
			Integer rightGrassX = GameUtil.getRandomInteger(363,422);
			// The right grass sits 100 px above the left tree of the same band.
			grass2.setPosition(rightGrassX, (y - 100));
			grass2.setIgnoreUpdate(false);
			grass2.setVisible(true);
			
			grassList.add(grass);
			grassList.add(grass2);
		}
	}
	/**
	 * Adds a left and right grass pair above the screen, with the right one 100 px higher. Because
	 * two are added at once, grassList can end at 9 after refilling.
	 */
	public void makeGrass() {
		Grass grass = gameScene.getGrassPool().obtainPoolItem();
		Integer grassY = GameUtil.getRandomInteger(0,800);
		Integer grassX = GameUtil.getRandomInteger(0,37);
		grass.setPosition(grassX, -grassY);
		grass.setIgnoreUpdate(false);
		grass.setVisible(true);
		
		Grass grass2 = gameScene.getGrassPool().obtainPoolItem();
		Integer rightGrassX = GameUtil.getRandomInteger(363,422);
		grass2.setPosition(rightGrassX, (-grassY - 100));
		grass2.setIgnoreUpdate(false);
		grass2.setVisible(true);
		
		grassList.add(grass);
		grassList.add(grass2);
	}
	/**
	 * Removes at most one off-screen item from each list per call. The break is needed because
	 * removing inside a for-each loop would make the iterator throw
	 * ConcurrentModificationException. Any other off-screen items are caught on later frames.
	 */
	public void checkTree() {
		for(Tree tree : treeList) {
			if(tree.getY() >= 800) {
				removeTree(tree);
				break;
			}
		}
		
		for(Tree tree : rightTreeList) {
			if(tree.getY() >= 800) {
				removeRightTree(tree);
				break;
			}
		}
		
		for(Grass grass : grassList) {
			if(grass.getY() >= 800) {
				removeGrass(grass);
				break;
			}
		}
		
		// Keeps 7 trees per side and at least 8 grass; the tree loops repeat until a placement
		// passes the overlap check.
		while(treeList.size() < 7) {
			makeTree("left");
		}
		while(rightTreeList.size() < 7) {
			makeTree("right");
		}
		while(grassList.size() < 8) {
			makeGrass();
		}
	}
	/**
	 * Hides the tree, stops its updates and returns it to the scene pool before dropping it from
	 * the list, so the pool can hand it out again.
	 */
	public void removeTree(Tree tree) {
		tree.setIgnoreUpdate(true);
		tree.setVisible(false);
		gameScene.getTreePool().recyclePoolItem(tree);
		treeList.remove(tree);
	}
	public void removeRightTree(Tree tree) {
		tree.setIgnoreUpdate(true);
		tree.setVisible(false);
		gameScene.getTreePool().recyclePoolItem(tree);
		rightTreeList.remove(tree);
	}
	public void removeGrass(Grass grass) {
		grass.setIgnoreUpdate(true);
		grass.setVisible(false);
		gameScene.getGrassPool().recyclePoolItem(grass);
		grassList.remove(grass);
	}
	/**
	 * Rejects a candidate y if its vertical span y+12..y+64 overlaps any left tree's span, which
	 * runs from its y+12 to its bottom edge. Example: candidate -300 spans -288..-236, and a tree
	 * at -260 with height 64 spans -248..-196, so they overlap and this returns false. An empty
	 * list always allows.
	 */
	public boolean checkTreeLayer(float y) {
		float up = y + 12;
		float down = y + 64;
		for(Tree t:treeList) {
			float tup = t.getY() +12;
			float tdown = t.getY()+t.getHeight();
			if(up > tdown || down < tup) {
				continue;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Same test as checkTreeLayer, run against the right-side trees.
	 */
	public boolean checkRightTreeLayer(float y) {
		float up = y + 12;
		float down = y + 64;
		for(Tree t:rightTreeList) {
			float tup = t.getY() +12;
			float tdown = t.getY()+t.getHeight();
			if(up > tdown || down < tup) {
				continue;
			}
			return false;
		}
		return true;
	}
	/**
	 * Resets the distance read by getCurrentMeter and getCurrentPx.
	 */
	public void clearMeters() {
		totalPx = 0f;
	}
	/**
	 * Attaches a new animated dust sprite at offset (0, 100) from the car, at 0.6 alpha with 100
	 * ms frames. It then starts the shared pulse, which scales the car from 1.0 to 0.95 and back
	 * every 0.2 s.
	 */
	public void makeDust() {
		Sprite car = gameScene.getCar();
		TiledTextureRegion tl = WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(gameScene, "car_dust");
		AnimatedSprite dust = new AnimatedSprite(0, 100, tl, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		dust.animate(100);
		dust.setAlpha(0.6f);
		car.attachChild(dust);
		car.registerEntityModifier(dustModifer);
		isDust = true;
	}
	
	/**
	 * Detaches every child of the car and resets the scale, which the pulse may have left up to 5%
	 * smaller.
	 */
	public void stopDust() {
		Sprite car = gameScene.getCar();
		car.detachChildren();
		car.unregisterEntityModifier(dustModifer);
		car.setScale(1f);
		isDust = false;
	}
	/**
	 * The dust modifier is built once here and reused across every makeDust and stopDust call.
	 */
	public BackGroundManager(GameScene gamescene) {
		this.gameScene = gamescene;
		this.dustModifer = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1F,1.0f,0.95f),new ScaleModifier(0.1F,0.95f,1.0f)));
	}
}
