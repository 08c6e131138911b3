/* Stand-in for AndEngine's Box2D extension PhysicsConstants, written from the game's callers: 32 pixels per metre, as the game's hard-coded 32s. */
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
