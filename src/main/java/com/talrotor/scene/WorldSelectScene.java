/*
 * Builds the world-select screen: a background on the scene, a HUD with a title and a back button,
 * and a WorldSelector that creates and shows world tiles for the stored current level. The back
 * button and the back key both hide the HUD and ask SceneManager to load the menu scene, so the
 * HUD does not stay visible over the menu.
 */
package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.levelselect.WorldSelector;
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

public class WorldSelectScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener{
	private HUD mHud;
	/**
	 * Static, so each createScene call replaces the selector shared by all instances of this
	 * scene.
	 */
	private static WorldSelector worldSelector;
	private static ArrayList<Sprite> mLevelLists;
	public WorldSelectScene() {
	}

	@Override
	public void createScene()
	{
		// Centres the camera on (500, 300), the middle of the 1000 by 600 area given to the
		// selector and used for the background.
		camera.setCenter(500, 300);
		createBackground();
		createHud();
		initPart();
		mLevelLists.clear();
		// Unlike the level selector, WorldSelector gets no chapter, only the current level, the
		// 1000 by 600 area, this scene and the engine.
		worldSelector = new WorldSelector(GameData.getInstance().getCurrentLevel(),1000,600,this,resourcesManager.engine);
		worldSelector.createTiles(resourcesManager.mWorldboxRegion, resourcesManager.mLevelSelectLockRegion,resourcesManager.mLevelSelectStarGlowRegion,resourcesManager.mLevelSelectStarDarkRegion, resourcesManager.font);
		worldSelector.show();
		// Areas registered later are tested first, and an area that takes a down event keeps the
		// rest of that touch.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		setTouchAreaBindingOnActionDownEnabled(true);

	}
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea iTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning false leaves area touches to each area's own handler.
		return false;
	}

	@Override
	public void onBackKeyPressed()
	{
		CleanList();
		mHud.setVisible(false);
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Returning true consumes scene touches that no area handled.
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
		Text title = new Text(400,450,resourcesManager.font,"World Select",vbom);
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
					SceneManager.getInstance().loadMenuScene(engine);

				}
				return true;
			}
		};


		// Placing the centre half the button's size in from the left and top edges puts it in the
		// top-left corner; a 100 by 80 button lands at (50, 560).
		backbutton.setPosition(backbutton.getWidth()*0.5f, 600f-backbutton.getHeight()*0.5f);
		// The button is drawn on the HUD but registered on this scene, so the scene delivers its
		// touches.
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
