// Stand-in for the engine's LoopEntityModifier: runs a modifier over and over, forever or a set number
// of times, resetting it each time it finishes and handing it the seconds left over.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	/** The type of the loop listener, which the game never gives. */
	public interface ILoopEntityModifierListener {
	}

	private static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifierListener mListener;
	private final int mLoopCount;
	private final IEntityModifier mModifier;
	private int mLoop;
	private boolean mStarted;
	private boolean mFinished;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(null, LOOP_CONTINUOUS, null, pModifier);
	}

	public LoopEntityModifier(final IEntityModifier.IEntityModifierListener pListener, final int pLoopCount,
			final LoopEntityModifier.ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		// The loop listener argument is ignored here. The engine's modifier calls it as each loop
		// starts and finishes.
		mListener = pListener;
		mLoopCount = pLoopCount < 0 ? LOOP_CONTINUOUS : pLoopCount;
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float seconds = Math.max(0, pSecondsElapsed);
		float remaining = seconds;
		float used = 0;
		while (mLoopCount == LOOP_CONTINUOUS || mLoop < mLoopCount) {
			final float step = Math.min(remaining, Math.max(0, mModifier.onUpdate(remaining, pItem)));
			if (!mModifier.isFinished()) {
				return seconds;
			}
			used += step;
			final float before = remaining;
			remaining -= step;
			mLoop++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
				break;
			}
			mModifier.reset();
			// A run that took no time (or too little to register) would spin forever: wait for the next update.
			if (remaining <= 0 || step <= 0 || remaining == before) {
				return seconds;
			}
		}
		mFinished = true;
		if (mListener != null) {
			mListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mLoop = 0;
		mStarted = false;
		mFinished = false;
		mModifier.reset();
	}
}
