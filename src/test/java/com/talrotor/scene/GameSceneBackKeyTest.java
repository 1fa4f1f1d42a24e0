/*
 * Checks that the back key opens and closes a pause board in the middle of a level, and that while
 * the board is up the countdown stops and no ball is thrown. Once the level is over, back no
 * longer opens the board.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneBackKeyTest {

	@Test
	public void backPausesAndResumesUntilTheLevelEnds() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		Play.run(activity, "tap 500 336");
		Play.run(activity, "wait 7");
		final GameScene game = (GameScene) SceneManager.getInstance().getCurrentScene();
		final Sprite board = Play.field(game, "boardMenu");
		final int left = GameData.getInstance().countdown;

		Play.run(activity, "back");
		assertTrue(board.isVisible());
		assertTrue(Play.<Text>field(game, "mBoardLine1Text").isVisible());
		assertTrue(game.isIgnoreUpdate());
		Play.run(activity, "wait 10");
		assertEquals(left, GameData.getInstance().countdown);
		// A drag from the ball's spot while paused must not count as an attempt.
		Play.run(activity, "drag 180 360 280 230");
		assertEquals(0, (int) Play.<Integer>field(game, "mAttempts"));

		Play.run(activity, "back");
		assertFalse(board.isVisible());
		Play.run(activity, "wait 2.5");
		// Resumed time drops in whole seconds, so 2.5 s take off two.
		assertEquals(left - 2, GameData.getInstance().countdown);

		// Sixty more seconds run the clock out and end the level.
		Play.run(activity, "wait 60");
		assertTrue(Play.<Boolean>field(game, "isover"));
		Play.run(activity, "back");
		assertFalse(Play.<Text>field(game, "mBoardLine1Text").isVisible());
		assertFalse(game.isIgnoreUpdate());
		// Nor is a ball thrown once the level is over.
		Play.run(activity, "drag 180 360 280 230");
		assertEquals(0, (int) Play.<Integer>field(game, "mAttempts"));
	}
}
