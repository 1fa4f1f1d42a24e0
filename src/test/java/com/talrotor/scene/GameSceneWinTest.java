/*
 * Plays level 1 until its time is up with the score forced to 20, then checks the pass board, the
 * unlock of level 2 and the stats saved at the win. It then checks that next opens a new level 2
 * scene, and that next from level 16 stays on 16.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;
import com.talrotor.base.Stats;
import com.talrotor.manager.SceneManager;

import java.util.Map;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GameSceneWinTest {

	@Test
	public void timeUpWithTheTargetPassesSavesStatsUnlocksAndNextLoadsTheNextLevel() throws Exception {
		// AsyncTasks run inline on the calling thread, so the stats saved at the win are written
		// and read back before the asserts below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		Play.run(activity, "tap 500 336");
		Play.run(activity, "wait 5");
		Play.run(activity, "drag 180 360 304 236");
		Play.run(activity, "wait 2.5");
		// The score is set directly rather than earned, so the result depends only on the level's
		// target and its timer.
		GameData.getInstance().score = 20;
		final GameScene level1 = (GameScene) SceneManager.getInstance().getCurrentScene();
		final Stats stats = GameData.sStats;
		Play.run(activity, "wait 60");

		assertTrue(Play.<Sprite>field(level1, "boardMenu").isVisible());
		assertTrue(Play.<Sprite>field(level1, "nextMenu").isVisible());
		assertFalse(Play.<Sprite>field(level1, "restartMenu").isVisible());
		assertTrue(Play.describe().contains("gfx/pass.png at 500,375"));
		// The current level is already 2 before next is tapped, so the unlock happens when the
		// board appears.
		assertEquals(2, GameData.getInstance().getCurrentLevel());

		Play.run(activity, "tap 600 375");
		final GameScene level2 = (GameScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(level1, level2);
		assertEquals(" STAGE 2\nTARGET 50", Play.<Text>field(level2, "mStageText").getText().toString());
		// The stats saved at the win are read back from their file.
		assertNotSame(stats, GameData.sStats);
		// Level 1 has one stored attempt, which matches the single drag made above.
		assertEquals(1, Play.<Map<Integer, Integer>>field(GameData.sStats, "mAttempts").get(1).intValue());

		// Next never goes past the chapter's last level.
		SceneManager.getInstance().LoadLevel(16);
		GameData.getInstance().score = 1000;
		// With a score of 1000 and a 125-second wait, the pass board appears again and its next
		// button is tapped at the same spot.
		Play.run(activity, "wait 125");
		Play.run(activity, "tap 600 375");
		assertEquals(16, (int) Play.<Integer>field(SceneManager.getInstance().getCurrentScene(), "mLevel"));
	}
}
