package com.zenvetix.andengine.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The entities of one scene, by id, in creation order.
 */
public class EntityManager {
	private final Map<String, EntityBase> mEntities = new LinkedHashMap<>();

	/**
	 * Adds an entity; an entity with the same id is replaced.
	 */
	public void addEntity(EntityBase pEntity) {
		mEntities.put(pEntity.getId(), pEntity);
	}

	/**
	 * The entity with this id, or null when there is none.
	 */
	public EntityBase getEntity(String pId) {
		return mEntities.get(pId);
	}

	public Collection<EntityBase> getEntities() {
		return Collections.unmodifiableCollection(mEntities.values());
	}
}
