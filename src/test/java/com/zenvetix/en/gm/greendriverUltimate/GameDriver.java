package com.zenvetix.en.gm.greendriverUltimate;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.greendriver.entity.NpcCar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a person would: starts it from the launcher intent, lets the clock run, and
 * touches the render view where an entity is shown.
 */
public class GameDriver {
	public final ActivityController<GreenDriverActivity> controller;
	public final GreenDriverActivity activity;

	private GameDriver(ActivityController<GreenDriverActivity> pController) {
		controller = pController;
		activity = pController.get();
	}

	/**
	 * Starts the game from the launcher intent and lets the first frames run.
	 */
	public static GameDriver start() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		GameDriver driver = new GameDriver(Robolectric.buildActivity(GreenDriverActivity.class, launcher).setup());
		driver.run(100);
		return driver;
	}

	/**
	 * Lets the engine run for the given time (frames, timers and modifiers).
	 */
	public void run(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	public SceneBase scene() {
		return activity.getSceneManager().getCurrentScene();
	}

	public String sceneName() {
		return scene().getClass().getSimpleName();
	}

	public EntityBase entity(String pId) {
		return scene().getEntityManager().getEntity(pId);
	}

	/**
	 * Touches the centre of an entity of the scene on top.
	 */
	public void tap(String pId) {
		IEntity entity = entity(pId).getEntity();
		float w = entity instanceof RectangularShape ? ((RectangularShape) entity).getWidth() : 0;
		float h = entity instanceof RectangularShape ? ((RectangularShape) entity).getHeight() : 0;
		float[] center = entity.convertLocalToSceneCoordinates(w / 2, h / 2);
		tap(center[0], center[1]);
	}

	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		run(20);
	}

	/**
	 * The traffic cars shown on the road: visible NPC cars in Layer2 of the main scene (the road,
	 * also while a child scene is open over it).
	 */
	public List<NpcCar> cars() {
		IEntity layer = activity.getSceneManager().getMainScene().getEntityManager().getEntity("Layer2").getEntity();
		List<NpcCar> cars = new ArrayList<NpcCar>();
		for (int i = 0; i < layer.getChildCount(); i++) {
			IEntity e = layer.getChildByIndex(i);
			if (e instanceof NpcCar && e.isVisible()) {
				cars.add((NpcCar) e);
			}
		}
		return cars;
	}

	/**
	 * A quick horizontal swipe on the render view (down, move, up), in camera coordinates.
	 */
	public void swipe(float pFromX, float pToX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pY);
		touch(MotionEvent.ACTION_MOVE, pToX, pY);
		touch(MotionEvent.ACTION_UP, pToX, pY);
		run(20);
	}

	/**
	 * A touch on the render view, at a point given in camera coordinates (480x800).
	 */
	public void touch(int pAction, float pX, float pY) {
		View view = activity.findViewById(R.id.game_view);
		float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1;
		float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * sx, pY * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Presses the back key and lets the engine run a moment.
	 */
	public void back() {
		activity.onBackPressed();
		run(20);
	}

	/**
	 * Closes the game and starts it again (saved data stays).
	 */
	public GameDriver restart() {
		controller.pause().stop().destroy();
		return start();
	}
}
