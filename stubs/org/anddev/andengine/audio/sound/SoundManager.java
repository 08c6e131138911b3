/* Stand-in for AndEngine's SoundManager, written from the game's callers: owns the Android
 * SoundPool that the sounds are loaded into and played from. */
package org.anddev.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

	// The constructor that every API level since the manifest's minSdkVersion 8 has.
	@SuppressWarnings("deprecation")
	private final SoundPool mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

	public SoundManager() {
	}

	SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
