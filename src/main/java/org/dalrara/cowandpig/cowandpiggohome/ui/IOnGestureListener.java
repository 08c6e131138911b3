/*
 * Touch gesture callbacks, one per gesture kind, each given the MotionEvent that produced it.
 */
package org.dalrara.cowandpig.cowandpiggohome.ui;

import android.view.MotionEvent;

public interface IOnGestureListener {
	void onUp(MotionEvent e);

	void onDown(MotionEvent e);

	void onDoubleTap(MotionEvent e);

	void onSingleTapConfirmed(MotionEvent e);

	void onSingleTapUp(MotionEvent e);
	
	void onLongPress(MotionEvent e);
}
