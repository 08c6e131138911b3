/*
 * Builds strokes and ropes on their own, without a level, and checks where their points lie before
 * and after their bodies exist.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import static org.dalrara.cowandpig.cowandpiggohome.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Strokes and ropes: where their points lie before and after their bodies are built. */
@RunWith(RobolectricTestRunner.class)
public class StrokeTest {
	/**
	 * A camera at the origin matching the 800x480 screen, so screen and scene coordinates
	 * coincide.
	 */
	private final CameraProxy mCamera = new CameraProxy(0, 0, 800, 480);

	@Test
	public void aNewStrokeIsTouchedWhereItsPointsLie() {
		final Stroke stroke = new Stroke(new LinePhysics(), mCamera, new float[] {100, 100, 300, 100});
		// A stroke's X is the midpoint of its ends, 200 for 100 and 300, and contains matches only
		// points on the line.
		assertEquals(200f, stroke.getX(), 0f);
		assertTrue(stroke.contains(150, 100));
		assertFalse(stroke.contains(150, 200));
	}

	@Test
	public void aRopeRunningLeftwardKeepsItsPointsInOrder() {
		final Stroke rope = new Stroke(new RopePhysics(), mCamera, new float[] {300, 100, 200, 100, 100, 100});
		// A world with no gravity keeps the planks where they were built during the one update.
		rope.createBodies(new PhysicsWorld(new Vector2(0, 0), false, 2, 1));
		// The first update builds the planks and redraws the rope from them.
		rope.onUpdate(1 / 60f);
		final float[] vertices = field(rope, "mVertices");
		// Vertices are relative to the rope's X; the rope is drawn from 300 to 100, and its points
		// must stay in that order.
		assertEquals(300f, rope.getX() + vertices[0], 3f);
		assertEquals(200f, rope.getX() + vertices[2], 3f);
		assertEquals(100f, rope.getX() + vertices[4], 3f);
		assertEquals(100f, rope.getY() + vertices[1], 3f);
	}
}
