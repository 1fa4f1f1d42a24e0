// Stand-in for the engine's SequenceEntityModifier: runs modifiers one after another, handing the
// seconds left over by one on to the next within the same update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;
	private boolean mFinished;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		// An empty list is accepted here and finishes on the first update. The engine's
		// constructor throws instead.
		mModifiers = pModifiers.clone();
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		float remaining = Math.max(0, pSecondsElapsed);
		float used = 0;
		while (mCurrentIndex < mModifiers.length) {
			final IEntityModifier modifier = mModifiers[mCurrentIndex];
			final float step = Math.min(remaining, Math.max(0, modifier.onUpdate(remaining, pItem)));
			used += step;
			remaining -= step;
			if (!modifier.isFinished()) {
				return Math.max(0, pSecondsElapsed);
			}
			mCurrentIndex++;
		}
		mFinished = true;
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mCurrentIndex = 0;
		mFinished = false;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
