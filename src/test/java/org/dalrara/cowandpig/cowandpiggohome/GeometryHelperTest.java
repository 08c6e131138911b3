/*
 * Checks GeometryHelper's path simplification and path length against small hand-built point lists
 * whose answers can be worked out by hand.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GeometryHelperTest {
	private final GeometryHelper mHelper = new GeometryHelper();

	@Test
	public void simplificationKeepsTheEndsAndPointsBeyondTheTolerance() {
		// (50,4) lies 4 off the segment from (0,0) to (100,0), and (104,50) lies 4 off the segment
		// from (100,0) to (100,100), both within the tolerance of 10, so only the two ends and the
		// corner are expected.
		List<Vector2> drawn = Arrays.asList(new Vector2(0, 0), new Vector2(50, 4), new Vector2(100, 0),
				new Vector2(104, 50), new Vector2(100, 100));
		assertEquals(Arrays.asList(new Vector2(0, 0), new Vector2(100, 0), new Vector2(100, 100)),
				mHelper.douglasPeuckerReduction(drawn, 10.0));
	}

	@Test
	public void lineLengthIsTheSumOfItsSegments() {
		// The first segment is a 3-4-5 triangle, so it is 5 long; the second goes straight up by
		// 10; 5 + 10 = 15.
		assertEquals(15f, mHelper.calculateLineLength(Arrays.asList(new Vector2(0, 0), new Vector2(3, 4), new Vector2(3, 14))), 1e-4f);
	}
}
