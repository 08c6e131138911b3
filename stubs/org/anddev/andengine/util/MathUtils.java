/* Stand-in for AndEngine's MathUtils, written from the game's callers: angle conversion and rotating x/y pairs. */
package org.anddev.andengine.util;

public class MathUtils {
	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	/** A rotated copy of the x/y pairs, turned by pRotation degrees about (pRotationCenterX, pRotationCenterY). */
	public static float[] rotateAroundCenter(final float[] pVertices, final float pRotation, final float pRotationCenterX, final float pRotationCenterY) {
		final float[] rotated = pVertices.clone();
		if (pRotation != 0) {
			final double angle = Math.toRadians(pRotation);
			final float cos = (float) Math.cos(angle);
			final float sin = (float) Math.sin(angle);
			for (int i = 0; i + 1 < rotated.length; i += 2) {
				final float dX = pVertices[i] - pRotationCenterX;
				final float dY = pVertices[i + 1] - pRotationCenterY;
				rotated[i] = pRotationCenterX + dX * cos - dY * sin;
				rotated[i + 1] = pRotationCenterY + dX * sin + dY * cos;
			}
		}
		return rotated;
	}
}
