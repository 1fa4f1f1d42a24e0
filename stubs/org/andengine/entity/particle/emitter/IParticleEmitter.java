// Stand-in for the engine's IParticleEmitter: where particles would be born.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
