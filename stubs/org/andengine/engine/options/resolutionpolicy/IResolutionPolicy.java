// Stand-in for the AndEngine engine (draws nothing): how the render view is sized.
package org.andengine.engine.options.resolutionpolicy;

/**
 * Marks a resolution policy; nothing is rendered, so the engine options take it and do not use it.
 */
public interface IResolutionPolicy {
}
