/*
 * Pool of plain sprites sharing one texture region, usable from either the game scene or the main
 * menu scene. A sprite is created and attached to the scene only when the pool is empty. Recycling
 * hides, parks and freezes a sprite, and ObtainSprite re-enables it at the requested position.
 */
package com.talrotor.tiledmap;

import com.daldatia.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {
	// ===========================================================
	// Fields
	// ===========================================================

	private ITextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private BaseScene mScene;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SpritePool(final ITextureRegion pTextureRegion,
			final GameActivity pParent, GameScene toothscene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = toothscene;
	}

	public SpritePool(final ITextureRegion pTextureRegion,
			final GameActivity pParent, MainMenuScene mainMenuScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = mainMenuScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized Sprite obtainPoolItem() {
		Sprite sprite = super.obtainPoolItem();
		// reset restores the entity's default state before ObtainSprite turns it on again.
		sprite.reset();
		return sprite;
	}

	@Override
	public synchronized void recyclePoolItem(final Sprite sprite) {
		sprite.setVisible(false);
		// Recycled sprites stay attached; parking at (-1000, -1000) with visibility off and
		// updates skipped keeps them inert until reused.
		sprite.setPosition(-1000, -1000);
		sprite.setIgnoreUpdate(true);
		super.recyclePoolItem(sprite);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		// Each new sprite is created once at (0, 480) and attached directly to the scene;
		// ObtainSprite repositions it right after.
		final Sprite sprite = new Sprite(0, 480, mTextureRegion,
				ResourcesManager.getInstance().vbom);
		mScene.attachChild(sprite);
		// Z index 1 changes draw order only once the scene sorts its children.
		sprite.setZIndex(1);
		sprite.setVisible(true);
		return sprite;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public Sprite ObtainSprite(final float px, final float py) {
		Sprite sprite = this.obtainPoolItem();

		sprite.setIgnoreUpdate(false);
		sprite.setVisible(true);

		sprite.setPosition(px, py);
		return sprite;
	}

}
