// Stand-in for the engine's shared entity-modifier base: a timed change from a start to an end value,
// optionally eased, with an optional listener told when it starts and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener,
			final IEaseFunction pEaseFunction) {
		mDuration = Math.max(0, pDuration);
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	/** Applies the value at pPercentage of the way (0 = start value, 1 = end value exactly). */
	protected abstract void onSetValue(Entity pEntity, float pPercentage);

	/** from + (to - from) * p, giving the start and end values exactly at p = 0 and p = 1. */
	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		if (pPercentage == 0) {
			return pFrom;
		}
		if (pPercentage == 1) {
			return pTo;
		}
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		final Entity entity = (Entity) pItem;
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
			onSetValue(entity, 0);
		}
		final float seconds = Math.max(0, pSecondsElapsed);
		final float remaining = mDuration - mSecondsElapsed;
		if (seconds >= remaining) {
			mSecondsElapsed = mDuration;
			onSetValue(entity, 1);
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
			return Math.max(0, remaining);
		}
		mSecondsElapsed += seconds;
		final float percentage = mEaseFunction == null ? mSecondsElapsed / mDuration
				: mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(entity, percentage);
		return seconds;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
