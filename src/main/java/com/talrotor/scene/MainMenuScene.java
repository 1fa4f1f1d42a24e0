/*
 * Builds the main menu: a background, a sound toggle and a share button in the top-right corner, a
 * rocking logo, play and exit buttons, and a HUD holding an ADboard. GameData is initialised first
 * because the music switch and best score read later come from it. The sound toggle switches
 * SFXManager's mute flags and the music together. Play resets the selected chapter and level to 1
 * before loading the next scene. The exit button and the back key both call the ADboard's show.
 */
package com.talrotor.scene;

import android.content.Intent;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener
{
	public Sprite exitbutton,playbutton,sharebutton,logo;
	public AnimatedSprite soundMenu;

	private HUD hud;
	private ADboard mADboard;
	private void createHUD()
	{
		hud=new HUD();
		// The board is 1000 wide and 128 tall. Centring it at x 500, y -64 spans the full width
		// just below the bottom edge, with its top edge at y 0.
		mADboard = new ADboard(0, 0, 1000, 128, vbom);
		mADboard.setPosition(500, -mADboard.getHeight()*0.5f);
		// The board is handed the HUD before being attached to it.
		mADboard.init(hud);
		hud.attachChild(mADboard);
		resourcesManager.camera.setHUD(hud);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{



		// Returning false leaves the touch unconsumed.
		return false;
	}

	@Override
	public void onBackKeyPressed()
	{
		mADboard.show();
	}

	@Override
	public SceneManager.SceneType getSceneType()
	{
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene()
	{
		// Detaches children and clears modifiers, update handlers and touch areas before dispose,
		// then requests a garbage collection.
		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();

		this.dispose();

		System.gc();
	}

	@Override
	public void createScene()
	{
		GameData.getInstance().init(resourcesManager.context);
		createBackground();
		soundMenu = new AnimatedSprite(0, 0, resourcesManager.soundMenuRegion, vbom)
		{

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {


				if(pSceneTouchEvent.isActionUp())
				{
					// Tile 0 means sound on and tile 1 means muted. Each release flips the tile
					// and both mute flags, pausing music when muting and starting it after
					// unmuting.
					if(getCurrentTileIndex()==0)
					{
						setCurrentTileIndex(1);
						SFXManager.pauseMusic();
						SFXManager.setSoundMuted(true);
						SFXManager.setMusicMuted(true);

					}

					else
					{
						setCurrentTileIndex(0);
						SFXManager.setSoundMuted(false);
						SFXManager.setMusicMuted(false);
						SFXManager.playMusic();
					}

				}
				return true;

			}
		};
		// Placing the centre half the sprite's size in from the right and top edges of the 1000 by
		// 600 layout puts the toggle in the top-right corner.
		soundMenu.setPosition(1000-soundMenu.getWidth()*0.5f, 600-soundMenu.getHeight()*0.5f);
		registerTouchArea(soundMenu);
		attachChild(soundMenu);

		sharebutton = new Sprite(0, 0, resourcesManager.mShareRegion, vbom)
		{

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {


				if(pSceneTouchEvent.isActionDown())
				{
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					setScale(1);

					// On release, opens the system chooser for a plain-text send intent whose text
					// carries the stored best score and a store link built from the app's package
					// name. FLAG_ACTIVITY_NEW_TASK is set on the intent.
					Intent Shareintent = new Intent(android.content.Intent.ACTION_SEND);
				    Shareintent.setType("text/plain");
				    Shareintent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				            "SHARE FUNNY GAME");
				    Shareintent.putExtra(android.content.Intent.EXTRA_TEXT, "My best score is " + GameData.getInstance().bestscore + " #Monster Basketball# \n" + "Coming to challenge me!\n"+
				            "https://play.google.com/store/apps/details?id=" +
				                    resourcesManager.activity.getApplicationContext().getPackageName());
				    Shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    resourcesManager.activity.startActivity(Intent.createChooser(Shareintent, resourcesManager.activity.getTitle() +" SHARE"));

				}
				return true;

			}
		};
		// Uses the sound toggle's width so the share button sits just left of it. With both 64
		// wide, its centre is at 1000 - 96 - 10 = 894, leaving a 10 unit gap between them.
		sharebutton.setPosition(1000-soundMenu.getWidth()*1.5f-10, 600-sharebutton.getHeight()*0.5f);
		registerTouchArea(sharebutton);
		attachChild(sharebutton);

		// A switched-off music setting shows the muted tile and pauses music; otherwise the
		// sound-on tile is shown.
		if(!GameData.getInstance().getmMusicSwitch())
		{
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		}
		else
			soundMenu.setCurrentTileIndex(0);

		logo=new Sprite(500, 450, resourcesManager.ShakeBKRegion, vbom);
		// Loops forever (count -1), rocking the logo from -2 to 2 degrees and back at 0.9 seconds
		// each way, so one full swing takes 1.8 seconds.
		logo.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new RotationModifier(0.9f, -2, 2),new RotationModifier(0.9f, 2, -2))));
		logo.setZIndex(9);
		attachChild(logo);
		// Re-sorts the attached children by z-index so the logo at 9 draws above the background at
		// the default 0.
		sortChildren();

		playbutton = new Sprite(500, 264, resourcesManager.mPlayButtonRegion, vbom)
		{

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {


				if(pSceneTouchEvent.isActionDown())
				{
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					setScale(1);
					// Play always starts from chapter 1, level 1.
					GameData.getInstance().SelectedChapter=1;
					GameData.getInstance().SelectedLevel=1;
					SceneManager.getInstance().loadToothScene(engine);

				}
				return true;

			}
		};
		playbutton.setZIndex(9);
		registerTouchArea(playbutton);
		attachChild(playbutton);

		exitbutton = new Sprite(500, 180, resourcesManager.mExitButtonRegion, vbom)
		{

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {


				if(pSceneTouchEvent.isActionDown())
				{
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp())
				{
					setScale(1);
					// Exit does not leave directly; it shows the ADboard, as the back key does.
					mADboard.show();
				}
				return true;

			}
		};
		registerTouchArea(exitbutton);
		attachChild(exitbutton);

		// The HUD is created last and installed on the camera.
		createHUD();
	}

	private void createBackground()
	{
		attachChild(new Sprite(500, 300, resourcesManager.menu_background_region, vbom));
	}


}
