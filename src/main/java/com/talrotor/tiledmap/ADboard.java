/*
 * Builds a HUD exit panel that pairs an exit confirmation board with a promotional ad, and shows
 * or hides both together. init must run once before show. It picks one of six ad images at random
 * and loads every image into one texture atlas. It then attaches the background, board and exit
 * button to the HUD, and attaches the ad sprite to this rectangle. Each show call flips the static
 * isexitmenushowed flag. It either slides the board in from the right and raises this rectangle,
 * or reverses both. Tapping the ad opens a store page chosen by the same random index that picked
 * its image.
 */
package com.talrotor.tiledmap;

import android.content.Intent;
import android.net.Uri;

import com.talrotor.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ADboard extends Rectangle {
	private int PADDING = 16;
	private Random mRandom;
	private HUD hud;
	/**
	 * Static, so every instance shares it; show reads it to decide whether to open or close, and
	 * since it starts false, the first call opens.
	 */
	public static boolean isexitmenushowed = false;
	private Sprite menuBKSprite;
	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private ITextureRegion mExitBoardMenu;
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	private Intent intent;
	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;
	private ITextureRegion mBKMenu;
	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	private int index;
	private VertexBufferObjectManager mVertexBufferObjectManager;

	public ADboard(final float px, final float py, final float pWidth,
			final float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, pWidth, pHeight, pVertexBufferObjectManager);
		// Only the rectangle's own color becomes transparent, so it acts as an invisible carrier
		// while the ad sprite attached in init still draws.
		this.setAlpha(0);
		mVertexBufferObjectManager = pVertexBufferObjectManager;

	}

	public void init(final HUD phud) {
		hud = phud;
		mRandom = new Random(System.currentTimeMillis());
		// nextInt(6) returns 0 to 5, so index is 1 to 6; for example, 2 loads ad2.png here and
		// later makes clickAD open the second store page.
		index = mRandom.nextInt(6) + 1;
		// The factory's asset base path is static state, so it stays "ads/" for any later
		// createFromAsset call elsewhere until something sets it again.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
		// All six regions share one 1024 by 1024 atlas, so their combined size plus padding must
		// fit or build throws.
		GamesTextureAtlas = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mADRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas,
				ResourcesManager.getInstance().activity,
				"ad" + index + ".png");
		mStoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"store.png");
		mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GamesTextureAtlas, ResourcesManager
						.getInstance().activity, "menuboard.png");
		mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menuyes.png");
		mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menuno.png");
		mBKMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas, ResourcesManager.getInstance().activity,
				"menubk.png");
		try {
			// Regions get their places in the atlas only in build, and load must follow so the
			// texture is uploaded; the builder arguments give zero border spacing, zero source
			// spacing and one pixel of padding.
			GamesTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			GamesTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// A build failure is only logged, and init carries on creating the sprites below.
			Debug.e(e);
		}
		menuBKSprite = new Sprite(0, 0, mBKMenu, mVertexBufferObjectManager);
		// Parked far off screen until show moves it to (500, 300).
		menuBKSprite.setPosition(-1000, -1000);
		hud.attachChild(menuBKSprite);
		menuBoardSprite = new Sprite(0, 0, mExitBoardMenu,
				mVertexBufferObjectManager);
		// The board rests one half-width right of x 1000, and show slides it to one half-width
		// left of it; for example, a 400-wide board moves from 1200 to 800.
		menuBoardSprite.setPosition(1000 + menuBoardSprite.getWidth() * 0.5f,
				300);
		hud.attachChild(menuBoardSprite);
		menuYesSprite = new Sprite(0, 0, mYesMenu, mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// A press enlarges the button by 10 percent, and the release restores it and ends
				// the process through System.exit; returning true consumes every event on this
				// area.
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);

					System.exit(0);
				}
				return true;
			}
		};
		// The position is in the board's local coordinates, so the button slides along with the
		// board.
		menuYesSprite.setPosition(menuBoardSprite.getWidth() * 0.5f,
				menuBoardSprite.getHeight() * 0.5f);
		// Touch areas are registered on the HUD rather than on a scene, matching where the board
		// is attached.
		hud.registerTouchArea(menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);
		final Sprite mAD = new Sprite(0, 0, mADRegion,
				mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1);
					// Uses the index chosen in init, so the opened page matches the image shown.
					clickAD(index);
				}
				return true;
			}
		};

		// Placed at 40 percent of this rectangle's width and half its own height below the
		// rectangle's local origin; showADBoard and hideADBoard move the rectangle, carrying the
		// ad with it.
		mAD.setPosition(this.getWidth() * 0.4f, -mAD.getHeight() * 0.5f);
		hud.registerTouchArea(mAD);
		this.attachChild(mAD);
		final Sprite mstoreSprite = new Sprite(0, 0, mStoreRegion,
				mVertexBufferObjectManager);
		// In the ad's local coordinates, the store badge's center sits half a badge plus 10 pixels
		// in from the ad's right edge and from its y 0 edge.
		mstoreSprite.setPosition(mAD.getWidth() - mstoreSprite.getWidth()
				* 0.5f - 10, mstoreSprite.getHeight() * 0.5f + 10);
		mAD.attachChild(mstoreSprite);

	}

	/**
	 * Maps index 1 to 6 to a store details page and starts a view intent from the shared activity;
	 * any other value falls to the default, which opens the same page as 1.
	 */
	private void clickAD(int index) {
		switch (index) {
		case 1:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=jewels.world"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 2:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.driftmaze.free"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 3:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.racingmadness.fatal"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;

		case 4:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=bubbles.bubbles"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;

		case 5:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri
					.parse("market://details?id=com.stickmanfreekick.hero"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;

		case 6:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.strikecan.ball99"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		default:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=jewels.world"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		}
	}

	/**
	 * Moves Y from a fixed 0 to 500 over one second with a strong ease-out, keeping X; clearing
	 * first stops a hide still running, and because the start is fixed, a rectangle caught mid-way
	 * jumps back to 0.
	 */
	private void showADBoard() {
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(1.0f,
				this.getX(), 0, this.getX(), 500, EaseStrongOut.getInstance()));
	}

	/**
	 * The reverse of showADBoard: Y goes from a fixed 500 back to 0 over one second.
	 */
	private void hideADBoard() {
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(1.0f,
				this.getX(), 500, this.getX(), 0, EaseStrongOut.getInstance()));
	}

	/**
	 * The opening branch sets the flag before animating and the closing branch clears it after
	 * starting its animations, so calls alternate between open and close.
	 */
	public void show() {

		if (!isexitmenushowed) {
			isexitmenushowed = true;

			menuBKSprite.setPosition(500, 300);
			// Scales the background to cover 1010 by 610 pixels around (500, 300); for example, a
			// 10 by 10 image gets scales 101 and 61.
			menuBKSprite.setScale(1010f / menuBKSprite.getWidth(), 610f
					/ menuBKSprite.getHeight());
			// Clearing first drops a slide still in progress, so two MoveModifiers never compete
			// for the board's X.
			menuBoardSprite.clearEntityModifiers();
			menuBoardSprite.registerEntityModifier(new MoveModifier(1.0f,
					1000 + menuBoardSprite.getWidth() * 0.5f,
					menuBoardSprite.getY(), 1000 - menuBoardSprite.getWidth()
							* 0.5f, menuBoardSprite.getY(), EaseStrongOut
							.getInstance()

			));
			this.showADBoard();
		

		} else {

			// Undoes the cover scaling and parks the background off screen again.
			menuBKSprite.setScale(1.0f);
			menuBKSprite.setPosition(-1000, -1000);
			menuBoardSprite.clearEntityModifiers();
			menuBoardSprite.registerEntityModifier(new MoveModifier(1.0f,
					1000 - menuBoardSprite.getWidth() * 0.5f,
					menuBoardSprite.getY(), 1000 + menuBoardSprite.getWidth()
							* 0.5f, menuBoardSprite.getY(), EaseStrongOut
							.getInstance()

			));
			this.hideADBoard();
			isexitmenushowed = false;

		}
	}
}
