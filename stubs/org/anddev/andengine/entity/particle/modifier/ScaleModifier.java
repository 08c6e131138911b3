/* Stand-in for AndEngine's particle ScaleModifier, written from the game's callers: particle scale going from
 * pFromScale to pToScale between pFromTime and pToTime seconds of a particle's life. */
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public final float mFromScale;
	public final float mToScale;
	public final float mFromTime;
	public final float mToTime;

	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}
}
