/*
 * Draws an untextured elliptic arc or filled sector from a vertex buffer built out of the
 * semi-axes, centre offsets, angle range and segment count. The constructor stores every value,
 * creates a buffer sized by the segment count, registers it with the active BufferObjectManager
 * and fills it once. The three setters store their value and refill the buffer through
 * updateVertexBuffer, which ends in onUpdateVertexBuffer passing all current values to
 * EllipseVertexBuffer.update. At draw time onInitDraw sets up untextured GL state and the line
 * width, then drawVertices chooses between the fan and the strip.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

/**
 * Untextured elliptic arc: a triangle fan from the hub at the centre offsets to segments + 1 rim
 * points from angleStart to angleEnd (0 degrees at the top, clockwise), or a line strip along the rim
 * when not filled. Every setter refreshes the buffer. Like BasePolygon it reports size 0, takes no
 * touches and is never culled.
 */
public class Ellipse extends Shape {
	private final EllipseVertexBuffer mEllipseVertexBuffer;
	private final float mSemiAxisX;
	private final float mSemiAxisY;
	private double mCenterXOffset;
	private double mCenterYOffset;
	private double mAngleStart;
	private double mAngleEnd;
	private final float mLineWidth;
	private final boolean mFilled;
	private final int mSegments;

	public Ellipse(final float pX, final float pY, final float pSemiAxisX, final float pSemiAxisY, final double pCenterXOffset, final double pCenterYOffset,
			final double pAngleStart, final double pAngleEnd, final float pLineWidth, final boolean pFilled, final int pSegments) {
		super(pX, pY);
		this.mSemiAxisX = pSemiAxisX;
		this.mSemiAxisY = pSemiAxisY;
		this.mCenterXOffset = pCenterXOffset;
		this.mCenterYOffset = pCenterYOffset;
		this.mAngleStart = pAngleStart;
		this.mAngleEnd = pAngleEnd;
		this.mLineWidth = pLineWidth;
		this.mFilled = pFilled;
		this.mSegments = pSegments;

		// The buffer is sized from pSegments, and mSegments is final, so the count passed to
		// update and the counts drawn in drawVertices always come from the same value the buffer
		// was sized with.
		this.mEllipseVertexBuffer = new EllipseVertexBuffer(pSegments, GL11.GL_STATIC_DRAW);
		BufferObjectManager.getActiveInstance().loadBufferObject(this.mEllipseVertexBuffer);
		// This has to come after every field is assigned, because updateVertexBuffer reaches
		// onUpdateVertexBuffer, which reads all of them.
		this.updateVertexBuffer();
	}

	public double getAngleStart() {
		return this.mAngleStart;
	}

	public void setAngleStart(final double pAngleStart) {
		this.mAngleStart = pAngleStart;
		this.updateVertexBuffer();
	}

	public double getAngleEnd() {
		return this.mAngleEnd;
	}

	public void setAngleEnd(final double pAngleEnd) {
		this.mAngleEnd = pAngleEnd;
		this.updateVertexBuffer();
	}

	public void setCenterYOffset(final double pCenterYOffset) {
		this.mCenterYOffset = pCenterYOffset;
		this.updateVertexBuffer();
	}

	@Override
	public float getWidth() {
		return 0;
	}

	@Override
	public float getHeight() {
		return 0;
	}

	@Override
	public float getBaseWidth() {
		return 0;
	}

	@Override
	public float getBaseHeight() {
		return 0;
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
		return this.mEllipseVertexBuffer;
	}

	@Override
	protected void onUpdateVertexBuffer() {
		this.mEllipseVertexBuffer.update(this.mSegments, this.mSemiAxisX, this.mSemiAxisY, this.mAngleStart, this.mAngleEnd, this.mCenterXOffset, this.mCenterYOffset);
	}

	@Override
	protected boolean isCulled(final Camera pCamera) {
		return false;
	}

	/**
	 * super.onInitDraw applies the shape's own GL state first. Texturing and the texture
	 * coordinate array are then switched off, so only vertex positions are read. The line width
	 * only matters for the strip.
	 */
	@Override
	protected void onInitDraw(final GL10 pGL) {
		super.onInitDraw(pGL);
		GLHelper.disableTextures(pGL);
		GLHelper.disableTexCoordArray(pGL);
		GLHelper.lineWidth(pGL, this.mLineWidth);
	}

	@Override
	protected void drawVertices(final GL10 pGL, final Camera pCamera) {
		// The fan draws the hub at index 0 plus segments + 1 rim points. With 8 segments that is
		// 10 vertices and 8 triangles. The strip starts at index 1 and draws only the 9 rim
		// points.
		if (this.mFilled) {
			pGL.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, this.mSegments + 2);
		} else {
			// The rim only: skip the hub.
			pGL.glDrawArrays(GL10.GL_LINE_STRIP, 1, this.mSegments + 1);
		}
	}
}
