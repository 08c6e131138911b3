/* Stand-in for AndEngine's Engine, written from the game's callers: holds the camera, the current scene and the
 * managers, and updates on its own update thread (start/stop), one update about every 16 ms. One update
 * (onUpdate(long), also callable by hand while the thread is stopped) runs the queued runnables, then the queued
 * touches (HUD areas first in camera coordinates, then the scene in scene coordinates), then the scene, the camera
 * and the camera's HUD. Nothing is drawn. */
package org.anddev.andengine.engine;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

import android.view.MotionEvent;

public class Engine {
	private static final long UPDATE_INTERVAL_NANOS = 16000000L;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager;
	private final SoundManager mSoundManager;
	private volatile Scene mScene;

	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<MotionEvent> mMotionEvents = new ArrayList<MotionEvent>();
	private volatile int mSurfaceWidth;
	private volatile int mSurfaceHeight;

	private volatile boolean mRunning;
	private Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
		this.mMusicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
		this.mSoundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	/** Runs at the start of the next update, on the update thread. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** The size in pixels of the view the touches come from; 0 means touches are already in camera units. */
	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		this.mSurfaceWidth = pSurfaceWidth;
		this.mSurfaceHeight = pSurfaceHeight;
	}

	/** Queues a copy of the event; it is dispatched at the start of the next update, on the update thread. */
	public boolean onTouch(final MotionEvent pMotionEvent) {
		synchronized (this.mMotionEvents) {
			this.mMotionEvents.add(MotionEvent.obtain(pMotionEvent));
		}
		return true;
	}

	private void onTouchEvent(final MotionEvent pMotionEvent) {
		final int width = this.mSurfaceWidth;
		final int height = this.mSurfaceHeight;
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			final TouchEvent hudTouchEvent = TouchEvent.obtain(pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getAction(), pMotionEvent);
			this.mCamera.convertSurfaceToHUDTouchEvent(hudTouchEvent, width, height);
			if (hud.onSceneTouchEvent(hudTouchEvent)) {
				return;
			}
		}
		final Scene scene = this.mScene;
		if (scene != null) {
			final TouchEvent sceneTouchEvent = TouchEvent.obtain(pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getAction(), pMotionEvent);
			this.mCamera.convertSurfaceToSceneTouchEvent(sceneTouchEvent, width, height);
			scene.onSceneTouchEvent(sceneTouchEvent);
		}
	}

	/** One whole update for the elapsed time. */
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		this.update(pNanosecondsElapsed / 1000000000f);
	}

	protected void update(final float pSecondsElapsed) throws InterruptedException {
		final Runnable[] runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = this.mUpdateThreadRunnables.toArray(new Runnable[0]);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		final MotionEvent[] motionEvents;
		synchronized (this.mMotionEvents) {
			motionEvents = this.mMotionEvents.toArray(new MotionEvent[0]);
			this.mMotionEvents.clear();
		}
		for (final MotionEvent motionEvent : motionEvents) {
			this.onTouchEvent(motionEvent);
		}
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	public synchronized void start() {
		if (this.mUpdateThread != null) {
			return;
		}
		this.mRunning = true;
		this.mUpdateThread = new Thread(this::runUpdateThread, "UpdateThread");
		this.mUpdateThread.start();
	}

	/** Stops the update thread after its current update and waits for it. */
	public synchronized void stop() {
		if (this.mUpdateThread == null) {
			return;
		}
		this.mRunning = false;
		try {
			this.mUpdateThread.join();
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		this.mUpdateThread = null;
	}

	private void runUpdateThread() {
		long last = System.nanoTime();
		try {
			while (this.mRunning) {
				final long now = System.nanoTime();
				this.onUpdate(now - last);
				last = now;
				final long wait = UPDATE_INTERVAL_NANOS - (System.nanoTime() - now);
				if (wait > 0) {
					Thread.sleep(wait / 1000000, (int) (wait % 1000000));
				}
			}
		} catch (final InterruptedException e) {
			// Stopped.
		}
	}
}
