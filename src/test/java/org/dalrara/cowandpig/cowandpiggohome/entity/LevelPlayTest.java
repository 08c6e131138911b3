/*
 * Plays episode 1's levels in Robolectric the way a player would, tapping and touching screen
 * points through GameDriver and then reading the scene's private fields with GameDriver.field to
 * check the outcome. open makes a fresh driver, prepares save data for any level past 1, walks the
 * menus and waits until the level leaves PONDERING; start goes on to tap through instructions
 * until the clock runs. Every test calls open or start first, because the helpers read `level`,
 * which open sets. close shuts the driver after each test.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

import static org.dalrara.cowandpig.cowandpiggohome.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.time.Duration;

import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundLibrary;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionLibrary;
import org.dalrara.cowandpig.cowandpiggohome.GameDataManager;
import org.dalrara.cowandpig.cowandpiggohome.GameDriver;
import org.dalrara.cowandpig.cowandpiggohome.LevelState.LevelStatus;
import org.dalrara.cowandpig.cowandpiggohome.camera.CameraProxy;
import org.dalrara.cowandpig.cowandpiggohome.ui.ButtonControl;
import org.dalrara.cowandpig.cowandpiggohome.ui.SlideShowContainer;
import org.dalrara.cowandpig.cowandpiggohome.ui.ToolButtonControl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Episode 1's levels played from the main menu with a player's touches (jobs J7 to J11). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelPlayTest {
	// LevelScene's HUD: 83x90 buttons; move buttons bottom left, tool buttons leftward from the ink meter.
	private static final float LEFT_X = 51, RIGHT_X = 144, TOOL1_X = 655, TOOL2_X = 562, BUTTON_Y = 425;

	/**
	 * Made anew by open in each test and closed by close.
	 */
	private GameDriver game;
	/**
	 * Null until open finds the LevelScene, so status, get, player and tool fail before open.
	 */
	private LevelScene level;

	@After
	public void close() {
		game.close();
	}

	/** Play on the main menu: level 1 through the story of a fresh install, a later one from level selection once unlocked. */
	private LevelScene open(final int pLevel) {
		// A new driver per test, so level 1 sees a first run and the play tap leads into the
		// story.
		game = new GameDriver();
		game.waitForScene(MainMenuScene.class);
		// Levels past 1 mark the game as already played and unlock up to pLevel, so the play tap
		// goes to level selection instead.
		if (pLevel > 1) {
			final GameDataManager data = field(game.activity, "mGameDataManager");
			data.playedForFirstTime();
			data.unlockLevel(1, pLevel);
		}
		game.tap(327, 245);
		if (pLevel == 1) {
			game.waitForScene(InstructionsScene.class);
			// Two taps page through the story's instructions into the level.
			game.tap(400, 240);
			game.tap(400, 240);
		} else {
			game.waitForScene(LevelSelectionScene.class);
			// Level buttons sit 180 apart from x 130: level 2 is at 310, level 3 at 490.
			game.tap(130 + 180 * (pLevel - 1), 184);
		}
		level = game.waitForScene(LevelScene.class);
		// Returns once the level has left PONDERING, so callers see INSTRUCTIONS or INTRO.
		game.runUntil("level start", () -> status() != LevelStatus.PONDERING);
		return level;
	}

	/** Opens the level, taps through its instructions and waits for the clock to start. */
	private LevelScene start(final int pLevel) {
		open(pLevel);
		// The tap is made inside the polled condition, so each poll that still finds INSTRUCTIONS
		// advances one slide; a level without instructions reaches RUNNING with no taps.
		game.runUntil("RUNNING", () -> {
			if (status() == LevelStatus.INSTRUCTIONS) {
				game.tap(400, 240);
			}
			return status() == LevelStatus.RUNNING;
		});
		return level;
	}

	private LevelStatus status() {
		return level.getLevelState().getLevelStatus();
	}

	private PlayerActor player() {
		return field(level, "mPlayerActor");
	}

	private ToolButtonControl tool(final int pIndex) {
		// Index 0 is the button next to the ink meter (TOOL1_X), index 1 the one left of it
		// (TOOL2_X).
		return this.<List<ToolButtonControl>>get("mToolButtonControls").get(pIndex);
	}

	/**
	 * The cast is unchecked, so a wrong T fails only where the caller uses the value.
	 */
	private <T> T get(final String pField) {
		return field(level, pField);
	}

	private CameraProxy camera() {
		return (CameraProxy) game.activity.getEngine().getCamera();
	}

	@Test
	public void levelStartBuildsTheLevelScrollsFadesInTheHudThenCountsDown() {
		open(2);
		// The intro starts at the far end of the level, right of x 2000, and scrolls back to the
		// start.
		assertTrue("starts at the start point", camera().getCenterX() > 2000f);
		assertEquals(LevelStatus.INTRO, status());
		for (final String id : new String[] {"hill", "postA", "postB"}) {
			assertNotNull(id, level.getActorById(id));
		}
		assertEquals(2550f, ((BarnActor) get("mBarnActor")).getPrincipleShape().getX(), 0.1f);
		// Exact coordinates: the sign must lie at 300, 682 in the actor layer.
		assertTrue("sign", hasChildAt(level.getChild(LevelScene.ACTOR_INDEX), 300, 682));
		assertEquals(ToolType.GRAVITY, this.<List<PowerUpActor>>get("mPowerUps").get(0).getToolType());
		assertEquals(2, this.<List<?>>get("mNinjas").size());
		assertEquals(ToolType.GRAVITY, tool(0).getToolType());
		assertEquals(ToolType.PAUSE, tool(1).getToolType());
		assertEquals(1, tool(1).getNumTools());
		final Rectangle hud = get("mInGameControls");
		// The HUD is still fully transparent before the intro.
		assertEquals(0f, hud.getChild(0).getAlpha(), 0f);

		float lastX = camera().getCenterX();
		// Every 200 ms the camera may only move left or stay, and the clock stays at 120 for the
		// whole intro.
		while (status() == LevelStatus.INTRO) {
			game.run(200);
			assertTrue("scrolls toward the end point", camera().getCenterX() <= lastX);
			lastX = camera().getCenterX();
			assertEquals(120, (int) get("mTimeRemaining"));
		}
		assertEquals(LevelStatus.RUNNING, status());
		// A centre of 400 on the 800-wide screen puts the camera's left edge at 0.
		assertEquals(400f, camera().getCenterX(), 1f);
		assertTrue("rope joined to both posts", joined("postA") && joined("postB"));
		assertTrue(player().getPrincipleShape().getX() < 200);
		for (final String name : new String[] {"mScoreText", "mTimeText", "mMenuButton", "mMoveLeftButton", "mMoveRightButton"}) {
			// Once running, the HUD has faded in to half alpha.
			assertEquals(name, 0.5f, this.<IEntity>get(name).getAlpha(), 0.01f);
		}
		assertEquals(0.5f, tool(0).getAlpha(), 0.01f);
		assertEquals("x1", ((Text) field(tool(0), "mChangeableText")).getText());
		assertEquals("分数: 0", this.<Text>get("mScoreText").getText());
		assertEquals("时间: 120", this.<Text>get("mTimeText").getText());

		// Reaching 118 takes two ticks; 1500 ms leaves room for the first tick to fall partway
		// into a second.
		final long started = System.currentTimeMillis();
		game.runUntil("two seconds off the clock", () -> this.<Text>get("mTimeText").getText().equals("时间: 118"));
		assertTrue(System.currentTimeMillis() - started >= 1500);
	}

	@Test
	public void levelInstructionsShowFirstAndTapsAdvanceThem() {
		open(3);
		// The slides are built and shown just after the status turns to INSTRUCTIONS.
		final IEntity hud = get("mHUD");
		game.runUntil("the first slide", () -> childOf(hud, SlideShowContainer.class) != null
				&& ((IEntity) field(childOf(hud, SlideShowContainer.class), "mImageRectangle")).getChildCount() > 0);
		assertEquals(LevelStatus.INSTRUCTIONS, status());
		assertFalse(level.getPhysicsEnabled());
		final SlideShowContainer slides = (SlideShowContainer) childOf(hud, SlideShowContainer.class);
		// The first slide uses texture region 94 of the activity's library; the second uses 99.
		assertEquals(library().get(94), slide(slides));
		game.run(300);
		assertEquals(LevelStatus.INSTRUCTIONS, status());
		// The camera stays at exactly 2000 while instructions show, so the scroll waits for them.
		assertEquals("no intro scroll yet", 2000f, camera().getCenterX(), 0f);
		game.tap(400, 240);
		game.runUntil("second slide", () -> slide(slides) == library().get(99));
		assertEquals(LevelStatus.INSTRUCTIONS, status());
		game.tap(400, 240);
		game.runUntil("intro", () -> status() == LevelStatus.INTRO);
		assertTrue(level.getPhysicsEnabled());
		// Done slides move to x 1000, past the right edge of the 800-wide screen.
		assertEquals("slides put away", 1000f, slides.getX(), 0f);
	}

	@Test
	public void holdingAMoveButtonDrivesThatWayTurningFirstAndReleasingStopsTheEngine() {
		start(1);
		final PlayerActor truck = player();
		final float x0 = truck.getPrincipleShape().getX();
		game.touch(MotionEvent.ACTION_DOWN, LEFT_X, BUTTON_Y);
		// Holding left first turns the truck, then backs it more than 10 px.
		game.runUntil("backing left", () -> !truck.isFacingRight() && truck.getPrincipleShape().getX() < x0 - 10);
		assertTrue(field(truck, "mEngineRunning"));
		game.touch(MotionEvent.ACTION_UP, LEFT_X, BUTTON_Y);
		game.runUntil("engine off", () -> !(Boolean) field(truck, "mEngineRunning"));
		game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTON_Y);
		game.runUntil("driving right", () -> truck.isFacingRight() && truck.getPrincipleShape().getX() > 700);
		final float[] centre = truck.getPrincipleShape().getSceneCenterCoordinates();
		// The camera follows the truck, keeping its centre within 150 px of the truck's centre.
		assertEquals("the camera follows", centre[0], camera().getCenterX(), 150f);
		game.touch(MotionEvent.ACTION_UP, RIGHT_X, BUTTON_Y);
		game.runUntil("engine off", () -> !(Boolean) field(truck, "mEngineRunning"));
		// A touch the system cancels releases the button too.
		game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTON_Y);
		game.runUntil("engine on", () -> (Boolean) field(truck, "mEngineRunning"));
		// ACTION_CANCEL must release the button just as ACTION_UP does, which also stops the
		// engine.
		game.touch(MotionEvent.ACTION_CANCEL, RIGHT_X, BUTTON_Y);
		final ButtonControl right = get("mMoveRightButton");
		game.runUntil("the button released by the cancel", () -> !right.getIsPressed());
		assertFalse(field(truck, "mEngineRunning"));
	}

	@Test
	public void draggingDrawsALineThatSpendsInkAndADoubleTapTakesItBack() {
		start(1);
		// Waiting until the camera's Y matches the truck keeps the screen-to-scene mapping fixed
		// while drawing.
		game.runUntil("camera on the truck", () -> Math.abs(camera().getCenterY() - player().getPrincipleShape().getSceneCenterCoordinates()[1]) < 1);
		// Scene y 876 minus the camera's top gives the screen y of that line.
		final float y = 876 - camera().getMinY(); // just over the ground, where the stroke will lie still
		final int bodies = bodies();
		game.touch(MotionEvent.ACTION_DOWN, 300, y);
		// Thirteen 20 px moves from 300 to 560 make 260 px of line, so 1500 ink drops to 1240 and
		// the meter reads 1240/1500.
		for (int x = 320; x <= 560; x += 20) {
			game.touch(MotionEvent.ACTION_MOVE, x, y);
		}
		// The meter is set just after the ink is spent.
		game.runUntil("the meter shows the ink spent", () -> (float) field(get("mInkLevelMeter"), "mPercentage") == 1240f / 1500f);
		assertEquals(1240f, ink(), 0f);
		final List<IEntity> preview = get("mLines");
		assertFalse(preview.isEmpty());
		game.touch(MotionEvent.ACTION_UP, 560, y);
		// The preview goes on the update after the stroke is built.
		game.runUntil("preview gone", () -> preview.stream().allMatch(line -> line.getParent() == null));
		final Stroke stroke = stroke();
		assertNotNull("a solid stroke", stroke);
		// The finished stroke adds exactly one physics body.
		assertEquals(bodies + 1, bodies());
		game.run(500);
		assertEquals("lies where drawn", 876f, stroke.getY(), 10f);

		// The stroke's scene position minus the camera's corner is where to tap it on screen.
		final float x = stroke.getX() - camera().getMinX(), y2 = stroke.getY() - camera().getMinY();
		game.touch(MotionEvent.ACTION_DOWN, x, y2);
		game.touch(MotionEvent.ACTION_UP, x, y2);
		// Idling the main looper 100 ms between the two taps makes them count as a double tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		game.touch(MotionEvent.ACTION_DOWN, x, y2);
		game.touch(MotionEvent.ACTION_UP, x, y2);
		game.runUntil("stroke removed", () -> stroke.getParent() == null && bodies() == bodies);
		// Removing the stroke refunds its 260 ink, back to 1500.
		assertEquals(1500f, ink(), 0.5f);

		// A cancelled drag leaves nothing to the next one, and a line drawn leftward starts where the finger did.
		game.touch(MotionEvent.ACTION_DOWN, 200, y);
		game.touch(MotionEvent.ACTION_MOVE, 260, y);
		game.touch(MotionEvent.ACTION_CANCEL, 260, y);
		game.touch(MotionEvent.ACTION_DOWN, 560, y);
		for (int px = 540; px >= 300; px -= 20) {
			game.touch(MotionEvent.ACTION_MOVE, px, y);
		}
		game.touch(MotionEvent.ACTION_UP, 300, y);
		// mIsFirstTime turning false marks the stroke's body as built.
		game.runUntil("a leftward stroke with its body", () -> stroke() != null && !(Boolean) field(stroke(), "mIsFirstTime"));
		final Stroke leftward = stroke();
		final float[] points = field(leftward, "mVertices");
		final double angle = Math.toRadians(leftward.getRotation());
		// Rotating the first local vertex by the stroke's rotation and adding the stroke's X gives
		// its scene x; minus the camera's left edge it must be 560, where the drag began.
		final float first = leftward.getX() + (float) (Math.cos(angle) * points[0] - Math.sin(angle) * points[1]);
		assertEquals(560f, first - camera().getMinX(), 5f);
	}

	@Test
	public void aSegmentIsRefusedWhenTheInkWouldReachZero() {
		start(1);
		game.touch(MotionEvent.ACTION_DOWN, 250, 150);
		// Four 300 px moves between 250 and 550 spend 1200, leaving 300.
		for (int i = 1; i <= 4; i++) {
			game.touch(MotionEvent.ACTION_MOVE, i % 2 == 1 ? 550 : 250, 150);
		}
		game.runUntil("1200 spent", () -> ink() == 300f);
		// From 250, the move to 550 would cost 300 and bring the ink to 0, so it is refused; the
		// move to 549 then costs 299 and leaves 1.
		game.touch(MotionEvent.ACTION_MOVE, 550, 150);
		game.touch(MotionEvent.ACTION_MOVE, 549, 150);
		game.runUntil("299 more spent", () -> ink() < 300f);
		assertEquals("the 300 segment was refused, the 299 one taken", 1f, ink(), 0.01f);
		game.touch(MotionEvent.ACTION_UP, 549, 150);
	}

	@Test
	public void timedToolsEndEarlyOnASecondPressAndAPowerUpGivesOneMore() throws Exception {
		start(2);
		final PhysicsWorld world = get("mPhysicsWorld");
		final Body chassis = field(player(), "mChasisBody");
		// A button counts its tool down after using it, and shows its state last.
		game.tap(TOOL2_X, BUTTON_Y);
		game.runUntil("the pause tool spent", () -> tool(1).getNumTools() == 0);
		assertFalse("physics paused", level.getPhysicsEnabled());
		assertTrue(this.<ButtonControl>get("mMoveRightButton").getDisabled());
		// A second press ends the pause early; the empty button then shows tile 2.
		game.tap(TOOL2_X, BUTTON_Y);
		game.runUntil("at 0 the button is disabled", () -> tool(1).getCurrentTileIndex() == 2);
		assertTrue("physics back", level.getPhysicsEnabled());
		// Pressing the empty button changes nothing.
		game.tap(TOOL2_X, BUTTON_Y);
		assertTrue(level.getPhysicsEnabled());

		// Gravity switches off and returns by itself after its 10 s timer; 9500 ms allows for
		// polling.
		final long off = System.currentTimeMillis();
		game.tap(TOOL1_X, BUTTON_Y);
		game.runUntil("gravity off", () -> world.getGravity().y == 0);
		assertEquals(0, tool(0).getNumTools());
		game.runUntil("gravity back after 10 s", () -> world.getGravity().y > 0);
		assertTrue(System.currentTimeMillis() - off >= 9500);
		game.runUntil("the emptied button disabled", () -> tool(0).getCurrentTileIndex() == 2);

		final PowerUpActor powerUp = this.<List<PowerUpActor>>get("mPowerUps").get(0);
		// Driving right reaches the power-up, which refills the gravity button (tile 0 again).
		game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTON_Y);
		game.runUntil("power-up picked up", () -> tool(0).getCurrentTileIndex() == 0);
		game.touch(MotionEvent.ACTION_UP, RIGHT_X, BUTTON_Y);
		// Body positions are in metres; times 32 gives about 1600 px, where the power-up lay.
		assertEquals(1600f, chassis.getPosition().x * 32, 200f);
		assertEquals(1, tool(0).getNumTools());
		game.runUntil("power-up gone", () -> powerUp.getPrincipleShape().getParent() == null);
		assertTrue(this.<List<?>>get("mPowerUps").isEmpty());

		// A second press cuts the gravity tool short.
		game.tap(TOOL1_X, BUTTON_Y);
		game.runUntil("gravity off", () -> world.getGravity().y == 0);
		game.tap(TOOL1_X, BUTTON_Y);
		game.runUntil("gravity back early", () -> world.getGravity().y > 0);
		assertEquals(0, tool(0).getNumTools());
	}

	@Test
	public void jumpNeedsAWheelOnTheGround() throws Exception {
		start(1);
		final Body chassis = field(player(), "mChasisBody");
		final Body wheel = field(player(), "mWheel2Body");
		// The engine's thread stops, so the updates that follow run by hand, one at a time.
		game.controller.pause();
		game.touch(MotionEvent.ACTION_DOWN, TOOL1_X, BUTTON_Y);
		game.touch(MotionEvent.ACTION_UP, TOOL1_X, BUTTON_Y);
		float gap = 0, lastGap;
		// Steps until the wheel is at least 1 px clear of the ground on two frames in a row, so
		// the truck is airborne.
		do {
			lastGap = gap;
			game.activity.getEngine().onUpdate(16666667L);
			// The ground's top lies at 880 and the wheel's radius is 27.
			gap = 880 - (wheel.getPosition().y * 32 + 27);
		} while (lastGap < 1 || gap < 1);
		// The first jump used one of the two jumps.
		assertEquals(1, tool(0).getNumTools());
		// Just off the ground, the wheel's bounding box still overlaps the ground's.
		game.touch(MotionEvent.ACTION_DOWN, TOOL1_X, BUTTON_Y);
		game.touch(MotionEvent.ACTION_UP, TOOL1_X, BUTTON_Y);
		// One frame after the tap the count is unchanged: the overlapping bounding boxes alone do
		// not allow a jump.
		game.activity.getEngine().onUpdate(16666667L);
		assertEquals("no jump from the air", 1, tool(0).getNumTools());
		game.controller.resume();
		// A jump counts only after landing; waiting for the chassis to sleep lets the truck settle
		// too.
		game.runUntil("landed and still", () -> player().canJump() && !((org.jbox2d.dynamics.Body) field(chassis, "mBody")).isAwake());
		game.tap(TOOL1_X, BUTTON_Y);
		game.runUntil("at 0 the button is disabled", () -> tool(0).getCurrentTileIndex() == 2);
		assertEquals("jumped again", 0, tool(0).getNumTools());
	}

	@Test
	public void reverseTurnsTheTruckAround() {
		start(3);
		final PlayerActor truck = player();
		game.tap(TOOL1_X, BUTTON_Y);
		// The reversed chassis shows before the other one hides.
		game.runUntil("turned", () -> !truck.isFacingRight() && !((IEntity) field(truck, "mChasisShape")).isVisible());
		assertTrue(((IEntity) field(truck, "mReverseChasisShape")).isVisible());
		assertEquals(0, tool(0).getNumTools());
		// Reverse uses its only charge, leaving the button disabled.
		assertEquals(2, tool(0).getCurrentTileIndex());
	}

	@Test
	public void theTruckCollectsEachAnimalForPoints() {
		start(3);
		// Sound 4 of the library is the pop; mStreamId stays 0 until it plays.
		final Sound pop = GameDriver.<SoundLibrary>field(game.activity, "mSoundLibrary").get(4);
		final NinjaActor sheep = this.<List<NinjaActor>>get("mNinjas").get(0);
		assertEquals(NinjaType.SHEEP, sheep.getNinjaType());
		assertEquals(0, (int) field(pop, "mStreamId"));
		game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTON_Y);
		// The points show last, after the score, the count and the poof.
		final IEntity foreground = level.getChild(LevelScene.FOREGROUND_INDEX);
		// The points text is added last, so once it shows, the score, the count and the poof are
		// already in place.
		game.runUntil("sheep collected", () -> childOf(foreground, Text.class) != null);
		assertEquals(500, level.getScore());
		final IEntity shape = sheep.getPrincipleShape();
		final Text points = (Text) childOf(foreground, Text.class);
		final IEntity poof = childOf(foreground, AnimatedSprite.class);
		assertEquals("500", points.getText());
		// The points appear at the poof's exact position, which lies within 30 px of the sheep.
		assertEquals("shown where the poof is", poof.getX(), points.getX(), 0f);
		assertEquals(poof.getY(), points.getY(), 0f);
		assertEquals("at the sheep", shape.getX(), poof.getX(), 30f);
		assertTrue("pop", (int) field(pop, "mStreamId") != 0);
		game.runUntil("sheep gone", () -> shape.getParent() == null);
		// Each animal is counted just after its points are scored.
		game.runUntil("all three", () -> level.getLevelState().getAnimalsCollected().size() == 3);
		game.touch(MotionEvent.ACTION_UP, RIGHT_X, BUTTON_Y);
		// Three animals at 500 each make 1500, collected in the order sheep, pig, cow.
		assertEquals(1500, level.getScore());
		assertEquals(List.of(NinjaType.SHEEP, NinjaType.PIG, NinjaType.COW), level.getLevelState().getAnimalsCollected());
	}

	private float ink() {
		return get("volumeOfInk");
	}

	private Stroke stroke() {
		return (Stroke) childOf(level, Stroke.class);
	}

	private int bodies() {
		// Unwraps AndEngine's PhysicsWorld and the Box2D World inside it down to the jbox2d World
		// that counts bodies.
		return ((org.jbox2d.dynamics.World) field(field(get("mPhysicsWorld"), "mWorld"), "mWorld")).getBodyCount();
	}

	private TextureRegionLibrary library() {
		return field(game.activity, "mTextureRegionLibrary");
	}

	private static BaseTextureRegion slide(final SlideShowContainer pSlides) {
		// The slide showing is the texture of the image rectangle's first child.
		return ((Sprite) ((IEntity) field(pSlides, "mImageRectangle")).getChild(0)).getTextureRegion();
	}

	/**
	 * Searches direct children only and returns the first match, or null.
	 */
	private static IEntity childOf(final IEntity pParent, final Class<?> pClass) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			if (pClass.isInstance(pParent.getChild(i))) {
				return pParent.getChild(i);
			}
		}
		return null;
	}

	private static boolean hasChildAt(final IEntity pParent, final float pX, final float pY) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			// Compares floats exactly, so the child must lie at exactly these coordinates.
			if (pParent.getChild(i).getX() == pX && pParent.getChild(i).getY() == pY) {
				return true;
			}
		}
		return false;
	}

	private boolean joined(final String pId) {
		// A joint list that is not null means at least one joint is attached to the actor's body.
		return ((org.jbox2d.dynamics.Body) field(level.getActorById(pId).getPrincipleBody(), "mBody")).getJointList() != null;
	}
}
