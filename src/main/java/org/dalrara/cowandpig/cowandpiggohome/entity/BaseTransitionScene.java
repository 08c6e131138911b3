/*
 * Holds what a scene transition needs: the outgoing and incoming scenes, a duration and a
 * listener. It only stores these values, and the listener's onTransitionFinished is the hook for
 * signalling that a transition has ended.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import org.anddev.andengine.entity.scene.Scene;

public class BaseTransitionScene extends Scene {
	
	protected final Scene oldScene;
	protected final Scene newScene;
	protected final float duration;
	protected final TransitionListener listener;

	public BaseTransitionScene(final float duration, final Scene oldScene, final Scene newScene, final TransitionListener transitionListener) {
		super(1);
		this.oldScene = oldScene;
		this.newScene = newScene;
		this.duration = duration;
		this.listener = transitionListener;
	}
	
	
	public interface TransitionListener {
		public void onTransitionFinished();
	}
}
