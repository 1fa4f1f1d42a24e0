// Stand-in for the engine's EaseElasticOut: elastic ease-out, 0 at the start, 1 at the end, overshooting in between.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Clamped, and 1 for pDuration <= 0; AndEngine divides unclamped.
		final float t = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
		if (t == 0 || t == 1) {
			return t;
		}
		final double period = 0.3;
		final double shift = period / 4;
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - shift) * (2 * Math.PI) / period) + 1);
	}
}
