package com.zenvetix.andengine.config.scene;

import com.zenvetix.andengine.entity.EntityBase;
import com.zenvetix.andengine.entity.ProgressBar;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * A progress bar: a sprite of its texture whose width follows the progress.
 */
public class ProgressBarConfig extends SpriteConfig {

	@Override
	public EntityBase createEntity(SceneBase pScene) {
		return new ProgressBar(getId(), createSprite(pScene));
	}
}
