// Stand-in for the AndEngine engine (draws nothing): a region of equal tiles.
package org.andengine.opengl.texture.region;

/**
 * A region of pTileCount tiles, each pTileWidth by pTileHeight.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	private final int mTileCount;

	public TiledTextureRegion(final float pTileWidth, final float pTileHeight, final int pTileCount) {
		super(pTileWidth, pTileHeight);
		this.mTileCount = pTileCount;
	}

	@Override
	public int getTileCount() {
		return this.mTileCount;
	}
}
