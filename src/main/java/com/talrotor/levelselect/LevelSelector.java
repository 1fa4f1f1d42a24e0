/*
 * Lays out one tile per level of a chapter in a centred grid of up to eight columns, each tile
 * numbered and badged, and attaches them to the scene in show, so createTiles has to run before
 * show. The number of tiles, the level each tile maps to and what a tap does all come from the
 * protected hooks, which WorldSelector overrides to make one tile per world.
 */
package com.talrotor.levelselect;

import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Grid of level tiles for one chapter, centred in width x height. A level is unlocked when its
 * number counted over all chapters is at most the current level; a tap on an unlocked tile loads
 * that level.
 */
public class LevelSelector {

	private static final int COLUMNS = 8;

	private final int mCurrentLevel;
	private final int mChapter;
	private final int mWidth;
	private final int mHeight;
	private final Scene mScene;
	private final Engine mEngine;
	private final ArrayList<Sprite> mTiles = new ArrayList<Sprite>();

	public LevelSelector(int currentLevel, int chapter, int width, int height, Scene scene, Engine engine) {
		mCurrentLevel = currentLevel;
		mChapter = chapter;
		mWidth = width;
		mHeight = height;
		mScene = scene;
		mEngine = engine;
	}

	protected static int getLevelsPerChapter() {
		return GameData.MAXLEVELS / GameData.MAXWORLDS;
	}

	protected int getTileCount() {
		return getLevelsPerChapter();
	}

	/** The first level of tile n counted over all chapters, as GameScene.roundWon counts it. */
	protected int getFirstLevel(int n) {
		// Tile n of chapter c maps to (c - 1) * perChapter + n; with 10 per chapter, tile 3 of
		// chapter 2 is level 13.
		return (mChapter - 1) * getLevelsPerChapter() + n;
	}

	/**
	 * A level tile covers a single level, so its last level equals its first, and the badge test
	 * in createTiles compares against this.
	 */
	protected int getLastLevel(int n) {
		return getFirstLevel(n);
	}

	/**
	 * Receives the tile's 1-based number within the grid, not the level number from getFirstLevel.
	 */
	protected void onTileSelected(int n) {
		SceneManager.getInstance().LoadLevel(n);
	}

	public void createTiles(ITextureRegion box, ITextureRegion lock, ITextureRegion starGlow,
			ITextureRegion starDark, Font font) {
		final int count = getTileCount();
		// With 20 tiles there are 8 columns and (20 + 7) / 8 = 3 rows, the last row partly filled;
		// fewer than 8 tiles make a single row of that many columns.
		final int columns = Math.min(count, COLUMNS);
		final int rows = (count + columns - 1) / columns;
		final float stepX = box.getWidth() * 1.25f;
		final float stepY = box.getHeight() * 1.25f;
		// Centres the grid: with width 1000 and stepX 100, left is (1000 - 700) / 2 = 150, so
		// columns sit from 150 to 850. Y grows upward, so top is the first row's y and later rows
		// step down from it.
		final float left = (mWidth - (columns - 1) * stepX) * 0.5f;
		final float top = (mHeight + (rows - 1) * stepY) * 0.5f;
		for (int n = 1; n <= count; n++) {
			// A copy of n for the anonymous tile, which can only capture effectively final locals.
			final int number = n;
			final boolean locked = getFirstLevel(n) > mCurrentLevel;
			final Sprite tile = new Sprite(left + (n - 1) % columns * stepX, top - (n - 1) / columns * stepY, box,
					mEngine.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					// Every touch is consumed, but only a finger lifted on an unlocked tile
					// selects it.
					if (!locked && pSceneTouchEvent.isActionUp()) {
						onTileSelected(number);
					}
					return true;
				}
			};
			tile.attachChild(new Text(box.getWidth() * 0.5f, box.getHeight() * 0.6f, font, String.valueOf(n),
					mEngine.getVertexBufferObjectManager()));
			// Locked tiles show the lock; unlocked ones glow once their last level is below the
			// current level and stay dark otherwise, so the current level's tile is dark.
			final ITextureRegion badge = locked ? lock : getLastLevel(n) < mCurrentLevel ? starGlow : starDark;
			tile.attachChild(new Sprite(box.getWidth() * 0.5f, box.getHeight() * 0.2f, badge,
					mEngine.getVertexBufferObjectManager()));
			mTiles.add(tile);
		}
	}

	public void show() {
		for (Sprite tile : mTiles) {
			mScene.attachChild(tile);
			mScene.registerTouchArea(tile);
		}
	}
}
