/*
 * Writes the sound and music switches as off, and the level as 3, into the app's preferences
 * before the activity starts. It then checks that the menu shows the muted tile, that sound is
 * muted, that the music is not playing and that the current level is 3.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSoundRestoreTest {

	@Test
	public void storedSwitchesAndLevelAreRestoredAtTheNextStart() throws Exception {
		// commit writes synchronously, so the values are in place before start reads them at
		// launch.
		RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.MYPREFS, 0).edit()
				.putBoolean("soundswitch", false).putBoolean("musicswitch", false).putInt("currentlevel", 3).commit();
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		assertEquals(1, ((MainMenuScene) SceneManager.getInstance().getCurrentScene()).soundMenu.getCurrentTileIndex());
		assertTrue(SFXManager.isSoundMuted());
		assertFalse(Play.<Music>field(SFXManager.class, "mMusic").isPlaying());
		assertEquals(3, GameData.getInstance().getCurrentLevel());
	}
}
