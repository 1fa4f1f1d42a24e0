/*
 * Loads chapter 1 levels and checks objects built from their maps. Wind first appears on level 9
 * with a force of length 30. A static basket bobs on level 2, and boxes added without a path hold
 * their height. The level 3 basket moves with its physics body, and the level 6 box turns in
 * place. A second test checks that a three-link chain keeps its links 10 px apart after it is
 * moved.
 */
package com.talrotor.tiledmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {

	/**
	 * The waited second after LoadLevel lets the new scene become current before it is cast.
	 */
	private static GameScene load(final GameActivity activity, final int level) {
		SceneManager.getInstance().LoadLevel(level);
		Play.run(activity, "wait 1");
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	/** The level's first sprite of the image, on the layer the map's objects go to. */
	private static Sprite sprite(final GameScene game, final String image) {
		// The lookup takes the scene's first child as the object layer, so it fails if another
		// child is added ahead of it.
		final Entity layer = (Entity) game.getFirstChild();
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (layer.getChildByIndex(i) instanceof Sprite
					&& ((Sprite) layer.getChildByIndex(i)).getTextureRegion().getAssetPath().equals(image)) {
				return (Sprite) layer.getChildByIndex(i);
			}
		}
		// The failure message names the image, so the report shows which sprite was missing.
		throw new AssertionError(image);
	}

	@Test
	public void windFromLevelNineAndBoxesFromTheMaps() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		GameData.getInstance().SelectedChapter = 1;

		GameScene game = load(activity, 8);
		assertFalse(Play.<Sprite>field(game, "mWind").isVisible());
		// Level 8 has no wind: the sprite is hidden and the x force is exactly zero.
		assertEquals(0, Play.<Float>field(game, "windforcex"), 0);
		game = load(activity, 9);
		assertTrue(Play.<Sprite>field(game, "mWind").isVisible());
		final float x = Play.field(game, "windforcex");
		final float y = Play.field(game, "windforcey");
		// Only the length is fixed at 30, so for example x 30, y 0 and x 18, y 24 both pass as
		// long as x is positive.
		assertEquals(30, Math.hypot(x, y), 0.01);
		assertTrue(x > 0);

		// Level 2: a static box that bobs 3 px.
		final GameScene level2 = load(activity, 2);
		final Sprite still = sprite(level2, "gfx/basket.png");
		assertEquals(450, still.getX(), 0);
		Play.run(activity, "wait 0.5");
		assertTrue(still.getY() < 130 && still.getY() > 126.9f);

		// Moving boxes without a path are held where they are placed.
		final HashMap<String, String> move = new HashMap<>();
		move.put("move", "");
		final Entity layer = (Entity) level2.getFirstChild();
		for (int i = 1; i <= 3; i++) {
			// Boxes are added at x 150, 300 and 450 in turn, and each one is read back as the
			// layer's last child.
			Entities.addEntity(activity, level2, 150 * i, 100, 50, 50, "box" + i, 1000f, 600f, move);
			final LinkedSprite box = (LinkedSprite) layer.getChildByIndex(layer.getChildCount() - 1);
			final float boxY = box.getY();
			Play.run(activity, "wait 1");
			// Each box must stay within 2 px of its starting y after a full second.
			assertEquals(boxY, box.getY(), 2);
		}

		// Level 3: a box moving along its path, its body with it.
		final LinkedSprite moving = (LinkedSprite) sprite(load(activity, 3), "gfx/basket.png");
		final float startX = moving.getX();
		Play.run(activity, "wait 2");
		assertTrue(moving.getX() > startX + 50);
		final Body body = Play.field(moving, "mBody");
		// Body positions are in meters at 32 pixels each, so a body at x 10 puts the sprite near x
		// 320.
		assertEquals(moving.getX(), body.getPosition().x * 32, 1);

		// Level 6: a box turning on its anchor.
		final Sprite rotor = sprite(load(activity, 6), "gfx/box2.png");
		final float rotation = rotor.getRotation();
		Play.run(activity, "wait 1");
		// The rotation must change by more than 10 degrees in a second while x stays at 500, which
		// shows turning without drifting.
		assertNotEquals(rotation, rotor.getRotation(), 10);
		assertEquals(500, rotor.getX(), 1);
	}

	@Test
	public void draggedChainKeepsItsLinkLength() throws Exception {
		final SpriteChain chain = new SpriteChain(new TextureRegion("gfx/rope.png", 4, 4, 1, 1), 3, 0, 0, 30, 0, null);
		chain.setPosition(10, 10);
		final Sprite[] links = Play.field(chain, "mChainElementArray");
		// After setPosition, each pair of neighboring links must be 10 px apart, within 0.01.
		for (int i = 1; i < links.length; i++) {
			assertEquals(10, Math.hypot(links[i].getX() - links[i - 1].getX(), links[i].getY() - links[i - 1].getY()), 0.01);
		}
	}
}
