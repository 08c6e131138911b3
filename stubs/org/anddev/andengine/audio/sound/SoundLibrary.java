/* Stand-in for AndEngine's SoundLibrary, written from the game's callers: sounds by int key;
 * get() answers null for a key never put. */
package org.anddev.andengine.audio.sound;

import java.util.HashMap;

public class SoundLibrary {

	private final HashMap<Integer, Sound> mSounds = new HashMap<Integer, Sound>();

	public SoundLibrary() {
	}

	public void put(final int pId, final Sound pSound) {
		this.mSounds.put(pId, pSound);
	}

	public Sound get(final int pId) {
		return this.mSounds.get(pId);
	}
}
