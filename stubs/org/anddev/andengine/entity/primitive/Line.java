/* Stand-in for AndEngine's Line, written from the game's callers: a line from (x1, y1) to (x2, y2) with a width; its
 * position is the first point and the second moves with it. It takes no touches and collides with nothing. Nothing is drawn. */
package org.anddev.andengine.entity.primitive;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class Line extends Shape {
	private final float mWidth;
	private final float mHeight;
	private float mLineWidth;
	private final VertexBuffer mVertexBuffer = new VertexBuffer(4, GL11.GL_STATIC_DRAW);

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		this(pX1, pY1, pX2, pY2, 1);
	}

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1);
		this.mWidth = pX2 - pX1;
		this.mHeight = pY2 - pY1;
		this.mLineWidth = pLineWidth;
		this.updateVertexBuffer();
	}

	public float getLineWidth() {
		return this.mLineWidth;
	}

	public void setLineWidth(final float pLineWidth) {
		this.mLineWidth = pLineWidth;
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
		return this.getWidth();
	}

	@Override
	public float getBaseHeight() {
		return this.getHeight();
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		return false;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	@Override
	protected VertexBuffer getVertexBuffer() {
		return this.mVertexBuffer;
	}

	@Override
	protected void onUpdateVertexBuffer() {
		final FastFloatBuffer buffer = this.mVertexBuffer.getFloatBuffer();
		buffer.position(0);
		buffer.put(new float[] { 0, 0, this.mWidth, this.mHeight });
		buffer.position(0);
		this.mVertexBuffer.setHardwareBufferNeedsUpdate();
	}

	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
	}

	@Override
	protected boolean isCulled(final Camera pCamera) {
		return false;
	}
}
