/* Stand-in for AndEngine's rectangular shape base, written from the game's callers: a shape of width x height at
 * (x, y), hit-tested and collision-tested on its scene-space rectangle. Its vertex buffer keeps the four corners;
 * nothing is drawn. */
package org.anddev.andengine.entity.primitive;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.collision.RectangularShapeCollisionChecker;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class BaseRectangle extends Shape {
	protected float mWidth;
	protected float mHeight;
	protected float mBaseWidth;
	protected float mBaseHeight;
	private final VertexBuffer mVertexBuffer = new VertexBuffer(8, GL11.GL_STATIC_DRAW);

	public BaseRectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = this.mBaseWidth = pWidth;
		this.mHeight = this.mBaseHeight = pHeight;
		this.updateVertexBuffer();
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public float getBaseWidth() {
		return this.mBaseWidth;
	}

	@Override
	public float getBaseHeight() {
		return this.mBaseHeight;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
		this.updateVertexBuffer();
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
		this.updateVertexBuffer();
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		return RectangularShapeCollisionChecker.checkCollision(this, pOtherShape);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return RectangularShapeCollisionChecker.checkContains(this, pX, pY);
	}

	@Override
	protected VertexBuffer getVertexBuffer() {
		return this.mVertexBuffer;
	}

	@Override
	protected void onUpdateVertexBuffer() {
		final FastFloatBuffer buffer = this.mVertexBuffer.getFloatBuffer();
		buffer.position(0);
		buffer.put(new float[] { 0, 0, 0, this.mHeight, this.mWidth, 0, this.mWidth, this.mHeight });
		buffer.position(0);
		this.mVertexBuffer.setHardwareBufferNeedsUpdate();
	}

	/**
	 * Empty here, so the corners are never sent to GL; AndEngine draws them as a triangle strip.
	 */
	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
	}

	/**
	 * Always false here; AndEngine, with culling on, skips a rectangle lying wholly outside the
	 * camera.
	 */
	@Override
	protected boolean isCulled(final Camera pCamera) {
		return false;
	}
}
