package org.dalrara.cowandpig.cowandpiggohome.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;

/**
 * Acts as a storage for MediaPlayerFactory Objects.
 * You should add them to the library so you can load them on the fly.
 */
public class MediaPlayerFactoryLibrary {

	/**
	 * Holds objects for MediaPlayerFactory
	 */
	public HashMap<Integer, MediaPlayerFactory> mMediaPlayerFactories = new HashMap<Integer, MediaPlayerFactory>();
	
	/**
	 * The first registration for an id wins and later ones are ignored, without opening the asset.
	 */
	public void registerAsset(Context context, int sound, String assetName) throws IOException{
		
		if(!mMediaPlayerFactories.containsKey(sound)){
			AssetFileDescriptor afd = context.getAssets().openFd(assetName);
			MediaPlayerFactory factory = new MediaPlayerFactory(afd);
			// Building one player here makes a bad asset throw before the factory is stored; the
			// player itself is released at once.
			factory.createPlayerInstance().release();
			mMediaPlayerFactories.put(sound, factory);
		}
	}
		
	/**
	 * Returns null for an id that was never registered.
	 */
	public MediaPlayerFactory getMediaPlayerFactoryForAsset(int sound){
		return mMediaPlayerFactories.containsKey(sound) ? mMediaPlayerFactories.get(sound): null;
	}

	public class MediaPlayerFactory{
		private AssetFileDescriptor mAFD;
		
		public MediaPlayerFactory(AssetFileDescriptor afd){
			this.mAFD = afd;
		}
		
		/**
		 * Every call returns a new player, prepared synchronously and set to full volume on both
		 * channels.
		 */
		public MediaPlayer createPlayerInstance() throws IllegalArgumentException, IllegalStateException, IOException{
			
			MediaPlayer mp = new MediaPlayer();
			// Offset and length are needed because an asset descriptor can point into a larger
			// file that holds many assets.
			mp.setDataSource(mAFD.getFileDescriptor(), mAFD.getStartOffset(), mAFD.getLength());
			mp.setVolume(1.0f, 1.0f);
			mp.prepare();
				
			return mp;
		}
	}
}
