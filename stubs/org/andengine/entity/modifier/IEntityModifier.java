// Stand-in for the AndEngine engine (draws nothing): a modifier of an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * A modifier registered on an entity; it leaves the entity when finished.
 */
public interface IEntityModifier extends IModifier<IEntity> {

	/**
	 * Told when an entity modifier starts and finishes.
	 */
	interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
