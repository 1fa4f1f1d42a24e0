// Stand-in for the engine's AnimatedSprite: steps through the tiles of a tiled region by their
// durations as the entity updates.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Extends Sprite directly, while the engine's AnimatedSprite extends TiledSprite, which owns the
 * tile index and draws the matching tile; here setting the index only stores it.
 */
public class AnimatedSprite extends Sprite {
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}

	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private long mAnimationProgress;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] durations = new long[((ITiledTextureRegion) getTextureRegion()).getTileCount()];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations, pLoop);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop, final IAnimationListener pAnimationListener) {
		if (pLastTileIndex - pFirstTileIndex + 1 != pFrameDurations.length) {
			throw new IllegalArgumentException("One duration is needed for each tile.");
		}
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationProgress = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFirstTileIndex;
		// The engine fires onAnimationStarted on the first update after animate, but this stub
		// fires it at once, inside animate.
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoop ? -1 : 0);
		}
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		long total = 0;
		for (final long duration : mFrameDurations) {
			total += duration;
		}
		final long before = mAnimationProgress;
		mAnimationProgress += Math.round(pSecondsElapsed * 1000);
		final IAnimationListener listener = mAnimationListener;
		if (!mLoop && mAnimationProgress >= total) {
			setFrame(mFrameDurations.length - 1, listener);
			mAnimationRunning = false;
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
			return;
		}
		if (listener != null && total > 0 && mAnimationProgress / total > before / total) {
			listener.onAnimationLoopFinished(this, -1, -1);
		}
		long progress = total == 0 ? 0 : mAnimationProgress % total;
		int frame = 0;
		while (progress >= mFrameDurations[frame]) {
			progress -= mFrameDurations[frame];
			frame++;
		}
		setFrame(frame, listener);
	}

	private void setFrame(final int pFrame, final IAnimationListener pListener) {
		final int old = mCurrentTileIndex;
		mCurrentTileIndex = mFirstTileIndex + pFrame;
		if (pListener != null && old != mCurrentTileIndex) {
			pListener.onAnimationFrameChanged(this, old - mFirstTileIndex, pFrame);
		}
	}
}
