/*
 * Walks from world select to level select and back, once with the back key and once with the
 * on-screen back button. It then raises the current level to 3 and checks that a reached level
 * opens a game. Sprite placement is checked through the text Play.describe gives of texture paths
 * and positions.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldSelectSceneTest {

	private static Object scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	@Test
	public void worldAndLevelSelectLeadToUnlockedLevelsAndBack() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		SceneManager.getInstance().loadWorldScene(ResourcesManager.getInstance().engine);
		assertTrue(scene() instanceof WorldSelectScene);
		assertTrue(Play.describe().contains("gfx/menu/worldbox.png at 500,300"));

		Play.run(activity, "tap 500 300");
		assertTrue(scene() instanceof LevelSelectScene);
		assertEquals(1, GameData.getInstance().SelectedChapter);
		final String tiles = Play.describe();
		// With only level 1 reached, the first tile at x 106 shows a dark star and the second tile
		// at x 219 shows a lock.
		assertTrue(tiles.contains("gfx/menu/star_dark.png at 106,329"));
		assertTrue(tiles.contains("gfx/menu/lock.png at 219,329"));

		// Tapping the locked second tile keeps level select on screen.
		Play.run(activity, "tap 219 244");
		assertTrue(scene() instanceof LevelSelectScene);
		Play.run(activity, "back");
		assertTrue(scene() instanceof WorldSelectScene);
		Play.run(activity, "tap 500 300");
		// The button at 60,30 returns to world select, just as the back key did above.
		Play.run(activity, "tap 60 30");
		assertTrue(scene() instanceof WorldSelectScene);
		Play.run(activity, "back");
		assertTrue(scene() instanceof MainMenuScene);

		// With level 3 reached, levels 1 and 2 glow and level 3 is played when tapped.
		GameData.getInstance().setCurrentlevel(3);
		SceneManager.getInstance().loadWorldScene(ResourcesManager.getInstance().engine);
		Play.run(activity, "tap 500 300");
		assertTrue(Play.describe().contains("gfx/menu/star_glow.png at 219,329"));
		// Tiles are about 112 px apart, so x 331 is the third tile, one step after 219.
		Play.run(activity, "tap 331 244");
		assertTrue(scene() instanceof GameScene);
		assertEquals(3, (int) Play.<Integer>field(scene(), "mLevel"));
	}
}
