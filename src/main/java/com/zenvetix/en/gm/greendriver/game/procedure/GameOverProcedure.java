/*
 * Ends a run and records its score. The constructor captures the scene's total score; start
 * appends it to the persisted score list, updates the top score and failure counters, saves, then
 * fades in a mask. When the fade finishes, showMenu displays best and current scores with retry
 * and menu buttons and disables pause and sound. If the network is up, it also submits the score
 * and starts a timer, and it may show a full-screen ad. onEvent either hides the menu and starts a
 * new GameProcedure, leaves for MenuScene, or forwards share and more-games requests to the
 * activity.
 */
package com.zenvetix.en.gm.greendriver.game.procedure;

import javax.microedition.khronos.opengles.GL10;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.time.IntervalTimer;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.def.GameDefs;
import com.zenvetix.en.gm.greendriver.def.GameEvents;
import com.zenvetix.en.gm.greendriver.def.GameUtil;
import com.zenvetix.en.gm.greendriver.game.data.GameData;
import com.zenvetix.en.gm.greendriver.game.data.ScoreData;
import com.zenvetix.en.gm.greendriver.scene.GameScene;
import com.zenvetix.en.gm.greendriver.scene.MenuScene;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;
import com.zenvetix.en.gm.greendriverUltimate.IActivityListener;
import com.zenvetix.en.gm.greendriverUltimate.R;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class GameOverProcedure extends BaseProcedure implements IntervalTimer.IntervalTimerListener{

	/**
	 * Loaded in start, so saveScore and showMenu depend on start having run first.
	 */
	private GameData gameData;
	/**
	 * Set only when a score was submitted; onTick compares against it.
	 */
	private Timer showTimer;
	/**
	 * Read once from the scene total at construction, so later changes to that total are not
	 * reflected here.
	 */
	private int myScore;
	private GameScene gameScene;
	
	public GameOverProcedure(GameScene scene) {
		super(scene);
		this.gameScene = scene;
		myScore = scene.getTotalScore().intValue();
	}

	@Override
	public void start() {
		this.gameData = DataManager.getGameData();
		saveScore();
	}

	/**
	 * 保存分数
	 */
	public void saveScore() {

		ScoreData sd = new ScoreData();
		// Ids follow list size, so with three saved scores this entry gets id 4.
		sd.id = gameData.scoreDataList.size() + 1;
		sd.score = myScore;
		// An empty list makes this score the best. Otherwise it is compared only with the first
		// entry's score before replacing top_score.
		if (gameData.scoreDataList.size() == 0)
			gameData.top_score = myScore;
		else if (sd.score > gameData.scoreDataList.get(0).score)
			gameData.top_score = myScore;

		// update
		gameData.local_id = sd.id;
		// local_id was set to the new entry's id just before the entry joins the list, and both
		// reach storage in the save below.
		gameData.scoreDataList.add(sd);
		
		// Failure types 1, 2 and 3 each bump their own counter; any other value changes none.
		if(gameScene.getFailure_type() == 1)
			gameData.hit_failure += 1;
		else if(gameScene.getFailure_type() == 2)
			gameData.score_failure += 1;
		else if(gameScene.getFailure_type() == 3)
			gameData.oil_failure += 1;
		
		
		// save
		DataManager.getSaveLoadManager().saveGameData();

		// 打开蒙版
		Sprite s = ((Sprite) getScene().getEntityManager()
				.getEntity("screen_mask").getEntity());
		getScene().getEntityManager().getEntity("screen_mask").show();
		// 设置淡入效果
		s.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// A half-second fade of the mask alpha from 0 to 1; the score menu is shown only when it
		// finishes.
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
						showMenu();
						
					}
				});
		s.registerEntityModifier(af);
		
	}

	public void showMenu() {


		getScene().getEntityManager().getEntity("game_over").show();
		((Text) getScene().getEntityManager().getEntity(
				"text_best_score")).setText(new StringBuilder().append(
						gameData.top_score).toString());
		// text_best_score holds top_score as updated in saveScore, including this run if it set a
		// new best.
		getScene().getEntityManager().getEntity("best_score").show();
		((Text) getScene().getEntityManager().getEntity(
		"text_your_score")).setText(new StringBuilder().append(
				myScore).toString());
		getScene().getEntityManager().getEntity("your_score").show();
		
		// buttons
		getScene().getEntityManager().getEntity("button_retry").show();
		getScene().getEntityManager().getEntity("button_menu_small").show();
		getScene().getEntityManager().getEntity("text_best_score").show();
		getScene().getEntityManager().getEntity("text_your_score").show();
		
		// Pause and sound stay disabled while this menu is up; hideMenu re-enables them.
		gameScene.getEntityManager().getEntity("button_pause")
		.setDisable(true, false);
		gameScene.getEntityManager().getEntity("button_sound")
		.setDisable(true, false);
		
		// 上传排名
		if (validateConnectInternetState()) {
			
			((GreenDriverActivity)(GreenDriverActivity.getInstance())).submitScore(myScore);
			
			
			// The interval timer is created with argument 2, and its ticks reach onTick, which
			// shows the activity's pocket change screen.
			showTimer = TimeManager.createIntervalTimer(2, GameOverProcedure.this);

		}
		
		// 是否弹出全屏广告
		if(RandomUtil.getInteger(1, 100) <= 50)
			((GreenDriverActivity)GreenDriverActivity.getInstance()).showFullAD();
	}

	public void hideMenu() {

		
		// bg
		getScene().getEntityManager().getEntity("screen_mask").hide();
		// gameover
		getScene().getEntityManager().getEntity("game_over").hide();
		getScene().getEntityManager().getEntity("best_score").hide();
		getScene().getEntityManager().getEntity("your_score").hide();
		
		// buttons
		getScene().getEntityManager().getEntity("button_retry").hide();
		getScene().getEntityManager().getEntity("button_menu_small").hide();
		getScene().getEntityManager().getEntity("text_best_score").hide();
		getScene().getEntityManager().getEntity("text_your_score").hide();

		
		gameScene.getEntityManager().getEntity("button_pause")
		.setDisable(false, false);
		gameScene.getEntityManager().getEntity("button_sound")
		.setDisable(false, false);
		
	}

	@Override
	public void update(float secondsElapsed) {

	}
	
	@Override
	public void exit() {

		super.exit();
		
	}

	@Override
	public void onEvent(String event) {

		// retry
		if(event.equals(GameEvents.RETRY)) {
			// The world is cleared and the menu hidden before exit, so the new GameProcedure
			// starts on an empty world with pause and sound enabled again.
			getScene().getGameWorld().clearAll();
			hideMenu();
			exit();
			getScene().addProcedure(new GameProcedure(getScene()));
		}
		// menu
		else if(event.equals(GameEvents.MENU)) {
			// Transitions without calling hideMenu or exit.
			getScene().getGameWorld().clearAll();
			getScene().transitScene(MenuScene.class);
		}
		// upload: ignored
		else if(event.equals(GameEvents.UPLOAD)){
		}
		// more
		else if(event.equals(GameEvents.MORE)){
			((IActivityListener) (WSWAndEngineActivity.getInstance())).showMoreGame();
		}
		// share
		else if(event.equals(GameEvents.SHARE))
			((IActivityListener) (WSWAndEngineActivity.getInstance())).shareGame();
	}

	/**
	 * Builds a dialog for naming the score. The name field is prefilled with "player" when the
	 * stored name is empty, otherwise with the stored name. Confirming stores the cleaned name and
	 * the score, saves, sets the score type to online, clears the world and opens the activity's
	 * score view. GameDefs.getUpload supplies the title, score label prefix and both button texts
	 * at indexes 0 to 3.
	 */
	private void AboutSubmitScoreForm() {
		
		LayoutInflater factory = LayoutInflater.from(WSWAndEngineActivity.getInstance());
		// 这里必须是final的
		final View view = factory.inflate(R.layout.save_score_server, null);
		
		// 添加初始字符串
		TextView lblScore = (TextView) view.findViewById(R.id.lblScore);
		EditText txtInputName = (EditText) view.findViewById(R.id.editText1);
		if("".equals(DataManager.getGameData().name))
		txtInputName.setText("player");
		else
			txtInputName.setText(DataManager.getGameData().name);
		lblScore.setText(new StringBuilder().append(GameDefs.getUpload()[1]).append(" ").append(myScore).toString());
			
		AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
		builder.setTitle(GameDefs.getUpload()[0])
				.setView(view)
				.setPositiveButton(GameDefs.getUpload()[2],
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {


								EditText nameEditText = (EditText) view
										.findViewById(R.id.editText1);
								String username = nameEditText.getText()
										.toString();
								username = GameUtil.replaceStr(username);

								GameData gd = DataManager.getGameData();
								// The name typed here is stored only after GameUtil.replaceStr has
								// processed it.
								gd.is_insert = false;
								gd.myScore = myScore;
								gd.name = username;
								DataManager.getSaveLoadManager().saveGameData();
								GreenDriverActivity.setScoreType("online");
								getScene().getGameWorld().clearAll();
								((GreenDriverActivity) (GreenDriverActivity.getInstance())).showScore();

							}
						})
				.setNegativeButton(GameDefs.getUpload()[3],
						new DialogInterface.OnClickListener() {
							// Cancel only closes the dialog; no data is changed or saved.
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
							}
						}).show();
	}
	
	/**
	 * 检测网络
	 */
	private boolean validateConnectInternetState() {
		boolean verdict = false;

		ConnectivityManager cm = (ConnectivityManager) WSWAndEngineActivity
				.getInstance().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			// True only when an active network exists and reports both connected and available; no
			// active network yields false.
			verdict = ni.isConnected() ? ni.isAvailable() ? true : false
					: false;
		}

		return verdict;
	}
	
	@Override
	public void onTick(IntervalTimer timer) {
		
		// Callbacks from any other interval timer are ignored.
		if(timer == showTimer){

			((GreenDriverActivity)GreenDriverActivity.getInstance()).showPocketChange();
		}
	}
}
