package org.dalrara.cowandpig.cowandpiggohome.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.ArrayList;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.anddev.andengine.util.MathUtils;

/**
 * Line physics
 */
public class LinePhysics implements IStrokePhysics 
{
	/**
	 * Allocated once in createBodies and refilled on every update; with n fixtures, updateVertices
	 * writes 2n+2 floats into it, so its size comes from the vertex array given at creation.
	 */
	private float[] mUpdatedVertices;
	
	/**
	 * Scratch vector filled by PolygonShape.getVertex, so reading fixture corners allocates
	 * nothing per update.
	 */
	private Vector2 mVertex = new Vector2();
	
	private Body mBody;
	
	@Override
	public void createBodies(Stroke pStroke, StrokeHelper pStrokeHelper, PhysicsWorld pPhysicsWorld, float[] pVertices) 
	{
		mUpdatedVertices = new float[pVertices.length];
		
		ArrayList<Vector2> vertices = pStrokeHelper.createVector2Collection(pVertices);
		// The center is taken from the pixel points before they are transformed, because the body
		// is placed at this center.
		Vector2 center = pStrokeHelper.calculateCenter(vertices);

		// Fixture shapes are placed in the body's own frame, so the points go through
		// transformToBodyCoordinates before the fixtures are built.
		vertices = pStrokeHelper.transformToBodyCoordinates(vertices);
		
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		// Box2D works in meters: a center at (320, 240) px becomes (320/r, 240/r) m, r being the
		// pixel-to-meter ratio.
		bodyDef.position.x = center.x/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		bodyDef.position.y = center.y/PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final Body body = pPhysicsWorld.createBody(bodyDef);
		
		//Construct fixture definitions for the physics objects
		final ArrayList<FixtureDef> fixtures = createPolygonFixtures(pStrokeHelper, vertices, 10000, 0.5f, 1f);
		
		// One fixture per segment, each with density 10000, restitution 0.5 and friction 1; fewer
		// than two points leave the body with no fixtures.
		for(FixtureDef f: fixtures)
		{
			body.createFixture(f);
		}
		
		mBody = body;

	}
	
	/**
	   * This method produces a list of Polygon {@link FixtureDef}s to support physics simulation for a 
	   * connected polyline. Each line segment is approximated as a thin box.
	   */
	public ArrayList<FixtureDef> createPolygonFixtures(StrokeHelper pStrokeHelper, ArrayList<Vector2> pVertices,final float pDensity,final float pRestitution,final float pFriction)
	{
		final float pixelToMeterRatio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final ArrayList<FixtureDef> fixtures = new ArrayList<FixtureDef>();
		
		// n points give n-1 boxes; zero or one point returns an empty list.
		int vertexCount = pVertices.size();
		
	    //Note: Vertex count -1 since we are dealing with lines
	    for( int i = 0; i < vertexCount-1; i++ )
	    {
	        PolygonShape boxPoly = new PolygonShape();

	        final FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(pDensity, pRestitution, pFriction);
	        
	        //vector of the line segment
	        Vector2 segment = new Vector2(
	        		pVertices.get(i+1).x - pVertices.get(i).x, 
	        		pVertices.get(i+1).y - pVertices.get(i).y);
	        
	        //calculate length of the segment in meters
	        // Example: a segment from (0,0) to (64,48) px is 80 px long, so 80/r m; setAsBox later
	        // gets half of that.
	        float lineLength = segment.len()/pixelToMeterRatio;
	     	
	        //calculate angle of line
	        float lineHeight = (pVertices.get(i+1).y - pVertices.get(i).y)/pixelToMeterRatio;
	        float lineWidth = (pVertices.get(i+1).x - pVertices.get(i).x)/pixelToMeterRatio;
	        // atan only returns -π/2..π/2, which is right for segments pointing towards +x; a
	        // vertical segment divides by a zero width, giving ±Infinity and so ±π/2.
	        float angle = (float)Math.atan(lineHeight/lineWidth);
	        
	        //correct the angle for segments pointing towards negative x
	        if( pVertices.get(i+1).x < pVertices.get(i).x && pVertices.get(i+1).y >= pVertices.get(i).y)
	        {
	        	angle = (float)(angle - Math.PI);
	        }
	        else if( pVertices.get(i+1).x < pVertices.get(i).x &&  pVertices.get(i+1).y < pVertices.get(i).y)
	        {
	        	angle = (float)(Math.PI + angle);
	        }
	        
	        
	        //correct the position of the center of the line for the physics object
	        final ArrayList<Vector2> lineVectors = new ArrayList<Vector2>();
	        lineVectors.add(new Vector2(pVertices.get(i).x/pixelToMeterRatio,pVertices.get(i).y/pixelToMeterRatio));
	        lineVectors.add(new Vector2(pVertices.get(i+1).x/pixelToMeterRatio,pVertices.get(i+1).y/pixelToMeterRatio));
	        // The midpoint of the segment, in meters and relative to the body, becomes the box
	        // center.
	        final Vector2 boxCenter = pStrokeHelper.calculateCenter(lineVectors);

	        //Set box half length, half height, center and angle
	        boxPoly.setAsBox(lineLength/2f,2f/pixelToMeterRatio, boxCenter, angle);

	        // A half height of 2/r m is 2 px, so each box is 4 px thick, centered on the segment
	        // and rotated to match it.
	        fixtureDef.shape = boxPoly;
	        fixtures.add(fixtureDef);
	        
	    }
	    
	    return fixtures;
	}
	
