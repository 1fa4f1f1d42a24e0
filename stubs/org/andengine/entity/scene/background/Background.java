// Stand-in for the engine's Background: a plain colour (the renderer is not rebuilt).
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class Background implements IBackground {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	/**
	 * Empty here, where AndEngine clears the screen to this colour.
	 */
	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
