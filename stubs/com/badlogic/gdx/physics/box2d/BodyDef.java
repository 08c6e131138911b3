/* Stand-in for libgdx's Box2D BodyDef, written from the game's callers: type, origin position (metres) and angle (radians); the rest keeps jbox2d's defaults. */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle = 0;
}
