/*
 * Collects a finger stroke from scene touch events and reports it through overridable hooks, which
 * do nothing by default. A down event starts a fresh point list. Each move appends a point if
 * onCanDrawSegment allows it, and reports the segment once the path is longer than the 40-unit
 * minimum. An up event either cancels a shorter path, or flattens the points, thins them with
 * Douglas–Peucker at tolerance 10 and passes them to onDrawingEnd as x,y pairs.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import android.util.Log;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.dalrara.cowandpig.cowandpiggohome.GeometryHelper;

public class SceneDrawingTouchListener implements Scene.IOnSceneTouchListener {
	
	private static float MINIMUM_LINE_LENGTH = 40.0f;
	
	private GeometryHelper mGeometryHelper = new GeometryHelper();
	private StrokeHelper mStrokeHelper = new StrokeHelper();
	
	private List<Vector2> mPoints = new ArrayList<Vector2>();
	
	public void onDrawingStart() {}
	public void onDrawingEnd(float[] data) {}
	public void onDrawingCancelled() {}
	public void onDrawSegment(float x1, float y1, float x2, float y2) {}
	/**
	 * Returning false drops the move's point, so the next move is measured from the last accepted
	 * point.
	 */
	public boolean onCanDrawSegment(float segmentDrawn) { return true; }
	public boolean shouldIgnoreTouch(TouchEvent pTouchEvent) { return false; }
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Ignored touches are reported as handled and leave mPoints unchanged.
		if(shouldIgnoreTouch(pSceneTouchEvent)) {
			return true;
		}
		switch (pSceneTouchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.d("DRAW", "DOWN");
			onDrawingStart();
			// A new gesture starts a new stroke, whatever an earlier one left behind.
			mPoints = new ArrayList<Vector2>();
			Vector2 point = new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			mPoints.add(point);
				
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d("DRAW", "MOVE");
			try {
				// After an up event mPoints is empty, so a move with no prior down makes get(-1)
				// throw; the catch logs it and the move is ignored.
				Vector2 lastPoint = mPoints.get(mPoints.size() - 1);
				Vector2 currentPoint = new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

				float segmentDistance = currentPoint.dst(lastPoint);
				if(onCanDrawSegment(segmentDistance)) {
					mPoints.add(currentPoint);
					
					float currentLineLength = mGeometryHelper.calculateLineLength(mPoints);
					// Segments drawn before the path passes 40 are never reported. For example,
					// with moves of 15 units each, the totals are 15, 30 and 45, so only the third
					// segment is reported.
					if(currentLineLength > MINIMUM_LINE_LENGTH) {
						onDrawSegment(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
					}
				}				
			} catch(IndexOutOfBoundsException e) {
				Log.d("DRAW", "DAMN " + mPoints.size());
			}
			
			break;
		case MotionEvent.ACTION_UP:
			float lineLength = mGeometryHelper.calculateLineLength(mPoints);
			if(lineLength < MINIMUM_LINE_LENGTH) {
				mPoints = new ArrayList<Vector2>();
				Log.d("DRAW", "CANCELLED");
				onDrawingCancelled();
				// A cancelled stroke returns false, while every other path through this method
				// returns true.
				return false;
			}
			
			float[] data = new float[mPoints.size() * 2];
			
			int count = 0;
			for(Vector2 v : mPoints) {
				data[count] = v.x;
				count++;
				data[count] = v.y;
				count++;
			}
			
			mPoints = new ArrayList<Vector2>();
			
			ArrayList<Vector2> dataVectors = mStrokeHelper.createVector2Collection(data);
			
			// Reduce number of points, ensuring the general line stays roughly the same.
			dataVectors = (ArrayList<Vector2>) mGeometryHelper.douglasPeuckerReduction(dataVectors, 10.0);
			
			data = mStrokeHelper.createFlatCollection(dataVectors);
			
			onDrawingEnd(data);
			break;
		default:
			break;
		}
		
		return true;
	}
	
}
