/*
 * Renders a polyline from a flat array of x/y points as a line strip with a dot on each point, and
 * hands the same points to an IStrokePhysics for body creation and per-frame updates. The
 * constructor takes points in scene coordinates, places the entity at their mean and keeps the
 * points relative to it in a vertex buffer loaded into the active BufferObjectManager.
 * updateVertices can replace those points later. Hit-testing measures the distance from a scene
 * point to the rotated, shifted segments, with a margin that shrinks as the camera zoom factor
 * grows. createBodies starts the physics, and dispose releases both the physics and the buffer.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.vertex.VertexBuffer;
import org.anddev.andengine.util.MathUtils;
import org.dalrara.cowandpig.cowandpiggohome.GeometryHelper;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;

public class Stroke extends Shape implements GestureDetector.OnDoubleTapListener {
	// ===========================================================
	// Fields
	// ===========================================================

	private boolean mIsFirstTime = true;
	private GestureDetector mGestureDetector;
	/**
	 * Hit margin in scene units at zoom factor 1; contains divides it by the current zoom factor.
	 */
	private static float DISTANCE_FROM_LINE_THRESHOLD = 30;

	@SuppressWarnings("unused")
	private Body mBody;
	/**
	 * Flat x/y pairs; after the constructor they are relative to the entity position, and drawing,
	 * hit-testing and physics updates all read them.
	 */
	private float[] mVertices;
	private final StrokeVertexBuffer mStrokeVertexBuffer;
	private IStrokePhysics mStrokePhysics;
	private CameraProxy mCameraProxy;
	private StrokeHelper mStrokeHelper;
	private GeometryHelper mGeometryHelper = new GeometryHelper();
	protected final float mShapeHalfBaseWidth;
	protected final float mShapeHalfBaseHeight;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Stroke(IStrokePhysics pStrokePhysics, CameraProxy pCameraProxy, float[] vertices) {
		super(0, 0);

		mCameraProxy = pCameraProxy;
		// Touches reaching onAreaTouched are fed to this detector, and its double-tap callbacks
		// come back to this class, where each returns false.
		mGestureDetector = new GestureDetector(new StrokeOnGestureListener());
		mGestureDetector.setOnDoubleTapListener(this);

		mStrokeHelper = new StrokeHelper();
		mStrokePhysics = pStrokePhysics;
		mVertices = vertices;

		ArrayList<Vector2> vector2Vertices = mStrokeHelper.createVector2Collection(vertices);
		Log.d("POINTS", Integer.toString(mVertices.length));

		// Measured on the scene-coordinate points, before they are shifted to the centre.
		mShapeHalfBaseWidth	= calculateWidth(vector2Vertices);
		mShapeHalfBaseHeight = calculateHeight(vector2Vertices);

		// The centre is the mean of the points, not the middle of their bounding box, and
		// createBodies reuses it later.
		mCenter = mStrokeHelper.calculateCenter(vector2Vertices);
		setPosition(mCenter.x, mCenter.y);
		vector2Vertices = mStrokeHelper.transformToBodyCoordinates(vector2Vertices);

		float[] fs = mStrokeHelper.createFlatCollection(vector2Vertices);
		// Loaded once here and unloaded only in dispose.
		mStrokeVertexBuffer = new StrokeVertexBuffer(fs.length, GL11.GL_STATIC_DRAW);
		BufferObjectManager.getActiveInstance().loadBufferObject(mStrokeVertexBuffer);

		// The points are kept relative to the centre, where the entity stands, and fill the new
		// buffer straight away.
		mVertices = fs;
		updateVertexBuffer();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public float calculateWidth(ArrayList<Vector2> vertices) {
		float minX = 0;
		float maxX = 0;

		for (Vector2 v : vertices) {
			minX = Math.min(minX, v.x);
			maxX = Math.max(maxX, v.x);
		}

		return maxX - minX;
	}

	public float calculateHeight(ArrayList<Vector2> vertices) {
		float minY = 0;
		float maxY = 0;

		for (Vector2 v : vertices) {
			minY = Math.min(minY, v.y);
			maxY = Math.max(maxY, v.y);
		}

		return maxY - minY;
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	@Override
	protected void onInitDraw(final GL10 pGL) {
		super.onInitDraw(pGL);

		GLHelper.disableTextures(pGL);
		GLHelper.disableTexCoordArray(pGL);

		GLHelper.lineWidth(pGL, 10);
	}

	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
		if (mCameraProxy != null) {
			// At zoom factor 2 lines are 20 wide and dots 10; without a proxy the width of 10 set
			// in onInitDraw stays.
			float lineWidth = 10 * mCameraProxy.getZoomFactor();
			float pointSize = 5 * mCameraProxy.getZoomFactor();
			pGL.glLineWidth(lineWidth);
			pGL.glPointSize(pointSize);
		}

		// Vertices are stored as x/y pairs.
		pGL.glDrawArrays(GL10.GL_LINE_STRIP, 0, this.mVertices.length / 2);
		pGL.glDrawArrays(GL10.GL_POINTS, 0, this.mVertices.length / 2);
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		return false;
	}

	@Override
	public float getBaseHeight() {
		return 0;
	}

	@Override
	public float getBaseWidth() {
		return 0;
	}

	@Override
	public float getHeight() {
		return 0;
	}

	@Override
	public float getWidth() {
		return 0;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		float distance = distanceTo(new Vector2(pX, pY));
		Log.d("STROKE", String.valueOf(distance));

		// Example: at zoom factor 2 a touch counts within 15 units of the line, at 0.5 within 60.
		return distance < DISTANCE_FROM_LINE_THRESHOLD / mCameraProxy.getZoomFactor();
	}

	@Override
	protected VertexBuffer getVertexBuffer() {
		return this.mStrokeVertexBuffer;
	}

	@Override
	protected boolean isCulled(final Camera pCamera) {
		return false;
	}

	@Override
	protected void onUpdateVertexBuffer() {
		this.mStrokeVertexBuffer.update(this.mVertices);
	}

	// ===========================================================
	// Methods
	public class StrokeOnGestureListener extends GestureDetector.SimpleOnGestureListener {

	}

	/**
	 * New points must be relative to the entity position, like the constructor's, and go into the
	 * same buffer built there.
	 */
	public void updateVertices(float[] vertices) {
		mVertices = vertices;
		updateVertexBuffer();
	}

	public float getLength() {
		return mGeometryHelper.calculateLineLength(mStrokeHelper.createVector2Collection(mVertices));
	}

	/**
	 * Determines the distance to a point.
	 */
	public float distanceTo(Vector2 pt) {
		// Returned unchanged when there are fewer than two points and so no segment.
		float best = 100000;

		// The points are relative to the entity, so turning them about (0, 0) turns them about its
		// position before they are shifted into the scene.
		float[] rotatedVertices = MathUtils.rotateAroundCenter(mVertices, getRotation(), 0, 0);
		ArrayList<Vector2> vertices = mStrokeHelper.createVector2Collection(rotatedVertices);
		vertices = mStrokeHelper.transformToScreenCoordinates(new Vector2(getX(), getY()), vertices);

		for (int i = 1; i < vertices.size(); i++) {
			Segment s = new Segment(vertices.get(i - 1), vertices.get(i));

			float d = s.distanceTo(pt);
			if (d < best) {
				best = d;
			}
		}

		return best;
	}

	private Vector2 mCenter;

	/**
	 * Hook run once, right after the first update creates the bodies; empty here.
	 */
	public void onBodiesCreated() {
		// Do Nothing
	}

	public void createBodies(final PhysicsWorld physicsWorld) {
		// Bodies are made on the first update after this call, not here, and every update after
		// that passes the current points to the physics.
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// mCenter is the centre fixed in the constructor, not the current position, so the
				// bodies follow the original placement.
				if (mIsFirstTime) {
					// The bodies are built from the points where they lie in the scene.
					mStrokePhysics.createBodies(Stroke.this, mStrokeHelper, physicsWorld, mStrokeHelper.createFlatCollection(
							mStrokeHelper.transformToScreenCoordinates(mCenter, mStrokeHelper.createVector2Collection(mVertices))));
					onBodiesCreated();
					mIsFirstTime = false;
				}

				mStrokePhysics.updateVertices(Stroke.this, mStrokeHelper, physicsWorld, mVertices);
			}
		});
	}

	/**
	 * Releases the physics first, then the vertex buffer loaded in the constructor.
	 */
	public void dispose(PhysicsWorld pPhysicsWorld) {
		mStrokePhysics.dispose(pPhysicsWorld);
		BufferObjectManager.getActiveInstance().unloadBufferObject(mStrokeVertexBuffer);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only the Android MotionEvent reaches the detector; the local touch coordinates go
		// unused.
		return mGestureDetector.onTouchEvent(pSceneTouchEvent.getMotionEvent());
	}
}
