/*
 * Packs ellipse vertices as raw float bits: one center vertex, then segmentCount + 1 points along
 * the arc from endAngle back to startAngle.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;
import org.anddev.andengine.util.MathUtils;

public class EllipseVertexBuffer extends VertexBuffer {

	public EllipseVertexBuffer(int segmentCount, int pDrawType) {
		// The buffer has room for the center pair plus segmentCount + 1 point pairs, so 8 segments
		// give 20 values.
		super((segmentCount * 2) + 4, pDrawType);
	}

	void update(int segmentCount, float semiMajorAxis, float semiMinorAxis,
			double startAngle, double endAngle, double centerX, double centerY) {
		endAngle -= 90; // Start should be at top and go clockwise.
		startAngle -= 90;
		final int[] vertexData = this.mBufferData;
		final int float2Raw = Float.floatToRawIntBits((float) centerX);
		vertexData[0] = float2Raw;
		vertexData[1] = Float.floatToRawIntBits((float) centerY);
		int vertexIndex = 2;

		double totalAngle = endAngle - startAngle; // odd sign
													// convention that
													// makes this work!
		final float deltaAngle = (float) (totalAngle / segmentCount);
		// Example: startAngle 0 and endAngle 360 with 4 segments become -90 and 270, with delta 90
		// and angles 270, 180, 90, 0, -90. The rim points sit around the origin, and only the
		// first vertex uses centerX and centerY.
		double angle = endAngle;
		for (int i = 0; i < segmentCount + 1; i++) {
			vertexData[vertexIndex++] = Float
					.floatToRawIntBits((float) (semiMajorAxis * Math
							.cos(MathUtils.degToRad((float) angle))));
			vertexData[vertexIndex++] = Float
					.floatToRawIntBits((float) (semiMinorAxis * Math
							.sin(MathUtils.degToRad((float) angle))));
			angle -= deltaAngle;
		}
		final FastFloatBuffer buffer = getFloatBuffer();
		buffer.position(0);

		buffer.put(vertexData);
		buffer.position(0);
		super.setHardwareBufferNeedsUpdate();
	}
}
