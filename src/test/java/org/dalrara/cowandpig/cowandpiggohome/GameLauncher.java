package org.dalrara.cowandpig.cowandpiggohome;

import org.dalrara.cowandpig.cowandpiggohome.entity.MainMenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: launches GameActivity under Robolectric on an 800x480 landscape screen, lets the game
 * run until the main menu shows, and prints each screen it passed through. Not part of the test
 * suite; README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameLauncher {
	@Test
	public void start() {
		final GameDriver game = new GameDriver();
		game.waitForScene(MainMenuScene.class);
		for (final String screen : game.screens) {
			System.out.println("screen: " + screen);
		}
		game.close();
	}
}
