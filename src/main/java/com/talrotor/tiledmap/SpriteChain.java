/*
 * Chain of identical link sprites handled as one entity. The constructor lays the links in a
 * straight line from a start point toward an end point, all turned to face it. The two-argument
 * setPosition moves the first link and drags the rest behind it, while the four-argument form lays
 * a fresh straight line. Links live in an array instead of being attached, and getX and getY
 * report the first link.
 */
package com.talrotor.tiledmap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteChain extends Entity {
	private int mChainLength = 0;
	private float DELTA = 17;
	private float deltaX;
	private float deltaY;
	private float rotate;
	private ITextureRegion mTextureRegion;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private Sprite[] mChainElementArray;
	private float mX;
	private float mY;

	public SpriteChain(final ITextureRegion pTextureRegion,
			int pChainLength, float startX, float startY, float endX,
			float endY,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
		mChainLength = pChainLength;
		mX = startX;
		mY = startY;
		// Each link steps one nth of the span, so the last link stops one step short of the end:
		// start (0, 0), end (100, 0) and 4 links give x 0, 25, 50 and 75. pChainLength must be at
		// least 1, since link 0 is always created.
		deltaX = (endX - startX) / mChainLength;
		deltaY = (endY - startY) / mChainLength;
		rotate = rotateFromPointToPoint(startX, startY, endX, endY);

		mChainElementArray = new Sprite[pChainLength];
		mChainElementArray[0] = spawnLink(startX, startY, rotate);
		for (int i = 1; i < mChainLength; i++) {
			mChainElementArray[i] = spawnLink(mChainElementArray[i - 1]
					.getX() + deltaX, mChainElementArray[i - 1].getY()
					+ deltaY, rotate);
		}

	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);

		mChainElementArray[0].setPosition(pX, pY);
		// Drags each link behind the previous one along their current direction, one built link
		// length apart. Two links at the same point give distance 0, and the result is NaN.
		final float length = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		for (int i = 1; i < mChainLength; i++) {
			float dX = mChainElementArray[i - 1].getX()
					- mChainElementArray[i].getX();
			float dY = mChainElementArray[i - 1].getY()
					- mChainElementArray[i].getY();
			float distance = (float) Math.sqrt(dX * dX + dY * dY);
			dX /= distance;
			dY /= distance;
			mChainElementArray[i].setPosition(mChainElementArray[i - 1].getX()
					- length * dX, mChainElementArray[i - 1].getY() - length
					* dY);
		}
	}

	public void setPosition(float startX, float startY, float endX, float endY) {
		super.setPosition(startX, startY);
		rotate = rotateFromPointToPoint(startX, startY, endX, endY);
		mChainElementArray[0].setPosition(startX, startY);
		mChainElementArray[0].setRotation(rotate);
		for (int i = 1; i < mChainLength; i++) {
			// The step is taken from the new endpoints, so the chain stretches or shrinks to span
			// them.
			float dX = (endX - startX) / mChainLength;
			float dY = (endY - startY) / mChainLength;

			mChainElementArray[i].setPosition(mChainElementArray[i - 1].getX()
					+ dX, mChainElementArray[i - 1].getY() + dY);

			mChainElementArray[i].setRotation(rotate);
		}
	}

	private Sprite spawnLink(final float pX, final float pY, final float rotate) {
		Sprite chainLink = new Sprite(pX, pY, mTextureRegion,
				mVertexBufferObjectManager);
		chainLink.setRotation(rotate);
		return chainLink;
	}

	public void setDelta(float pDelta) {
		DELTA = pDelta;
	}

	@Override
	public float getX() {
		return mChainElementArray[0].getX();
	}

	@Override
	public float getY() {
		return mChainElementArray[0].getY();
	}

	@Override
	protected void onManagedDraw(GLState pGL, Camera pCamera) {
		// This replaces the default entity draw, so only the links render, in array order, with
		// later links over earlier ones.
		for (int i = 0; i < mChainElementArray.length; i++) {
			mChainElementArray[i].onDraw(pGL, pCamera);
		}
	}

	private float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		// The y difference is start minus end, which flips the angle's sign, so (0, 0) to (10,
		// -10) gives 45 degrees; 180 is added when the end lies left of the start, so (0, 0) to
		// (-10, 0) gives 180.
		float k1 = fromy - toy;
		float k2 = tox - fromx;
		float tan = k1 / k2;
		float angle = (float) Math.atan(tan);
		float rotation = (float) Math.toDegrees(angle);
		if (tox < fromx) {
			rotation = (float) Math.toDegrees(angle) + 180;
		}
		return rotation;
	}

}
