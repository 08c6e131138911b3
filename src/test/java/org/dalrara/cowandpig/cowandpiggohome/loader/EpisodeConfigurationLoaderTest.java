/*
 * Loads episode 1's configuration from the app's assets through EpisodeConfigurationLoader and
 * checks its id, its three levels and that repeat loads are cached.
 */
package org.dalrara.cowandpig.cowandpiggohome.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.dalrara.cowandpig.cowandpiggohome.loader.configuration.EpisodeConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EpisodeConfigurationLoaderTest {
	private final EpisodeConfigurationLoader mLoader = new EpisodeConfigurationLoader(RuntimeEnvironment.getApplication());

	@Test
	public void readsTheShippedManifestOnce() throws Exception {
		EpisodeConfiguration episode = mLoader.loadEpisodeConfiguration(1);
		assertEquals(1, episode.getEpisodeId());
		assertEquals(3, mLoader.getNumberOfLevels(1));
		// The second load returns the same object, so the manifest is read only once.
		assertSame(episode, mLoader.loadEpisodeConfiguration(1));
	}

	@Test(expected = IOException.class)
	public void aMissingEpisodeThrows() throws Exception {
		// No episode 99 exists, so loading it throws IOException.
		mLoader.loadEpisodeConfiguration(99);
	}
}
