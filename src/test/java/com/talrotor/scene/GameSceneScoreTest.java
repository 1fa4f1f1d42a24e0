package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSceneScoreTest {

	private static boolean played(final String sound) {
		return ShadowLog.getLogsForTag("Sound").stream().anyMatch(item -> item.msg.startsWith("sfx/" + sound));
	}

	@Test
	public void goalsScoreTwiceTheComboAndContactsPlayTheirSounds() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		Play.run(activity, "tap 500 336");
		Play.run(activity, "wait 5");
		final GameScene game = (GameScene) SceneManager.getInstance().getCurrentScene();

		Play.run(activity, "drag 180 360 304 236");
		Play.run(activity, "wait 2.5");
		assertEquals(2, GameData.getInstance().score);
		assertEquals(2, GameData.getInstance().bestscore);
		assertTrue(played("binggo"));

		Play.run(activity, "drag 180 360 274 225");
		Play.run(activity, "wait 2.5");
		assertEquals(6, GameData.getInstance().score);
		assertTrue(Play.<Sprite>field(game, "mCombo").isVisible());
		assertEquals("2", Play.<Text>field(game, "mComboText").getText().toString());
		assertTrue(played("hitnet"));
		assertTrue(played("bounce"));

		// A shot onto the rim: the goal cries and mud flies from the contact.
		ShadowLog.clear();
		Play.run(activity, "wait 1");
		Play.run(activity, "drag 180 360 280 215");
		for (int frame = 0; frame < 200 && !played("rim"); frame++) {
			Play.run(activity, "wait 0.016");
		}
		assertTrue(played("rim"));
		assertTrue(game.mGoalfulleyeanAnimatedSprite.getCurrentTileIndex() >= 6);
		assertTrue(game.mudParticleSystem.isParticlesSpawnEnabled());
		Play.run(activity, "wait 2");
		assertTrue(game.mGoalfulleyeanAnimatedSprite.getCurrentTileIndex() < 6);
	}
}
