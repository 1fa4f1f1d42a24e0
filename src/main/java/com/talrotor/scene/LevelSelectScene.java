/*
 * Builds the level-select screen from three parts: a background on the scene, a HUD holding a
 * title and a back button, and a LevelSelector that creates and shows the level tiles for the
 * stored current level and selected chapter. The back button and the back key both hide the HUD
 * before asking SceneManager to load the world scene, so the HUD does not stay visible over the
 * next screen.
 */
package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.levelselect.LevelSelector;
import com.talrotor.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class LevelSelectScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener{
	private HUD mHud;
	/**
	 * Static, so each createScene call replaces the selector shared by all instances of this
	 * scene.
	 */
	private static LevelSelector levelSelector;
	private static ArrayList<Sprite> mLevelLists;
	public LevelSelectScene() {
	}

	@Override
	public void createScene()
	{
		// Centres the camera on (500, 300), the middle of the 1000 by 600 area used for the
		// background and given to the selector.
		camera.setCenter(500, 300);
		createBackground();
		createHud();
		initPart();
		mLevelLists.clear();
		// LevelSelector gets the current level, the selected chapter, the 1000 by 600 area, this
		// scene and the engine.
		levelSelector = new LevelSelector(GameData.getInstance().getCurrentLevel(),GameData.getInstance().SelectedChapter,1000,600,this,resourcesManager.engine);
		levelSelector.createTiles(resourcesManager.mLevelboxRegion, resourcesManager.mLevelSelectLockRegion,resourcesManager.mLevelSelectStarGlowRegion,resourcesManager.mLevelSelectStarDarkRegion, resourcesManager.font);
		levelSelector.show();
		// Touch areas registered later are tested first. With binding on action down, an area that
		// took the down event keeps receiving the move and up events of that touch.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		setTouchAreaBindingOnActionDownEnabled(true);

	}
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false leaves area touches to each area's own handler, such as the back
		// button's.
		return false;
	}

	@Override
	public void onBackKeyPressed()
	{
		CleanList();
		mHud.setVisible(false);
		SceneManager.getInstance().loadWorldScene(engine);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Returning true consumes every scene touch that no area handled.
		return true;
	}

	@Override
	public void disposeScene()
	{

	}
	private void initPart()
	{
		mLevelLists = new ArrayList<Sprite>();
	}

	private void CleanList()
	{
		mLevelLists.clear();
	}

	private void createHud()
	{
		mHud= new HUD();
		Text title = new Text(400,450,resourcesManager.font,"Level Select",vbom);
		title.setColor(1, 0.69f, 0.078f, 1f);
		title.setHorizontalAlign(HorizontalAlign.CENTER);
		mHud.attachChild(title);

		Sprite backbutton = new Sprite(0,0,resourcesManager.mLevelSelectBackButtonRegion,vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.isActionDown())
				{
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					setScale(1);
					mHud.setVisible(false);
					SceneManager.getInstance().loadWorldScene(engine);

				}
				return true;
			}
		};


		// Puts the button's centre half its size in from the left and top edges, so it sits in the
		// top-left corner; a 100 by 80 button lands at (50, 560).
		backbutton.setPosition(backbutton.getWidth()*0.5f, 600f-backbutton.getHeight()*0.5f);
		// The button is drawn on the HUD but registered on this scene, so the scene's touch
		// handling delivers its events.
		registerTouchArea(backbutton);
		mHud.attachChild(backbutton);

		camera.setHUD(mHud);

	}

	private void createBackground()
	{
		attachChild(new Sprite(500, 300, resourcesManager.mLevelSelectBackgroundRegion, vbom));
	}


	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}



}
