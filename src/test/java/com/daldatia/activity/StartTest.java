/*
 * Checks that start shows the splash at the centre of the 1000x600 view with the music already
 * playing, and that the menu replaces it between 0.05 s and 0.15 s after start.
 */
package com.daldatia.activity;

import static org.junit.Assert.assertTrue;

import com.talrotor.manager.SceneManager;
import com.talrotor.scene.MainMenuScene;
import com.talrotor.scene.SplashScene;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenMenuAfterATenthOfASecondWithMusic() throws Exception {
		final GameActivity activity = Play.start().get();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof SplashScene);
		assertTrue(Play.describe().contains("gfx/splash.png at 500,300"));
		assertTrue(Play.<Music>field(com.talrotor.manager.SFXManager.class, "mMusic").isPlaying());
		// The two waits bracket the switch: 0.05 s in, the splash is still up; 0.15 s in, the menu
		// has replaced it.
		Play.run(activity, "wait 0.05");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof SplashScene);
		Play.run(activity, "wait 0.1");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertTrue(Play.describe().contains("gfx/menu/play.png at 500,264"));
	}
}
