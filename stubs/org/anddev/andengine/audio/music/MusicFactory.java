/* Stand-in for AndEngine's MusicFactory, written from the game's callers: opens an asset under the
 * base path into a new MediaPlayer and prepares it. */
package org.anddev.andengine.audio.music;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final MediaPlayer mediaPlayer = new MediaPlayer();
		final AssetFileDescriptor afd = pContext.getAssets().openFd(sAssetBasePath + pAssetPath);
		try {
			mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		} finally {
			afd.close();
		}
		mediaPlayer.prepare();
		return new Music(mediaPlayer);
	}
}
