/*
 * Starts a game scene and checks two pools and some GameTools helpers. A recycled sprite is hidden
 * and skips updates, and the next obtain returns that same sprite, shown and moved. A bird hangs
 * under the scene's last child, animates, dies once its lifetime has passed, and comes back alive
 * when obtained again. The GameTools checks cover distance, two-decimal rounding, point-to-point
 * angles and a position transfer.
 */
package com.talrotor.tiledmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameTools;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.GameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

	@Test
	public void poolsReuseRecycledSpritesAndBirdsDieAfterTheirLifetime() throws Exception {
		final GameActivity activity = Play.start().get();
		final ResourcesManager resources = ResourcesManager.getInstance();
		Play.run(activity, "wait 1");
		Play.run(activity, "tap 500 336");
		final GameScene game = (GameScene) SceneManager.getInstance().getCurrentScene();

		final SpritePool sprites = new SpritePool(resources.mParticleStarRegion, activity, game);
		final Sprite sprite = sprites.ObtainSprite(10, 20);
		assertSame(game, sprite.getParent());
		sprites.recyclePoolItem(sprite);
		assertFalse(sprite.isVisible());
		assertTrue(sprite.isIgnoreUpdate());
		// The pool hands back the recycled sprite rather than a new one, placed at the new
		// coordinates.
		assertSame(sprite, sprites.ObtainSprite(30, 40));
		assertTrue(sprite.isVisible());
		assertFalse(sprite.isIgnoreUpdate());
		assertEquals(30, sprite.getX(), 0);

		final BirdSpritePool birds = new BirdSpritePool(resources.mMonster3Region, activity, game);
		final Bird bird = birds.obtainBirdSprite(100, 200);
		assertSame(game.getLastChild(), bird.getParent());
		assertTrue(bird.isAnimationRunning());
		// The waits treat 1000 as milliseconds: the bird is alive after 0.5 s and dead after 1.1
		// s.
		bird.setLifeTime(1000);
		Play.run(activity, "wait 0.5");
		// The bird's state is refreshed by calling update directly after each wait.
		bird.update();
		assertFalse(bird.isDead());
		Play.run(activity, "wait 0.6");
		bird.update();
		assertTrue(bird.isDead());
		birds.recyclePoolItem(bird);
		assertSame(bird, birds.obtainBirdSprite(0, 0));
		bird.update();
		assertFalse(bird.isDead());
		try {
			// A null region must throw IllegalArgumentException at construction; if the next line
			// is reached, it did not.
			new BirdSpritePool(null, activity, game);
			throw new AssertionError("A bird pool needs a region");
		} catch (final IllegalArgumentException expected) {
			// The region is checked up front.
		}

		final GameTools tools = new GameTools();
		assertEquals(5, tools.DistanceFromOneToOne(0, 0, 3, 4), 0);
		assertEquals(3.14f, tools.KeepTwoDecimals(3.14159f), 0);
		// From the origin, the point (1, 1) gives -45 and (-1, 1) gives -135, the negatives of the
		// atan2 angles 45 and 135.
		assertEquals(-45, tools.rotateFromPointToPoint(0, 0, 1, 1), 0.001);
		assertEquals(-135, tools.rotateFromPointToPoint(0, 0, -1, 1), 0.001);
		final Entity entity = new Entity(10, 100, 40, 20);
		tools.TransferPosition(entity);
		// The x is 10 + 40 / 2 = 30; the y of 690 is checked as a fixed value.
		assertEquals(30, entity.getX(), 0);
		assertEquals(690, entity.getY(), 0);
	}
}
