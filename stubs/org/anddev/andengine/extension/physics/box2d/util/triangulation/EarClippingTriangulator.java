/*
 * Stand-in for AndEngine's Box2D extension EarClippingTriangulator, written from the game's callers: ear clipping
 * of a simple polygon given in either winding. Vertices lying on a straight line between their neighbours are
 * dropped instead of becoming zero-area triangles.
 */
package org.anddev.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public class EarClippingTriangulator implements ITriangulationAlgoritm {
	/** Below this |cross| / (|a|^2 + |b|^2), about the sine of the turn, three vertices count as collinear. */
	private static final float COLLINEAR_EPSILON = 1e-6f;

	@Override
	public List<Vector2> computeTriangles(final List<Vector2> pVertices) {
		final ArrayList<Vector2> triangles = new ArrayList<Vector2>();
		final ArrayList<Vector2> polygon = new ArrayList<Vector2>(pVertices);

		float area = 0;
		for (int i = 0, n = polygon.size(); i < n; i++) {
			final Vector2 a = polygon.get(i);
			final Vector2 b = polygon.get((i + 1) % n);
			area += a.x * b.y - b.x * a.y;
		}
		final float winding = area < 0 ? -1 : 1;

		while (polygon.size() >= 3) {
			final int n = polygon.size();
			int ear = -1;
			int convex = -1;
			for (int i = 0; i < n; i++) {
				final Vector2 previous = polygon.get((i + n - 1) % n);
				final Vector2 current = polygon.get(i);
				final Vector2 next = polygon.get((i + 1) % n);
				final float turn = turn(previous, current, next);
				if (turn == 0) {
					ear = i;
					break;
				}
				if (turn * winding > 0) {
					if (convex < 0) {
						convex = i;
					}
					if (isEmpty(polygon, previous, current, next)) {
						ear = i;
						break;
					}
				}
			}
			if (ear < 0) {
				/* Not a simple polygon: cut the first convex corner, or stop if there is none. */
				if (convex < 0) {
					break;
				}
				ear = convex;
			}
			final Vector2 previous = polygon.get((ear + n - 1) % n);
			final Vector2 current = polygon.get(ear);
			final Vector2 next = polygon.get((ear + 1) % n);
			if (turn(previous, current, next) != 0) {
				triangles.add(previous);
				triangles.add(current);
				triangles.add(next);
			}
			polygon.remove(ear);
		}
		return triangles;
	}

	/** The sign of the corner at b, or 0 when a, b and c (nearly) lie on one line. */
	private static float turn(final Vector2 a, final Vector2 b, final Vector2 c) {
		final float abx = b.x - a.x;
		final float aby = b.y - a.y;
		final float bcx = c.x - b.x;
		final float bcy = c.y - b.y;
		final float cross = abx * bcy - aby * bcx;
		final float scale = abx * abx + aby * aby + bcx * bcx + bcy * bcy;
		if (Math.abs(cross) <= COLLINEAR_EPSILON * scale) {
			return 0;
		}
		return Math.signum(cross);
	}

	/** True when no other vertex of the polygon lies inside or on the triangle a, b, c. */
	private static boolean isEmpty(final List<Vector2> pPolygon, final Vector2 a, final Vector2 b, final Vector2 c) {
		for (final Vector2 p : pPolygon) {
			if (p == a || p == b || p == c || p.equals(a) || p.equals(b) || p.equals(c)) {
				continue;
			}
			final float d1 = cross(a, b, p);
			final float d2 = cross(b, c, p);
			final float d3 = cross(c, a, p);
			final boolean hasNegative = d1 < 0 || d2 < 0 || d3 < 0;
			final boolean hasPositive = d1 > 0 || d2 > 0 || d3 > 0;
			if (!(hasNegative && hasPositive)) {
				return false;
			}
		}
		return true;
	}

	private static float cross(final Vector2 a, final Vector2 b, final Vector2 p) {
		return (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
	}
}
