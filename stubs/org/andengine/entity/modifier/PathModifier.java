// Stand-in for the engine's PathModifier: moves an entity along a polyline of points, each segment
// taking time in proportion to its length, with the ease applied to the whole path.
package org.andengine.entity.modifier;

import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends EntityModifier {
	public static class Path {
		private final float[] mXs;
		private final float[] mYs;
		private int mCount;

		public Path(final int pCapacity) {
			mXs = new float[pCapacity];
			mYs = new float[pCapacity];
		}

		public Path to(final float pX, final float pY) {
			mXs[mCount] = pX;
			mYs[mCount] = pY;
			mCount++;
			return this;
		}
	}

	/** The type of the path listener, which the game never gives. */
	public interface IPathModifierListener {
	}

	private final float[] mXs;
	private final float[] mYs;
	private final float[] mSegmentLengths;
	private final float mTotalLength;

	public PathModifier(final float pDuration, final PathModifier.Path pPath) {
		this(pDuration, pPath, null, null, null);
	}

	public PathModifier(final float pDuration, final PathModifier.Path pPath,
			final IEntityModifier.IEntityModifierListener pListener,
			final PathModifier.IPathModifierListener pPathListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pListener, pEaseFunction);
		mXs = Arrays.copyOf(pPath.mXs, pPath.mCount);
		mYs = Arrays.copyOf(pPath.mYs, pPath.mCount);
		mSegmentLengths = new float[Math.max(0, pPath.mCount - 1)];
		float total = 0;
		for (int i = 0; i < mSegmentLengths.length; i++) {
			mSegmentLengths[i] = (float) Math.hypot(mXs[i + 1] - mXs[i], mYs[i + 1] - mYs[i]);
			total += mSegmentLengths[i];
		}
		mTotalLength = total;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		final int count = mXs.length;
		if (count == 0) {
			return;
		}
		// A path with no points leaves the entity where it is, and a path with one point places it
		// there, whereas the engine's PathModifier rejects a path of fewer than two waypoints when
		// it is built.
		if (count == 1 || pPercentage <= 0) {
			pEntity.setPosition(mXs[0], mYs[0]);
			return;
		}
		if (pPercentage >= 1 || mTotalLength <= 0) {
			pEntity.setPosition(mXs[count - 1], mYs[count - 1]);
			return;
		}
		float distance = pPercentage * mTotalLength;
		for (int i = 0; i < mSegmentLengths.length; i++) {
			final float length = mSegmentLengths[i];
			if (distance <= length || i == mSegmentLengths.length - 1) {
				final float t = length <= 0 ? 1 : Math.min(1, distance / length);
				pEntity.setPosition(interpolate(mXs[i], mXs[i + 1], t), interpolate(mYs[i], mYs[i + 1], t));
				return;
			}
			distance -= length;
		}
	}
}
