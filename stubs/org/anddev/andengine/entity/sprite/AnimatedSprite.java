/* Stand-in for AndEngine's AnimatedSprite, written from the game's callers: a tiled sprite that steps through frames
 * (tile indices) with per-frame durations in ms as it is updated, for a number of plays or forever; a finished
 * animation stays on its last frame. Nothing is drawn. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration;
	private int mLoopCount;
	private int mLoopsPlayed;
	private float mAnimationProgress;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pTileWidth, final float pTileHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	/** Plays every tile in order, pFrameDuration ms each, once or forever. */
	public AnimatedSprite animate(final long pFrameDuration, final boolean pLoop) {
		final int tileCount = this.getTextureRegion().getTileCount();
		final long[] frameDurations = new long[tileCount];
		final int[] frames = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			frameDurations[i] = pFrameDuration;
			frames[i] = i;
		}
		return this.animate(frameDurations, frames, pLoop ? LOOP_CONTINUOUS : 1);
	}

	/** Shows pFrames[i] for pFrameDurations[i] ms; plays pLoopCount times. */
	public AnimatedSprite animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.mFrameDurations = pFrameDurations.clone();
		this.mFrames = pFrames.clone();
		this.mAnimationDuration = 0;
		for (final long frameDuration : pFrameDurations) {
			this.mAnimationDuration += frameDuration;
		}
		this.mLoopCount = pLoopCount;
		this.mLoopsPlayed = 0;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = this.mFrames.length > 0;
		if (this.mAnimationRunning) {
			this.setCurrentTileIndex(this.mFrames[0]);
		}
		return this;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mAnimationProgress += pSecondsElapsed * 1000;
			while (this.mAnimationRunning && this.mAnimationProgress >= this.mAnimationDuration) {
				this.mAnimationProgress -= this.mAnimationDuration;
				this.mLoopsPlayed++;
				if (this.mAnimationDuration <= 0 || (this.mLoopCount != LOOP_CONTINUOUS && this.mLoopsPlayed >= this.mLoopCount)) {
					this.mAnimationRunning = false;
					this.setCurrentTileIndex(this.mFrames[this.mFrames.length - 1]);
				}
			}
			if (this.mAnimationRunning) {
				long frameEnd = 0;
				for (int i = 0; i < this.mFrames.length; i++) {
					frameEnd += this.mFrameDurations[i];
					if (this.mAnimationProgress < frameEnd) {
						this.setCurrentTileIndex(this.mFrames[i]);
						break;
					}
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
