/*
 * Pool of Bird sprites for a game scene, built on GenericPool. Each bird is created only when the
 * pool is empty, with its own copy of the tiled region, and is attached under the scene's last
 * child. After that, recycling only hides and parks it, and obtainBirdSprite wakes it, restarts
 * its life timer and animation, and places it.
 */
package com.talrotor.tiledmap;

import com.daldatia.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BirdSpritePool extends GenericPool<Bird> {
	// ===========================================================
	// Fields
	// ===========================================================

	private ITiledTextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private BaseScene mScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public BirdSpritePool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent,
			GameScene toothscene) {
		// A null region is rejected up front, since every allocation deep-copies it.
		if (pTextureRegion == null) {
			throw new IllegalArgumentException(
					"The texture region must not be NULL");
		} else {
			mTextureRegion = pTextureRegion;
		}
		mParent = pParent;
		mScene = toothscene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized Bird obtainPoolItem() {
		Bird bird = super.obtainPoolItem();
		// reset() clears entity state left over from previous use. Callers should go through
		// obtainBirdSprite to re-enable and show it.
		bird.reset();
		return bird;
	}

	@Override
	public synchronized void recyclePoolItem(final Bird bird) {
		// Recycled birds stay attached; hiding, parking at (-200, -200), skipping updates and
		// clearing modifiers keep them from drawing, moving or expiring until reused.
		bird.setVisible(false);
		bird.setPosition(-200, -200);
		bird.setIgnoreUpdate(true);
		bird.clearEntityModifiers();
		super.recyclePoolItem(bird);
	}

	@Override
	protected Bird onAllocatePoolItem() {
		// deepCopy gives each bird its own tiled region, so each keeps its own current tile while
		// animating.
		final Bird bird = new Bird(0, 0, mTextureRegion.deepCopy(),
				ResourcesManager.getInstance().vbom);
		bird.setCullingEnabled(true);
		// The scene must already have a child when the first bird is allocated, because new birds
		// go under its last child.
		mScene.getLastChild().attachChild(bird);
		return bird;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public Bird obtainBirdSprite(final float pX, final float pY) {
		// The order matters: resetDead without renewTime would let update() mark it dead again at
		// once.
		Bird bird = this.obtainPoolItem();
		bird.setIgnoreUpdate(false);
		bird.setVisible(true);
		bird.renewTime();
		bird.resetDead();
		bird.animate(100, true);
		bird.setPosition(pX, pY);
		return bird;
	}

}
