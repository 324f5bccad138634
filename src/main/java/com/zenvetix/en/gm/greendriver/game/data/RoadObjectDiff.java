/*
 * Builds a fixed table of road-object difficulty combinations, files each under a level from 1 to
 * 8, and hands out either a random combination for a level or a sliding set of weighted levels.
 * Each set builder expands rows of per-variable difficulties into every index combination, storing
 * the indices in var1 to var4 and the mean of the chosen values as the difficulty. The constructor
 * fills allDiffList and diffMap once through initAllDiff, and later calls only read them. The
 * no-argument getRandomDiff also advances window and cursor on every call.
 */
package com.zenvetix.en.gm.greendriver.game.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RoadObjectDiff {
	
	/**
	 * Maps a level (1f to 8f, from getDiffType) to every combination in that level; only
	 * initAllDiff fills it.
	 */
	private Map<Float, List<DifficultyDegree>> diffMap = new HashMap<Float, List<DifficultyDegree>>();
	private List<DifficultyDegree> allDiffList = new ArrayList<DifficultyDegree>();
	
	
	/**
	 * Levels in ascending order; getRandomDiff() uses cursor as the index of the first level in
	 * its window.
	 */
	private Float[] diffArray = new Float[]{1f,2f,3f,4f,5f,6f,7f,8f};
	/**
	 * The window is how many consecutive levels one getRandomDiff() call returns; it grows from
	 * initWindow to maxWindow, then resets and moves cursor on.
	 */
	private int initWindow = 1;
	private int maxWindow = 3;
	private int currentWindow = 1;
	
	private int cursor = 0;
	
	/**
	 * The weights returned by one getRandomDiff() call always total totalRandom: each extra level
	 * in the window gets reduceRandom and the first level keeps the rest.
	 */
	private int totalRandom = 10;
	private int reduceRandom = 3;

	
	public RoadObjectDiff() {
		initAllDiff();
	}
	
	/**
	 * Single-variable set: four entries whose difficulty is the row value at var1, e.g. var1 0
	 * gives 0.15, which is level 1.
	 */
	private List<DifficultyDegree> getA1(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[] diff = {0.15f,0.55f,0.65f,0.85f};
		for(int i = 0; i < 4; i++){
			DifficultyDegree df = new DifficultyDegree();
			df.setId("A1");
			df.setDiff(diff[i]);
			df.setVar1(i);
			list.add(df);
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA2(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[] diff = {0.5f,0.6f,0.7f,0.8f};
		for(int i = 0; i < 4; i++){
			DifficultyDegree df = new DifficultyDegree();
			df.setId("A2");
			df.setDiff(diff[i]);
			df.setVar1(i);
			list.add(df);
		}
		
		return list;
	}
	
	/**
	 * Two-variable set: 16 entries, one per (var1, var2), whose difficulty is the mean of the two
	 * row values; e.g. var1 0 and var2 0 give (0.4 + 0.45) / 2 = 0.425, which is level 2.
	 */
	private List<DifficultyDegree> getA5(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.4f,0.5f,0.6f,0.7f},{0.45f,0.56f,0.68f,0.8f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A5");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j])/2 );
				list.add(df);
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA6(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.25f,0.35f,0.45f,0.55f},{0.28f,0.37f,0.48f,0.68f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A6");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j])/2 );
				list.add(df);
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA7(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.3f,0.45f,0.56f,0.7f},{0.37f,0.48f,0.68f,0.85f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A7");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j])/2 );
				list.add(df);
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA8(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.4f,0.65f,0.8f,1f},{0.4f,0.68f,0.85f,1f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				DifficultyDegree df = new DifficultyDegree();
				df.setId("A8");
				df.setVar1(i);
				df.setVar2(j);
				df.setDiff((diff[0][i] + diff[1][j])/2 );
				list.add(df);
			}
		}
		
		return list;
	}
	
	/**
	 * Four-variable set: 256 entries over var1 to var4, whose difficulty is the mean of one value
	 * from each row; e.g. all indices 0 give (0.45 + 0.504 + 0.5 + 0.4) / 4 ≈ 0.4635, which is
	 * level 2. getA10 to getA16 build their sets the same way from other rows.
	 */
	private List<DifficultyDegree> getA9(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.45f,0.63f,0.81f,0.99f},{0.504f,0.666f,0.864f,1.224f},{0.5f,1.3f,1.3f,1.7f},{0.4f,1.2f,1.2f,1.6f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				for(int k = 0; k < 4; k++){
					for(int n = 0; n < 4; n++){
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A9");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n])/4 );
						list.add(df);
					}
				}
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA10(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.7f,0.9f,1.12f,1.4f},{0.74f,0.96f,1.36f,1.7f},{0.525f,1.365f,1.365f,1.785f},{0.42f,1.26f,1.26f,1.68f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				for(int k = 0; k < 4; k++){
					for(int n = 0; n < 4; n++){
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A10");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n])/4 );
						list.add(df);
					}
				}
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA11(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{1.05f,1.365f,1.68f,2.1f},{1.176f,1.428f,1.785f,2.1f},{0.55f,1.43f,1.43f,1.87f},{0.44f,1.32f,1.32f,1.76f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				for(int k = 0; k < 4; k++){
					for(int n = 0; n < 4; n++){
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A11");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n])/4 );
						list.add(df);
					}
				}
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA12(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.45f,0.63f,0.81f,0.99f},{0.504f,0.666f,0.864f,1.224f},{0.4f,1.2f,1.2f,1.6f},{0.38f,1.14f,1.14f,1.56f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				for(int k = 0; k < 4; k++){
					for(int n = 0; n < 4; n++){
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A12");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n])/4 );
						list.add(df);
					}
				}
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA13(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.7f,0.9f,1.12f,1.4f},{0.74f,0.96f,1.36f,1.7f},{0.42f,1.26f,1.26f,1.68f},{0.399f,1.197f,1.197f,1.638f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				for(int k = 0; k < 4; k++){
					for(int n = 0; n < 4; n++){
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A13");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n])/4 );
						list.add(df);
					}
				}
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA14(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{1.05f,1.365f,1.68f,2.1f},{1.176f,1.428f,1.785f,2.1f},{0.44f,1.32f,1.32f,1.76f},{0.418f,1.254f,1.254f,1.716f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				for(int k = 0; k < 4; k++){
					for(int n = 0; n < 4; n++){
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A14");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n])/4 );
						list.add(df);
					}
				}
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA15(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.525f,0.735f,0.945f,1.155f},{0.588f,0.777f,1.008f,1.428f},{0.77f,0.99f,1.232f,1.54f},{0.814f,1.056f,1.496f,1.87f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				for(int k = 0; k < 4; k++){
					for(int n = 0; n < 4; n++){
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A15");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n])/4 );
						list.add(df);
					}
				}
			}
		}
		
		return list;
	}
	
	private List<DifficultyDegree> getA16(){
		List<DifficultyDegree> list = new ArrayList<DifficultyDegree>();
		float[][] diff = {{0.575f,0.805f,1.035f,1.265f},{0.644f,0.851f,1.104f,1.564f},{1.2f,1.56f,1.92f,2.4f},{1.344f,1.632f,2.04f,2.4f}};
		for(int i = 0; i < 4; i++){
			for(int j = 0; j < 4 ; j++){
				for(int k = 0; k < 4; k++){
					for(int n = 0; n < 4; n++){
						DifficultyDegree df = new DifficultyDegree();
						df.setId("A16");
						df.setVar1(i);
						df.setVar2(j);
						df.setVar3(k);
						df.setVar4(n);
						df.setDiff((diff[0][i] + diff[1][j] + diff[2][k] + diff[3][n])/4 );
						list.add(df);
					}
				}
			}
		}
		
		return list;
	}
	
	/**
	 * Adds 4 + 4×16 + 8×256 = 2116 entries in a fixed order, then groups them by level, creating
	 * each level's list on first use, so entries within a level keep this order.
	 */
	private void initAllDiff(){
		allDiffList.addAll(getA1());
		allDiffList.addAll(getA5());
		allDiffList.addAll(getA6());
		allDiffList.addAll(getA7());
		allDiffList.addAll(getA8());
		allDiffList.addAll(getA9());
		allDiffList.addAll(getA10());
		allDiffList.addAll(getA11());
		allDiffList.addAll(getA12());
		allDiffList.addAll(getA13());
		allDiffList.addAll(getA14());
		allDiffList.addAll(getA15());
		allDiffList.addAll(getA16());
		
		for(DifficultyDegree diff : allDiffList){
			Float type = getDiffType(diff.getDiff());
			List<DifficultyDegree> list = diffMap.get(type);
			if(list == null){
				list = new ArrayList<DifficultyDegree>();
				diffMap.put(type, list);
			}
			list.add(diff);
		}
	}
	
	/**
	 * E.g. 0.425 gives 2 and 0.265 gives 1, since everything below 0.4 shares level 1; 1.9 gives
	 * 8, since everything from 1.0 up shares level 8.
	 */
	public Float getDiffType(float diff){
		// 按0.1为区间把难度划分为1~8级
		return diff < 0.4? 1f :
			   diff >= 0.4 && diff < 0.5 ? 2f :
			   diff >= 0.5 && diff < 0.6 ? 3f : 
			   diff >= 0.6 && diff < 0.7 ? 4f : 
			   diff >= 0.7 && diff < 0.8 ? 5f : 
			   diff >= 0.8 && diff < 0.9 ? 6f : 
			   diff >= 0.9 && diff < 1.0? 7f : 8f;
	}
	
	/**
	 * Returns the stored list itself, so changes made by the caller alter the table; returns null
	 * for a level with no entries.
	 */
	public List<DifficultyDegree> getDiffByDegree(Float diffType){
		return diffMap.get(diffType);
	}
	
	/**
	 * Picks uniformly from the level's list with a new Random on each call; returns null when the
	 * key has no list.
	 */
	public DifficultyDegree getRandomDiff(Float diffType){
		List<DifficultyDegree> list = diffMap.get(diffType);
		Random random = new Random();
		return list != null ? list.get(random.nextInt(list.size())) : null;
	}
	
	/**
	 * Returns rows of {level, weight} for the current window and then advances the state. From a
	 * new instance, call 1 gives {1,10}, call 2 gives {1,7},{2,3} and call 3 gives
	 * {1,4},{2,3},{3,3}. After call 3 the window resets to 1 and cursor moves to 1, so call 4
	 * gives {2,10}.
	 */
	public Float[][] getRandomDiff(){
		// Once cursor reaches the last level, the window is forced back to 1 on every call, so
		// each call from then on returns only {8, 10}.
		if(cursor >= diffArray.length-1){
			cursor = diffArray.length - 1;
			currentWindow = 1;
		}
		Float[][] diff = new Float[currentWindow][2];
		for(int i = 0; i < currentWindow; i++){
			// Window slots past the last level repeat level 8; e.g. cursor 6 with window 3 gives
			// {7,4},{8,3},{8,3}.
			if(cursor+i >= diffArray.length){
				diff[i][0] = diffArray[diffArray.length-1];
			}else{
				diff[i][0] = diffArray[cursor+i];
			}
			
			// First-row weight is 10 − 3 × (window − 1), that is 10, 7 or 4 for windows of 1, 2 or
			// 3.
			if(i == 0){
				diff[i][1] = (float) (totalRandom - reduceRandom*(currentWindow-1));
			}else{
				diff[i][1] = (float) reduceRandom;
			}
			
			
		}
		if(currentWindow == maxWindow){
			currentWindow = initWindow;
			cursor++;
		}else{
			currentWindow++;
		}
		
		
		return diff;
		
	}
}
