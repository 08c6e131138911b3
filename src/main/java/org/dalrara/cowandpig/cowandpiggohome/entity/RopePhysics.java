/*
 * Models a stroke as a chain of thin dynamic box planks joined end to end by revolute joints.
 * createBodies turns the flat x,y array into points and builds one plank per pair of neighbouring
 * points. updateVertices reads the planks' current poses back into pixel points, recentres the
 * Stroke on them and passes it body-relative vertices. mBodies is the shared state: it is null
 * until createBodies runs, and getBodies, updateVertices and dispose all read it.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

public class RopePhysics implements IStrokePhysics {

	/**
	 * The planks in stroke order, so index 0 is the start of the rope and the last entry is its
	 * end.
	 */
	private List<Body> mBodies;
	
	public List<Body> getBodies() {
		return mBodies;
	}
	
	@Override
	public void createBodies(Stroke stroke, StrokeHelper pStrokeHelper, PhysicsWorld pPhysicsWorld, float[] pVertices) {
		mBodies = new ArrayList<Body>();
		
		ArrayList<Vector2> vertices = pStrokeHelper.createVector2Collection(pVertices);
		mBodies = createPlanks(pStrokeHelper, vertices, pPhysicsWorld);
		
		Log.d("ROPE", "Creation complete...");
	}
	
	/**
	 * For n points this makes n-1 planks, and an empty list for fewer than two. Each plank is
	 * centred on its segment's midpoint in metres and rotated to the segment angle. For example,
	 * the segment (0,0)→(0,96) px gives a length of 3 m, atan2(3, 0) = π/2, a centre of (0, 1.5) m
	 * and box half-extents of 1.5 × 0.0625 m.
	 */
	public ArrayList<Body> createPlanks(StrokeHelper pStrokeHelper, ArrayList<Vector2> pVertices, 
			PhysicsWorld pPhysicsWorld) {
		// 32 pixels per metre, e.g. a 64 px segment becomes a 2 m plank. calculateVertex scales
		// back with the same 32.0f, so the two must stay equal.
		final float pixelToMeterRatio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		
		// One joint definition is reused; initialize overwrites its bodies and anchor on every
		// call.
		RevoluteJointDef jd = new RevoluteJointDef();
		ArrayList<Body> planks = new ArrayList<Body>();
		Body prevBody = null;
		int vertexCount = pVertices.size();
		for (int i = 0; i < vertexCount-1; i++) {
			PolygonShape boxPoly = new PolygonShape();
			// AndEngine's arguments here are density 1000, elasticity 0.1 and friction 1.0.
			final FixtureDef fixtureDef =PhysicsFactory.createFixtureDef(1000.0f, 0.1f,1.0f);
			float lineLength = new Vector2(pVertices.get(i+1).x - pVertices.get(i).x, 
					pVertices.get(i + 1).y - pVertices.get(i).y).len() / pixelToMeterRatio;
			float lineHeight = (pVertices.get(i + 1).y - pVertices.get(i).y) / pixelToMeterRatio;
			float lineWidth = (pVertices.get(i + 1).x - pVertices.get(i).x) / pixelToMeterRatio;
			// Angle of the segment, in all four quadrants, so box vertex 0 stays at the segment's
			// start whichever way it runs.
			float angle = (float) Math.atan2(lineHeight, lineWidth);
			ArrayList<Vector2> lineVectors = new ArrayList<Vector2>();
			lineVectors.add(new Vector2(pVertices.get(i).x / pixelToMeterRatio, pVertices.get(i).y / pixelToMeterRatio));
			lineVectors.add(new Vector2(pVertices.get(i + 1).x / pixelToMeterRatio , pVertices.get(i + 1).y / pixelToMeterRatio));
			Vector2 boxCenter = pStrokeHelper.calculateCenter(lineVectors);
			BodyDef bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.DynamicBody;
			bodyDef.position.x = boxCenter.x;
			bodyDef.position.y = boxCenter.y;
			bodyDef.angle = angle;
			Body plank = pPhysicsWorld.createBody(bodyDef);
			// Half-extents: half the segment length, so the box spans the whole segment, and 2 px
			// (0.0625 m), giving a plank 4 px thick.
			boxPoly.setAsBox(lineLength / 2, 2 / pixelToMeterRatio);
			fixtureDef.shape = boxPoly;
			// In Box2D, fixtures that share the same negative group index never collide with each
			// other, so the planks pass through one another.
			fixtureDef.filter.groupIndex = -2;
			plank.createFixture(fixtureDef);
			// Box2D copies the shape into the fixture, so the native shape can be released
			// straight after createFixture.
			boxPoly.dispose();
			planks.add(plank);
			if (prevBody != null) {
				// The anchor is this plank's start point, which is the previous plank's end, so
				// the joint sits on the shared vertex in world metres.
				Vector2 anchor = new Vector2(lineVectors.get(0).x , lineVectors.get(0).y);
				jd.initialize(prevBody, plank, anchor);
				pPhysicsWorld.createJoint(jd);
			}
			prevBody = plank;
		}
		return planks;
	}

	/**
	 * Writes vertex 0 of every plank, then vertex 1 of the last plank, which gives planks+1
	 * points. pVertices must therefore hold at least 2*(planks+1) floats; for example, 3 planks
	 * write 8 floats.
	 */
	@Override
	public void updateVertices(Stroke stroke, StrokeHelper pStrokeHelper, PhysicsWorld pPhysicsWorld, float[] pVertices) {
		
		float[] updatedVertices = new float[pVertices.length];
		
		int count = 0;
		Vector2 vertex;
		for(Body b : mBodies) {
			vertex = calculateVertex(b, 0);
			updatedVertices[count] = vertex.x;
			count++;
			updatedVertices[count] = vertex.y;
			count++;
		}
		
		// Get the last body, and calculate its last vertex.
		Body lastBody = mBodies.get(mBodies.size() - 1);
		vertex = calculateVertex(lastBody, 1);
		
		updatedVertices[count] = vertex.x;
		count++;
		updatedVertices[count] = vertex.y;
		
		
		ArrayList<Vector2> vector2Vertices = pStrokeHelper.createVector2Collection(updatedVertices);
		// The stroke is moved to the centre of the new points, and the points are then passed
		// through transformToBodyCoordinates before the stroke receives them.
		Vector2 center = pStrokeHelper.calculateCenter(vector2Vertices);
		stroke.setPosition(center.x, center.y);
		vector2Vertices = pStrokeHelper.transformToBodyCoordinates(vector2Vertices);
		
		updatedVertices = pStrokeHelper.createFlatCollection(vector2Vertices);
		stroke.updateVertices(updatedVertices);
	}
	
	/**
	 * Rotates one local corner of the body's first fixture by the body angle, adds the body
	 * position and scales the result to pixels. Box2D's setAsBox puts vertex 0 at (-hx,-hy) and
	 * vertex 1 at (hx,-hy), so these corners trace one long edge 2 px off the centre line. For
	 * example, a body at (1,0) m with angle 0 gives vertex 0 as (0,-2) px. A shape with no
	 * vertices yields (0,0).
	 */
	public Vector2 calculateVertex(Body body, int vertexIndex) {
		Vector2 newVertex = new Vector2();
		Vector2 vertex = new Vector2();
		Fixture f = body.getFixtureList().get(0);
		PolygonShape boxPoly  =  (PolygonShape) f.getShape();
		int vertexCount = boxPoly.getVertexCount();
		float angle = body.getAngle();
		if (vertexCount > 0) {
			boxPoly.getVertex(vertexIndex, vertex);
			float x = (float) (Math.cos(angle) * vertex.x -  Math.sin(angle) * vertex.y);
			float y = (float) (Math.sin(angle) * vertex.x +  Math.cos(angle) * vertex.y);
			newVertex.x = (body.getPosition().x + x) * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			newVertex.y = (body.getPosition().y + y) * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		}
		return newVertex;
	}
	
	@Override
	public void dispose(PhysicsWorld pPhysicsWorld) {
		// Box2D also destroys any joints attached to a body when that body is destroyed.
		for(Body b : mBodies) {
			pPhysicsWorld.destroyBody(b);
		}
	}

}
