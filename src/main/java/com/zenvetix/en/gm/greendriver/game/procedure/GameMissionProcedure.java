/*
 * Runs the end-of-mission step of a game scene. start fades a full-screen mask in, then shows the
 * current course's mission image with a "good" banner on success, or a failure banner, plus a
 * continue button. onEvent decides what follows: on success it advances GreenDriverActivity's
 * shared course counter, then queues a RoundStartProcedure or GameProcedure, shows a final menu
 * once the counter reaches 5, or switches to MenuScene. exit hides what start or showFinalMenu put
 * up.
 */
package com.zenvetix.en.gm.greendriver.game.procedure;

import javax.microedition.khronos.opengles.GL10;

import com.zenvetix.en.gm.greendriver.def.GameEvents;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriver.scene.MenuScene;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class GameMissionProcedure extends BaseProcedure {

	private GameScene gameScene;
	private boolean success;

	public GameMissionProcedure(GameScene scene, boolean success) {
		super(scene);
		this.gameScene = scene;
		this.success = success;
	}

	@Override
	public void start() {
		Sprite s = ((Sprite) getScene().getEntityManager()
				.getEntity("screen_mask").getEntity());
		getScene().getEntityManager().getEntity("screen_mask").show();
		gameScene.getBackGroundManager().stopDust();
		// 设置淡入效果
		s.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The mask alpha fades from 0 to 1 over 0.5 seconds, made visible by the blend function
		// set above. Banners appear only when the fade finishes.
		AlphaModifier af = new AlphaModifier(0.5f, 0f, 1f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// 显示内容
						if (success) {
							// The per-course image is optional; a course with no "mission" entity
							// just gets the "good" banner.
							if(gameScene.getEntityManager().getEntity(
										"mission" + GreenDriverActivity.getCourse()) != null)
							gameScene.getEntityManager().getEntity(
								"mission" + GreenDriverActivity.getCourse())
								.show();
							gameScene.getEntityManager().getEntity("good")
									.show();
						} else {
							gameScene.getEntityManager().getEntity("mission_fail")
									.show();
						}
						
						gameScene.getEntityManager().getEntity("button_continue")
						.show();
					}
				});
		s.registerEntityModifier(af);
	}

	@Override
	public void update(float secondsElapsed) {

	}

	@Override
	public void exit() {

		// hide
		if (success) {
			// normal
			if (GreenDriverActivity.getCourse() != 5) {
			// The continue branch increments the course before calling exit, so course-1 names the
			// image that start showed. For example, finishing course 2 sets the counter to 3 and
			// hides "mission2".
			if(gameScene.getEntityManager().getEntity(
					"mission" + (GreenDriverActivity.getCourse()-1)) != null)
			gameScene.getEntityManager().getEntity(
					"mission" + (GreenDriverActivity.getCourse()-1))
					.hide();
			gameScene.getEntityManager().getEntity("good")
					.hide();
			gameScene.getEntityManager().getEntity("button_continue")
			.hide();
			}
			// final
			else
					hideFinalMenu();
		} else {
			gameScene.getEntityManager().getEntity("mission_fail")
					.hide();
			gameScene.getEntityManager().getEntity("button_continue")
			.hide();
		}
		getScene().getEntityManager().getEntity("screen_mask").hide();
		
		
		super.exit();
	}

	@Override
	public void onEvent(String event) {

		// retry
		if (event.equals(GameEvents.RETRY)) {
			exit();
			getScene().getGameWorld().clearAll();
			getScene().addProcedure(new RoundStartProcedure(getScene()));
		}
		// next
		else if (event.equals("button_continue")) {
			// Only a success advances the course; a failure replays the same course number.
			if(success) {
				GreenDriverActivity.setCourse(GreenDriverActivity.getCourse() + 1);
			}
			final int currentLevel = GreenDriverActivity.getCourse();
			// normal
			if (currentLevel != 5) {
				exit();
				getScene().getGameWorld().clearAll();
				getScene().addProcedure(new RoundStartProcedure(getScene()));
			}
			// final
			else {
				if (success)
					showFinalMenu();
				else {
					exit();
					getScene().getGameWorld().clearAll();
					getScene().addProcedure(new RoundStartProcedure(getScene()));
				}
			}
		} 
		// retry2
		else if (event.equals("retry2")) {
			exit();
			GreenDriverActivity.setCourse(1);
			getScene().getGameWorld().clearAll();
			getScene().addProcedure(new RoundStartProcedure(getScene()));
		}
		// endless
		else if (event.equals("button_startclassic")) {
			exit();
			// This uses the boolean overload of setCourse and then starts GameProcedure rather
			// than a course round.
			GreenDriverActivity.setCourse(false);
			getScene().getGameWorld().clearAll();
			getScene().addProcedure(new GameProcedure(getScene()));
		}
		// menu
		else if (event.equals("button_menu2")) {
			// Leaves without calling exit, so shown entities are not hidden before the transition.
			getScene().getGameWorld().clearAll();
			getScene().transitScene(MenuScene.class);
		}
	}
	
	private void showFinalMenu() {
		// This runs after the counter moved from 4 to 5, so the image to clear is "mission4". The
		// mask stays up behind the final menu.
		gameScene.getEntityManager().getEntity("mission4").hide();
		gameScene.getEntityManager().getEntity("good").hide();
		gameScene.getEntityManager().getEntity("button_continue").hide();

		gameScene.getEntityManager().getEntity("screen_mask").show();
		gameScene.getEntityManager().getEntity("guide_final").show();
		gameScene.getEntityManager().getEntity("button_menu2").show();
		gameScene.getEntityManager().getEntity("button_retry2").show();
		gameScene.getEntityManager().getEntity("button_startclassic").show();
	}
	
	/**
	 * exit calls this when the counter is 5, which is why the normal success hiding is skipped
	 * then.
	 */
	private void hideFinalMenu() {
		gameScene.getEntityManager().getEntity("screen_mask").hide();
		gameScene.getEntityManager().getEntity("guide_final").hide();
		gameScene.getEntityManager().getEntity("button_menu2").hide();
		gameScene.getEntityManager().getEntity("button_retry2").hide();
		gameScene.getEntityManager().getEntity("button_startclassic").hide();
	}
}
