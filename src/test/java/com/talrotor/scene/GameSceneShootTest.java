/*
 * Drives a started game through scripted taps, drags and waits to check the shot. A drag made
 * during the countdown does nothing. A held drag shows the launch sprite and twenty guide dots.
 * Releasing it turns the touched ball into a dynamic body and moves on to the next ball about a
 * second later. Game state is read from private fields by name, so renaming such a field breaks
 * the test only when it runs.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.Ball;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneShootTest {

	@Test
	public void dragAimsAndReleaseLaunchesTheBall() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		// The tap at 500,336 leaves the menu for a game scene, which the next line takes from the
		// scene manager.
		Play.run(activity, "tap 500 336");
		final GameScene game = (GameScene) SceneManager.getInstance().getCurrentScene();
		// No shot during the 3-2-1 countdown.
		Play.run(activity, "wait 1");
		Play.run(activity, "drag 180 360 280 230");
		// Zero attempts shows that the early drag was ignored, not held back until the countdown
		// ended.
		assertEquals(0, (int) Play.<Integer>field(game, "mAttempts"));
		Play.run(activity, "wait 4");
		final ArrayList<Sprite> dots = Play.field(game, "mGuideDots");
		final int index = Play.field(game, "touchballindex");
		final Ball ball = Play.<ArrayList<Ball>>field(game, "mBalls").get(index);

		// Raw MotionEvents are in surface pixels with y pointing down, so the move to 230 reaches
		// the scene as y 600 - 230 = 370.
		Play.touch(activity, MotionEvent.ACTION_DOWN, 180, 360);
		Play.touch(activity, MotionEvent.ACTION_MOVE, 280, 230);
		assertTrue(Play.<Sprite>field(game, "mLaunch").isVisible());
		assertEquals(20, dots.size());
		for (final Sprite dot : dots) {
			assertTrue(dot.isVisible());
		}
		// The dots follow the shot's path: up and to the right of the ball.
		assertTrue(dots.get(19).getX() > dots.get(0).getX() && dots.get(0).getX() > ball.getX());

		Play.touch(activity, MotionEvent.ACTION_UP, 280, 230);
		assertFalse(Play.<Sprite>field(game, "mLaunch").isVisible());
		assertFalse(dots.get(0).isVisible());
		final Body body = (Body) ball.getUserData();
		assertEquals(BodyType.DynamicBody, body.getType());
		final Vector2 velocity = body.getLinearVelocity();
		// Velocity is 0.15 times the offset from the ball to the release point: a ball at x 180
		// released at 280 gets 100 * 0.15 = 15.
		assertEquals((280 - ball.getX()) * 0.15f, velocity.x, 0.001f);
		// The release y of 230 is flipped to 600 - 230 = 370 in scene space before the ball's y is
		// subtracted.
		assertEquals((600 - 230 - ball.getY()) * 0.15f, velocity.y, 0.001f);
		// The ball in flight is not thrown again before the next one comes.
		Play.run(activity, "drag 180 360 500 400");
		assertEquals(1, (int) Play.<Integer>field(game, "mAttempts"));

		// The next ball comes between 0.9 and 1.1 seconds after the shot: the index is unchanged
		// at 0.9 s and advanced by one 0.2 s later.
		Play.run(activity, "wait 0.9");
		assertEquals(index, (int) Play.<Integer>field(game, "touchballindex"));
		Play.run(activity, "wait 0.2");
		assertEquals(index + 1, (int) Play.<Integer>field(game, "touchballindex"));
		assertTrue(Play.<Sprite>field(game, "mStaticSprite").isVisible());
	}
}
