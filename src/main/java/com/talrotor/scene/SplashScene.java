package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * First scene: the splash image in the middle of the view until the menu is ready.
 */
public class SplashScene extends BaseScene {

	@Override
	public void createScene() {
		// The camera's centre places the image mid-view whatever the view's size; on the 1000x600
		// view that is 500,300.
		attachChild(new Sprite(camera.getCenterX(), camera.getCenterY(),
				resourcesManager.splash_region, vbom));
	}

	@Override
	public void onBackKeyPressed() {
		// The splash cannot be left with the back key.
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// The splash textures are freed before the sprite that used them is detached and the scene
		// disposed.
		resourcesManager.unloadSplashScreen();
		detachChildren();
		dispose();
	}
}
