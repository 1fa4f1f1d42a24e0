/*
 * Plays level 1 without scoring until time runs out, then checks the failed board, that the best
 * score reaches the preferences, that the board's restart builds a fresh level and that the pause
 * board's exit leads to the menu. The score stays at 0, short of the target of 20.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneLoseTest {

	@Test
	public void timeUpShortOfTheTargetFailsSavesTheBestScoreAndTheBoardRestartsOrExits() throws Exception {
		final GameActivity activity = Play.start().get();
		final SharedPreferences preferences = activity.getSharedPreferences(GameActivity.MYPREFS, 0);
		Play.run(activity, "wait 1");
		Play.run(activity, "tap 500 336");
		Play.run(activity, "wait 5");
		// Set after the start countdown, so the value written at the loss can be checked.
		GameData.getInstance().bestscore = 5;
		Play.run(activity, "wait 62");
		final GameScene failed = (GameScene) SceneManager.getInstance().getCurrentScene();
		assertTrue(Play.<Sprite>field(failed, "boardMenu").isVisible());
		assertTrue(Play.<Sprite>field(failed, "restartMenu").isVisible());
		assertFalse(Play.<Sprite>field(failed, "nextMenu").isVisible());
		// failed.png is reported with y up at 375; the taps below give y down.
		assertTrue(Play.describe().contains("gfx/failed.png at 500,375"));
		assertEquals(5, preferences.getInt("bestscore", 0));

		Play.run(activity, "tap 600 375");
		// Restart builds a new scene for the same level, with the score back at 0.
		final GameScene restarted = (GameScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(failed, restarted);
		assertEquals(0, GameData.getInstance().score);
		assertEquals(1, (int) Play.<Integer>field(restarted, "mLevel"));

		// The pause board's exit leads to the menu and keeps the best score.
		Play.run(activity, "wait 5");
		GameData.getInstance().bestscore = 7;
		Play.run(activity, "back");
		// The exit button sits left of restart, at x 400 against 600.
		Play.run(activity, "tap 400 375");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertEquals(7, preferences.getInt("bestscore", 0));
		assertEquals(0, GameData.getInstance().score);
	}
}
