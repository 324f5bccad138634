// Stand-in for the AndEngine engine (draws nothing): there are no vertex buffers to manage.
package org.andengine.opengl.vbo;

/**
 * Passed to entities as in AndEngine; holds nothing.
 */
public class VertexBufferObjectManager {
}
