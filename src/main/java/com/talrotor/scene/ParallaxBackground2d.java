/*
 * Draws a plain colour and then, in attach order, each attached entity shifted against the
 * camera's lower-left corner by its own factors. The entities are only kept in a list, not
 * attached to a scene, so the background passes its updates on to them itself.
 */
package com.talrotor.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.util.GLState;

/**
 * Colour background with entities drawn over it, each shifted by the camera's position times its
 * own factors, so a factor of 0 keeps an entity fixed on the screen.
 */
public class ParallaxBackground2d extends Background {

	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.mEntity.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void onDraw(GLState pGLState, Camera pCamera) {
		super.onDraw(pGLState, pCamera);
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.onDraw(pGLState, pCamera);
		}
	}

	public static class ParallaxBackground2dEntity {
		private final float mParallaxFactorX;
		private final float mParallaxFactorY;
		private final Entity mEntity;
		private final boolean mRepeatX;
		private final boolean mRepeatY;
		private final boolean mShouldCull;

		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, Entity pEntity,
				boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mShouldCull = pShouldCull;
		}

		public void onDraw(GLState pGLState, Camera pCamera) {
			// Push and pop keep each entity's shift from carrying into the next entity and the
			// rest of the frame.
			pGLState.pushModelViewGLMatrix();
			// With the camera's left edge at 200 and a factor of 0.5 the entity moves left by 100,
			// half as far as the world; a factor of 1 moves it with the world.
			pGLState.translateModelViewGLMatrixf(-pCamera.getXMin() * mParallaxFactorX,
					-pCamera.getYMin() * mParallaxFactorY, 0);
			mEntity.onDraw(pGLState, pCamera);
			pGLState.popModelViewGLMatrix();
		}
	}
}
