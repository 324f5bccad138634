/*
 * Tracks a per-run energy reserve of 1000 that drains at a rate set by the scene's current gear,
 * and turns what remains into bonus score and on-screen text. checkOil is called with elapsed
 * seconds to drain the reserve. addOilScore adds the remainder to a running total and shows it.
 * resetCurrentOil refills only the reserve, while resetCurrentOilOnStart also clears the total.
 */
package com.zenvetix.en.gm.greendriver.game.data;

import com.zenvetix.en.gm.greendriver.scene.GameScene;

import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class OilScore {
	
	private GameScene gameScene;
	private final float totalOil = 1000;
	private float currentOil = totalOil;
	private float currentOilWear = 0;
	private float totalOilScore = 0;

	public OilScore(GameScene gameScene) {
		this.gameScene = gameScene;
		this.currentOil = totalOil;
	}
	
	/**
	 * Gear 1 drains 30 per second, gear 2 drains 20, gear 3 drains 6 and any other gear drains
	 * nothing; e.g. gear 2 for 0.5 s takes 1000 down to 990. The result never goes below zero.
	 */
	public float checkOil(float sec){
		if(gameScene.getBackGroundManager().getGear() == 1){
			currentOilWear = 30f;
		}else if(gameScene.getBackGroundManager().getGear() == 2){
			currentOilWear = 20f;
		}else if(gameScene.getBackGroundManager().getGear() == 3){
			currentOilWear = 6f;
		}else{
			currentOilWear = 0;
		}
		
		currentOil = currentOil - currentOilWear * sec; 
		if(currentOil < 0){
			currentOil = 0;
		}
		
		return currentOil;
	}
	
	public void addOilScore(){
		totalOilScore += currentOil;
		
		gameScene.getScoreUi().setAddScore("Enery Bonus:" + (int)currentOil, 100, 450, Color.BLUE);
		
	}
	
	public Float getTotalOilScore(){
		return totalOilScore;
	}
	
	public Float getCurrentOil() {
		if(currentOil <= 0){
			currentOil = 0;
		}
		return currentOil;
	}
	
	public void resetCurrentOil() {
		currentOil = totalOil;
	}
	
	public void resetCurrentOilOnStart() {
		currentOil = totalOil;
		totalOilScore = 0;
	}
	
	public Float getOilScore(){
		return totalOil - currentOil;
	}
	
	public void setOilScore(){
		((Text)gameScene.getEntityManager().getEntity("text_oil_value").getEntity()).setText(String.valueOf(getCurrentOil().intValue()));
	}
	
	public void setOilWearScore(){
		((Text)gameScene.getEntityManager().getEntity("text_oilwear_value").getEntity()).setText(String.valueOf((int)currentOilWear) + "/100KM");
	}

}
