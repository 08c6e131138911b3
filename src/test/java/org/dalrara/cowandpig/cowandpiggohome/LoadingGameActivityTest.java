/*
 * Checks that LoadingGameActivity shows a loading scene first, runs assetsToLoad off the main
 * thread, and then sets the scene returned by onAssetsLoaded.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingGameActivityTest {
	/**
	 * Records the thread that runs assetsToLoad and returns a known scene, so the test can check
	 * both.
	 */
	public static class SampleActivity extends LoadingGameActivity {
		final Scene mLoadedScene = new Scene(0);
		volatile Thread mLoadingThread;

		@Override
		protected void assetsToLoad() {
			mLoadingThread = Thread.currentThread();
		}

		@Override
		protected Scene onAssetsLoaded() {
			return mLoadedScene;
		}

		@Override
		public void onLoadComplete() {
		}
	}

	@Test
	public void assetsLoadInTheBackgroundThenTheirSceneIsSet() throws Exception {
		SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).create().get();
		Scene loading = activity.getEngine().getScene();
		assertNotSame(activity.mLoadedScene, loading);

		// Polls for up to 10 s. Idling the main looper on each pass lets work posted back to the
		// main thread run, since the scene is set there.
		long end = System.currentTimeMillis() + 10000;
		while (activity.getEngine().getScene() == loading && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(activity.mLoadedScene, activity.getEngine().getScene());
		// The loading thread was recorded and is not the main looper's thread.
		assertTrue(activity.mLoadingThread != null && activity.mLoadingThread != Looper.getMainLooper().getThread());
	}
}
