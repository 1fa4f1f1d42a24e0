// Stand-in for the engine's DelayModifier: changes nothing, just takes its time.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
	}
}
