/*
 * Checks that StrokeHelper adds points between two ends so that none lie more than the given
 * separation apart.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

import org.junit.Test;

public class StrokeHelperTest {
	@Test
	public void resampledPointsKeepTheSeparationAndEndOnTheLastPoint() {
		List<Vector2> points = new StrokeHelper().ensureMinimumPointSeperation(new Vector2(0, 0), new Vector2(0, 120), 50);
		// From y 0 to 120 with separation 50 the points are 0, 50, 100, then the end at 120; the
		// last gap is only 20.
		assertEquals(4, points.size());
		assertEquals(new Vector2(0, 0), points.get(0));
		assertEquals(50f, points.get(1).y, 1e-3f);
		assertEquals(100f, points.get(2).y, 1e-3f);
		assertEquals(new Vector2(0, 120), points.get(3));
	}
}
