package org.dalrara.cowandpig.cowandpiggohome;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeometryHelper {

	public GeometryHelper() {

	}

	/**
	 * Sums the distances between consecutive points, e.g. (0,0),(3,4),(3,10) gives 5 + 6 = 11;
	 * fewer than two points give 0.
	 */
	public float calculateLineLength(List<Vector2> points) {
		float length = 0;

		int numPoints = points.size();
		for (int i = 0; i < numPoints - 1; i++) {
			Vector2 point1 = points.get(i);
			Vector2 point2 = points.get(i + 1);
			length += point1.dst(point2);
		}
		
		return length;		
	}

	/**
	 * Even-odd test; an empty polygon gives false, and a point exactly on an edge may land either
	 * side.
	 */
	public boolean pointInPolygon(Vector2 point, ArrayList<Vector2> polygon) {
		boolean inside = false;
		int numVertices = polygon.size();
		// Ray casting: each edge crossed to the right of the point flips the state
		for (int i = 0, j = numVertices - 1; i < numVertices; j = i++) {
			// The division only runs when the two vertices straddle point.y, so its divisor is
			// never zero.
			if (((polygon.get(i).y > point.y) != (polygon.get(j).y > point.y))
					&& (point.x < (polygon.get(j).x - polygon.get(i).x)
							* (point.y - polygon.get(i).y)
							/ (polygon.get(j).y - polygon.get(i).y)
							+ polygon.get(i).x))
				inside = !inside;
		}
		return inside;
	}

	/**
	 * Distance from p3 to the segment p1-p2; u is p3's projection along the segment, clamped to
	 * its ends.
	 */
	public float distanceFromPointToLineSegment(Vector2 p1, Vector2 p2,
			Vector2 p3) {

		float x1 = p1.x;
		float y1 = p1.y;
		float x2 = p2.x;
		float y2 = p2.y;
		float x3 = p3.x;
		float y3 = p3.y;

		float px = x2 - x1;
		float py = y2 - y1;

		// A zero-length segment is given a length by moving its end point
		if ((px == 0) && (py == 0)) {
			x2 += 1;
			y2 += 1;
			px = x2 - x1;
			py = y2 - y1;
		}

		// Example: segment (0,0)-(10,0) and point (5,3) give u = 0.5, so the nearest point is
		// (5,0) at distance 3.
		float u = ((x3 - x1) * px + (y3 - y1) * py) / (px * px + py * py);

		if (u < 0) {
			return new Vector2(x1, y1).dst(p3);
		} else if (u > 1) {
			return new Vector2(x2, y2).dst(p3);
		} else {
			return new Vector2(x1 + u * px, y1 + u * py).dst(p3);
		}

	}

	/**
	 * Null input or fewer than 3 points is returned as the same list, not a copy.
	 */
	public List<Vector2> douglasPeuckerReduction(List<Vector2> points,
			double tolerance) {
		List<Vector2> returnPoints = null;

		if (points != null && points.size() >= 3) {
			int firstPoint = 0;
			int lastPoint = points.size() - 1;
			List<Integer> pointIndexsToKeep = new ArrayList<Integer>();

			// Add the first and last index to the keepers:
			pointIndexsToKeep.add(firstPoint);
			// Added before duplicates are trimmed, so the original last point is always kept.
			pointIndexsToKeep.add(lastPoint);

			// The first and the last point in the original series
			// can not be the same point, if that is the case, we need
			// to weed out all of the duplicates.
			while (lastPoint > firstPoint
					&& points.get(firstPoint).equals(points.get(lastPoint))) {
				lastPoint--;
			}

			douglasPeuckerReduction(points, firstPoint, lastPoint, tolerance,
					pointIndexsToKeep);

			// returning the reduced list:
			returnPoints = new ArrayList<Vector2>();
			// Sorting the kept indices makes the result follow the input order.
			Collections.sort(pointIndexsToKeep);
			for (Integer index : pointIndexsToKeep) {
				returnPoints.add(points.get(index));
			}
		} else {
			returnPoints = points;
		}
		return returnPoints;
	}

	// ---------------------------------------------------------------------------
	// Actual Douglas Peucker algorithm:
	// ---------------------------------------------------------------------------
	private void douglasPeuckerReduction(List<Vector2> points,
			int firstPoint, int lastPoint, double tolerance,
			List<Integer> pointIndexsToKeep) {

		double maxDistance = 0;
		int indexFarthest = 0;

		for (int index = firstPoint; index < lastPoint; index++) {
			float distance = distanceFromPointToLineSegment(points.get(firstPoint), points.get(lastPoint), points.get(index));

			if (distance > maxDistance) {
				maxDistance = distance;
				indexFarthest = index;
			}
		}

		// The farthest point must exceed the tolerance strictly, in the same units as the
		// coordinates.
		if (maxDistance > tolerance && indexFarthest != 0) {
			// Add the largest point that exceeds the tolerance:
			pointIndexsToKeep.add(indexFarthest);

			// Recursion depth can grow with the number of points between the ends.
			douglasPeuckerReduction(points, firstPoint, indexFarthest, tolerance,
					pointIndexsToKeep);
			douglasPeuckerReduction(points, indexFarthest, lastPoint, tolerance,
					pointIndexsToKeep);
		}
	}

}
