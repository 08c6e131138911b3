/* Stand-in for AndEngine's Shape, written from the game's callers: an entity with a size, a vertex buffer and a blend
 * function, usable as a touch area. It turns and scales about its centre. Drawing keeps the call order
 * onInitDraw -> drawVertices (skipped when culled); nothing is drawn by the stand-in itself. */
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public abstract class Shape extends Entity implements IShape, Scene.ITouchArea {
	protected int mSourceBlendFunction = GL10.GL_ONE;
	protected int mDestinationBlendFunction = GL10.GL_ONE_MINUS_SRC_ALPHA;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	@Override
	public abstract float getWidth();

	@Override
	public abstract float getHeight();

	@Override
	public abstract float getBaseWidth();

	@Override
	public abstract float getBaseHeight();

	@Override
	public abstract boolean collidesWith(IShape pOtherShape);

	@Override
	public abstract boolean contains(float pX, float pY);

	protected abstract VertexBuffer getVertexBuffer();

	protected abstract void onUpdateVertexBuffer();

	protected abstract void drawVertices(GL10 pGL, Camera pCamera);

	protected abstract boolean isCulled(Camera pCamera);

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	@Override
	protected float getRotationCenterX() {
		return this.getWidth() * 0.5f;
	}

	@Override
	protected float getRotationCenterY() {
		return this.getHeight() * 0.5f;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.getWidth() * 0.5f, this.getHeight() * 0.5f);
	}

	protected void updateVertexBuffer() {
		this.onUpdateVertexBuffer();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	protected void onInitDraw(final GL10 pGL) {
	}

	@Override
	protected void doDraw(final GL10 pGL, final Camera pCamera) {
		this.onInitDraw(pGL);
		if (!this.isCulled(pCamera)) {
			this.drawVertices(pGL, pCamera);
		}
	}
}
