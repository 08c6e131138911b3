/*
 * Converts stroke points between flat x/y float arrays and Vector2 lists, and between scene
 * coordinates and coordinates relative to the points' mean. Every method builds a new list or
 * array and leaves its input unchanged.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class StrokeHelper {
  /**
   * Reads pairs, so pVertices must have even length; an odd length throws on the last read.
   */
  public ArrayList<Vector2> createVector2Collection(float[] pVertices) {
    ArrayList<Vector2> vertices = new ArrayList<Vector2>();

    for (int i = 0; i < pVertices.length; i+=2) {
      vertices.add(new Vector2(pVertices[i], pVertices[i + 1]));
    }

    return vertices;
  }

  public ArrayList<Vector2> transformToBodyCoordinates(ArrayList<Vector2> pVertices) {
    // Example: (0,0), (2,0), (10,0) have mean (4,0) and become (-4,0), (-2,0), (6,0).
    Vector2 center = calculateCenter(pVertices);
    ArrayList<Vector2> transformed = new ArrayList<Vector2>();

    for(Vector2 v : pVertices) {
      transformed.add(new Vector2(v.x - center.x, v.y - center.y));
    }

    return transformed;
  }
  
  /**
   * Given the same centre as offset, this undoes transformToBodyCoordinates.
   */
  public ArrayList<Vector2> transformToScreenCoordinates(Vector2 offset, ArrayList<Vector2> pVertices) {
	    ArrayList<Vector2> transformed = new ArrayList<Vector2>();

	    for(Vector2 v : pVertices) {
	      transformed.add(new Vector2(v.x + offset.x, v.y + offset.y));
	    }

	    return transformed;
	  }

  public Vector2 calculateCenter(ArrayList<Vector2> pVertices) {
    float x = 0;
    float y = 0;

    for(Vector2 v : pVertices) {
      x += v.x;
      y += v.y;
    }

    // An empty list divides 0 by 0 and yields NaN for both coordinates.
    x = x / pVertices.size();
    y = y / pVertices.size();

    return new Vector2(x,y);
  }

  public float[] createFlatCollection(ArrayList<Vector2> pVertices) {
    float[] flatCollection = new float[pVertices.size() * 2];

    int count = 0;
    for (Vector2 vertex : pVertices) {
      flatCollection[count++] = vertex.x;
      flatCollection[count++] = vertex.y;
    }

    return flatCollection;
  }

  /**
   * Example: from (0,0) to (10,0) with distance 4 gives (0,0), (4,0), (8,0), (10,0); the last gap
   * may be shorter than distance, and end points closer than distance give just the two.
   */
  public ArrayList<Vector2> ensureMinimumPointSeperation(Vector2 pt1, Vector2 pt2, float distance) {
    ArrayList<Vector2> pts = new ArrayList<Vector2>();
    float deltaX = pt2.x - pt1.x;
    float deltaY = pt2.y - pt1.y;

    float angle = (float) Math.atan2(deltaY, deltaX);

    Vector2 lastPoint = pt1;
    pts.add(pt1);

    //Add on points from the line.
    while (lastPoint.dst(pt2) > distance) {
      float ptY = (float) (lastPoint.y + distance * Math.sin(angle));
      float ptX = (float) (lastPoint.x + distance * Math.cos(angle));

      Vector2 pt = new Vector2(ptX, ptY);
      lastPoint = pt;
      pts.add(pt);
    }

    //Add the last point on.
    pts.add(pt2);

    return pts;
  }
}
