/*
 * Builds a rope from a level configuration and pins its ends to other actors. The constructor
 * passes each pair of neighbouring configured vertices through StrokeHelper with a separation of
 * 50, converts the result to screen coordinates around the configured position, and hands the flat
 * x,y array to a Stroke backed by a RopePhysics. When the stroke reports its bodies created, the
 * override joins the first plank to the start actor and the last plank to the end actor through
 * constructJoint. The rope returns null for its id, principal body and shape, and never reports
 * itself destroyed.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.font.FontLibrary;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.PhysicsFixtureFactory;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.RopeActorConfiguration;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.VertexConfiguration;

public class RopeActor implements IActor {

	private Context mContext;
	private RopeActorConfiguration mRopeActorConfiguration;
	private LevelScene mLevelScene;
	private PhysicsWorld mPhysicsWorld;
	
	private CameraProxy mCameraProxy;
	
	private PhysicsFixtureFactory mPhysicsFixtureFactory;
	
	private StrokeHelper mStrokeHelper = new StrokeHelper();
	private RopePhysics mRopePhysics;
	
	private TextureManager mTextureManager;
	private TextureRegionLibrary mTextureRegionLibrary;
	private FontLibrary mFontLibrary;
	private SoundManager mSoundManager;
	private SoundLibrary mSoundLibrary;
	
	public RopeActor(Context pContext, LevelScene pLevelScene, PhysicsWorld pPhysicsWorld, RopeActorConfiguration pRopeActorConfiguration, 
			TextureManager pTextureManager, TextureRegionLibrary pTextureRegionLibrary, FontLibrary pFontLibrary, 
			SoundManager pSoundManager, SoundLibrary pSoundLibrary, CameraProxy pCameraProxy) {
		mRopeActorConfiguration = pRopeActorConfiguration;
		mPhysicsWorld = pPhysicsWorld;
		mLevelScene = pLevelScene;
		
		mCameraProxy = pCameraProxy;
		
		List<VertexConfiguration> vertexConfigurations = mRopeActorConfiguration.getVertexConfiguration();
		ArrayList<Vector2> vectors = new ArrayList<Vector2>();
		// The loop stops one short of the end so that each pass pairs vertex i with vertex i+1;
		// with fewer than two configured vertices no points are produced.
		for(int i = 0; i < vertexConfigurations.size()-1;i++) {
			Vector2 lastPoint = new Vector2(vertexConfigurations.get(i).getX(), vertexConfigurations.get(i).getY());
			Vector2 currentPoint = new Vector2(vertexConfigurations.get(i+1).getX(), vertexConfigurations.get(i+1).getY());
			
			vectors.addAll(mStrokeHelper.ensureMinimumPointSeperation(lastPoint, currentPoint, 50));
		}

		// The configured x and y act as the centre that the vertex positions are converted around.
		Vector2 center = new Vector2(mRopeActorConfiguration.getX(), mRopeActorConfiguration.getY());
		vectors = mStrokeHelper.transformToScreenCoordinates(center, vectors);
		
		float[] vertices = mStrokeHelper.createFlatCollection(vectors);
		// This must be assigned before the Stroke is built and createBodies runs, because the hook
		// below reads it through RopeActor.this.
		mRopePhysics = new RopePhysics();
		// The joints are attached in this hook because they need the rope's planks, which
		// RopePhysics only holds once createBodies has built them.
		Stroke rope = new Stroke(mRopePhysics, mCameraProxy, vertices) {
			@Override
			public void onBodiesCreated() {
				super.onBodiesCreated();
				
				// Attach joints
				if(RopeActor.this.mRopeActorConfiguration.getStart() != null) {
					RopeActor.this.constructJoint(RopeActor.this.mRopeActorConfiguration.getStart(), 0);
				}
				
				if(RopeActor.this.mRopeActorConfiguration.getEnd() != null) {
					// The end joint goes to the last plank; with a single plank, both start and
					// end attach to index 0.
					RopeActor.this.constructJoint(RopeActor.this.mRopeActorConfiguration.getEnd(),
							RopeActor.this.mRopePhysics.getBodies().size() - 1);
				}
			}
		};

		rope.createBodies(mPhysicsWorld);
		rope.setColor(0, 0, 0);
		mLevelScene.attachChild(rope);
	}
	
	/**
	 * Looks up the actor by id and pins the given plank to it with a revolute joint. If no actor
	 * has that id, no joint is created and the rope end hangs free.
	 */
	public void constructJoint(String id, int ropeBodyIndex) {
		IActor actor = mLevelScene.getActorById(id);
		if(actor != null) {
			Body body1 = actor.getPrincipleBody();
			Body body2 = mRopePhysics.getBodies().get(ropeBodyIndex);

			RevoluteJointDef rjd = new RevoluteJointDef();

			rjd.enableMotor = false;
			rjd.collideConnected = false;
			rjd.motorSpeed = 0;

			rjd.bodyA = body1;
			rjd.bodyB = body2;
			// Both anchors are at the body origins, so the plank's centre, which RopePhysics uses
			// as its body position, is pinned to the actor body's origin.
			rjd.localAnchorA.set(new Vector2(0, 0));
			rjd.localAnchorB.set(new Vector2( 0, 0));
			// The reference angle records the current angle between the two bodies at the moment
			// the joint is made.
			rjd.referenceAngle = (body2.getAngle() - body1.getAngle());
			mPhysicsWorld.createJoint(rjd);
		}
	}

	@Override
	public void handleContactWithActor(IActor pActor, Body b1, Body b2) {
	}

	@Override
	public void handleEndContactWithActor(IActor pActor,Body b1, Body b2) {
	}
	
	@Override
	public boolean isDestroyed() {
		return false;
	}

	/**
	 * This leaves the planks in the world; RopePhysics.dispose is what destroys them.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public Body getPrincipleBody() {
		return null;
	}

	@Override
	public String getId() {
		return null;
	}

	@Override
	public IShape getPrincipleShape() {
		return null;
	}
}
