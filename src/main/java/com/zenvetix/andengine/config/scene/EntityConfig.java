/*
 * Holds the attributes shared by every scene entity element, plus the helpers subclasses use to
 * turn a parsed element into an engine entity. Parsing fills the fields first. Later,
 * createEntity, written by each subclass, reads those fields and takes the vertex buffer manager
 * and resources from the running activity. An entity element takes no child elements unless its
 * class overrides initChildListener, as LayerConfig does.
 */
package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Common part of the entity elements of a scene data file: id, x, y and visible (default true).
 */
public abstract class EntityConfig extends ConfigItem {
	private String mId;
	private float mX;
	private float mY;
	/**
	 * Defaults to true when there is no visible attribute; x and y default to 0.
	 */
	private boolean mVisible = true;

	public String getId() {
		return mId;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	/**
	 * Builds the wrapper and its engine entity for the scene (not attached yet).
	 */
	public abstract EntityBase createEntity(SceneBase pScene);

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("id") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EntityConfig) pItem).mId = pValue;
			}
		});
		addAttributeListener(new AttributeListener("x") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EntityConfig) pItem).mX = Float.parseFloat(pValue.trim());
			}
		});
		addAttributeListener(new AttributeListener("y") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EntityConfig) pItem).mY = Float.parseFloat(pValue.trim());
			}
		});
		addAttributeListener(new AttributeListener("visible") {
			@Override
			public void setAttribute(ConfigItem pItem, String pValue) {
				((EntityConfig) pItem).mVisible = parseBoolean(pValue);
			}
		});
	}

	@Override
	protected void initChildListener() {
	}

	/**
	 * Looks up the running activity on every call, so that activity must already be set.
	 */
	protected static VertexBufferObjectManager vbom() {
		return WSWAndEngineActivity.getInstance().getVertexBufferObjectManager();
	}

	protected static ResourceManager resources() {
		return WSWAndEngineActivity.getResourceManager();
	}

	/**
	 * The region named by an entity's texture attribute; IllegalArgumentException when unknown.
	 */
	protected ITextureRegion requireTexture(SceneBase pScene, String pTextureId) {
		// A missing texture attribute (null) skips the lookup and fails the same way as an unknown
		// id, for example "MenuScene: entity 'play' names unknown texture 'null'".
		ITextureRegion region = pTextureId == null ? null : resources().findTextureRegion(pScene, pTextureId);
		if (region == null) {
			throw new IllegalArgumentException(pScene.getClass().getSimpleName() + ": entity '" + mId
					+ "' names unknown texture '" + pTextureId + "'");
		}
		return region;
	}
}
