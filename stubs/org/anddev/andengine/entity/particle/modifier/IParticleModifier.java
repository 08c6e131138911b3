/* Stand-in for AndEngine's IParticleModifier, written from the game's callers: a change applied to particles over
 * their life (kept only). */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
