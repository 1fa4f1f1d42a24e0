/*
 * Taps the sound button on the main menu twice and checks that one button drives both sound and
 * music. The first tap gives tile 1, mutes both, stops the music and stores both switches as
 * false. The second tap gives tile 0, unmutes, plays the music and stores both switches as true.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSoundTest {

	@Test
	public void soundButtonMutesAndUnmutesAndIsStored() throws Exception {
		final GameActivity activity = Play.start().get();
		// The same Music object is held across both taps, so it has to be paused and resumed in
		// place; if it were replaced, the later checks would fail.
		final Music music = Play.field(SFXManager.class, "mMusic");
		final SharedPreferences preferences = activity.getSharedPreferences(GameActivity.MYPREFS, 0);
		Play.run(activity, "wait 1");
		final MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();

		Play.run(activity, "tap 965 35");
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		assertTrue(SFXManager.isSoundMuted());
		assertTrue(SFXManager.isMusicMuted());
		assertFalse(music.isPlaying());
		// The defaults passed here are the opposite of the expected value, so each assert passes
		// only if a value was really stored.
		assertFalse(preferences.getBoolean("soundswitch", true));
		assertFalse(preferences.getBoolean("musicswitch", true));

		Play.run(activity, "tap 965 35");
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		assertFalse(SFXManager.isSoundMuted());
		assertTrue(music.isPlaying());
		assertTrue(preferences.getBoolean("soundswitch", false));
		assertTrue(preferences.getBoolean("musicswitch", false));
	}
}
