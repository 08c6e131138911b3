/*
 * Draws a closed black outline of 3-pixel lines over a textured polygon. The outline is built from
 * a flat x,y array of edge points and rebuilt whenever the polygon is scaled.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Line;

public class Outline extends Polygon {
	
	protected List<Line> mLines;
	protected float[] mEdges;

	public Outline(float pX, float pY, float[] pVertices, PolygonTextureRegion pPolygonTextureRegion, float[] pEdges) {
		super(pX, pY, pVertices, pPolygonTextureRegion);
		mEdges = pEdges;
		constructLines();
	}
	
	/**
	 * Joins each consecutive pair of points and then closes the loop. With four points (8 floats),
	 * the loop draws p0-p1, p1-p2 and p2-p3, and the closing line draws p3-p0.
	 */
	public void constructLines() {
		mLines = new ArrayList<Line>();
    	for (int i = 0; i < mEdges.length - 2; i+=2) {
    		float x1 = mEdges[i];
    		float y1 = mEdges[i+1];
    		float x2 = mEdges[i+2];
    		float y2 = mEdges[i+3];
    		Line line = new Line(x1,y1,x2,y2);
    		line.setLineWidth(3.0f);
    		line.setColor(0,0,0);
    		mLines.add(line);
    		this.attachChild(line);
    	}
    	//connect last and first point
		float x1 = mEdges[0];
		float y1 = mEdges[1];
		float x2 = mEdges[mEdges.length - 2];
		float y2 = mEdges[mEdges.length - 1];
		Line line = new Line(x1,y1,x2,y2);
		line.setLineWidth(3.0f);
		line.setColor(0,0,0);
		mLines.add(line);
		this.attachChild(line);
	}
	
	/**
	 * Detaching waits for the next update. The handler then drains the given list and clears this
	 * entity's update handlers, so it runs only once.
	 */
	public void removeLines(final List<Line> pLines) {
		IUpdateHandler handler = new IUpdateHandler(){
			@Override
			public void reset() {}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				while(pLines.size() > 0) {
					Line line = pLines.get(0);
					pLines.remove(0);
					detachChild(line);
				}
				clearUpdateHandlers();
			}};
			registerUpdateHandler(handler);
	}
	
	@Override
	public void scaleVertices(float pScaleXFactor, float pScaleYFactor) {
		// Scales the edge points in place, so (10, 20) scaled by 2 and 0.5 becomes (20, 10), and
		// then swaps the old lines for new ones. constructLines replaces mLines, so only the old
		// list is drained later.
		int numVertices = mEdges.length;
		for(int i = 0; i < numVertices; i+=2) {
			mEdges[i] = mEdges[i] * pScaleXFactor;
			mEdges[i+1] = mEdges[i+1] * pScaleYFactor;
		}
		super.scaleVertices(pScaleXFactor,pScaleYFactor);
		removeLines(mLines);	
		constructLines();
	}
}
