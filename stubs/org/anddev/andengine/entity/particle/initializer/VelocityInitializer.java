/* Stand-in for AndEngine's VelocityInitializer, written from the game's callers: starting velocity ranges. */
package org.anddev.andengine.entity.particle.initializer;

/**
 * Only stores the ranges; AndEngine's sets new particles' velocity.
 */
public class VelocityInitializer implements IParticleInitializer {
	public final float mMinVelocityX;
	public final float mMaxVelocityX;
	public final float mMinVelocityY;
	public final float mMaxVelocityY;

	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}
}
