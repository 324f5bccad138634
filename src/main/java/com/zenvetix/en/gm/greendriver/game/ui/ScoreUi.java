/*
 * Shows floating score labels taken from the game scene's text pool. Each label fades from full to
 * zero alpha while moving 40 units toward smaller y over one second, then is hidden and handed
 * back to the pool. Labels still animating are kept in a list so clearScore can stop and recycle
 * them early.
 */
package com.zenvetix.en.gm.greendriver.game.ui;

import android.graphics.Point;

import com.zenvetix.en.gm.greendriver.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class ScoreUi {
	
	private GameScene gameScene;
	private List<Text> scoreList;
	
	public ScoreUi(GameScene gameScene){
		this.gameScene = gameScene;
		scoreList = new ArrayList<Text>();
	}
	
	public void setAddScore(String addScore, float x, float y, Color color){
		final Text scoreText = this.gameScene.getAddScorePool().obtainPoolItem();
		// A new text starts with updates off and a recycled one was hidden, so turn both back on
		// before the modifiers below can run.
		scoreText.setIgnoreUpdate(false);
		scoreText.setVisible(true);
		scoreText.setColor(color);
		scoreText.setText(addScore);
		// x is truncated to an int here but y is not, so 12.7 is placed at 12.
		scoreText.setPosition((int) x, y);
		Point pos = new Point((int) x, (int) y);
		Point rise = new Point(0, 40);
		// Tracked so clearScore can reach labels whose animation has not finished yet.
		this.scoreList.add(scoreText);
		// Fade out while floating upward, then return the text to the pool
		scoreText.registerEntityModifier(new ParallelEntityModifier(
			new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier,
						IEntity pItem) {
				}
				
				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier,
						IEntity pItem) {
					scoreText.setVisible(false);
					gameScene.getAddScorePool().recyclePoolItem(scoreText);
					// Untracks the label after recycling so a later clearScore does not recycle it
					// a second time.
					scoreList.remove(scoreText);
				}
			},
			new AlphaModifier(1f, 1f, 0f),
			new MoveModifier(1f,
					pos.x, pos.x, pos.y, pos.y - rise.y)));
	}
	
	public void clearScore(){
		for (Text score : scoreList) {
			// Dropping the modifiers first keeps the finish listener from recycling this label
			// again later.
			score.clearEntityModifiers();
			score.setVisible(false);
			gameScene.getAddScorePool().recyclePoolItem(score);
		}
		scoreList.clear();
	}
	
}
