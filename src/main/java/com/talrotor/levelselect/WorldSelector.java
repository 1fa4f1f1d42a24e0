package com.talrotor.levelselect;

import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

/**
 * One tile per world, locked while the world's first level is above the current level; a tap on
 * an unlocked world opens its level select.
 */
public class WorldSelector extends LevelSelector {

	public WorldSelector(int currentLevel, int width, int height, Scene scene, Engine engine) {
		// Chapter 1 only fills the base constructor; the overrides below never read it.
		super(currentLevel, 1, width, height, scene, engine);
	}

	@Override
	protected int getTileCount() {
		return GameData.MAXWORLDS;
	}

	@Override
	protected int getFirstLevel(int world) {
		// World w runs from (w - 1) * k + 1 to w * k, k levels per chapter: with k 10, world 2 is
		// 11 to 20.
		return (world - 1) * getLevelsPerChapter() + 1;
	}

	@Override
	protected int getLastLevel(int world) {
		// So world 2 glows only once the current level is past 20.
		return world * getLevelsPerChapter();
	}

	@Override
	protected void onTileSelected(int world) {
		SceneManager.getInstance().LoadWorld(world);
	}
}
