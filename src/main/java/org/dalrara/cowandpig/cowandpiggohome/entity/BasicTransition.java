/*
 * Holds a black screen for pDuration seconds while the next scene updates underneath, then reveals
 * that scene and notifies the listener.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;

public class BasicTransition extends BaseTransitionScene {
	private Rectangle rectangle;

	public BasicTransition(final float pDuration, final Scene pPreviousScene, final Scene pNextScene,
			final TransitionListener listener) {
		super(pDuration, pPreviousScene, pNextScene, listener);

		setBackgroundEnabled(false);
		
		// The next scene stays hidden until the timer fires, so its content appears only when the
		// rectangle is removed.
		pNextScene.setVisible(false);

		/* Black rectangle covering the screen until the transition time has passed. */
		rectangle = new Rectangle(-500, -500, 10000, 10000);
		rectangle.setColor(0, 0, 0);
		attachChild(rectangle);

		// The next scene is updated through this scene while the rectangle covers it, and the
		// timer removes that handler when it ends.
		registerUpdateHandler(pNextScene);
		registerUpdateHandler(new TimerHandler(pDuration, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pNextScene.setVisible(true);
				rectangle.setVisible(false);
				BasicTransition.this.unregisterUpdateHandler(pNextScene);
				listener.onTransitionFinished();
			}
		}));
	}
	
	@Override
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		// This draws newScene first and then this scene's own children, so the rectangle lies on
		// top of it.
		newScene.onDraw(pGL, pCamera);
		super.onManagedDraw(pGL, pCamera);
	}
}
