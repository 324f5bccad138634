// Stand-in for the AndEngine engine (draws nothing): a region cut into equal tiles.
package org.andengine.opengl.texture.region;

/**
 * A region of tiles; its width and height are those of one tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();
}
