package com.zenvetix.andengine.resource;

import android.content.res.AssetManager;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.FontConfig;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Texture regions and fonts by scene and id: what a scene registered in code (registerTextureRegion)
 * or declared in its data file. A child scene also sees its parents' resources. Loaded files are
 * cached, so scenes loading the same image share one region.
 */
public class ResourceManager {
	/** One scene's resources. */
	private static class SceneResources {
		final Map<String, TextureRegion> mTextures = new HashMap<>();
		final Map<String, TiledTextureRegion> mTiledTextures = new HashMap<>();
		final Map<String, IFont> mFonts = new HashMap<>();
	}

	private final Map<SceneBase, SceneResources> mScenes = new WeakHashMap<>();
	private final Map<String, TextureRegion> mTextureCache = new HashMap<>();
	private final Map<String, TiledTextureRegion> mTiledTextureCache = new HashMap<>();
	private final Map<String, IFont> mFontCache = new HashMap<>();

	private SceneResources resources(SceneBase pScene) {
		return mScenes.computeIfAbsent(pScene, s -> new SceneResources());
	}

	private static AssetManager assets() {
		return WSWAndEngineActivity.getInstance().getAssets();
	}

	/**
	 * Loads a (tiled) texture region for the scene under the config's id. Throws
	 * IllegalArgumentException when the image asset is missing.
	 */
	public void registerTextureRegion(SceneBase pScene, TextureRegionConfig pConfig) {
		if (pConfig.getId() == null || pConfig.getFile() == null) {
			throw new IllegalArgumentException("texture region needs an id and a file");
		}
		SceneResources resources = resources(pScene);
		if (pConfig instanceof TiledTextureRegionConfig) {
			TiledTextureRegionConfig tiled = (TiledTextureRegionConfig) pConfig;
			String key = tiled.getFile() + "#" + tiled.getColumn() + "x" + tiled.getRow();
			TiledTextureRegion region = mTiledTextureCache.computeIfAbsent(key, k -> BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(assets(), tiled.getFile(), tiled.getColumn(), tiled.getRow()));
			resources.mTiledTextures.put(tiled.getId(), region);
			resources.mTextures.remove(tiled.getId());
		} else {
			TextureRegion region = mTextureCache.computeIfAbsent(pConfig.getFile(),
					k -> BitmapTextureAtlasTextureRegionFactory.createFromAsset(assets(), pConfig.getFile()));
			resources.mTextures.put(pConfig.getId(), region);
			resources.mTiledTextures.remove(pConfig.getId());
		}
	}

	/**
	 * Loads a font for the scene under the config's id. Throws IllegalArgumentException when the
	 * font asset is missing.
	 */
	public void registerFont(SceneBase pScene, FontConfig pConfig) {
		if (pConfig.getId() == null || pConfig.getFile() == null) {
			throw new IllegalArgumentException("font needs an id and a file");
		}
		String key = pConfig.getFile() + "#" + pConfig.getSize() + "#" + pConfig.getColor();
		IFont font = mFontCache.computeIfAbsent(key,
				k -> FontFactory.createFromAsset(assets(), pConfig.getFile(), pConfig.getSize(), true, pConfig.getColor()));
		resources(pScene).mFonts.put(pConfig.getId(), font);
	}

	/**
	 * The plain texture region with this id, or null. For a tiled region the first tile's size is
	 * returned as a plain region.
	 */
	public TextureRegion getTextureRegion(SceneBase pScene, String pId) {
		for (SceneBase scene = pScene; scene != null; scene = scene.getParentScene()) {
			SceneResources resources = mScenes.get(scene);
			if (resources == null) {
				continue;
			}
			TextureRegion region = resources.mTextures.get(pId);
			if (region != null) {
				return region;
			}
			TiledTextureRegion tiled = resources.mTiledTextures.get(pId);
			if (tiled != null) {
				return new TextureRegion(tiled.getWidth(), tiled.getHeight());
			}
		}
		return null;
	}

	/**
	 * The tiled texture region with this id, or null. A plain region is returned as one tile.
	 */
	public TiledTextureRegion getTiledTextureRegion(SceneBase pScene, String pId) {
		for (SceneBase scene = pScene; scene != null; scene = scene.getParentScene()) {
			SceneResources resources = mScenes.get(scene);
			if (resources == null) {
				continue;
			}
			TiledTextureRegion tiled = resources.mTiledTextures.get(pId);
			if (tiled != null) {
				return tiled;
			}
			TextureRegion region = resources.mTextures.get(pId);
			if (region != null) {
				return new TiledTextureRegion(region.getWidth(), region.getHeight(), 1);
			}
		}
		return null;
	}

	/**
	 * The region with this id as registered (tiled or plain), or null.
	 */
	public ITextureRegion findTextureRegion(SceneBase pScene, String pId) {
		for (SceneBase scene = pScene; scene != null; scene = scene.getParentScene()) {
			SceneResources resources = mScenes.get(scene);
			if (resources == null) {
				continue;
			}
			if (resources.mTiledTextures.containsKey(pId)) {
				return resources.mTiledTextures.get(pId);
			}
			if (resources.mTextures.containsKey(pId)) {
				return resources.mTextures.get(pId);
			}
		}
		return null;
	}

	/**
	 * The font with this id, or null.
	 */
	public IFont getFont(SceneBase pScene, String pId) {
		for (SceneBase scene = pScene; scene != null; scene = scene.getParentScene()) {
			SceneResources resources = mScenes.get(scene);
			if (resources != null && resources.mFonts.containsKey(pId)) {
				return resources.mFonts.get(pId);
			}
		}
		return null;
	}

	/**
	 * Forgets a scene's resources (the cached files stay).
	 */
	public void unloadScene(SceneBase pScene) {
		mScenes.remove(pScene);
	}
}
