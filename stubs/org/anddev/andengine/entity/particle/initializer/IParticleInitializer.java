/* Stand-in for AndEngine's IParticleInitializer, written from the game's callers: a setting applied to new
 * particles (kept only). */
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
