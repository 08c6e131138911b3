/*
 * Hooks that CameraProxy calls every frame, and for every scene touch before offsetting it.
 */
package org.dalrara.cowandpig.cowandpiggohome.camera;

import org.anddev.andengine.input.touch.TouchEvent;

public interface ICameraControllerStrategy {

	public void onUpdate(float pSecondsElapsed);
	
	public void applySceneToCameraSceneOffset(
		final TouchEvent pSceneTouchEvent);
}
