package org.dalrara.cowandpig.cowandpiggohome.camera;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.AreaOfInterestConfiguration;

/**
 * Follows the chase entity. When the entity lies strictly inside a configured area, that area's
 * zoom, speed limits and focus point are applied instead.
 */
public class AreasOfInterestCameraControllerStrategy implements ICameraControllerStrategy {

	public List<AreaOfInterestConfiguration> mAreasOfInterest;

	private CameraProxy mCamera;
	private float mCameraWidth;
	private float mCameraHeight;
	private float mLastX;
	private IEntity mEntity;

	public AreasOfInterestCameraControllerStrategy(CameraProxy pCameraProxy,
			List<AreaOfInterestConfiguration> pAreasOfInterest) {
		mAreasOfInterest = pAreasOfInterest;
		mCamera = pCameraProxy;
		mCameraWidth = mCamera.getWidth();
		mCameraHeight = mCamera.getHeight();

		// Kill any zoom that was on the camera on startup
		mCamera.setZoomFactor(1.0f);
	}

	/**
	 * CameraProxy only stores this entity and never chases it itself, so all camera positioning
	 * happens in onUpdate below.
	 */
	public void setChaseEntity(IEntity pEntity) {
		mEntity = pEntity;
		mCamera.setChaseEntity(mEntity); // This sets the copy of the chase
											// entity within the camera
	}

	@Override
	 public void applySceneToCameraSceneOffset(TouchEvent pSceneTouchEvent){
				
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mEntity != null) {
			float currentXLocation = mEntity.getX();
			float currentYLocation = mEntity.getY();

			AreaOfInterestConfiguration currentAreaOfInterestConfiguration = null;

			// The first matching area in list order wins. Bounds are exclusive, so an entity
			// exactly on an edge matches no area.
			for (AreaOfInterestConfiguration areaOfInterest : mAreasOfInterest) {
				if (currentXLocation > areaOfInterest.getX1()
						&& currentXLocation < areaOfInterest.getX2()
						&& currentYLocation > areaOfInterest.getY1()
						&& currentYLocation < areaOfInterest.getY2()) {
					currentAreaOfInterestConfiguration = areaOfInterest;
					break;
				}
			}

			// With no matching area, the camera centres on the entity at zoom 1.
			float[] centre = mEntity.getSceneCenterCoordinates();
			float currentCamZoomFactor = 1.0f;
			float currentCamCentreX = centre[0];
			float currentCamCentreY = centre[1];

			// A value of -1 means "not set". Speed limits then keep whatever was last applied,
			// possibly by an earlier area, and the focus falls back to the entity centre.
			if (currentAreaOfInterestConfiguration != null) {
				// Set the maximum zoom change speed
				if (currentAreaOfInterestConfiguration
						.getMaxZoomFactorChange() != -1f) {
					mCamera
							.setMaxZoomFactorChange(currentAreaOfInterestConfiguration
									.getMaxZoomFactorChange());
				}

				// Set the maximum x velocity
				if (currentAreaOfInterestConfiguration.getMaxVelocityX() != -1f) {
					mCamera
							.setMaxVelocityX(currentAreaOfInterestConfiguration
									.getMaxVelocityX());
				}

				// Set the maximum y velocity
				if (currentAreaOfInterestConfiguration.getMaxVelocityY() != -1f) {
					mCamera
							.setMaxVelocityY(currentAreaOfInterestConfiguration
									.getMaxVelocityY());
				}

				currentCamZoomFactor = currentAreaOfInterestConfiguration
						.getZoomFactor();
				// Focus changes are never held back while zooming
				boolean waitForZoom = false;

				if (!waitForZoom) {
					// Set the focus X, if we're not already zooming to another
					// section
					if (currentAreaOfInterestConfiguration.getFocusX() != -1f)
						currentCamCentreX = currentAreaOfInterestConfiguration
								.getFocusX();
				}

				// Set the focus Y, if we're not already zooming to another
				// section
				if (!waitForZoom
						&& currentAreaOfInterestConfiguration.getFocusY() != -1f)
					currentCamCentreY = currentAreaOfInterestConfiguration
							.getFocusY();
			}

			// These are targets for the smooth camera, so the limits set above govern how fast it
			// gets there.
			mCamera.setCenter(currentCamCentreX, currentCamCentreY);
			mCamera.setZoomFactor(currentCamZoomFactor);
		}
	}
}
