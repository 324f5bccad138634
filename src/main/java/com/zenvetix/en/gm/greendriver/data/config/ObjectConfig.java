/*
 * Describes one object entry: its id, gap and difficulty come from attributes, and its
 * GameObjectConfig children are collected through the child listener. getAllGameObject resolves
 * each child's per-difficulty arrays into single current values, taking each array index from the
 * given DifficultyDegree. One counter runs across all children in list order, so the index chosen
 * for one child depends on how many arrays the children before it defined.
 */
package com.zenvetix.en.gm.greendriver.data.config;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.en.gm.greendriver.game.data.DifficultyDegree;

import java.util.Iterator;
import java.util.List;

public class ObjectConfig extends ConfigItem {
	private static final String ID = "id";
	private static final String GAP = "gap";
	private static final String DIFFICULTY = "difficulty";
	
	private String id;
	private Float gap;
	private Float difficulty;
	
	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public Float getGap() {
		return gap;
	}


	public void setGap(Float gap) {
		this.gap = gap;
	}


	public Float getDifficulty() {
		return difficulty;
	}


	public void setDifficulty(Float difficulty) {
		this.difficulty = difficulty;
	}

	
	/**
	 * Sets current values on the child objects themselves and returns the list from getChildren.
	 * Example: the first child has gap and limit, and the second has only gap. The first child's
	 * gap uses diff.getVar(1) and its limit diff.getVar(2), and the second child's gap uses
	 * diff.getVar(3). If getVar returns an index past an array's end,
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public List<GameObjectConfig> getAllGameObject(DifficultyDegree diff) {
		List<GameObjectConfig> all = getChildren(GameObjectConfig.class);
		GameObjectConfig gc = null;
		// Starts at 1 and is not reset per child, so it counts every array resolved so far across
		// the whole list.
		int varIndex = 1;
		Iterator<GameObjectConfig> it = all.iterator();
		while (it.hasNext()) {
			gc = it.next();
			// A null array is skipped and uses up no index, so the fields that follow move to the
			// next getVar slot.
			if (gc.getGap() != null) {
				gc.setCurrentGap(Float.valueOf(gc.getGap()[diff.getVar(varIndex)]));
				varIndex++;
			}
			if (gc.getLimit() != null) {
				gc.setCurrentLimit(Float.valueOf(gc.getLimit()[diff.getVar(varIndex)]));
				varIndex++;
			}
			if (gc.getChangeSpeed() != null) {
				gc.setCurrentChangeSpeed(Float.valueOf(gc.getChangeSpeed()[diff.getVar(varIndex)]));
				varIndex++;
			}
			if (gc.getChangeSpeed2() != null) {
				gc.setCurrentChangeSpeed2(Float.valueOf(gc.getChangeSpeed2()[diff.getVar(varIndex)]));
				varIndex++;
			}
			if (gc.getRtog() != null) {
				gc.setCurrentRtog(Float.valueOf(gc.getRtog()[diff.getVar(varIndex)]));
				varIndex++;
			}
			if (gc.getGtor() != null) {
				gc.setCurrentGtor(Float.valueOf(gc.getGtor()[diff.getVar(varIndex)]));
				varIndex++;
			}
			if (gc.getStayTime() != null) {
				gc.setCurrentStayTime(Float.valueOf(gc.getStayTime()[diff.getVar(varIndex)]));
				varIndex++;
			}
		}
		return all;
	}
	
	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener(ID) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((ObjectConfig)configItem).setId(value);
			}
		});

		addAttributeListener(new AttributeListener(GAP) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((ObjectConfig)configItem).setGap(Float.valueOf(value));
			}
		});

		addAttributeListener(new AttributeListener(DIFFICULTY) {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				((ObjectConfig)configItem).setDifficulty(Float.valueOf(value));
			}
		});

	}

	@Override
	protected void initChildListener() {
		// Registering this type is what lets getChildren(GameObjectConfig.class) in
		// getAllGameObject find the nested entries.
		addChildListener(GameObjectConfig.class);
	}

}
