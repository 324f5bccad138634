// Stand-in for the AndEngine engine (draws nothing): a region of a texture.
package org.andengine.opengl.texture.region;

/**
 * The size of an image region.
 */
public interface ITextureRegion {

	float getWidth();

	float getHeight();
}
