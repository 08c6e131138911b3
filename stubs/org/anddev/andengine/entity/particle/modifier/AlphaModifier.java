/* Stand-in for AndEngine's particle AlphaModifier, written from the game's callers: particle alpha going from
 * pFromAlpha to pToAlpha between pFromTime and pToTime seconds of a particle's life. */
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	public final float mFromAlpha;
	public final float mToAlpha;
	public final float mFromTime;
	public final float mToTime;

	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}
}
