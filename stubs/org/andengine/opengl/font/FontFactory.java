// Stand-in for the AndEngine engine (draws nothing): makes fonts from asset files.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Makes fonts from font files in the assets.
 */
public class FontFactory {

	/**
	 * Opens the asset to check that it exists.
	 *
	 * @throws IllegalArgumentException when the asset is missing
	 */
	public static Font createFromAsset(final AssetManager pAssetManager, final String pAssetPath,
			final float pSize, final boolean pAntiAlias, final int pColor) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			in.read();
		} catch (IOException e) {
			throw new IllegalArgumentException("Font asset not found: " + pAssetPath, e);
		}
		return new Font(pSize, pColor);
	}
}
