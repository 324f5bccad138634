// Stand-in for the AndEngine engine (draws nothing): a pool of reusable items.
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out recycled items, allocating a new one when none is available.
 */
public abstract class GenericPool<T> {

	private final List<T> mAvailableItems = new ArrayList<T>();

	/** Makes a new item. */
	protected abstract T onAllocatePoolItem();

	/** Allocates pCount items into the pool now. */
	public synchronized void batchAllocatePoolItems(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			this.mAvailableItems.add(this.onAllocatePoolItem());
		}
	}

	/** The last recycled item, or a new one when the pool is empty. */
	public synchronized T obtainPoolItem() {
		if (this.mAvailableItems.isEmpty()) {
			return this.onAllocatePoolItem();
		}
		return this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
	}

	/**
	 * @throws IllegalArgumentException when the item is null
	 */
	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("The item to recycle is null");
		}
		this.mAvailableItems.add(pItem);
	}
}