	@Override
	public void updateVertices(Stroke pStroke, StrokeHelper pStrokeHelper, PhysicsWorld pPhysicsWorld, float[] pVertices) 
	{
		//Set Position of stroke entity using the world coordinates of the rigid body
		final Vector2 position = mBody.getPosition();
		// Shape vertices are body-local, so the stroke is moved to the body position, converted
		// from meters back to pixels. It is rotated by the body angle below, and the points
		// written here are offsets from that position.
		pStroke.setPosition(/*absolute position*/position.x*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, position.y*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		
		int count = 0;
		
		//Update the vertices / points of the line based on the rigid body fixtures
	    for( int i=0; i < mBody.getFixtureList().size(); i++ )
	    {
	    	Fixture f = mBody.getFixtureList().get(i);
	    	PolygonShape boxPoly = (PolygonShape)f.getShape();
	    	
	    	
	    	int vertexCount = boxPoly.getVertexCount();
	        // Vertex 0 is the start corner of the box, which lies half the thickness (2 px) to one
	        // side of the original line.
	        if( vertexCount > 0 ) 
	        {
	        	// Only the first vertex of each box fixture is used as a stroke point.
	            // Vertices are in meters and are converted back to pixels for the stroke entity.
		        boxPoly.getVertex(0, mVertex);
		        
	            mUpdatedVertices[count] = mVertex.x*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	            count++;
	            mUpdatedVertices[count] = mVertex.y*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	            count++;
	        }
	        //Use the last fixture and grab one more of its vertices for the end point of the line
	        if(mBody.getFixtureList().size()-1 == i)
	        {
	        	boxPoly.getVertex(1, mVertex);
		        mUpdatedVertices[count] = mVertex.x*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	            count++;
	            mUpdatedVertices[count] = mVertex.y*PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
	        }
	    }
	    
	    //rotate the entire line using the rigid body's angle
	    pStroke.setRotation( MathUtils.radToDeg(mBody.getAngle()));

		//update the underlying vertices in the stroke entity
	    pStroke.updateVertices(mUpdatedVertices);   
	}

	@Override
	public void dispose(PhysicsWorld pPhysicsWorld) 
	{
		// Destroying the body also destroys its fixtures.
		pPhysicsWorld.destroyBody(mBody);
	}
	
}
