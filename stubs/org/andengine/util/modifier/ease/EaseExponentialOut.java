// Stand-in for the engine's EaseExponentialOut: exponential ease-out, 1 - 2^(-10t), exactly 1 at the end.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	private EaseExponentialOut() {
	}

	public static EaseExponentialOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Clamped, and 1 for pDuration <= 0; AndEngine divides unclamped.
		final float t = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
		return t == 1 ? 1 : (float) (1 - Math.pow(2, -10 * t));
	}
}
