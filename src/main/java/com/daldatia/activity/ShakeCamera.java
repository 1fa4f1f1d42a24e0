package com.daldatia.activity;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * Camera that can shake: for the given seconds of camera updates its centre jumps at random by up
 * to the given intensity, then goes back to where it was.
 */
public class ShakeCamera extends Camera {

	/**
	 * Each shake keeps its own random source; its draws decide the offsets only.
	 */
	private final Random mRandom = new Random();
	private boolean mShaking;
	private float mDuration;
	private float mIntensity;
	private float mElapsed;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float duration, float intensity) {
		// A shake that starts during another keeps the centre the first one started from.
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = duration;
		mIntensity = intensity;
		// Restarting the clock gives a shake begun mid-shake its full duration.
		mElapsed = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mElapsed += pSecondsElapsed;
			// A duration of 0 or less ends on the first update and puts the centre straight back.
			if (mElapsed < mDuration) {
				// nextFloat() * 2 - 1 lies in [-1, 1), so each axis moves by less than intensity
				// either way, drawn anew every update.
				setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				mShaking = false;
				// Going back to the saved centre, not undoing offsets, leaves no drift however
				// many updates ran.
				setCenter(mCenterX, mCenterY);
			}
		}
	}
}
