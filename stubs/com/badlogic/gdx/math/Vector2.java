/* Stand-in for libgdx's Vector2, written from the game's callers: a plain mutable 2D vector that compares by value. */
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	public Vector2 set(final Vector2 pVector) {
		this.x = pVector.x;
		this.y = pVector.y;
		return this;
	}

	public float len() {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y);
	}

	public float dst(final Vector2 pVector) {
		final float dx = pVector.x - this.x;
		final float dy = pVector.y - this.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean equals(final Object pObject) {
		if (!(pObject instanceof Vector2)) {
			return false;
		}
		final Vector2 other = (Vector2) pObject;
		return Float.floatToIntBits(this.x) == Float.floatToIntBits(other.x) && Float.floatToIntBits(this.y) == Float.floatToIntBits(other.y);
	}

	/**
	 * The hash is 31*x + y here; libgdx starts from 1 and multiplies by 31 before each term.
	 */
	@Override
	public int hashCode() {
		return 31 * Float.floatToIntBits(this.x) + Float.floatToIntBits(this.y);
	}
}
