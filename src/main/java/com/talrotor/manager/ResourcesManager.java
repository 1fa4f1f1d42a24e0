/*
 * Keeps one shared instance that loads and releases the textures and font for the splash, menu and
 * game screens. It also holds the engine, activity, camera, context and vertex buffer manager that
 * other code reads. prepareManager must run before any load method, because every loader asks
 * activity for its texture manager, font manager or assets. Each loader sets a global asset base
 * path, creates regions on fresh atlases, then builds (packs) and loads them into GPU memory.
 * Other code then reads the public region fields, and the unload methods release the atlas
 * textures while the region fields keep their values.
 */
package com.talrotor.manager;

import android.content.Context;
import android.graphics.Color;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
	private static final ResourcesManager INSTANCE = new ResourcesManager();
    
    /**
     * Set only by prepareManager.
     */
    public ShakeCamera camera;
    public VertexBufferObjectManager vbom;
    
    public Font font;
    
    public Context context;
    public Engine engine;
    public GameActivity activity;
    
    public static final int CAMERA_WIDTH = 1000;
    public static final int CAMERA_HEIGHT = 600;

    /**
     * Set by loadSplashScreen and cleared to null by unloadSplashScreen.
     */
    public ITextureRegion splash_region;
    public ITextureRegion menu_background_region;
    public ITextureRegion ShakeBKRegion;

    public ITextureRegion mParticleStarRegion;
    /**
     * Tiled regions are cut into equal frames by the column and row counts given when they are
     * created; this one is 3 by 2, so six frames.
     */
    public ITiledTextureRegion mMonsterRegion;
    public ITiledTextureRegion mMonstereye1Region;
    public ITiledTextureRegion mMonstereye2Region;
    public ITextureRegion mGameBackgroundFrontRegion;
    public ITextureRegion mGameBackgroundRegion;
    public ITextureRegion mGoalfullRegion;
    public ITextureRegion mNetupRegion;
    public ITextureRegion mNetdownRegion;

    public ITextureRegion mTailRegion;

    public ITextureRegion mBoxRegion;
    public ITextureRegion mBox2Region;
    public ITextureRegion mGoRegion;
    public ITextureRegion mWindBoardRegion;

    public ITiledTextureRegion mBasket1Region;
    public ITiledTextureRegion mBasket2Region;
    public ITiledTextureRegion mBasket3Region;

    public ITextureRegion mParticlePointRegion;

    public ITextureRegion mMonster2Region;
    public ITiledTextureRegion mMonster3Region;
    public ITiledTextureRegion mGoalfulleyeRegion;
    public ITextureRegion mFailedRegion;
    public ITextureRegion mPassRegion;
    public ITextureRegion mWindRegion;
    public ITextureRegion mRopeRegion;

    public ITextureRegion mBasketballDownRegion;
    public ITextureRegion mBasketballDownShadowRegion;
    public ITiledTextureRegion mBallRegion;
    public ITextureRegion mBallshadowRegion;

    public ITextureRegion mArrlaunchRegion;

    public ITextureRegion m1Region;
    public ITextureRegion m2Region;
    public ITextureRegion m3Region;
    public ITextureRegion mComboRegion;
    public ITextureRegion mStaticRegion;
    public ITextureRegion mShareRegion;
    public ITextureRegion mLevelboxRegion;

    public ITextureRegion mWorldboxRegion;

    public ITiledTextureRegion soundMenuRegion;

    public ITextureRegion mParticleMudRegion;

    public ITextureRegion mNextMenu;
    public ITextureRegion mRestartMenu;
    public ITextureRegion mExitMenu;

    public ITextureRegion mLevelSelectBackButtonRegion;
    public ITextureRegion mLevelSelectBackgroundRegion;
    public ITextureRegion mLevelSelectLockRegion;
    public ITextureRegion mLevelSelectStarDarkRegion;
    public ITextureRegion mLevelSelectStarGlowRegion;

    public ITextureRegion mStarDarkMenu;
    public ITextureRegion mStarGlowMenu;

    public ITextureRegion mMenuTimeRegion;
    public ITextureRegion mMenuScoreRegion;
    public ITextureRegion mMenuRecordRegion;
    public ITextureRegion mBoardMenu;

    public ITextureRegion mPlayButtonRegion;
    public ITextureRegion mExitButtonRegion;


    /**
     * Holds the small menu pieces; no shown method unloads it separately, so it stays loaded after
     * unloadMenuTextures.
     */
    private BuildableBitmapTextureAtlas menuOtherAtlas;
    /**
     * Holds only the two full-screen menu images, so unloadMenuTextures and loadMenuTextures can
     * drop and restore them without touching the smaller pieces.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;

    /**
     * Plain, non-buildable atlas, so its region is placed at explicit coordinates instead of being
     * packed.
     */
    private BitmapTextureAtlas splashTextureAtlas;
    
    /**
     * The six game atlases below are public and are replaced by new objects on each
     * loadToothResources call; unloadToothTextures releases all six.
     */
    public BuildableBitmapTextureAtlas GuyTextureAtlas;
    public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
    public BuildableBitmapTextureAtlas GameBackground2TextureAtlas;
    public BuildableBitmapTextureAtlas GameBackground3TextureAtlas;
    public BuildableBitmapTextureAtlas GameMenuTextureAtlas;

    public BuildableBitmapTextureAtlas EnemyTextureAtlas;

    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------

    public void loadMenuResources()
    {
        // Audio loading has an empty body, so only graphics and the font are prepared here; the
        // font lives on this shared instance and is also what game code has, since loadGameFonts
        // does nothing.
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    public void loadToothResources()
    {
        // loadGameFonts is empty, so the font field is set only if loadMenuResources ran earlier.
        loadNewGameGraphics();
        loadGameFonts();
    }
    
    private void loadMenuGraphics()
    {
        // The base path is static on the factory, so "play.png" resolves to gfx/menu/play.png, and
        // later loaders must reset it before creating their own regions.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // 1024 by 1024 with bilinear filtering and premultiplied alpha; every image given to this
        // atlas must fit inside it together once packed, or build throws.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Only this background and the level-select background go into menuTextureAtlas;
        // everything else goes into menuOtherAtlas.
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");

        menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ShakeBKRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
        mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
        mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
        // Two columns by one row, so the image is split into two frames, each half its width.
        soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
        mShareRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");
        // Placed in menuTextureAtlas beside the menu background, not in menuOtherAtlas like its
        // neighbours.
        mLevelSelectBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "levelselect_background.png");
        // Resolves to gfx/menu/back.png, which is a different file from the gfx/back.png used for
        // the game background.
        mLevelSelectBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "back.png");
        mWorldboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "worldbox.png");
        mLevelboxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "levelbox.png");
        mLevelSelectLockRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "lock.png");
        mLevelSelectStarGlowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "star_glow.png");
        mLevelSelectStarDarkRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "star_dark.png");

        try
        {
            // Arguments are border spacing 0, source spacing 0 and source padding 1, so each image
            // gets a one-pixel pad that keeps bilinear sampling from bleeding in neighbouring
            // images; build must come before load because region coordinates are fixed only by
            // packing.
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            menuTextureAtlas.load();

            // If the first build throws, control jumps to the catch and menuOtherAtlas is neither
            // built nor loaded.
            menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            menuOtherAtlas.load();
        }
        catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            // A failure is only logged: the region fields stay assigned, but the affected atlases
            // are not loaded, and the caller is not told.
            Debug.e(e);
        }
    }
    
    private void loadMenuAudio()
    {

    }
    
    private void loadMenuFonts()
    {
        // The font base path is separate from the bitmap one, so the asset read is font/font.ttf.
        FontFactory.setAssetBasePath("font/");
        // The glyphs get their own 1024 by 1024 texture, apart from the menu atlases.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 33, antialiased, white fill with a black stroke 2 wide.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 33, true, Color.WHITE, 2, Color.BLACK);
        // Renders these glyphs into the texture up front: digits, upper-case letters, "+", ":" and
        // "!", so the commonly drawn characters are already present when text is shown.
        font.prepareLetters("+1234567890:!ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray());
        // Uploads the font texture so the prepared glyphs can be drawn.
        font.load();
    }
    
    private void loadNewGameGraphics()
    {
        // Resets the base path from gfx/menu/, so "back.png" here is gfx/back.png.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // The first two game atlases each hold a single background image.
        GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mGameBackgroundFrontRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");

        GameBackground2TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground2TextureAtlas, activity, "sky.png");

        // This atlas holds the three monster images.
        GameBackground3TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mMonsterRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameBackground3TextureAtlas, activity, "monster.png", 3, 2);
        // Not tiled, unlike the other two monster regions beside it.
        mMonster2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground3TextureAtlas, activity, "monster2.png");
        // Two frames side by side.
        mMonster3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GameBackground3TextureAtlas, activity, "monster3.png", 2, 1);


        // Holds the goal, net, rope, result, box and wind images together with their eye
        // animations.
        EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mGoalfullRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "goalfull.png");
        mNetupRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "netup.png");
        mNetdownRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "netdown.png");
        mMonstereye1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "monstereye1.png", 2, 1);
        mMonstereye2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "monstereye2.png", 2, 1);
        // Eight frames in one row, each one eighth of the image width.
        mGoalfulleyeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "goalfulleye.png", 8, 1);
        mRopeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "rope.png");
        mPassRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "pass.png");
        mFailedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "failed.png");
        // The same basket.png file is loaded again below as the tiled mBasket1Region on
        // GuyTextureAtlas, so its pixels are held in two atlases.
        mBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "basket.png");
        mBox2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "box2.png");
        mWindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "wind.png");
        mWindBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "windboard.png");

        // Holds the in-game menu board, its buttons, large stars, score labels, countdown images
        // and combo image.
        GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboard.png");
        mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_exit.png");
        mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_reset.png");
        mNextMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_next.png");
        mStarDarkMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "large_star_dark.png");
        mStarGlowMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "large_star_glow.png");
        mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "particle_star.png");
        mMenuTimeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menutime.png");
        mMenuScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuscore.png");
        mMenuRecordRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menurecord.png");
        mGoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "go.png");
        m1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "1.png");
        m2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "2.png");
        // The countdown digits "1.png" to "3.png" and "go.png" are separate regions, not frames of
        // one tiled image.
        m3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "3.png");
        mComboRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "combo.png");


        // Holds the ball, its shadows, particles, launch marker, tail and the three animated
        // baskets.
        GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBasketballDownRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "BasketballDown.png");
        // Eight frames in one row.
        mBallRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "ball.png", 8, 1);
        mStaticRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "static.png");
        mArrlaunchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "launch.png");
        mParticlePointRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "particle_point.png");
        mParticleMudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "particle_mud.png");
        mBallshadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "ballshadow.png");
        mBasketballDownShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "BasketballDownShadow.png");
        mTailRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "tail.png");
        mBasket1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "basket.png", 2, 1);
        // Four frames in one row; basket3 below is split the same way.
        mBasket2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "basket2.png", 4, 1);
        mBasket3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "basket3.png", 4, 1);


        try
        {
            // Padding 0 for the first three atlases, so images are packed edge to edge; the next
            // three use a one-pixel pad.
            GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            GameBackground2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            GameBackground3TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));


            // Loading starts only after all six builds succeed, so one failed build leaves every
            // game atlas unloaded.
            GameBackgroundTextureAtlas.load();
            GameBackground2TextureAtlas.load();
            GameBackground3TextureAtlas.load();
            EnemyTextureAtlas.load();
            GameMenuTextureAtlas.load();
            GuyTextureAtlas.load();
        }
        catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            Debug.e(e);
        }
    }

    /**
     * Empty, so no game font is created here.
     */
    private void loadGameFonts()
    {

    }
    
    public void loadSplashScreen()
    {
        // Sets the base path again, since this may run before any other loader, and resolves the
        // file to gfx/splash.png.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A 256 by 256 atlas with plain bilinear filtering and no premultiplied alpha; the splash
        // image must fit inside it from the corner.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // Placed at pixel 0,0, since a plain atlas has no packing step.
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        // No build step is needed before load for a non-buildable atlas.
        splashTextureAtlas.load();
    }
    
    public void unloadSplashScreen()
    {
        // Requires loadSplashScreen to have run; otherwise splashTextureAtlas is still null and
        // this call throws.
        splashTextureAtlas.unload();
        // Clearing the field stops later code from drawing a region whose texture is gone.
        splash_region = null;
    }
    
    public void unloadToothTextures()
    {
        // Region fields are left assigned, but their textures are released; reloading needs a new
        // loadToothResources call, which builds new atlases.
        GameBackgroundTextureAtlas.unload();
        GameBackground2TextureAtlas.unload();
        GameBackground3TextureAtlas.unload();
        EnemyTextureAtlas.unload();
        GameMenuTextureAtlas.unload();
        GuyTextureAtlas.unload();
        // Asks the runtime for a garbage collection after the atlases are released; the runtime
        // may ignore it.
        System.gc();
    }

    public void unloadMenuTextures()
    {
        // Only the two full-screen menu images are released; menuOtherAtlas and the font stay
        // loaded.
        menuTextureAtlas.unload();
    }
    
    public void loadMenuTextures()
    {
        // Reloads the same atlas object, which was already built, so its regions stay valid and no
        // rebuild is needed.
        menuTextureAtlas.load();
    }


    //---------------------------------------------
    // ADDITIONAL
    //---------------------------------------------
    public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom)
    {
        // getInstance always returns the one eager instance, so these assignments fill the shared
        // object that every caller sees.
        getInstance().engine = engine;
    	getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }
    
    public static ResourcesManager getInstance()
    {
        return INSTANCE;
    }
}
