package com.zenvetix.andengine.entity;

import org.andengine.entity.Entity;

/**
 * A plain entity grouping other entities; entities attached later are drawn on top.
 */
public class Layer extends EntityBase {

	public Layer(String pId, Entity pEntity) {
		super(pId, pEntity);
	}
}
