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
 * or declared in its data file.
 */
public class ResourceManager {
	/** One scene's resources. */
	private static class SceneResources {
		final Map<String, TextureRegion> mTextures = new HashMap<String, TextureRegion>();
		final Map<String, TiledTextureRegion> mTiledTextures = new HashMap<String, TiledTextureRegion>();
		final Map<String, IFont> mFonts = new HashMap<String, IFont>();
	}

	private final Map<SceneBase, SceneResources> mScenes = new WeakHashMap<SceneBase, SceneResources>();

	private SceneResources resources(SceneBase pScene) {
		SceneResources resources = mScenes.get(pScene);
		if (resources == null) {
			resources = new SceneResources();
			mScenes.put(pScene, resources);
		}
		return resources;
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
			resources.mTiledTextures.put(tiled.getId(), BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(assets(), tiled.getFile(), tiled.getColumn(), tiled.getRow()));
			resources.mTextures.remove(tiled.getId());
		} else {
			resources.mTextures.put(pConfig.getId(),
					BitmapTextureAtlasTextureRegionFactory.createFromAsset(assets(), pConfig.getFile()));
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
		resources(pScene).mFonts.put(pConfig.getId(),
				FontFactory.createFromAsset(assets(), pConfig.getFile(), pConfig.getSize(), true, pConfig.getColor()));
	}

	/**
	 * The plain texture region with this id, or null.
	 */
	public TextureRegion getTextureRegion(SceneBase pScene, String pId) {
		return resources(pScene).mTextures.get(pId);
	}

	/**
	 * The tiled texture region with this id, or null.
	 */
	public TiledTextureRegion getTiledTextureRegion(SceneBase pScene, String pId) {
		return resources(pScene).mTiledTextures.get(pId);
	}

	/**
	 * The region with this id as registered (tiled or plain), or null.
	 */
	public ITextureRegion findTextureRegion(SceneBase pScene, String pId) {
		SceneResources resources = resources(pScene);
		if (resources.mTiledTextures.containsKey(pId)) {
			return resources.mTiledTextures.get(pId);
		}
		return resources.mTextures.get(pId);
	}

	/**
	 * The font with this id, or null.
	 */
	public IFont getFont(SceneBase pScene, String pId) {
		return resources(pScene).mFonts.get(pId);
	}

	/**
	 * Forgets a scene's resources.
	 */
	public void unloadScene(SceneBase pScene) {
		mScenes.remove(pScene);
	}
}
