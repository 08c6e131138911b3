/* Stand-in for AndEngine's Sound, written from the game's callers: one sample in the manager's
 * SoundPool. Volume and rate are kept and applied to the stream of the last play(). */
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {

	private final SoundManager mSoundManager;
	private final int mSoundId;
	private int mStreamId;
	private float mLeftVolume = 1;
	private float mRightVolume = 1;
	private float mRate = 1;
	private boolean mLooping;

	Sound(final SoundManager pSoundManager, final int pSoundId) {
		this.mSoundManager = pSoundManager;
		this.mSoundId = pSoundId;
	}

	private SoundPool getSoundPool() {
		return this.mSoundManager.getSoundPool();
	}

	public void play() {
		this.mStreamId = getSoundPool().play(this.mSoundId, this.mLeftVolume, this.mRightVolume, 1, this.mLooping ? -1 : 0, this.mRate);
	}

	/** Takes effect at the next play(). */
	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void stop() {
		if(this.mStreamId != 0) {
			getSoundPool().stop(this.mStreamId);
		}
	}

	public void pause() {
		if(this.mStreamId != 0) {
			getSoundPool().pause(this.mStreamId);
		}
	}

	public void resume() {
		if(this.mStreamId != 0) {
			getSoundPool().resume(this.mStreamId);
		}
	}

	/** The mean of the left and right volume. */
	public float getVolume() {
		return (this.mLeftVolume + this.mRightVolume) / 2;
	}

	public void setVolume(final float pVolume) {
		setVolume(pVolume, pVolume);
	}

	public void setVolume(final float pLeftVolume, final float pRightVolume) {
		this.mLeftVolume = pLeftVolume;
		this.mRightVolume = pRightVolume;
		if(this.mStreamId != 0) {
			getSoundPool().setVolume(this.mStreamId, pLeftVolume, pRightVolume);
		}
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
		if(this.mStreamId != 0) {
			getSoundPool().setRate(this.mStreamId, pRate);
		}
	}
}
