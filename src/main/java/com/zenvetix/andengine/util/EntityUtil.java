package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;

import org.andengine.entity.IEntity;

/**
 * Entity helpers.
 */
public final class EntityUtil {
	private EntityUtil() {
	}

	/**
	 * Detaches the entity from its parent on the update thread (safe inside a modifier callback or
	 * while the tree is being updated).
	 */
	public static void secheduleDetach(final IEntity pEntity) {
		WSWAndEngineActivity.getInstance().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				pEntity.detachSelf();
			}
		});
	}
}
