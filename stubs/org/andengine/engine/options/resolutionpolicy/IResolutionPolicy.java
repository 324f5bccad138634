// Stand-in for the AndEngine engine (draws nothing): how the render view is sized.
package org.andengine.engine.options.resolutionpolicy;

/**
 * Marks a resolution policy; nothing is rendered, so it is only kept in the options.
 */
public interface IResolutionPolicy {
}
