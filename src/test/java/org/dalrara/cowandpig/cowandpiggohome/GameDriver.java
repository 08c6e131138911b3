package org.dalrara.cowandpig.cowandpiggohome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts GameActivity as Android does and plays it as a player would: touches on its content view
 * and keys on the activity, while the engine runs on its own update thread.
 */
public class GameDriver {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	/** Each screen the engine showed, in order. */
	public final List<String> screens = new ArrayList<String>();

	public GameDriver() {
		// The host's media player accepts the bundled sound files, as a device's decoder does.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(GameActivity.class);
		activity = controller.get();
		controller.create();
		noteScreen();
		controller.start().postCreate(null).resume().visible();
	}

	/** Closes the game as Android would, which stops the engine's thread. */
	public void close() {
		controller.pause().stop().destroy();
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** Lets the game run, idling the main looper, until the condition holds. */
	public void runUntil(final String pWhat, final BooleanSupplier pCondition) {
		final long end = System.currentTimeMillis() + 60000;
		while (true) {
			noteScreen();
			shadowOf(Looper.getMainLooper()).idle();
			noteScreen();
			if (pCondition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + pWhat + "; screens: " + screens);
			}
			// The host's clock keeps pace with the engine's thread.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private void noteScreen() {
		final Scene scene = scene();
		final String name = scene == null ? "none" : scene.getClass().getSimpleName();
		if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(name)) {
			screens.add(name);
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends Scene> T waitForScene(final Class<T> pSceneClass) {
		runUntil(pSceneClass.getSimpleName(), () -> pSceneClass.isInstance(scene()));
		return (T) scene();
	}

	/** Lets the engine run for about the given time. */
	public void run(final long pMillis) {
		final long end = System.currentTimeMillis() + pMillis;
		runUntil("time", () -> System.currentTimeMillis() >= end);
	}

	public void touch(final int pAction, final float pX, final float pY) {
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		view.dispatchTouchEvent(event);
	}

	/** A finger's tap at view pixels (camera units on this 800x480 screen). */
	public void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		run(100);
		touch(MotionEvent.ACTION_UP, pX, pY);
		run(100);
	}

	/** Taps the middle of an entity on the screen, whether it lies in the HUD or in the scene. */
	public void tap(final IEntity pEntity) {
		final float[] centre = pEntity.getSceneCenterCoordinates();
		IEntity root = pEntity;
		while (root.getParent() != null) {
			root = root.getParent();
		}
		final Camera camera = activity.getEngine().getCamera();
		if (root == camera.getHUD()) {
			tap(centre[0], centre[1]);
		} else {
			tap(centre[0] - camera.getMinX(), centre[1] - camera.getMinY());
		}
	}

	/** The button on the screen (HUD first) that shows the given picture, once it shows, as a player finds it. */
	public TiledSprite button(final int pTextureKey) {
		final TextureRegionLibrary textures = field(activity, "mTextureRegionLibrary");
		final TiledSprite[] button = new TiledSprite[1];
		runUntil("button " + pTextureKey, () -> {
			button[0] = find(activity.getEngine().getCamera().getHUD(), textures.getTiled(pTextureKey));
			if (button[0] == null) {
				button[0] = find(scene(), textures.getTiled(pTextureKey));
			}
			return button[0] != null;
		});
		return button[0];
	}

	private static TiledSprite find(final IEntity pEntity, final TiledTextureRegion pRegion) {
		if (pEntity instanceof TiledSprite && ((TiledSprite) pEntity).getTextureRegion() == pRegion) {
			final float[] centre = pEntity.getSceneCenterCoordinates();
			if (centre[0] >= 0 && centre[0] <= 800 && centre[1] >= 0 && centre[1] <= 480) {
				return (TiledSprite) pEntity;
			}
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			final TiledSprite found = find(pEntity.getChild(i), pRegion);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Lets game time pass faster than the clock: the engine's own thread stops and its updates run by hand. */
	public void fastForward(final float pSeconds) throws InterruptedException {
		controller.pause();
		for (int i = 0; i < pSeconds * 60; i++) {
			activity.getEngine().onUpdate(16666667L);
		}
		controller.resume();
	}

	public boolean key(final int pKeyCode) {
		return activity.onKeyDown(pKeyCode, new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
	}

	/** A key pressed and released as a device delivers it: through the window, so the default handling runs too. */
	public void press(final int pKeyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
	}

	/** Reads a private field of the game, as a test can't ask the screen. */
	@SuppressWarnings("unchecked")
	public static <T> T field(final Object pObject, final String pName) {
		for (Class<?> c = pObject.getClass(); c != null; c = c.getSuperclass()) {
			try {
				final Field field = c.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pObject);
			} catch (final NoSuchFieldException e) {
				continue;
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}
}
