// Stand-in for the engine's IParticleModifier: something changed over each particle's life.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Empty, unlike AndEngine's interface, which adds onUpdateParticle.
 */
public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
