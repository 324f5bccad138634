// Stand-in for the AndEngine engine (draws nothing): an entity that would be drawn.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

/**
 * An entity with a blend function, which is kept but not used.
 */
public abstract class Shape extends Entity {

	protected int mBlendFunctionSource;
	protected int mBlendFunctionDestination;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
