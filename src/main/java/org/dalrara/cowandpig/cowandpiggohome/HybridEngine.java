/*
 * Engine that switches at run time between passing each frame's real elapsed time to the base
 * update and cutting it into fixed-length steps. In fixed mode the time is added to an
 * accumulator, the base update runs once per whole step, and any remainder carries over to the
 * next frame.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;

public class HybridEngine extends Engine {

	private boolean mActAsFixedStep = false;
	private final long mStepLength;
	private long mNanosecondsElapsedAccumulator;

	public HybridEngine(final EngineOptions pEngineOptions,
			final int pStepsPerSecond) {
		super(pEngineOptions);
		// Integer division throws ArithmeticException if pStepsPerSecond is 0.
		this.mStepLength = 1000000000L / pStepsPerSecond; // nanoseconds per step
	}

	public void actAsFixedStep(boolean pActAsFixedStep) {
		this.mActAsFixedStep = pActAsFixedStep;
	}

	@Override
	public void onUpdate(final long pNanosecondsElapsed)
			throws InterruptedException {
		if (this.mActAsFixedStep) {
			this.mNanosecondsElapsedAccumulator += pNanosecondsElapsed;

			final long stepLength = this.mStepLength;

			// At 60 steps per second a step is 16,666,666 ns, so a 40,000,000 ns frame runs two
			// steps and carries 6,666,668 ns over.
			while (this.mNanosecondsElapsedAccumulator >= stepLength) {
				super.onUpdate(stepLength);

				this.mNanosecondsElapsedAccumulator -= stepLength;
			}
		} else {
			super.onUpdate(pNanosecondsElapsed);
		}

	}
}
