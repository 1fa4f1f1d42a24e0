package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSceneScoreTest {

	private static boolean played(final String sound) {
		// Matches by prefix, so "rim" would also match any sound whose name begins with rim.
		return ShadowLog.getLogsForTag("Sound").stream().anyMatch(item -> item.msg.startsWith("sfx/" + sound));
	}

	/**
	 * Box2D's floats differ between processors, so no one drag is sure to score everywhere: this
	 * throws at each drag in turn, each followed by up to 2.5 s of game time, until done holds, and
	 * returns the drag that made it (null when none did).
	 */
	private static String sweep(final GameActivity activity, final String[] drags, final BooleanSupplier done) {
		for (final String drag : drags) {
			Play.run(activity, drag);
			// At most 160 frames of 16 ms, 2.56 s, stopping at the first frame after which done
			// holds.
			for (int frame = 0; frame < 160 && !done.getAsBoolean(); frame++) {
				Play.run(activity, "wait 0.016");
			}
			// Checked again so that a drag which scored on its last frame is still returned.
			if (done.getAsBoolean()) {
				return drag;
			}
		}
		return null;
	}

	@Test
	public void goalsScoreTwiceTheComboAndContactsPlayTheirSounds() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		Play.run(activity, "tap 500 336");
		Play.run(activity, "wait 5");
		final GameScene game = (GameScene) SceneManager.getInstance().getCurrentScene();
		// End points across the hoop, from the ball at 180,360.
		final String[] drags = new String[8];
		for (int i = 0; i < drags.length; i++) {
			drags[i] = "drag 180 360 " + (320 + 6 * i) + " 250";
		}

		final String goal = sweep(activity, drags, () -> GameData.getInstance().score > 0);
		assertNotNull(goal);
		Play.run(activity, "wait 1");
		// A first goal scores twice a combo of 1, and the best score follows the score.
		assertEquals(2, GameData.getInstance().score);
		assertEquals(2, GameData.getInstance().bestscore);
		assertTrue(played("binggo"));

		// A goal long after the first is no combo.
		Play.run(activity, "wait 4");
		final String[] again = new String[6];
		Arrays.fill(again, goal);
		assertNotNull(sweep(activity, again, () -> GameData.getInstance().score > 2));
		assertEquals(4, GameData.getInstance().score);
		// A goal straight after the last is combo 2 and adds 4, to 8.
		assertNotNull(sweep(activity, again, () -> GameData.getInstance().score > 4));
		assertEquals(8, GameData.getInstance().score);
		assertTrue(Play.<Sprite>field(game, "mCombo").isVisible());
		assertEquals("2", Play.<Text>field(game, "mComboText").getText().toString());
		Play.run(activity, "wait 1");
		assertTrue(played("hitnet"));
		assertTrue(played("bounce"));

		// A shot onto the rim: the goal cries and mud flies from the contact.
		ShadowLog.clear();
		assertNotNull(sweep(activity, drags, () -> played("rim")));
		// Tile 6 and up are the goal's crying frames; within 2 s it goes back below 6.
		assertTrue(game.mGoalfulleyeAnimatedSprite.getCurrentTileIndex() >= 6);
		assertTrue(game.mudParticleSystem.isParticlesSpawnEnabled());
		Play.run(activity, "wait 2");
		assertTrue(game.mGoalfulleyeAnimatedSprite.getCurrentTileIndex() < 6);
	}
}
