/* Stand-in for AndEngine's RectangularShapeCollisionChecker, written from the game's callers: hit and overlap tests
 * on a shape's rectangle (0,0)-(width,height) taken into scene coordinates, so parents, rotation and scale count. */
package org.anddev.andengine.collision;

import org.anddev.andengine.entity.shape.IShape;

public class RectangularShapeCollisionChecker {
	/** The four corners in scene coordinates: x0,y0, x1,y1, x2,y2, x3,y3, going round the rectangle. */
	public static float[] getSceneVertices(final IShape pShape) {
		final float w = pShape.getWidth();
		final float h = pShape.getHeight();
		final float[] vertices = new float[8];
		final float[] local = { 0, 0, w, 0, w, h, 0, h };
		for (int i = 0; i < 8; i += 2) {
			final float[] scene = pShape.convertLocalToSceneCoordinates(local[i], local[i + 1]);
			vertices[i] = scene[0];
			vertices[i + 1] = scene[1];
		}
		return vertices;
	}

	public static boolean checkContains(final IShape pShape, final float pX, final float pY) {
		final float[] v = getSceneVertices(pShape);
		boolean positive = false;
		boolean negative = false;
		for (int i = 0; i < 8; i += 2) {
			final float cross = (v[(i + 2) % 8] - v[i]) * (pY - v[i + 1]) - (v[(i + 3) % 8] - v[i + 1]) * (pX - v[i]);
			positive |= cross > 0;
			negative |= cross < 0;
		}
		return !(positive && negative);
	}

	/** Separating-axis test of the two rotated rectangles. */
	public static boolean checkCollision(final IShape pShapeA, final IShape pShapeB) {
		final float[] a = getSceneVertices(pShapeA);
		final float[] b = getSceneVertices(pShapeB);
		return !hasSeparatingAxis(a, b) && !hasSeparatingAxis(b, a);
	}

	private static boolean hasSeparatingAxis(final float[] pEdges, final float[] pOther) {
		for (int i = 0; i < 8; i += 2) {
			final float axisX = -(pEdges[(i + 3) % 8] - pEdges[i + 1]);
			final float axisY = pEdges[(i + 2) % 8] - pEdges[i];
			float minA = Float.POSITIVE_INFINITY, maxA = Float.NEGATIVE_INFINITY;
			float minB = Float.POSITIVE_INFINITY, maxB = Float.NEGATIVE_INFINITY;
			for (int j = 0; j < 8; j += 2) {
				final float projectionA = pEdges[j] * axisX + pEdges[j + 1] * axisY;
				final float projectionB = pOther[j] * axisX + pOther[j + 1] * axisY;
				minA = Math.min(minA, projectionA);
				maxA = Math.max(maxA, projectionA);
				minB = Math.min(minB, projectionB);
				maxB = Math.max(maxB, projectionB);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
