/*
 * Holds a lower and an upper Vector2 corner as public, mutable references, stored exactly as
 * passed.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader.configuration;

import com.badlogic.gdx.math.Vector2;

public class Bounds {
	public Vector2 mLowerBound;
	public Vector2 mUpperBound;

	public Bounds(Vector2 lowerBound, Vector2 upperBound) {
		mLowerBound = lowerBound;
		mUpperBound = upperBound;
	}
}
