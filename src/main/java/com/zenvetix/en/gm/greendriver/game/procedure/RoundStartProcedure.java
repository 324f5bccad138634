/*
 * Plays the lead-in before a course. start() shows a screen mask, the first guide page for the
 * current course and a continue button. Continue swaps in guide page two and a start button. Start
 * hides both and creates a one-second interval timer. Each tick of that timer advances mStep
 * through ready, go and clear; the last step removes the mask, destroys the timer and exits, and
 * exit queues GameCourseProcedure.
 */
package com.zenvetix.en.gm.greendriver.game.procedure;

import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;

/**
 * 游戏关流程
 * 
 */
public class RoundStartProcedure extends BaseProcedure implements
		IntervalTimer.IntervalTimerListener {

	/**
	 * Countdown step from 1 to 3. It is set in start() and increased after every tick.
	 */
	private Integer mStep;

	/**
	 * 游戏关构造
	 * 
	 * @param scene
	 */
	public RoundStartProcedure(GameScene scene) {
		super(scene);
	}

	/**
	 * 开始流程
	 */
	@Override
	public void start() {
		// Reset to 1 so that the first tick shows "ready".
		mStep = 1;

		// 显示当前关提示，开始准备
		this.showMask(true);
		
		// 显示副教练画面1
		if (getScene().getEntityManager().getEntity("guide"+GreenDriverActivity.getCourse()+"_1") != null) {
			getScene().getEntityManager().getEntity("guide"+GreenDriverActivity.getCourse()+"_1").show();
		}
		// 显示继续按钮
		getScene().getEntityManager().getEntity("button_continue").show();
	}

	/**
	 * 更新流程状态
	 * 
	 * @param secondsElapsed
	 *            自上次更新以来影响的秒
	 */
	@Override
	public void update(float secondsElapsed) {
	}

	/**
	 * 结束当前流程
	 */
	@Override
	public void exit() {
		
		// Exiting always hands over to GameCourseProcedure, so the course starts only through this
		// path.
		super.exit();

		// 开始游戏关
		getScene().addProcedure(new GameCourseProcedure(getScene()));

	}

	@Override
	public void onTick(IntervalTimer timer) {

		// Ticks come one second apart. Tick 1 shows ready, tick 2 swaps ready for go, and tick 3
		// hides go, removes the mask, destroys the timer and exits. Any later value falls to
		// default.
		switch (mStep) {
		case 1:
			showStepOne(true);
			break;
		case 2:
			showStepTwo(true);
			break;
		case 3:
			showStepThree(true);

			this.showMask(false);
			
			TimeManager.destroyTimer(timer);
			
			exit();
			break;
		default:
			break;
		}
		mStep++;

	}
	
	@Override
	public void onEvent(String event) {
		if ("button_continue".equals(event)) {
			
			// Page two is shown only if page one exists, so the code assumes a course has either
			// both guide pages or neither.
			if (getScene().getEntityManager().getEntity("guide"+GreenDriverActivity.getCourse()+"_1") != null) {
				getScene().getEntityManager().getEntity("guide"+GreenDriverActivity.getCourse()+"_1").hide();
				getScene().getEntityManager().getEntity("guide"+GreenDriverActivity.getCourse()+"_2").show();
			}
			getScene().getEntityManager().getEntity("button_continue").hide();
			getScene().getEntityManager().getEntity("button_start").show();
			
		} else if ("button_start".equals(event)) {
			
			if (getScene().getEntityManager().getEntity("guide"+GreenDriverActivity.getCourse()+"_2") != null) {
				getScene().getEntityManager().getEntity("guide"+GreenDriverActivity.getCourse()+"_2").hide();
			}
			
			getScene().getEntityManager().getEntity("button_start").hide();
			
			// The timer is not stored anywhere; onTick receives it as an argument and destroys it
			// on step 3.
			TimeManager.createIntervalTimer(1f, this);
			
		}
	}
	
	/**
	 * 显示，关闭 屏幕遮盖
	 * 
	 * @param show
	 */
	private void showMask(boolean show) {
		// 屏幕遮盖层
		if (show) {
			getScene().getEntityManager().getEntity("screen_mask").show();
		} else {
			getScene().getEntityManager().getEntity("screen_mask").hide();
		}
		// The sound and pause buttons are disabled while the mask is shown and enabled again when
		// it is removed.
		getScene().getEntityManager().getEntity("button_sound")
				.setDisable(show, false);
		getScene().getEntityManager().getEntity("button_pause")
				.setDisable(show, false);
	}

	/**
	 * 准备
	 * 
	 * @param show
	 */
	private void showStepOne(boolean show) {

		// 准备
		getScene().getEntityManager().getEntity("ready").show();
		
	}

	/**
	 * 出发
	 * 
	 * @param show
	 */
	private void showStepTwo(boolean show) {
		// 出发
		getScene().getEntityManager().getEntity("go").show();
		// 准备
		getScene().getEntityManager().getEntity("ready").hide();
	}

	private void showStepThree(boolean show) {
		// 隐藏出发
		getScene().getEntityManager().getEntity("go").hide();
	}
}
