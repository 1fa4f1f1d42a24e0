/*
 * Checks how level 1 is set up after play is tapped: the stage text, the shoot area and the start
 * time. Then the 3, 2, 1 and Go sprites show one at a time, the ball sits at its spot, and the
 * countdown runs down from 60.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.Ball;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScenePlayTest {

	@Test
	public void playBuildsLevelOneAndCountsDownThreeTwoOneGo() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		Play.run(activity, "tap 500 336");
		final GameScene game = (GameScene) SceneManager.getInstance().getCurrentScene();
		assertEquals(" STAGE 1\nTARGET 20", Play.<Text>field(game, "mStageText").getText().toString());
		assertEquals(180.5f, game.shootRectangle.getX(), 0);
		assertEquals(239.5f, game.shootRectangle.getY(), 0);
		assertEquals(60, GameData.getInstance().starttime);

		final String[] steps = { "mNumber3", "mNumber2", "mNumber1", "mGo" };
		// The waits add up, so the checks fall 1.8, 2.5, 3.1 and 3.6 s after the tap, each
		// expecting only that step's sprite to be visible; the step's name is the failure message.
		final String[] waits = { "wait 1.8", "wait 0.7", "wait 0.6", "wait 0.5" };
		for (int i = 0; i < steps.length; i++) {
			Play.run(activity, waits[i]);
			for (final String step : steps) {
				assertEquals(step, step.equals(steps[i]), Play.<Sprite>field(game, step).isVisible());
			}
		}
		final ArrayList<Ball> balls = Play.field(game, "mBalls");
		final Ball ball = balls.get(Play.<Integer>field(game, "touchballindex"));
		// The ball sits 0.5 off the shoot rectangle's position on each axis.
		assertEquals(180, ball.getX(), 0.01f);
		assertEquals(239, ball.getY(), 0.01f);

		Play.run(activity, "wait 1");
		assertFalse(Play.<Sprite>field(game, "mGo").isVisible());
		// The countdown still holds 60 a second after Go and then loses one per second.
		assertEquals(60, GameData.getInstance().countdown);
		Play.run(activity, "wait 10");
		assertEquals(50, GameData.getInstance().countdown);
		// The countdown text is reported with y up, near the top of the 600-high view.
		assertTrue(Play.describe().contains("\"50\" at 735,560"));
	}
}
