/*
 * Feeds nanosecond deltas to HybridEngine's onUpdate and records, through an update handler on its
 * scene, the seconds each scene update receives, so fixed-step and variable-step modes can be told
 * apart by count and value.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;

public class HybridEngineTest {
	private final List<Float> mUpdates = new ArrayList<Float>();
	private final HybridEngine mEngine = new HybridEngine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE,
			new RatioResolutionPolicy(800, 480), new Camera(0, 0, 800, 480)), 60);

	/**
	 * JUnit builds a new instance for each test, so every test starts with its own engine, scene
	 * and empty mUpdates list.
	 */
	public HybridEngineTest() {
		Scene scene = new Scene(0);
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				mUpdates.add(pSecondsElapsed);
			}

			@Override
			public void reset() {
			}
		});
		mEngine.setScene(scene);
	}

	@Test
	public void fixedStepsCarryTheRemainderOver() throws Exception {
		mEngine.actAsFixedStep(true);
		// 40 ms holds two steps of 1/60 s (about 33.3 ms together), leaving about 6.7 ms over.
		mEngine.onUpdate(40000000L);
		assertEquals(2, mUpdates.size());
		assertEquals(1f / 60, mUpdates.get(0), 1e-6f);
		// The 6.7 ms carried over plus 10 ms makes one full step, so a third update runs.
		mEngine.onUpdate(10000000L);
		assertEquals(3, mUpdates.size());
		// Only 10 ms is pending now, short of a step, so no update runs.
		mEngine.onUpdate(10000000L);
		assertEquals(3, mUpdates.size());
	}

	@Test
	public void variableStepsPassTheElapsedTimeOn() throws Exception {
		// Without actAsFixedStep, each call gives exactly one update of its delta in seconds:
		// 40000000 ns becomes 0.04 s.
		mEngine.onUpdate(40000000L);
		mEngine.onUpdate(5000000L);
		assertEquals(2, mUpdates.size());
		assertEquals(0.04f, mUpdates.get(0), 1e-6f);
		assertEquals(0.005f, mUpdates.get(1), 1e-6f);
	}
}
