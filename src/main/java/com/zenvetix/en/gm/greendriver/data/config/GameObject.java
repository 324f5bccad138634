/*
 * Config item whose children are ObjectConfig entries; it caches the child list on first access
 * and offers lookup by a single id and by a comma-separated list of ids.
 */
package com.zenvetix.en.gm.greendriver.data.config;

import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;
import java.util.List;

public class GameObject extends ConfigItem{
	private List<ObjectConfig> allObject;
	
	public List<ObjectConfig> getAllGameObject(){
		if(allObject == null){
			allObject = getChildren(ObjectConfig.class);
		}
		return allObject;
	}
	
	/**
	 * Linear scan returning the first entry whose id equals the argument, or null when none
	 * matches.
	 */
	public ObjectConfig getGameObjectById(String id){
		if(allObject == null){
			allObject = getAllGameObject();
		}
		
		for(ObjectConfig oc : allObject){
			if(oc.getId().equals(id)){
				return oc;
			}
		}
		return null;
	}
	
	/**
	 * The result follows token order and keeps repeats: "a,b,a" yields the objects for a, b, a;
	 * unknown ids are skipped and tokens are not trimmed, so " b" matches nothing.
	 */
	public List<ObjectConfig> getRandomObject(String str){
		String[] split = str.split(",");
		List<ObjectConfig> list = new ArrayList<ObjectConfig>();
		for(String s : split){
			for(ObjectConfig oc : getAllGameObject()){
				if(s.equals(oc.getId())){
					list.add(oc);
					break;
				}
			}
		}
		return list;
	}
	
	@Override
	protected void initAttributeListener() {
		
	}

	@Override
	protected void initChildListener() {
		// Registers ObjectConfig as a child type, the same class getAllGameObject asks getChildren
		// for.
		addChildListener(ObjectConfig.class);
	}
}
