/* Stand-in for AndEngine's RotationInitializer, written from the game's callers: a starting rotation range (degrees). */
package org.anddev.andengine.entity.particle.initializer;

public class RotationInitializer implements IParticleInitializer {
	public final float mMinRotation;
	public final float mMaxRotation;

	public RotationInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}
}
