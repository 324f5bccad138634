// Stand-in for the AndEngine engine (draws nothing): texture regions sized from PNG assets.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Makes regions whose sizes come from the PNG header (IHDR) of an asset image.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	/**
	 * A region the size of the image.
	 *
	 * @throws IllegalArgumentException when the asset is missing or not a PNG
	 */
	public static TextureRegion createFromAsset(final AssetManager pAssetManager, final String pAssetPath) {
		final int[] size = readPngSize(pAssetManager, pAssetPath);
		return new TextureRegion(size[0], size[1]);
	}

	/**
	 * A tiled region: each tile is the image divided by the columns and rows.
	 *
	 * @throws IllegalArgumentException when the asset is missing or not a PNG
	 */
	public static TiledTextureRegion createTiledFromAsset(final AssetManager pAssetManager, final String pAssetPath,
			final int pTileColumns, final int pTileRows) {
		final int[] size = readPngSize(pAssetManager, pAssetPath);
		return new TiledTextureRegion((float) size[0] / pTileColumns, (float) size[1] / pTileRows,
				pTileColumns * pTileRows);
	}

	/**
	 * Width and height from the IHDR chunk, which follows the 8-byte signature.
	 */
	private static int[] readPngSize(final AssetManager pAssetManager, final String pAssetPath) {
		final byte[] header = new byte[24];
		try (DataInputStream in = new DataInputStream(pAssetManager.open(pAssetPath))) {
			in.readFully(header);
		} catch (IOException e) {
			throw new IllegalArgumentException("Image asset not found or unreadable: " + pAssetPath, e);
		}
		if ((header[0] & 0xFF) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G'
				|| header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
			throw new IllegalArgumentException("Not a PNG image: " + pAssetPath);
		}
		return new int[] { readInt(header, 16), readInt(header, 20) };
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16)
				| ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}
}
