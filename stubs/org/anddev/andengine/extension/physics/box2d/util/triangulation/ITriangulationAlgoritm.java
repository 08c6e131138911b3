/* Stand-in for AndEngine's Box2D extension ITriangulationAlgoritm (sic), written from the game's callers. */
package org.anddev.andengine.extension.physics.box2d.util.triangulation;

import com.badlogic.gdx.math.Vector2;

import java.util.List;

public interface ITriangulationAlgoritm {
	/** A simple polygon without the first vertex repeated in, a flat list of 3 vertices per triangle out. */
	public List<Vector2> computeTriangles(final List<Vector2> pVertices);
}
