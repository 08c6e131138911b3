/* Stand-in for AndEngine's MusicManager, written from the game's callers: the engine hands one out
 * through getMusicManager() and the game passes it to MusicFactory. It keeps nothing. */
package org.anddev.andengine.audio.music;

public class MusicManager {

	public MusicManager() {
	}
}
