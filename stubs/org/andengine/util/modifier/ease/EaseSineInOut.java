// Stand-in for the engine's EaseSineInOut: sine ease-in-out, -0.5 * (cos(PI * t) - 1).
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	private EaseSineInOut() {
	}

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		// Clamped to 0..1 with a zero duration counted as finished, whereas the engine divides
		// unclamped.
		final float t = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
		return (float) (-0.5 * (Math.cos(Math.PI * t) - 1));
	}
}
