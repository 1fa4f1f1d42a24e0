// Stand-in for the engine's IParticleInitializer: something set on each new particle.
package org.andengine.entity.particle.initializer;

/**
 * Empty, unlike AndEngine's interface, which declares onInitializeParticle.
 */
public interface IParticleInitializer<T> {
}
