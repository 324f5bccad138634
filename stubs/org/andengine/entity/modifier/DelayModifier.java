// Stand-in for the AndEngine engine (draws nothing): waits.
package org.andengine.entity.modifier;

/**
 * Changes nothing; finishes after its duration.
 */
public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}
}
