/*
 * Builds its blades once in the constructor as children and turns the whole square on each update,
 * so the blades turn with it.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * An invisible square of side pSize that holds eight translucent triangular blades and turns
 * them.
 */
public class SunBurst extends Rectangle implements IUpdateHandler {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final double TAU = (float) (Math.PI * 2);
	private static final double RAD_TO_DEG = 360 / TAU;
	private final int mSegments = 8;

	// ===========================================================
	// Fields
	// ===========================================================

	private List<BasePolygon> mPolygons;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SunBurst(final float pX, final float pY, final float pSize) {
		super(pX, pY, pSize, pSize);

		// Only the rectangle is hidden; each blade keeps its own alpha of 0.2.
		this.setAlpha(0.0f);
		constructPolygons();

		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
				// Do nothing...
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Adds a fixed 0.125 degrees per update whatever the elapsed time; at 60 updates a
				// second that is 7.5 degrees a second.
				SunBurst.this.setRotation(SunBurst.this.getRotation() + 0.25f / 2.0f);
			}
		});
	}

	// ===========================================================
	// Methods
	public void constructPolygons() {
		float radius = this.getWidth() / 2;
		// Each blade spans half of its eighth of the circle, pi/8 or 22.5 degrees, leaving an
		// equal gap to the next.
		double radiansPerBlade = TAU / mSegments / 2;
		float angle = 0.0f;
		for (int i = 0; i < mSegments; i++) {
			// A triangle from the origin to (0, radius) and to the point radius away at
			// radiansPerBlade, a wedge with its tip at the origin.
			float[] points = { 0, 0, 0, radius, (float) (radius * Math.sin(radiansPerBlade)), (float) (radius * Math.cos(radiansPerBlade)) };
			BasePolygon blade = new BasePolygon(0, 0, points);
			blade.setRotation((float) (angle * RAD_TO_DEG));
			// Tips sit at (radius, radius), the middle of the square.
			blade.setPosition(radius, radius);
			blade.setColor(1.0f, 0.96f, 0.835f);
			blade.setAlpha(0.20f);

			this.attachChild(blade);

			// Steps 45 degrees, so blades start at 0, 45, and so on up to 315.
			angle += 2 * radiansPerBlade;
		}
	}
}
