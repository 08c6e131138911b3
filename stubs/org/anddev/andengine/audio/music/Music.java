/* Stand-in for AndEngine's Music, written from the game's callers: a prepared Android MediaPlayer
 * that plays, pauses, resumes and loops. */
package org.anddev.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {

	private final MediaPlayer mMediaPlayer;
	private boolean mPaused;

	Music(final MediaPlayer pMediaPlayer) {
		this.mMediaPlayer = pMediaPlayer;
	}

	public void play() {
		this.mMediaPlayer.start();
		this.mPaused = false;
	}

	public void pause() {
		if(this.mMediaPlayer.isPlaying()) {
			this.mMediaPlayer.pause();
			this.mPaused = true;
		}
	}

	/** Starts again only what pause() stopped. */
	public void resume() {
		if(this.mPaused) {
			this.mMediaPlayer.start();
			this.mPaused = false;
		}
	}

	public void setLooping(final boolean pLooping) {
		this.mMediaPlayer.setLooping(pLooping);
	}
}
