/* Stand-in for AndEngine's FixedStepEngine, written from the game's callers: every update advances exactly one
 * step (1 / stepsPerSecond s), whatever time has passed. Nothing is drawn. */
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	private final float mStepSeconds;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		this.mStepSeconds = 1f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		this.update(this.mStepSeconds);
	}
}
