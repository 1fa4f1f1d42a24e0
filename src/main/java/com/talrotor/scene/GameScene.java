/*
 * Runs one level of a physics throwing game. createScene loads the chapter's TMX map into
 * entities, welds the net bodies to the goal and hangs a two-rope net, builds a pool of six balls,
 * the guide dots and particles, and the HUD. It then plays a 3, 2, 1, GO countdown that sets
 * mStageStarted. After that, dragging on the scene aims and launches the waiting ball, and a
 * second physics world previews the throw as 20 dots. A per-frame handler moves shadows, the tail
 * and the net sprites, scores balls passing down through two invisible rectangles, applies wind
 * and drains the combo bar. When the countdown reaches zero it ends the round as won or lost, and
 * one board sprite serves the pause, win and fail screens.
 */
package com.talrotor.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.base.Stats;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.Ball;
import com.talrotor.tiledmap.Entities;
import com.talrotor.tiledmap.SpriteChain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements
		IOnSceneTouchListener, IOnAreaTouchListener {

	/**
	 * Box2D collision category bits. Two fixtures collide only when each one's category bit is set
	 * in the other's mask, so both masks must agree. For example, a ball (category BALL, mask
	 * MASK_BALL) and a level object (category OBJECT, mask MASK) never touch: MASK contains BALL,
	 * but MASK_BALL lacks OBJECT.
	 */
	private static final short WALL = 0x0001;
	private static final short OBJECT = 0x0002;
	private static final short BAN = 0x0004;
	private static final short BALL = 0x0008;
	private static final short FIX = 0x0020;
	private static final short GOALFULL = 0x0010;
	/**
	 * BASKET is 0x0080 and ROPE is 0x0040, so every category keeps a bit of its own and the OR-ed
	 * masks below stay unambiguous.
	 */
	private static final short BASKET = 128;
	private static final short ROPE = 64;
	/**
	 * MASK = 0x0020 | 0x0008 | 0x0002 | 0x0001 = 0x002B. Fixtures using it accept FIX, BALL,
	 * OBJECT and WALL from their side; BAN, GOALFULL, ROPE and BASKET are left out.
	 */
	private static final short MASK = FIX | BALL | OBJECT | WALL;
	/**
	 * FIX accepts only BAN, and MASK_BAN accepts FIX and BALL, so FIX and BAN fixtures meet each
	 * other. GOALFULL's mask holds FIX, but FIX's mask lacks GOALFULL, so those two pass through
	 * each other.
	 */
	private static final short MASK_FIX = BAN;
	private static final short MASK_GOALFULL = FIX;
	/**
	 * Balls hit rope links, BAN pieces, other balls and walls. MASK_ROPE holds only BALL, so rope
	 * links ignore walls, the goal and each other; only their joints and balls move them.
	 */
	private static final short MASK_BALL = ROPE | BAN | BALL | WALL;
	private static final short MASK_ROPE = BALL;
	/**
	 * BASKET appears in no other mask, so basket fixtures meet only other basket fixtures.
	 */
	private static final short MASK_BASKET = BASKET;
	private static final short MASK_BAN = FIX | BALL;

	/**
	 * Converts a drag distance in pixels into a launch velocity, for shootball and the guide line.
	 * For example, a 200 px drag gives 30 units of velocity.
	 */
	public static final float SCALE_FACTOR = 0.15f;

	/**
	 * The arguments are density, elasticity, friction, sensor flag, category bits, mask bits and
	 * group index. A group index of 0 leaves filtering to the bits alone.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10f, 0.5f, 0.9f, false, WALL, MASK,
					(short) 0);
	/**
	 * The goal fixture is a sensor, so contacts are still reported to the contact listener, but
	 * Box2D applies no collision response to bodies overlapping it.
	 */
	public static final FixtureDef STATIC_GOAL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0f, 0.0f, 10.0f, true, WALL, MASK,
					(short) 0);
	/**
	 * Ball fixture, used by the six real balls in initBalls and by the temporary body in
	 * showGuideLine, so the preview shares the ball's density and bounce.
	 */
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2f, 0.7f, 0.4f, false, BALL, MASK_BALL,
					(short) 0);
	public static final FixtureDef OBJECT_LEVEL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0.2f, 0.1f, 0.4f, false, OBJECT, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_FIX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(30f, 0f, 1.0f, false, FIX, MASK_FIX,
					(short) 0);
	public static final FixtureDef OBJECT_SPRINGBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.9f, 0.5f, false, WALL, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_BAN_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.7f, 0.6f, false, BAN, MASK_BAN,
					(short) 0);
	public static final FixtureDef OBJECT_ICEBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.8f, 0.8f, false, OBJECT, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_BOMBBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2.0f, 0.0f, 1.0f, false, OBJECT, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_MOVEBOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 1.0f, 0.5f, false, OBJECT, MASK,
					(short) 0);
	public static final FixtureDef OBJECT_GOALFULL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.0f, 0.0f, false, GOALFULL,
					MASK_GOALFULL, (short) 0);
	public static final FixtureDef OBJECT_BASKET_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.5f, 1.0f, false, BASKET, MASK_BASKET,
					(short) 0);
	public static final FixtureDef OBJECT_BIRD_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(5f, 0.0f, 0.9f, false, OBJECT, MASK,
					(short) 0);
	/**
	 * Rope links have no friction and, through MASK_ROPE, touch only balls.
	 */
	public static final FixtureDef OBJECT_ROPE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.5f, 0.0f, false, ROPE, MASK_ROPE,
					(short) 0);

	private int TailTime;
	private ContactListener mContactListener;
	public Rectangle mGoalRectangle;
	public Rectangle mNetback;
	public Rectangle mNetfront;
	public AnimatedSprite mGoalfulleyeAnimatedSprite;
	public Sprite goalfullSprite;
	public Body mGoalBody;
	public Body mNetupBody;
	public Body mNetdownBody;
	public Body mNetfrontBody;
	public Body mNetbackBody;
	/**
	 * The area inside which prepareBall places each waiting ball at a random point.
	 */
	public Rectangle shootRectangle;
	public boolean iscontacted;
	public boolean ismissed;
	public HashMap<String, Vector2> mPaths;

	/**
	 * Scene-pixel position of the waiting ball when a drag begins. ACTION_MOVE and shootball
	 * measure the drag from here; ACTION_DOWN sets it together with mDragReady, so it is always
	 * set before either of them runs.
	 */
	public float launchpx;
	public float launchpy;
	/**
	 * Fixed pixel anchor points where rope 1 (on the right attach body) and rope 2 (on the left)
	 * begin. createRopeNet sets them once. updateRope reuses them as first-segment starts and
	 * cross-strand ends, so they keep their creation positions even if the goal bodies move.
	 */
	public static float m1linestartx;
	public static float m1linestarty;
	public static float m2linestartx;
	public static float m2linestarty;

	/**
	 * Seconds left before mud spawning is cut. While this is positive, the frame handler subtracts
	 * each frame's elapsed time; after that it disables spawning every frame and never enables it.
	 * Starting at 0.01, the first frame of about 0.016 s already uses it up.
	 */
	public float mudTime = 0.01f;
	/**
	 * Pixel positions of the second and fourth links of each rope (netline1 for rope 1, netline2
	 * for rope 2). They are first taken in createRopeNet, refreshed every frame by updateRope, and
	 * used as the ends of the four cross strands.
	 */
	public static float netline1startx2;
	public static float netline1starty2;
	public static float netline1startx3;
	public static float netline1starty3;
	public static float netline2startx2;
	public static float netline2startx3;
	public static float netline2starty2;
	public static float netline2starty3;
	/**
	 * True from an accepted ACTION_DOWN until the next ACTION_UP. Only while it is set do move
	 * events draw the arrow and guide line, and an up event shoot.
	 */
	private boolean mDragReady;
	/**
	 * Three parallel lists: entry i is a ball sprite, its body and its shadow. initBalls fills all
	 * three with MAXBALL entries in the same order, and each ball's user data holds the same body
	 * as mBallsBody at that index.
	 */
	private ArrayList<Ball> mBalls;
	private ArrayList<Body> mBallsBody;
	private ArrayList<Sprite> mBallShadows;
	/**
	 * A single map shared by every rope link from createRopeNet. The links all hold this one
	 * instance, so any later put changes what all of them report. initBalls uses its own local map
	 * of the same name for balls.
	 */
	private static HashMap<String, String> userData;
	public Body mWallBody;
	public Body mArrBody;
	public Sprite mArrSprite;
	public Sprite mBasketballDownSprite;
	public SpriteParticleSystem mudParticleSystem;
	public VelocityParticleInitializer<Sprite> mudinitialv;
	public PointParticleEmitter mudppe;
	private Sprite boardMenu;
	/**
	 * Frame durations in milliseconds. ANIMATION_NORMAL covers eye frames 0 to 5, looped;
	 * ANIMATION_CRY covers frames 6 and 7, which hitBan plays once before the normal loop resumes.
	 */
	public static final long ANIMATION_NORMAL[] = { 1000, 1000, 1000, 1000,
			300, 1500 };
	public static final long ANIMATION_CRY[] = { 100, 100 };
	/**
	 * While registered, steps the camera with a fixed one-second delta each tick instead of the
	 * frame's elapsed time.
	 */
	public IUpdateHandler arrUpdateHandler = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			resourcesManager.camera.onUpdate(1);
		}

		@Override
		public void reset() {
		}
	};
	/**
	 * The four dynamic link bodies of each rope, in order from the anchor downwards; rope1links
	 * hangs from the right attach body, rope2links from the left. updateRope relies on this order
	 * matching net1Chains and net2Chains.
	 */
	public static ArrayList<Body> rope1links;
	public static ArrayList<Body> rope2links;
	/**
	 * Camera centre recorded in createScene, so exitGameScene can put the camera back before
	 * leaving.
	 */
	private float camcenterX;
	private float camcenterY;
	/**
	 * Attached before anything else, so the getFirstChild() calls in createBackground add to it,
	 * and those sprites draw before the map layers attached later.
	 */
	private Entity firstlayer;
	private Entity lastlayer;
	private float tempr;

	private HUD hud;
	private Text mScoreText;
	private Text mHighScoreText;
	private Text mTimeText;
	private Text mGoalScoreText;
	private Sprite mMenuRecord;
	private Sprite mMenuScore;
	private Sprite mMenuTime;
	private AnimatedSprite mMonster;
	private Sprite mWindBoard;
	private Rectangle mWayupRectangle;
	private Rectangle mWaydownRectangle;
	private Sprite mStaticSprite;
	private SpriteParticleSystem tailParticleSystem;
	private BaseParticleEmitter tailParticleemitter;
	private Sprite mWind;
	private Sprite mLaunch;

	static float SHADOW_MAX_ALPHA = 1.0f;
	static float SHADOW_MIN_ALPHA = 0.1f;
	static float SHADOW_MAX_ALPHA_HEIGHT = 500;
	static float SHADOW_MIN_ALPHA_HEIGHT = 50;
	static float SHADOW_ALPHA_HEIGHT_DIFFERENCE = SHADOW_MAX_ALPHA_HEIGHT
			- SHADOW_MIN_ALPHA_HEIGHT;
	static float SHADOW_ALPHA_DIFFERENCE = SHADOW_MAX_ALPHA
			- SHADOW_MIN_ALPHA;

	/**
	 * Sets shadow i's alpha from height: alpha = 1 - heightDiff / 450 * 0.9, clamped to [0.1, 1].
	 * For example, a 225 px gap gives 1 - 0.45 = 0.55, and any gap of 500 px or more gives 0.1.
	 * The height is measured from shadow i's own ball.
	 */
	public void updateShadowAlpha(int i) {
		mBallShadows.get(i)
				.setAlpha(
						MathUtils
								.bringToBounds(
										SHADOW_MIN_ALPHA,
										SHADOW_MAX_ALPHA,
										SHADOW_MAX_ALPHA
												- (mBalls.get(i)
														.getY() - mBallShadows
														.get(i).getY())
												/ SHADOW_ALPHA_HEIGHT_DIFFERENCE
												* SHADOW_ALPHA_DIFFERENCE));
	}

	/**
	 * Chapter and level are read from GameData in init. Together they choose the TMX asset and the
	 * stats file suffix. mLevel alone also picks the background creature, turns wind on above 8
	 * and bounds the next-level button.
	 */
	private int mChapter;
	private int mLevel;
	private Sprite mPass;
	private Sprite mFailed;
	private Sprite mGo;
	private Text mStageText;
	private Text mStageHUDText;
	private Sprite exitMenu;
	private Sprite restartMenu;
	public Random mRandom;
	private Sprite mNumber3;
	private Sprite mNumber2;
	private Sprite mNumber1;
	/**
	 * Starts equal to mLevel and indexes levelscore and times as pStage - 1, so it must lie
	 * between 1 and 16, the length of both arrays.
	 */
	private int mStage;

	private Sprite mCombo;
	private Text mComboText;
	private Rectangle mComboRectangle;
	/**
	 * Goals in the running combo. Each goal adds twice the counter after it is raised, so three
	 * quick goals score 2, 4 and 6 points.
	 */
	private int mComboCounter;
	/**
	 * Wall-clock time of the last combo-bar step, so the frame handler steps the bar once per 100
	 * ms whatever the frame rate.
	 */
	private long mComboTime;
	private TMXTiledMap mTMXTiledMap;

	private Sprite nextMenu;
	private Text mBoardLine1Text;
	private Text mBoardLine2Text;

	public static ArrayList<SpriteChain> netChains;
	public static ArrayList<SpriteChain> net1Chains;
	public static ArrayList<SpriteChain> net2Chains;
	/**
	 * Points needed per stage, added to the current score to give targetscore. Stage 3 from a
	 * score of 0 needs 0 + 40 = 40.
	 */
	private static int[] levelscore = { 20, 30, 40, 50, 60, 70, 80, 16, 60,
			50, 90, 90, 90, 90, 90, 50 };
	/**
	 * Seconds allowed per stage; stage 3 starts the countdown at 80.
	 */
	private static int[] times = { 60, 80, 80, 90, 100, 110, 120, 120, 120,
			120, 120, 120, 140, 140, 120, 120 };
	private int targetscore;
	/**
	 * ismenushowed is set while a pause, win or fail board is up; it halts the countdown checks
	 * and blocks new drags. isover is set once by roundWon or GameOver and turns later calls to
	 * either, and the back key, into no-ops.
	 */
	private Boolean ismenushowed;
	private Boolean isover;

	/**
	 * Counts throws, one per ACTION_UP that shoots; saved with the level stats on a win.
	 */
	private int mAttempts;

	private float mLastVelocity;
	private boolean mStageStarted;
	private ArrayList<Sprite> mGuideDots;
	/**
	 * Size of the ball pool. touchballindex cycles from 0 to MAXBALL - 1, so the seventh throw
	 * reuses the first thrown ball wherever it lies.
	 */
	private int MAXBALL;
	private int touchballindex;
	private int misscount;
	/**
	 * Wall-clock stamp set when GO finishes and again when the pause board closes; passed to
	 * saveLevel on a win.
	 */
	private long mTime;
	/**
	 * Time of the last wind change; the frame handler rerolls the wind once 20 s have passed.
	 */
	private long mWindTime;
	/**
	 * Force that updateBalls applies to every ball body each frame. Both stay 0 unless Wind runs
	 * on a level above 8.
	 */
	private float windforcex;
	private float windforcey;
	/**
	 * mPhysicsWorld is the real world for play. mFakePhysicsWorld has the same gravity and lets
	 * showGuideLine simulate a throw without touching real bodies. createScene registers both with
	 * the scene, so both also step every frame.
	 */
	public PhysicsWorld mPhysicsWorld;
	public PhysicsWorld mFakePhysicsWorld;

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	private void init() {
		// Resets all per-level state before createScene builds anything, so it must run first; it
		// also loads this chapter's stats into GameData.sStats.
		TailTime = 30;

		mComboTime = 0;

		mAttempts = 0;

		mWindTime = 0;

		mComboCounter = 0;
		mDragReady = false;
		iscontacted = false;
		ismissed = false;
		ismenushowed = false;
		isover = false;
		mChapter = GameData.getInstance().SelectedChapter;
		mLevel = GameData.getInstance().SelectedLevel;
		mPaths = new HashMap<String, Vector2>();
		userData = new HashMap<String, String>();
		netChains = new ArrayList<SpriteChain>();
		net1Chains = new ArrayList<SpriteChain>();
		net2Chains = new ArrayList<SpriteChain>();
		mBalls = new ArrayList<Ball>();
		mBallsBody = new ArrayList<Body>();
		mBallShadows = new ArrayList<Sprite>();

		windforcex = 0;
		windforcey = 0;

		MAXBALL = 6;

		touchballindex = 0;

		misscount = 0;

		mRandom = new Random();
		mStage = mLevel;
		mStageStarted = false;
		targetscore = 0;
		mLastVelocity = 0;

		// Stats file suffix: empty for chapter 1, otherwise "_chapter" plus the number, e.g.
		// "_chapter2", so each chapter keeps separate stats.
		String extra = "";
		if (mChapter > 1) {
			extra = "_chapter" + mChapter;
		}
		Stats temp = new Stats(ResourcesManager.getInstance().activity,
				"stats_data", extra);
		// readObject yields saved stats or null; on null a fresh Stats object for the same file is
		// used.
		Stats read = temp.readObject(ResourcesManager.getInstance().activity);
		if (read != null) {
			GameData.sStats = read;
			// The loaded object is pointed at the same file name and suffix a fresh one would get.
			GameData.sStats.setFile("stats_data", extra);
		} else {
			GameData.sStats = new Stats(ResourcesManager.getInstance().activity,
					"stats_data", extra);
		}

		mGuideDots = new ArrayList<Sprite>();
		// Removes every handler still registered on the engine, such as timers left from an
		// earlier scene, before this scene adds its own.
		ResourcesManager.getInstance().engine.clearUpdateHandlers();

	}

	@Override
	public void disposeScene() {
		// Tears down both physics worlds, then the scene's children, modifiers, handlers and touch
		// areas. With mPhysicsWorld null, onSceneTouchEvent ignores any touches that still arrive.
		if (mPhysicsWorld != null) {
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);

			// 清理物理连接器
			mPhysicsWorld.clearPhysicsConnectors();
			// 销毁
			mPhysicsWorld.dispose();
			// 置为NULL
			mPhysicsWorld = null;
			// The guide world is disposed only inside this branch, that is, only when the real
			// world still exists.
			mFakePhysicsWorld.dispose();
		}
		// 解绑子对象
		detachChildren();
		// 清理附着的修改器
		clearEntityModifiers();
		// 清理所有的UpdateHandlers
		clearUpdateHandlers();
		// 清理总领域的触摸事件
		clearTouchAreas();
		dispose();
		// 回收内存
		System.gc();
	}

	@Override
	public void onBackKeyPressed() {
		// Once the round has ended the back key does nothing; before that it toggles the pause
		// board.
		if (isover)
			return;
			// 如果菜单已经显示
		if (ismenushowed) {

			hideMenu();
		} else {
			showMenu();
		}
	}

	private void exitGameScene() {
		// Saves first, then resets level and score, moves the HUD out of view and drops the camera
		// chase. It restores the camera centre saved in createScene before SceneManager builds the
		// menu.
		ResourcesManager.getInstance().activity.savePreferences();// 保存玩家的进度
		GameData.getInstance().setCurrentlevel(1);// 玩家等级为1
		GameData.getInstance().score = 0;// 分数为0
		hud.setPosition(-1000, -1000);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		// 创建游戏菜单
		SceneManager.getInstance().createMenuFromToothScene(engine);// 传递进去确定用哪个引擎
	}

	private void createHUD() {
		// Lays out the top bar in HUD coordinates, with 600 as the top edge and 1000 as the right.
		// Sprites are positioned by their centre, so half a size aligns an edge: the record panel
		// gets x = width / 2 and y = 600 - height / 2, touching the top-left corner. initBoard
		// needs hud, so it runs right after it is created.
		hud = new HUD();
		initBoard();

		mMenuRecord = new Sprite(0, 0,
				ResourcesManager.getInstance().mMenuRecordRegion, vbom);
		mMenuRecord.setPosition(mMenuRecord.getWidth() * 0.5f, 600
				- mMenuRecord.getHeight() * 0.5f);
		hud.attachChild(mMenuRecord);

		mMenuScore = new Sprite(0, 0,
				ResourcesManager.getInstance().mMenuScoreRegion, vbom);
		mMenuScore.setPosition(310 + mMenuScore.getWidth() * 0.5f, 600
				- mMenuScore.getHeight() * 0.5f);
		hud.attachChild(mMenuScore);

		mMenuTime = new Sprite(0, 0,
				ResourcesManager.getInstance().mMenuTimeRegion, vbom);
		mMenuTime.setPosition(635 + mMenuTime.getWidth() * 0.5f, 600
				- mMenuTime.getHeight() * 0.5f);
		hud.attachChild(mMenuTime);

		// INITTEXT
		mTimeText = new Text(mMenuTime.getX(), mMenuTime.getY() - 10f,
				ResourcesManager.getInstance().font, "0", 10, vbom);
		hud.attachChild(mTimeText);

		// The last Text argument is the most characters the text can hold. Score and best-score
		// texts sit 18% of the panel's width right and left of its centre.
		mScoreText = new Text(mMenuScore.getX() + mMenuScore.getWidth() * 0.18f,
				mMenuScore.getY() - 10f, ResourcesManager.getInstance().font,
				"0", 14, vbom);
		hud.attachChild(mScoreText);

		mHighScoreText = new Text(mMenuScore.getX() - mMenuScore.getWidth()
				* 0.18f, mMenuScore.getY() - 10f,
				ResourcesManager.getInstance().font, "0", 14, vbom);
		hud.attachChild(mHighScoreText);

		mStageHUDText = new Text(mMenuRecord.getX(), mMenuRecord.getY(),
				ResourcesManager.getInstance().font, "", 22, vbom);
		hud.attachChild(mStageHUDText);

		mWindBoard = new Sprite(0, 0,
				ResourcesManager.getInstance().mWindBoardRegion, vbom);
		mWindBoard.setPosition(1000 - mWindBoard.getWidth() * 0.5f, 600
				- mWindBoard.getHeight() * 0.5f);
		hud.attachChild(mWindBoard);
		// Hidden for levels up to 8; Wind shows the board and its arrow on later levels.
		mWindBoard.setVisible(false);

		mWind = new Sprite(0, 0, ResourcesManager.getInstance().mWindRegion,
				vbom);
		mWind.setPosition(mWindBoard.getX(), mWindBoard.getY());
		mWind.setVisible(false);
		hud.attachChild(mWind);

		// 最终让刚才创建的HUD显示在舞台中

		ResourcesManager.getInstance().camera.setHUD(hud);
	}

	private void initBoard() {
		// Builds one board shared by the pause, win and fail screens. It stays off screen and
		// hidden until a show method moves it to 500, 300, and its children are placed in
		// board-local coordinates as fractions of its size.
		boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu,
				vbom);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
		boardMenu.setCullingEnabled(true);
		boardMenu.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		hud.attachChild(boardMenu);

		// INITTEXT
		mBoardLine1Text = new Text(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.75f,
				ResourcesManager.getInstance().font, "PAUSE", 10, vbom);
		mBoardLine1Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine1Text);

		mBoardLine2Text = new Text(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.6f,
				ResourcesManager.getInstance().font, "Level " + mLevel, 10,
				vbom);
		mBoardLine2Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine2Text);

		exitMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mExitMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Scales up on press. On release it closes the board, then leaves the level;
				// returning true consumes the touch either way.
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);

					hideMenu();

					exitGameScene();
				}
				return true;
			}
		};

		// Exit sits in the bottom-left quarter. Restart and next share the bottom-right spot, and
		// each show method leaves one of them visible and registered and the other hidden and
		// unregistered.
		exitMenu.setPosition(boardMenu.getWidth() * 0.25f,
				boardMenu.getHeight() * 0.25f);

		exitMenu.setCullingEnabled(true);
		registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);
		// A loop count of -1 repeats forever: a 2° wobble each way, 1.8 s per cycle.
		exitMenu.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new RotationModifier(0.9f, -2, 2),
						new RotationModifier(0.9f, 2, -2))));

		restartMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mRestartMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);

					resetGame();

				}
				return true;
			}
		};
		restartMenu.setPosition(boardMenu.getWidth() * 0.75f,
				boardMenu.getHeight() * 0.25f);

		restartMenu.setCullingEnabled(true);
		registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);
		restartMenu.registerEntityModifier(new LoopEntityModifier(null, -1,
				null, new SequenceEntityModifier(new RotationModifier(0.9f, -2,
						2), new RotationModifier(0.9f, 2, -2))));

		nextMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mNextMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);

				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);

					// Advances to the next level. Past the levels per chapter (MAXLEVELS /
					// MAXWORLDS) the increment is undone and the same level is loaded again.
					mLevel++;
					if (mLevel > GameData.MAXLEVELS / GameData.MAXWORLDS) {
						mLevel--;
						SceneManager.getInstance().LoadLevel(mLevel);
					} else {
						SceneManager.getInstance().LoadLevel(mLevel);
					}

				}
				return true;
			}
		};
		nextMenu.setPosition(boardMenu.getWidth() * 0.75f,
				boardMenu.getHeight() * 0.25f);

		nextMenu.setCullingEnabled(true);
		registerTouchArea(nextMenu);
		boardMenu.attachChild(nextMenu);
		nextMenu.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(new RotationModifier(0.9f, -2, 2),
						new RotationModifier(0.9f, 2, -2))));

		// PASS
		mPass = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mPassRegion, vbom);
		mPass.setCullingEnabled(true);
		mPass.setZIndex(5);
		boardMenu.attachChild(mPass);
		sortChildren();

		mFailed = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mFailedRegion, vbom);
		mFailed.setCullingEnabled(true);
		mFailed.setZIndex(5);
		boardMenu.attachChild(mFailed);
		sortChildren();
	}

	private ParallaxBackground2d mBackground;

	@Override
	public void createScene() {
		// The order of steps matters. init resets the lists later steps fill, the two layer
		// entities must exist before createBackground calls getFirstChild(), and the map must be
		// loaded before joinGoal and createRopeNet read the goal and net bodies.
		ResourcesManager.getInstance().activity.loadInterstitialAds();
		init();
		// 记录主摄像机的中点
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();
		firstlayer = new Entity();
		attachChild(firstlayer);
		lastlayer = new Entity();
		attachChild(lastlayer);
		// 加载当前关卡的背景
		createBackground();
		// Gravity of -19.6133 m/s², twice standard gravity, pulls down the y axis, and the second
		// flag lets resting bodies sleep. The guide world uses the same values so the previewed
		// path matches.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, -19.6133f), true);// 重力
		mFakePhysicsWorld = new PhysicsWorld(new Vector2(0, -19.6133f), true);
		try {
			final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(),
					engine.getTextureManager(), vbom);
			// For chapter 1, level 3 the asset read is "tmx/Chapter1/Level3.tmx".
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter
					+ "/Level" + mLevel + ".tmx");
			// 加载地图
		} catch (final TMXLoadException e) {
		}

		float mapx = 0;
		float mapy = 0;

		// The map size comes from the first layer with a non-zero size and is handed to every
		// entity. Each layer moves from the map into this scene with z-index 8.
		for (final TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
			if (mapx == 0 && mapy == 0) {
				mapx = tmxLayer.getWidth();
				mapy = tmxLayer.getHeight();
			}
			tmxLayer.detachSelf();
			attachChild(tmxLayer);
			tmxLayer.setZIndex(8);

		}

		for (final TMXObjectGroup tmxObjectGroup : this.mTMXTiledMap
				.getTMXObjectGroups()) {
			for (final TMXObject tmxObject : tmxObjectGroup.getTMXObjects()) {
				// An object's type defaults to the value of its group's first property and is
				// replaced by its own "type" property when present.
				String type = "";
				if (tmxObjectGroup.getTMXObjectGroupProperties().size() > 0) {
					type = tmxObjectGroup.getTMXObjectGroupProperties().get(0)
							.getValue();
				}

				final HashMap<String, String> properties = new HashMap<String, String>();
				final int size = tmxObject.getTMXObjectProperties().size();
				for (int i = 0; i < size; i++) {
					properties.put(tmxObject.getTMXObjectProperties().get(i)
							.getName(), tmxObject.getTMXObjectProperties()
							.get(i).getValue());
					// 获得该对象的属性map
				}
				if (properties.containsKey("type")) {
					type = properties.get("type");
				} // 创造实体
				// Each object becomes a game entity through Entities.addEntity, which receives
				// this scene. Nothing in this class assigns mGoalBody, mNetfrontBody,
				// mNetbackBody, mGoalRectangle, shootRectangle or mGoalfulleyeAnimatedSprite, yet
				// the code below reads them, so this loop has to leave them set.
				Entities.addEntity(ResourcesManager.getInstance().activity,
						this, tmxObject.getX(), tmxObject.getY(),
						tmxObject.getWidth(), tmxObject.getHeight(), type,
						mapx, mapy, properties);
				// 添加实体
			}

		}

		// The net bodies are welded to the goal before the ropes are hung from them.
		joinGoal();// 结合网
		createRopeNet(mNetfrontBody, mNetbackBody);

		// Drag arrow: ACTION_MOVE stretches and turns it, and ACTION_UP hides and resets it.
		mLaunch = new Sprite(0, 0, ResourcesManager.getInstance().mArrlaunchRegion,
				vbom);
		mLaunch.setVisible(false);
		this.getFirstChild().attachChild(mLaunch);

		// Countdown sprites at the screen centre, hidden until the playText chain shows each in
		// turn.
		mNumber3 = new Sprite(500, 300,
				ResourcesManager.getInstance().m3Region, vbom);
		mNumber3.setVisible(false);
		this.getLastChild().attachChild(mNumber3);

		mNumber2 = new Sprite(500, 300,
				ResourcesManager.getInstance().m2Region, vbom);
		mNumber2.setVisible(false);
		this.getLastChild().attachChild(mNumber2);

		mNumber1 = new Sprite(500, 300,
				ResourcesManager.getInstance().m1Region, vbom);
		mNumber1.setVisible(false);
		this.getLastChild().attachChild(mNumber1);
		mGo = new Sprite(500, 300, ResourcesManager.getInstance().mGoRegion,
				vbom);
		mGo.setVisible(false);
		this.getLastChild().attachChild(mGo);

		// Floating score label; showGoalScoreText moves it to the net before each showing.
		mGoalScoreText = new Text(mGoalRectangle.getX(),
				mGoalRectangle.getY() - mGoalRectangle.getHeight() * 0.5f,
				ResourcesManager.getInstance().font, "0", 10, vbom);
		mGoalScoreText.setVisible(false);
		mGoalScoreText.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.getLastChild().attachChild(mGoalScoreText);

		mStageText = new Text(0, 0, ResourcesManager.getInstance().font, "", 22,
				vbom);
		mStageText.setVisible(false);
		this.getLastChild().attachChild(mStageText);

		// Balls, particles, guide dots and the HUD exist before the countdown below starts, since
		// prepareBall and the frame handler use them.
		initBalls();// 创建球
		initMudParticleSystem();
		initGuideDots();
		createHUD();

		mCombo = new Sprite(900, 268, ResourcesManager.getInstance().mComboRegion,
				vbom);
		this.getLastChild().attachChild(mCombo);
		mCombo.setVisible(false);

		mComboText = new Text(mCombo.getX() - mCombo.getWidth() * 0.5f - 10,
				mCombo.getY(), ResourcesManager.getInstance().font, "1", 3,
				vbom);
		this.getLastChild().attachChild(mComboText);
		mComboText.setVisible(false);

		// The combo bar is 100 by 5 px and anchored on its left edge, so as updateCombo narrows
		// it, it shortens from the right.
		mComboRectangle = new Rectangle(mCombo.getX() - mCombo.getWidth()
				* 0.5f, mCombo.getY() - mCombo.getHeight() * 0.5f - 10, 100, 5,
				vbom);
		mComboRectangle.setColor(1, 1, 0);
		mComboRectangle.setAnchorCenterX(0);
		this.getLastChild().attachChild(mComboRectangle);
		mComboRectangle.setVisible(false);
		this.getLastChild().sortChildren();
		
		setOnSceneTouchListener(this);
		// Both worlds step as scene update handlers. showMenu's setIgnoreUpdate(true) freezes them
		// together with the frame handler, while the win and fail boards leave them running.
		registerUpdateHandler(mPhysicsWorld);
		registerUpdateHandler(mFakePhysicsWorld);
		// Draws body outlines over the scene when the activity's debug flag is set.
		if (resourcesManager.activity.DEBUG) {
			DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
			attachChild(debugdraw);
		}

		mContactListener = new WorldContact(
				resourcesManager.activity, this);
		mPhysicsWorld.setContactListener(mContactListener);
		// Starts the countdown (about 4.1 s until play), picks the first wind and stamps both
		// start times.
		playTextReady(mStage);
		Wind();
		mTime = System.currentTimeMillis();
		mWindTime = System.currentTimeMillis();
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Mud, ball and net updates run every frame, even before the stage starts or while
				// a win or fail board is shown.
				if (mudTime > 0) {
					mudTime -= pSecondsElapsed;
				} else {
					mudParticleSystem.setParticlesSpawnEnabled(false);
				}

				updateBalls();

				updateRope();
				if (!ismenushowed) {
					if (mStageStarted) {
						// The bar is stepped at most once per 100 ms of wall-clock time,
						// independent of frame rate.
						if (System.currentTimeMillis() - mComboTime >= 100) {
							updateCombo();// 更新combo
							mComboTime = System.currentTimeMillis();
						}

						// The wind is rerolled every 20 s of play.
						if (System.currentTimeMillis() - mWindTime >= 20000) {
							Wind();// 更新风向
							mWindTime = System.currentTimeMillis();
						}

						// Remaining seconds are starttime minus the whole seconds since
						// mCountTime, by integer division: with starttime 80 and 12 700 ms
						// elapsed, 80 - 12 = 68.
						GameData.getInstance().countdown = (int) (GameData
								.getInstance().starttime - (System
								.currentTimeMillis() - GameData.getInstance().mCountTime) / 1000);
						// At zero the score decides the outcome. Either result shows a board and
						// sets ismenushowed, which keeps this branch from running a second time.
						if (GameData.getInstance().countdown <= 0)// 时间到
						{
							if (GameData.getInstance().score < targetscore) {
								GameOver();
							} else {

								roundWon();
							}
						}
					}
				}
				// The HUD texts are refreshed on every frame the handler runs.
				mTimeText.setText(String
						.valueOf(GameData.getInstance().countdown));
				mScoreText.setText(String.valueOf(GameData.getInstance().score));
				mHighScoreText.setText(String
						.valueOf(GameData.getInstance().bestscore));

			}

		});

	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		// Reports no handling; the board buttons answer touches through their own onAreaTouched
		// overrides.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean didsomething = false;
		// Once disposeScene has cleared mPhysicsWorld, touches are ignored and reported as
		// unhandled.
		if (mPhysicsWorld != null) {

			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:// 按下
				// Remembers the ball position as the drag origin. It is captured only on the first
				// down of a drag, so a repeated down does not move the origin. A drag starts only
				// while the stage runs with no board shown and a ball waits on the spot.
				if (mStageStarted && !ismenushowed && mStaticSprite.isVisible()
						&& touchballindex >= 0 && touchballindex <= mBalls.size()) {
					// The arrow is placed on the waiting ball on every accepted down.
					mLaunch.setPosition(mBalls.get(touchballindex).getX(), mBalls.get(touchballindex).getY());
					if (!mDragReady) {
						launchpx = mBalls.get(touchballindex).getX();
						launchpy = mBalls.get(touchballindex).getY();// 保存开始值
					}
					mDragReady = true;
				}

				didsomething = true;
				break;
			case TouchEvent.ACTION_UP:
				if (mDragReady) {
					// Clears the scoring flags of the ball about to fly, so this throw can score
					// even if the same ball scored before.
					mBalls.get(touchballindex).waytouched = false;
					mBalls.get(touchballindex).goaltouched = false;

					mLaunch.setVisible(false);
					mLaunch.setScale(1);
					mLaunch.setRotation(0);
					// The release point, not the arrow, sets the velocity: shootball uses the
					// release point minus the drag origin.
					shootball(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					mAttempts++;
					mDragReady = false;
				}
				didsomething = true;
				break;
			case TouchEvent.ACTION_MOVE:
				if (mDragReady) {
					// Arrow scale is the drag length over the arrow's height: a 50 px arrow with a
					// 150 px drag becomes 3x. Scales of 1 or less are skipped, so the arrow never
					// shrinks below its drawn size.
					float sscale = (float) Math
							.sqrt((pSceneTouchEvent.getX() - launchpx)
									* (pSceneTouchEvent.getX() - launchpx)
									+ (pSceneTouchEvent.getY() - launchpy)
									* (pSceneTouchEvent.getY() - launchpy))
							/ mLaunch.getHeight();
					mLaunch.setRotation(rotateFromPointToPoint(launchpx, launchpy, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
					// A scale centre on the left edge stretches the arrow away from the ball
					// instead of around its middle.
					mLaunch.setScaleCenterX(0);
					if (sscale > 1) {
						mLaunch.setScale(sscale);
					}
					mLaunch.setVisible(true);
					// Uses the same velocity formula as shootball, so the dots preview the throw
					// that releasing here would make.
					showGuideLine((pSceneTouchEvent.getX() - launchpx) * SCALE_FACTOR, (pSceneTouchEvent.getY() - launchpy) * SCALE_FACTOR);
				}
				didsomething = true;
				break;

			}
		}
		return didsomething;
	}

	private void shootball(float px, float py) {
		// Hides the 20 guide dots, then makes the waiting ball dynamic with velocity (release -
		// origin) * SCALE_FACTOR. A drag 100 px right and 200 px up gives (15, 30) m/s. The -5
		// rad/s spin is clockwise in Box2D. The tail then follows the ball, and one second later
		// prepareBall readies the next one.
		for (int i = 0; i < 20; i++) {
			mGuideDots.get(i).setVisible(false);
		}
		if (touchballindex >= 0 && touchballindex <= mBalls.size()) {
			Vector2 vector = Vector2Pool.obtain(
					(px - launchpx) * SCALE_FACTOR,
					(py - launchpy) * SCALE_FACTOR);
			Body body = (Body) mBalls.get(touchballindex).getUserData();
			body.setType(BodyType.DynamicBody);
			body.setLinearVelocity(vector);
			body.setAngularVelocity(-5);
			Vector2Pool.recycle(vector);
			mStaticSprite.setVisible(false);
			tailParticleSystem.setParticlesSpawnEnabled(true);
			// The timer is on the engine, not the scene, so it fires even while the pause board
			// stops scene updates; it unregisters itself after firing once.
			engine.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {

					prepareBall();

					engine.unregisterUpdateHandler(pTimerHandler);

				}
			}));
		}
	}

	private void createBackground() {
		// Builds the backdrop in draw order: background image, a black patch, a creature chosen by
		// level, the front image drawn over them, and two blinking eyes.
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
				0, 0, new Sprite(500, 300,
						resourcesManager.mGameBackgroundRegion, vbom), false,
				false, true));
		setBackground(mBackground);

		
		// The black patch sits at 597, 139, the height the creature of levels 3, 6, 10 and 13
		// rises to.
		Rectangle rect1 = new Rectangle(597, 139, 132, 62, vbom);
		this.getFirstChild().attachChild(rect1);
		rect1.setColor(0, 0, 0);
		switch (mLevel) {
		case 3:
		case 6:
		case 10:
		case 13:
			Sprite mMonster2 = new Sprite(0, 0,
					ResourcesManager.getInstance().mMonster2Region, vbom);
			mMonster2.setPosition(597, 100);
			this.getFirstChild().attachChild(mMonster2);
			// After 10 s the creature rises from y 100 to 139 over 2 s, stays 15 s, then sinks
			// back over 1 s, forever.
			mMonster2
					.registerEntityModifier(new LoopEntityModifier(
							null,
							-1,
							null,
							new SequenceEntityModifier(
									new DelayModifier(10),
									new MoveModifier(2, mMonster2.getX(),
											100, mMonster2.getX(), 139,
											EaseStrongOut.getInstance()),
									new DelayModifier(15),
									new MoveModifier(1, mMonster2.getX(),
											139, mMonster2.getX(), 100,
											EaseStrongOut.getInstance()))));
			break;
		case 4:
		case 7:
		case 11:
		case 14:
			final AnimatedSprite mMonster3 = new AnimatedSprite(0, 0,
					ResourcesManager.getInstance().mMonster3Region, vbom);
			mMonster3.setPosition(-400, 331);
			mMonster3.animate(400, true);
			this.getFirstChild().attachChild(mMonster3);
			// Crosses once from -400, 331 to 1120, 600 over 40 s while rocking 2° each way every 2
			// s.
			mMonster3.registerEntityModifier(new ParallelEntityModifier(
					new LoopEntityModifier(null, -1, null,
							new SequenceEntityModifier(new RotationModifier(1,
									-2, 2), new RotationModifier(1, 2, -2))),
					new MoveModifier(40, mMonster3.getX(), mMonster3.getY(), 1120, 600)));
			break;
		case 5:
		case 8:
		case 12:
		case 15:
			mMonster = new AnimatedSprite(-200, 350,
					ResourcesManager.getInstance().mMonsterRegion, vbom);
			this.getFirstChild().attachChild(mMonster);
			mMonster.setFlippedHorizontal(true);
			mMonster.animate(300);
			// The first move starts at x = -500, so the -200 given to the constructor is replaced
			// at once. The creature walks to the centre in 45 s, waits 5 s, then leaves to x =
			// 1200 over 40 s, once.
			mMonster.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(45, -500, 350, 500, 350), new DelayModifier(
							5), new MoveModifier(40, 500, 350, 1200, 350)));
			break;
		default:
			break;

		}

		Sprite mback = new Sprite(500, 300,
				ResourcesManager.getInstance().mGameBackgroundFrontRegion, vbom);
		this.getFirstChild().attachChild(mback);

		AnimatedSprite monstereye1 = new AnimatedSprite(44, 231,
				ResourcesManager.getInstance().mMonstereye1Region, vbom);
		this.getFirstChild().attachChild(monstereye1);
		// Frame 0 shows for 2.6 s and frame 1 for 0.2 s, looped; the second eye uses 3.2 s, so the
		// two blink at different times.
		monstereye1.animate(new long[] { 2600, 200 }, true);

		AnimatedSprite monstereye2 = new AnimatedSprite(290, 273,
				ResourcesManager.getInstance().mMonstereye2Region, vbom);
		this.getFirstChild().attachChild(monstereye2);
		monstereye2.animate(new long[] { 3200, 200 }, true);

	}

	public void roundWon() {

		// Runs at most once per level, because isover, set here or by GameOver, turns later calls
		// away.
		if (isover) {
			return;
		}
		isover = true;
		showMenuWon();

		showStarEffect(1);

		// Saves this level's attempts and time stamp, then sends message 1 to the activity's stats
		// handler.
		GameData.sStats.saveLevel(mLevel, mAttempts, mTime);
		ResourcesManager.getInstance().activity.saveStatsHandler.sendEmptyMessage(1);
		// Unlocks the next level only below level 14, and only when this level's overall number,
		// (chapter - 1) times levels per chapter plus the level, equals GameData's current level.
		// Replaying an earlier level unlocks nothing.
		if (mLevel < 14) {
			if ((mChapter - 1) * (GameData.MAXLEVELS / GameData.MAXWORLDS)
					+ mLevel == GameData.getInstance().getCurrentLevel()) {
				GameData.getInstance().unlockNextLevel();
			}
		}

		resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						// After 0.5 s, levels divisible by 3 (3, 6, 9, 12) show an interstitial
						// ad.
						if (mLevel%3==0) {// 获胜显示广告
							ResourcesManager.getInstance().activity
									.showInterstitialAds();
						}
						
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);

					}
				}));

	}

	public void GameOver() {

		// Like roundWon, runs at most once per level through isover.
		if (isover) {
			return;
		}
		isover = true;
		showMenuFail();

		showStarEffect(2);

		GameData.getInstance().saveBestScore();

		resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// nextInt(10) yields 0 to 9, and 0 to 6 show an ad, so about 7 losses in
						// 10 bring one.
						if (mRandom.nextInt(10)<7) {
							ResourcesManager.getInstance().activity
									.showInterstitialAds();
						}

						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);

					}
				}));
	}

	public void resetGame() {
		// Saves preferences, sets score to 0 and level to 1, then hands the engine to
		// SceneManager.loadToothScene.
		resourcesManager.activity.savePreferences();// 保存玩家的进度
		GameData.getInstance().score = 0;
		GameData.getInstance().setCurrentlevel(1);
		SceneManager.getInstance().loadToothScene(engine);
	}

	// SHOW STAR EFFECT

	private void showStarEffect(int attemp) {
		// An attemp of 1 animates the pass stamp, any other value the fail stamp. The stamp drops
		// from 300 px above to board centre-x at three quarters of the board's height, shrinking
		// from 10x to 1x over 0.3 s. When it lands, stars burst over its area, the camera shakes
		// for 0.3 s at intensity 3 and a bang plays.
		final float star1XX = boardMenu.getWidth() * 0.5f;
		final float star1YY = boardMenu.getHeight() * 0.75f;
		if (attemp == 1) {
			mPass.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {

							addFlystar(star1XX, star1YY, mPass.getWidth(),
									mPass.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());

							camera.shake(0.3f, 3.0f);

							SFXManager.playsBang(1.0f, 0.5f);
						}
					}, new MoveModifier(0.3f, star1XX, 300 + star1YY, star1XX,
							star1YY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10f, 1f,
							EaseExponentialOut.getInstance())));

		} else {

			mFailed.registerEntityModifier(new ParallelEntityModifier(
					new IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {

						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pEntityModifier,
								IEntity pEntity) {

							addFlystar(star1XX, star1YY, mFailed.getWidth(),
									mFailed.getHeight(),
									ResourcesManager.getInstance().mParticleStarRegion,
									SceneManager.getInstance()
											.getCurrentScene());

							camera.shake(0.3f, 3.0f);

							SFXManager.playsBang(1.0f, 0.5f);
						}
					}, new MoveModifier(0.3f, star1XX, 300 + star1YY, star1XX,
							star1YY, EaseExponentialOut.getInstance()),
					new ScaleModifier(0.3f, 10f, 1f,
							EaseExponentialOut.getInstance())));

		}
	}

	private void addFlystar(float pX, float pY, float dx, float dy,
			ITextureRegion pTexture, final Scene pScene) {

		// The emitter is a rectangle of dx by dy centred on pX, pY. It spawns only for 0.2 s at 60
		// to 100 per second, about 12 to 20 stars. The system is detached after 1 s, earlier than
		// the 1.5 to 2.8 s expiry, so the stars still on screen go with it.
		final IParticleEmitter emitter = new RectangleParticleEmitter(pX, pY,
				dx, dy);
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 60, 100, 200, pTexture, vbom);

		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-40, 40, 30, 60)); // 速度
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
				0, -100)); // 加速度
		particleSystem
				.addParticleInitializer(new RotationParticleInitializer<Sprite>(
						0.0f, 360.0f)); // 旋转
		particleSystem
				.addParticleInitializer(new AlphaParticleInitializer<Sprite>(0.6f)); // 透明度
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0.7f, 1f, 1f, 0.6f)); // 透明度变化
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0, 2, 1.4f, 0.2f)); // 缩放
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						1.5f, 2.8f));
		// This second alpha ramp, from 0.7 to 0 over the first 2 s, runs alongside the first one.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0, 2, 0.7f, 0.0f)); // 透明度变化

		particleSystem.setZIndex(9);
		boardMenu.attachChild(particleSystem);
		sortChildren();
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.2f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);

					}
				}));
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						particleSystem.detachChildren();
						boardMenu.detachChild(particleSystem);

						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);

					}
				}));

	}

	private void showMenuWon() {
		// Acts only if no board is visible yet. It hides the pause texts and shows next instead of
		// restart, but leaves updates running, so physics continues behind the board; only
		// ismenushowed stops the timer and drags.
		if (!boardMenu.isVisible()) {
			ismenushowed = true;
			mBoardLine1Text.setVisible(false);
			mBoardLine2Text.setVisible(false);
			restartMenu.setVisible(false);
			unregisterTouchArea(restartMenu);
			nextMenu.setVisible(true);
			registerTouchArea(nextMenu);
			boardMenu.setPosition(500, 300);
			boardMenu.setVisible(true);
		}
	}

	private void showMenuFail() {
		// Same as showMenuWon, but restart is shown and next hidden.
		if (!boardMenu.isVisible()) {
			ismenushowed = true;
			mBoardLine1Text.setVisible(false);
			mBoardLine2Text.setVisible(false);
			restartMenu.setVisible(true);
			registerTouchArea(restartMenu);
			nextMenu.setVisible(false);
			unregisterTouchArea(nextMenu);
			boardMenu.setPosition(500, 300);
			boardMenu.setVisible(true);
		}
	}

	private void showMenu() {
		// Pauses play: ignoring updates freezes both worlds and the frame handler. The remaining
		// time, the full stage time before GO or the current countdown after it, is stored in
		// temstarttime for hideMenu.
		ismenushowed = true;
		this.setIgnoreUpdate(true);
		mBoardLine1Text.setVisible(true);
		mBoardLine2Text.setVisible(false);
		if (!mStageStarted) {
			GameData.getInstance().temstarttime = GameData.getInstance().starttime;
		} else {
			GameData.getInstance().temstarttime = GameData.getInstance().countdown;
		}

		restartMenu.setVisible(true);
		registerTouchArea(restartMenu);
		nextMenu.setVisible(false);
		unregisterTouchArea(nextMenu);
		boardMenu.setPosition(500, 300);
		boardMenu.setVisible(true);
	}

	private void hideMenu() {
		// Resumes play: the stored seconds become starttime and mCountTime restarts now. Paused
		// with 45 s left, play resumes at 45 however long the pause lasted.
		ismenushowed = false;
		this.setIgnoreUpdate(false);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
		mTime = System.currentTimeMillis();
		GameData.getInstance().mCountTime = System.currentTimeMillis();

		GameData.getInstance().starttime = GameData.getInstance().temstarttime;
	}

	// NET
	public void joinGoal() {
		// Both net bodies are welded to the goal, so the ropes hung from them move with it.
		joinRopeBodies(mNetbackBody,mGoalBody);
		joinRopeBodies(mNetfrontBody,mGoalBody);
	}

	

	public void joinRopeBodies(Body chainLinkBody1,Body chainLinkBody2) {
		// A revolute joint limited to 0° through 0° allows no relative turn, so it acts as a weld
		// about the first body's position, and the two bodies do not collide with each other.
		final RevoluteJointDef chainLinkDef = new RevoluteJointDef();
		chainLinkDef.collideConnected = false;
		chainLinkDef.initialize(chainLinkBody1, chainLinkBody2, chainLinkBody1.getPosition());
		chainLinkDef.enableMotor = false;
		chainLinkDef.motorSpeed = 0f;
		chainLinkDef.enableLimit = true;
		chainLinkDef.lowerAngle = MathUtils.degToRad(-0);
		chainLinkDef.upperAngle = MathUtils.degToRad(0);
		mPhysicsWorld.createJoint(chainLinkDef);
	}

	/*
	 * 給兩個點求角度 (非SPRITE版)
	 */
	private float rotateFromPointToPoint(final float fromx, final float fromy, final float tox,
			final float toy) {
		// Returns the sprite rotation, in degrees clockwise, that points from the first point to
		// the second in this y-up scene. From (0, 0) to (10, 10), atan(-10 / 10) gives -45°, up
		// and right; to (-10, 10) it gives 45 + 180 = 225°, up and left. A vertical drag divides
		// by 0 in float, so the tangent is infinite and the result is ±90°.
		final float k1 = (fromy - toy), k2 = (tox - fromx);
		final float tan = k1 / k2;
		final float angle = (float) Math.atan(tan);
		float rotation = (float) Math.toDegrees(angle);

		if (tox < fromx) {
			rotation = (float) Math.toDegrees(angle) + 180;
		} // 往左斜或往左直
		return rotation;
	}

	// SCORE COUNT BEGIN

	private void scoreCount() {
		// 更新最佳分数
		if (GameData.getInstance().score > GameData.getInstance().bestscore) {
			GameData.getInstance().bestscore = GameData.getInstance().score;
		}
	}

	// GET point
	public void showGoalScoreText(String pText) {
		// Clearing earlier modifiers first restarts the rise when goals come quickly. The text
		// rises 50 px from the top of the upper scoring rectangle over 2 s while fading. At the
		// end it is hidden and set back to full alpha for next time.
		mGoalScoreText.setVisible(true);
		mGoalScoreText.setText(pText);
		mGoalScoreText.clearEntityModifiers();
		final IEntityModifier entityModifier = new ParallelEntityModifier(
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						mGoalScoreText.setVisible(false);
						mGoalScoreText.setAlpha(1);
					}
				}, new MoveModifier(2, mWayupRectangle.getX(),
						mWayupRectangle.getY() + mWayupRectangle.getHeight()
								* 0.5f, mWayupRectangle.getX(), mWayupRectangle
								.getY()
								+ mWayupRectangle.getHeight() * 0.5f + 50,
						EaseStrongOut.getInstance()), new AlphaModifier(2, 1,
						0));
		mGoalScoreText.registerEntityModifier(entityModifier);

	}

	private void playTextReady(final int pStage) {
		// Stage time and target come from the tables: stage 3 from a score of 10 gives 80 s and
		// target 50. The stage text slides in from x = -70 over 1 s, and after 1.5 s the 3, 2, 1,
		// GO chain begins. mStageStarted stays false until that chain ends.
		GameData.getInstance().starttime = times[pStage - 1];
		GameData.getInstance().temstarttime = GameData.getInstance().starttime;
		mStageStarted = false;

		targetscore = GameData.getInstance().score + levelscore[pStage - 1];
		mStageHUDText.setText(" STAGE " + pStage + "\nTARGET " + targetscore);
		mStageText.setText(" STAGE " + pStage + "\nTARGET " + targetscore);
		mStageText.setVisible(true);
		mStageText.clearEntityModifiers();
		mStageText.registerEntityModifier(new MoveModifier(1f, -70, 420, 500,
				420, EaseStrongIn.getInstance()));
		engine.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						playText3();

					}
				}));
	}

	private void playText3() {
		// Each number shows, grows from 0.3x to 1.2x and fades, then its timer hides it and starts
		// the next: 3 lasts 0.7 s, 2 lasts 0.6 s and 1 lasts 0.5 s.
		mNumber3.setVisible(true);
		mNumber3.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.7f, 0.3f, 1.2f), new AlphaModifier(0.7f, 1f,
						0.4f)));
		SFXManager.playsTimerSound(1.0f, 1.0f);
		engine.registerUpdateHandler(new TimerHandler(0.7f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mNumber3.setVisible(false);
						playText2();

					}
				}));
	}

	private void playText2() {
		mNumber2.setVisible(true);
		mNumber2.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.6f, 0.3f, 1.2f), new AlphaModifier(0.6f, 1f,
						0.4f)));
		SFXManager.playsTimerSound(1.0f, 1.0f);
		engine.registerUpdateHandler(new TimerHandler(0.6f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mNumber2.setVisible(false);
						playText1();

					}
				}));
	}

	private void playText1() {
		mNumber1.setVisible(true);
		mNumber1.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.5f, 0.3f, 1.2f), new AlphaModifier(0.5f, 1f,
						0.4f)));
		SFXManager.playsTimerSound(1.0f, 1.0f);
		engine.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mNumber1.setVisible(false);
						playTextGo();

					}
				}));
	}

	private void playTextGo() {
		// The first ball is placed at once, but drags are accepted only when mStageStarted is set
		// 0.8 s later, which also starts the countdown clock. Counting from playTextReady, that is
		// 1.5 + 0.7 + 0.6 + 0.5 + 0.8 = 4.1 s.
		mStageText.setVisible(true);
		mStageText.clearEntityModifiers();
		mStageText.registerEntityModifier(new MoveModifier(1f, 500,
				mStageText.getY(), 1200, mStageText.getY(),
				EaseStrongOut.getInstance()));
		mGo.setVisible(true);
		mGo.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.8f, 0.6f, 1.6f), new AlphaModifier(0.8f, 1f,
						0.4f)));
		SFXManager.playsStartSound(1.0f, 1.0f);
		engine.registerUpdateHandler(new TimerHandler(0.8f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mTime = System.currentTimeMillis();
						GameData.getInstance().mCountTime = System
								.currentTimeMillis();// 记录开始时间
						mStageStarted = true;
						mGo.setVisible(false);

					}
				}));
		prepareBall();
	}

	public void Wind() {
		// Only levels above 8 get wind. nextInt(179) returns 0 to 178, so the angle runs from 0.1°
		// to 178.1°. The 30-unit force splits into sin for x and cos for y: 90.1° gives about (30,
		// -0.05), a push to the right. Sine is positive over this range, so x never points left.
		if (mLevel > 8)
		{
			mWindBoard.setVisible(true);
			mWind.setVisible(true);

			float wind = mRandom.nextInt(179) + 0.1f;
			mWind.setRotation(wind);
			windforcex = (float) Math.sin(Math.toRadians(wind))
					* 30;
			windforcey = (float) Math.cos(Math.toRadians(wind))
					* 30;
		}
	}

	// NET
	private void createRopeNet(Body attachBodyleft,Body attachBodyright) {
		// Hangs two 4-link ropes. Rope 1 starts 20 px left of and 7 px below attachBodyright's
		// centre; rope 2 starts 2 px left and 7 px below attachBodyleft's. Link i sits 9i px below
		// its anchor, 5i px to the left on rope 1 and to the right on rope 2. Each link is a 1
		// px-radius circle, damped against spinning and pinned to the body or link above.
		rope1links = new ArrayList<Body>();
		rope2links = new ArrayList<Body>();
		Vector2 vect = attachBodyright.getWorldCenter();
		// Box2D works in metres; multiplying by PIXEL_TO_METER_RATIO_DEFAULT gives scene pixels.
		float righttmpX = vect.x * PIXEL_TO_METER_RATIO_DEFAULT - 20;
		float righttmpY = vect.y * PIXEL_TO_METER_RATIO_DEFAULT - 7;
		m1linestartx = righttmpX;
		m1linestarty = righttmpY;
		vect = attachBodyleft.getWorldCenter();
		float lefttmpX = vect.x * PIXEL_TO_METER_RATIO_DEFAULT - 2;
		float lefttmpY = vect.y * PIXEL_TO_METER_RATIO_DEFAULT - 7;
		m2linestartx = lefttmpX;
		m2linestarty = lefttmpY;
		int i;
		for (i = 1; i <= 4; i++) {
			Rectangle obj = new Rectangle(righttmpX - i * 5, righttmpY - i * 9, 2, 2, vbom);
			Body movingBody1 = PhysicsFactory.createCircleBody(mPhysicsWorld, obj,BodyType.DynamicBody, OBJECT_ROPE_FIXTURE_DEF);
			obj.setVisible(false);
			movingBody1.setLinearDamping(0.5f);
			movingBody1.setAngularDamping(40);
			userData.put("type", "net");
			movingBody1.setUserData(userData);
			rope1links.add(movingBody1);
		}

		for (i = 1; i <= 4; i++) {
			Rectangle obj = new Rectangle(lefttmpX + i * 5, lefttmpY - i * 9, 2, 2, vbom);
			Body movingBody1 = PhysicsFactory.createCircleBody(mPhysicsWorld, obj,BodyType.DynamicBody, OBJECT_ROPE_FIXTURE_DEF);
			obj.setVisible(false);
			movingBody1.setLinearDamping(0.5f);
			movingBody1.setAngularDamping(40);
			userData.put("type", "net");
			movingBody1.setUserData(userData);
			rope2links.add(movingBody1);
		}
		Body lastLink = null;
		int j = 1;
		for (final Body link : rope1links) {
			final RevoluteJointDef revoluteJointDef1 = new RevoluteJointDef();
			SpriteChain netChain;
			if (lastLink == null) {

				revoluteJointDef1.initialize(link,attachBodyright, link.getPosition());
				netChain = new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 3,
						righttmpX, righttmpY, link.getPosition().x
								* PIXEL_TO_METER_RATIO_DEFAULT, link
								.getPosition().y
								* PIXEL_TO_METER_RATIO_DEFAULT, vbom);
			} else {

				revoluteJointDef1.initialize(link, lastLink, link.getPosition());
				netChain = new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 3,
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT, vbom);
			}
			// j counts links from 1, so the second and fourth links supply the cross-strand ends.
			if (j == 2) {
				netline1startx2 = link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				netline1starty2 = link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if (j == 4) {
				netline1startx3 = link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				netline1starty3 = link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			getLastChild().attachChild(netChain);
			net1Chains.add(netChain);
			revoluteJointDef1.enableMotor = false;
			revoluteJointDef1.enableLimit = false;

			revoluteJointDef1.collideConnected = false;
			mPhysicsWorld.createJoint(revoluteJointDef1);
			lastLink = link;
			j++;
		}

		lastLink = null;
		j = 1;
		for (final Body link : rope2links) {
			final RevoluteJointDef revoluteJointDef1 = new RevoluteJointDef();
			SpriteChain netChain;
			if (lastLink == null) {

				revoluteJointDef1.initialize(link,attachBodyleft, link.getPosition());
				netChain = new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 3,
						lefttmpX, lefttmpY, link.getPosition().x
								* PIXEL_TO_METER_RATIO_DEFAULT, link
								.getPosition().y
								* PIXEL_TO_METER_RATIO_DEFAULT, vbom);
			} else {

				revoluteJointDef1.initialize(link, lastLink, link.getPosition());
				netChain = new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 3,
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT, vbom);
			}
			if (j == 2) {

				netline2startx2 = link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				netline2starty2 = link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if (j == 4) {

				netline2startx3 = link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				netline2starty3 = link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			getLastChild().attachChild(netChain);
			net2Chains.add(netChain);
			revoluteJointDef1.collideConnected = false;
			mPhysicsWorld.createJoint(revoluteJointDef1);
			j++;
			lastLink = link;
		}

		// Four cross strands with no bodies behind them: rope 2 link 2 to rope 1's anchor, rope 2
		// link 4 to rope 1 link 2, rope 2's anchor to rope 1 link 2, and rope 2 link 2 to rope 1
		// link 4. updateRope redraws them by index in this order.
		SpriteChain netChain1 = new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 9,
				netline2startx2, netline2starty2, m1linestartx, m1linestarty, vbom);
		getLastChild().attachChild(netChain1);
		netChains.add(netChain1);
		SpriteChain netChain2 = new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 9,
				netline2startx3, netline2starty3, netline1startx2, netline1starty2, vbom);
		getLastChild().attachChild(netChain2);
		netChains.add(netChain2);
		SpriteChain netChain3 = new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 9, m2linestartx,
				m2linestarty, netline1startx2, netline1starty2, vbom);
		getLastChild().attachChild(netChain3);
		netChains.add(netChain3);
		SpriteChain netChain4 = new SpriteChain(ResourcesManager.getInstance().mRopeRegion, 9,
				netline2startx2, netline2starty2, netline1startx3, netline1starty3, vbom);
		getLastChild().attachChild(netChain4);
		netChains.add(netChain4);

		// A soft spring holds the two bottom links 0.25 m apart, 8 px at the default 32 px per
		// metre. At 1 Hz with damping ratio 1 it closes the bottom of the net.
		final DistanceJointDef bottomLinksJointDef = new DistanceJointDef();
		bottomLinksJointDef.initialize(rope1links.get(3), rope2links.get(3),
				rope1links.get(3).getPosition(), rope2links.get(3).getPosition());
		bottomLinksJointDef.length = 0.25f;
		bottomLinksJointDef.frequencyHz = 1.0f;
		bottomLinksJointDef.dampingRatio = 1.0f;
		bottomLinksJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(bottomLinksJointDef);

		// Two invisible 20 by 5 px rectangles, centred between the anchors: the upper one 20 px
		// above rope 1's anchor height, the lower one 40 px below. updateBalls scores a ball that
		// touches the upper one and then the lower.
		mWayupRectangle = new Rectangle(righttmpX - (righttmpX - lefttmpX)
				* 0.5f, 20 + righttmpY, 20, 5, vbom);
		this.getFirstChild().attachChild(mWayupRectangle);
		mWayupRectangle.setVisible(false);
		mWaydownRectangle = new Rectangle(righttmpX - (righttmpX - lefttmpX)
				* 0.5f, righttmpY - 40, 20, 5, vbom);
		this.getFirstChild().attachChild(mWaydownRectangle);
		mWaydownRectangle.setVisible(false);
		
		

	}

	private void updateRope() {
		// Redraws every rope segment from the links' current positions. Index i starts at 0 here,
		// so i == 1 and i == 3 are the links createRopeNet counted as j == 2 and j == 4. Each
		// rope's first segment starts at the anchor fixed at creation.
		Body lastLink = null;
		int i = 0;
		for (final Body link : rope1links) {
			if (lastLink == null) {

				net1Chains.get(i).setPosition(
						m1linestartx,
						m1linestarty,
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT);

			} else {
				net1Chains.get(i).setPosition(
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().x
								* PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().y
								* PIXEL_TO_METER_RATIO_DEFAULT);
			}
			if (i == 1) {
				netline1startx2 = link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				netline1starty2 = link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if (i == 3) {
				netline1startx3 = link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				netline1starty3 = link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			lastLink = link;
			i++;
		}

		lastLink = null;
		i = 0;
		for (final Body link : rope2links) {
			if (lastLink == null) {

				net2Chains.get(i).setPosition(
						m2linestartx,
						m2linestarty,
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT);
			} else {
				net2Chains.get(i).setPosition(
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().x
								* PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().y
								* PIXEL_TO_METER_RATIO_DEFAULT);
			}
			if (i == 1) {
				netline2startx2 = link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				netline2starty2 = link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if (i == 3) {
				netline2startx3 = link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				netline2starty3 = link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			lastLink = link;
			i++;
		}
		netChains.get(0).setPosition(netline2startx2, netline2starty2,
				m1linestartx, m1linestarty);
		netChains.get(1).setPosition(netline2startx3, netline2starty3,
				netline1startx2, netline1starty2);
		netChains.get(2).setPosition(m2linestartx, m2linestarty,
				netline1startx2, netline1starty2);
		netChains.get(3).setPosition(netline2startx2, netline2starty2,
				netline1startx3, netline1starty3);

	}

	// Ball
	private void initBalls() {
		// Builds the tail system, the pulsing marker and six balls stacked off screen at x = -100,
		// y = 100 + 70i (100 to 450). Each ball starts as a static body whose connector copies
		// position and rotation to the sprite. Its shadow stays at y = 50, with only x following
		// the ball, and one local map tagging "ball" is shared by all six bodies.
		final HashMap<String, String> userData = new HashMap<String, String>();
		tailParticleSystem = TailBuild();
		this.getFirstChild().attachChild(tailParticleSystem);
		tailParticleemitter = (BaseParticleEmitter) tailParticleSystem
				.getParticleEmitter();
		mStaticSprite = new Sprite(-1000, -1000,
				ResourcesManager.getInstance().mStaticRegion, vbom);
		this.getFirstChild().attachChild(mStaticSprite);

		// The marker pulses between 1x and 1.1x, one second each way, forever.
		mStaticSprite.registerEntityModifier(new LoopEntityModifier(null, -1,
				null, new SequenceEntityModifier(new ScaleModifier(1f, 1f, 1.1f),
						new ScaleModifier(1f, 1.1f, 1f))));

		for (int i = 0; i < MAXBALL; i++) {
			Ball ball = new Ball(-100, (i * 70) + 100, ResourcesManager.getInstance().mBallRegion, vbom);
			Sprite shadowSprite = new Sprite(-1000, 50, ResourcesManager.getInstance().mBallshadowRegion, vbom);
			this.getFirstChild().attachChild(shadowSprite);
			mBallShadows.add(shadowSprite);
			this.getFirstChild().attachChild(ball);
			Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, ball,BodyType.StaticBody, OBJECT_FIXTURE_DEF);

			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, body, true, true));
			body.setLinearDamping(0.3f);
			ball.setUserData(body);
			userData.put("type", "ball");

			body.setUserData(userData);
			mBallsBody.add(body);
			mBalls.add(ball);
		}
	}

	private void prepareBall() {
		// Makes every ball dynamic, then pins the next ball in the pool as a static body at a
		// random point in shootRectangle. touchballindex starts at 0, so the first call readies
		// ball 1, and ball 0 comes sixth.
		for (int i = 0; i < MAXBALL; i++) {
			mBallsBody.get(i).setType(BodyType.DynamicBody);
		}

		// x is the rectangle's left edge plus nextInt(width): centre 200 and width 100 give 150 to
		// 249. Width and height must be at least 1 px after the int cast, since nextInt rejects a
		// bound of 0.
		float px = shootRectangle.getX()
				- shootRectangle.getWidth()
				* 0.5f
				+ mRandom.nextInt((int) shootRectangle.getWidth());
		float py = shootRectangle.getY()
				- shootRectangle.getHeight()
				* 0.5f
				+ mRandom.nextInt((int) shootRectangle.getHeight());
		mStaticSprite.setVisible(true);
		mStaticSprite.setPosition(px, py);

		touchballindex++;
		if (touchballindex >= MAXBALL) {
			touchballindex = 0;
		}

		// Pixels are divided by the ratio to get metres for setTransform.
		final Vector2 vector = Vector2Pool.obtain(px
				/ PIXEL_TO_METER_RATIO_DEFAULT, py
				/ PIXEL_TO_METER_RATIO_DEFAULT);
		mBallsBody.get(touchballindex).setType(BodyType.StaticBody);
		mBallsBody.get(touchballindex).setTransform(vector, 0);
		Vector2Pool.recycle(vector);

		mBalls.get(touchballindex).clearEntityModifiers();
		// The ball pops from 1.4x to 1x over 0.6 s with an elastic ease.
		mBalls.get(touchballindex).registerEntityModifier(
				new ScaleModifier(0.6f, 1.4f, 1f, EaseElasticOut.getInstance()));

	}

	private void updateBalls() {
		// The tail emitter follows the current ball only while spawning is on.
		if (touchballindex >= 0) {

			if (tailParticleSystem.isParticlesSpawnEnabled()) {
				tailParticleemitter.setCenter(mBalls.get(touchballindex).getX(),
						mBalls.get(touchballindex).getY());
			}
		}

		for (int i = 0; i < MAXBALL; i++) {
			mBallShadows.get(i).setPosition(mBalls.get(i).getX(),
					mBallShadows.get(i).getY());
			updateShadowAlpha(i);
		}

		// Scoring needs the right order. Touching the upper rectangle sets waytouched unless the
		// ball already scored; touching the lower one while waytouched and not yet scored counts a
		// goal. A ball rising from below meets the lower rectangle first, with waytouched false,
		// and scores nothing. A goal scores twice the combo after showCombo raises it.
		for (Ball b : mBalls) {

			if (mWayupRectangle.collidesWith(b)) {
				if (b.goaltouched == false) {
					b.waytouched = true;
				} else {
					b.waytouched = false;
				}
			}

			if (mWaydownRectangle.collidesWith(b)) {

				if (b.waytouched && b.goaltouched == false) {

					b.goaltouched = true;

					showCombo();
					SFXManager.playsBingoSound(1.5f, 1);
					showGoalScoreText("+" + String.valueOf(mComboCounter * 2));
					GameData.getInstance().score += mComboCounter * 2;

					if (GameData.getInstance().score > GameData.getInstance().bestscore) {
						GameData.getInstance().bestscore = GameData.getInstance().score;
					}
				}
			}

		}
		
		// Wind is applied at each body's centre every frame. Box2D ignores forces on static
		// bodies, so the waiting ball stays put.
		for (final Body b : mBallsBody) {
			b.applyForce(windforcex, windforcey, b.getWorldCenter().x,
					b.getWorldCenter().y, true);
		}

	}

	private void showCombo() {
		// Raises the combo and refills the bar to 100 px; the combo display appears from the
		// second goal. Another goal before the bar drains, about 3.4 s, keeps the counter
		// climbing.
		mComboCounter++;
		if (mComboCounter >= 2) {
			mCombo.setVisible(true);
			mComboText.setVisible(true);
			mComboRectangle.setVisible(true);

		}
		mComboRectangle.setWidth(100);
		mComboText.setText(String.valueOf(mComboCounter));
		mCombo.registerEntityModifier(new ScaleModifier(0.8f, 0.4f, 1f,
				EaseBounceOut.getInstance()));
	}

	/**
	 * Drains 3 px every 100 ms while a combo runs, shown or not. A full 100 px bar empties after 34
	 * steps (about 3.4 s), and the next step resets the combo.
	 */
	private void updateCombo() {
		if (mComboCounter > 0) {
			if (mComboRectangle.getWidth() <= 0) {
				mComboCounter = 0;
				mCombo.setVisible(false);
				mComboText.setVisible(false);
				mComboRectangle.setVisible(false);
			} else {
				mComboRectangle.setWidth(mComboRectangle.getWidth() - 3);
			}
		}
	}

	private void initGuideDots() {
		// Twenty dots parked at -300, -300; shootball and showGuideLine each loop over exactly 20.
		Sprite p;
		for (int i = 0; i < 20; i++) {
			p = new Sprite(-300, -300, ResourcesManager.getInstance().mParticlePointRegion,
					vbom);
			mGuideDots.add(p);// 压入列表里
			this.getLastChild().attachChild(p);
		}
	}// 生成轨迹点

	private void showGuideLine(float vX, final float vY) {
		// Simulates one second of flight. A 26 px-radius body starts at the waiting marker with
		// the given velocity, and the guide world steps 20 times by 0.05 s, placing one dot 3 px
		// below the body after each step. With (15, 30), the first dot lands about 24 px right and
		// 46 px up. Wind is not applied, and the body is destroyed at the end so each move starts
		// fresh.
		Body fake = PhysicsFactory.createCircleBody(mFakePhysicsWorld,
				mStaticSprite.getX(), mStaticSprite.getY(), 26,
				BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		fake.setLinearVelocity(vX, vY);

		for (int i = 0; i < 20; i++) {
			mFakePhysicsWorld.onUpdate(0.05f);
			mGuideDots.get(i).setVisible(true);// 必须把它显示出来
			mGuideDots.get(i).setPosition(
					fake.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
					-3 + fake.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT);
		}// 每个点赋予了弹抛的轨道的位置

		mFakePhysicsWorld.destroyBody(fake);
	}

	// HIT BAN EVENT
	public void hitBan() {
		// Stops the ball's tail and plays eye frames 6 and 7 once; the listener then restarts the
		// normal loop over frames 0 to 5.
		tailParticleSystem.setParticlesSpawnEnabled(false);
		mGoalfulleyeAnimatedSprite.stopAnimation(6);
		mGoalfulleyeAnimatedSprite.animate(ANIMATION_CRY, 6, 7, false,
				new IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {

					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						mGoalfulleyeAnimatedSprite.animate(ANIMATION_NORMAL,
								0, 5, true);
					}
				});
	}

	/**
	 * 创建一个粒子系统实体
	 * 
	 * @return
	 */
	private SpriteParticleSystem TailBuild() {
		// Returns a system that starts switched off at an off-screen point; shootball switches it
		// on, hitBan off, and updateBalls moves the emitter. At 60 particles per second, each
		// living 0.8 s, about 48 exist at once, well under the 600 cap.
		final IParticleEmitter emitter = new PointParticleEmitter(-1000, -1000);
		float lifetime = 0.8f;
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 60, 60, 600,
				ResourcesManager.getInstance().mTailRegion, vbom);
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		particleSystem
				.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
						-20, 20, -20, 20)); // 速度
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						lifetime, lifetime)); // 寿命
		particleSystem
				.addParticleModifier(new AlphaParticleModifier<Sprite>(0.1f,
						0.3f, 0.5f, 0.1f));
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0, lifetime, 1, 0.2f));

		particleSystem.setParticlesSpawnEnabled(false);
		return particleSystem;
	}

	/*
	 * 產生粒子效果 (必須放到scene中)
	 */
	private void initMudParticleSystem() {
		// Off-screen emitter for 20 to 40 stars per second, at most 80, each living 1 s and
		// accelerating downward at 200 per second squared. The emitter and velocity initializer
		// are kept in public fields so position and spread can change after creation, and mudTime
		// decides when spawning stops.
		mudppe = new PointParticleEmitter(-1000, -1000);
		mudParticleSystem = new SpriteParticleSystem(mudppe, 20, // Min Rate
				40, // Max Rate
				80, // Particles Max
				ResourcesManager.getInstance().mParticleStarRegion,
				ResourcesManager.getInstance().vbom);
		mudinitialv = new VelocityParticleInitializer<Sprite>(-50, 50, 20, 100);
		mudParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GL10.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		mudParticleSystem.addParticleInitializer(mudinitialv); // 速率設定
		mudParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
				0, -200)); // 加速度設定
		mudParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0.0f, 1.0f, 0.8f, 0.2f)); // 放大狀況
		mudParticleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.0f)); // 存活時間設定
		mudParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0.7f, 1f, 1f, 0.6f));
		getLastChild().attachChild(mudParticleSystem);
	}

}
