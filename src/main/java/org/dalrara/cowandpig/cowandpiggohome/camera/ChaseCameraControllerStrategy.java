/*
 * Centres the camera on the chased entity's scene centre every frame and ignores touches; it does
 * nothing until setChaseEntity gives it an entity.
 */
package org.dalrara.cowandpig.cowandpiggohome.camera;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;

public class ChaseCameraControllerStrategy implements ICameraControllerStrategy {

	private IEntity mEntity;

	private Camera mCamera;

	public void setChaseEntity(IEntity pEntity) {
		mEntity = pEntity;
	}

	public ChaseCameraControllerStrategy(Camera pCamera) {
		mCamera = pCamera;
	}
	
		
	@Override
	 public void applySceneToCameraSceneOffset(TouchEvent pSceneTouchEvent){
				
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mEntity != null) {
			float[] centre = mEntity.getSceneCenterCoordinates();
			mCamera.setCenter(centre[0], centre[1]);
		}
	}

}
