/*
 * Base game activity that shows a placeholder scene while a subclass loads its assets, then swaps
 * in the subclass's real scene. It builds an 800 by 480 landscape camera with bounds, and a
 * fixed-step engine at 60 steps per second with music and sound enabled. Subclasses supply
 * assetsToLoad for the loading work and onAssetsLoaded for the finished scene.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.FixedStepEngine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;

public abstract class LoadingGameActivity extends BaseGameActivity {
	protected static final int AD_SIZE_Y = 50;

	protected static final float CAMERA_WIDTH = 320f;
	protected static final float CAMERA_HEIGHT = 480f;
	protected static final int PHYSICS_TIME_STEP = 60;

	protected CameraProxy mCameraProxy;

	protected float mCameraWidth = 800f;
	protected float mCameraHeight = 480f;

	protected Engine mEngine;

	public LoadingGameActivity() {
		
	}
	
	@Override
	public void onLoadResources() {
		
	}	
	@Override
	public Engine onLoadEngine() {

		// The camera is created here, so mCameraWidth and mCameraHeight must be set before the
		// engine is loaded.
		mCameraProxy = new CameraProxy(0, 0, mCameraWidth, mCameraHeight);
		mCameraProxy.setBoundsEnabled(true);

		RatioResolutionPolicy ratioResolutionPolicy = new RatioResolutionPolicy(
				mCameraWidth, mCameraHeight);

		// set engine options
		EngineOptions options = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, ratioResolutionPolicy,
				mCameraProxy);
		options.setNeedsMusic(true);
		options.setNeedsSound(true);

		// The engine field is kept so onComplete can later replace its scene.
		mEngine = new FixedStepEngine(options, PHYSICS_TIME_STEP);

		return mEngine;
	}
	
	/**
	 * Load assets for level
	 */
	protected abstract void assetsToLoad();

	@Override
	public Scene onLoadScene() {
		// Returned at once so the engine has a scene to show until the loaded one is set.
		Scene scene = new Scene(1);

		IAsyncCallback callback = new IAsyncCallback() {
			
			@Override
			public void workToDo() {
				LoadingGameActivity.this.assetsToLoad();
				
			}
			
			@Override
			public void onComplete() {
				LoadingGameActivity.this.unloadLoadingScene();

				// onAssetsLoaded can rely on the assets only if this runs after workToDo has
				// finished.
				LoadingGameActivity.this.mEngine.setScene(LoadingGameActivity.this.onAssetsLoaded());				
			}
		};

		new AsyncTaskLoader().execute(callback);

		return scene;
	}
	
	/**
	 * Assets are loaded
	 */
	protected abstract Scene onAssetsLoaded();
	

	private void unloadLoadingScene() {
		
	}

}
