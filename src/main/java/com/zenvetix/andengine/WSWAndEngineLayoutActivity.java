package com.zenvetix.andengine;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * A WSWAndEngineActivity whose content is a layout holding the render view.
 */
public abstract class WSWAndEngineLayoutActivity extends WSWAndEngineActivity {

	/**
	 * The layout resource set as the content view.
	 */
	protected abstract int getLayoutID();

	/**
	 * The id of the RenderSurfaceView inside that layout.
	 */
	protected abstract int getRenderSurfaceViewID();

	/**
	 * Sets the layout and hands the engine to its render view; without a layout (id 0) the plain
	 * render view is used.
	 */
	@Override
	protected void onSetContentView() {
		if (getLayoutID() == 0) {
			super.onSetContentView();
			return;
		}
		setContentView(getLayoutID());
		mRenderSurfaceView = findViewById(getRenderSurfaceViewID());
		mRenderSurfaceView.setRenderer(mEngine);
	}
}
