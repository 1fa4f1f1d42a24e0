/*
 * Builds the game objects of a level from map-object data. addEntity resets the shared static
 * state, then picks a builder from the type string. Each builder makes sprites or invisible
 * rectangles and Box2D bodies or joints, and attaches them to the scene's layers. Many builders
 * also store their results in GameScene fields that later builders read. Coordinates are flipped
 * by TransferPosition against a fixed height of 600. Order matters: path points must already be in
 * mPaths before a moving box names them, and the goal ("ban") object must be built before
 * "netfront", which attaches to goalfullSprite.
 */
package com.talrotor.tiledmap;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.daldatia.activity.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Stateless builder called once per map object. All its state lives in static scratch fields that
 * each addEntity call resets or overwrites, so calls must not overlap.
 */
public class Entities {

	/* Level Objects Type */
	public static final Object LEVEL_TYPE_WALL = "wall";
	public static final Object LEVEL_TYPE_PATH = "path";
	public static final Object LEVEL_TYPE_BAN = "ban";
	public static final Object LEVEL_TYPE_NETBACK = "netback";
	public static final Object LEVEL_TYPE_NETFRONT = "netfront";
	public static final Object LEVEL_TYPE_STAND = "stand";
	public static final Object LEVEL_TYPE_SHOOT = "shoot";
	public static final Object LEVEL_TYPE_FIX = "fix";
	public static final Object LEVEL_TYPE_BOX1 = "box1";
	public static final Object LEVEL_TYPE_BOX2 = "box2";
	public static final Object LEVEL_TYPE_BOX3 = "box3";
	public static final Object LEVEL_TYPE_STATICROTATEOBJECTBOX1 = "staticrotateobjectbox1";

	/**
	 * Set by the fix, box and rotating-box builders. addEntity reads it afterwards to decide
	 * whether to tag the body with its type; it is reset to null at the start of each call.
	 */
	private static Body body;
	/**
	 * A fresh map for every addEntity call. Builders may add keys such as "boxice", and the same
	 * map object becomes the user data of whichever body the call created.
	 */
	private static HashMap<String, String> userData;
	/**
	 * Scratch values for building a moving box's path. They are overwritten by each box builder
	 * and never read across calls.
	 */
	private static String pathList;
	private static String[] paths;
	private static PathModifier.Path path;
	private static Vector2 vector;

	/**
	 * pType is compared with each constant through String.equals, so an unmatched type builds
	 * nothing. pParent, mapWidth and mapHeight are not read here.
	 */
	public static void addEntity(GameActivity pParent, GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			String pType, Float mapWidth, Float mapHeight, HashMap<String, String> pProperties) {
		// An empty type string is skipped entirely, so the shared body and userData keep their
		// previous values.
		if (!pType.equals("")) {
			// The reset keeps a body left over from an earlier object from being tagged with this
			// object's type.
			body = null;
			userData = new HashMap<>();
			if (pType.equals(LEVEL_TYPE_WALL)) {
				addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_PATH)) {
				addPath(pScene, pProperties.get("name"), pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_STAND)) {
				addStand(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BAN)) {
				addBan(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_NETBACK)) {
				addNetback(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_NETFRONT)) {
				addNetfront(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_SHOOT)) {
				addShoot(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_FIX)) {
				addFix(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BOX1)) {
				addBox1(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BOX2)) {
				addBox2(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_BOX3)) {
				addBox3(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_STATICROTATEOBJECTBOX1)) {
				addStaticRotateObjectBox1(pScene, pX, pY, pWidth, pHeight, pProperties);
			}
			// Only fix, box and rotating-box objects reach this with a body. Wall, ban, netback
			// and netfront tag their own scene-field bodies, and path, stand and shoot create no
			// body at all.
			if (body != null) {
				userData.put("type", pType);
				body.setUserData(userData);
			}
		}
	}

	/**
	 * Turns a top-left position with y growing downward into a centre position with y growing
	 * upward, using a fixed height of 600. Example: x=100, y=50, width 40, height 20 gives x =
	 * 100+20 = 120 and y = 600-50-10 = 540. The size used is the entity's own width and height,
	 * which for a sprite is its texture region's size.
	 */
	private static void TransferPosition(Entity entity) {
		entity.setPosition(entity.getX() + entity.getWidth() * 0.5f,
				600 - entity.getY() - entity.getHeight() * 0.5f);

	}

	/**
	 * Invisible static box used only for collisions. mWallBody is overwritten on every wall, so
	 * the field holds only the last wall built, although every body stays in the world.
	 */
	private static void addWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		wall.setVisible(false);
		// The body is created from the rectangle after it has been repositioned, so the physics
		// box matches the flipped centre.
		pScene.mWallBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyType.StaticBody,
				GameScene.STATIC_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(wall);
		userData.put("type", "wall");
		pScene.mWallBody.setUserData(userData);
	}

	/**
	 * Stores only a flipped centre point under the object's name; no entity or body is made.
	 * Example: x=200, y=100 with zero size gives (200, 500).
	 */
	private static void addPath(GameScene pScene, String name, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		pScene.mPaths.put(name, new Vector2(pX + pWidth * 0.5f, 600 - pY - pHeight * 0.5f));
	}

	/**
	 * Places the stand sprite and gives it an endless, slight vertical pulse. The stand has no
	 * body, so addEntity leaves it untagged.
	 */
	private static void addStand(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		pScene.mBasketballDownSprite = new Sprite(pX, pY,
				ResourcesManager.getInstance().mBasketballDownRegion, ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.mBasketballDownSprite);
		pScene.getFirstChild().attachChild(pScene.mBasketballDownSprite);
		// Pins the scale centre at local y 0, so the stretch grows away from that edge instead of
		// from the middle.
		pScene.mBasketballDownSprite.setScaleCenterY(0);
		// Each ScaleModifier keeps x scale at 1 and moves y scale between 1 and 1.01 over 1.7
		// seconds. The loop count of -1 repeats the pair forever.
		pScene.mBasketballDownSprite
				.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(
						new ScaleModifier(1.7f, 1, 1, 1, 1.01f, EaseSineInOut.getInstance()),
						new ScaleModifier(1.7f, 1, 1, 1.01f, 1, EaseSineInOut.getInstance()))));

		// The shadow is a child of the stand, offset by (8, 21) in its local space. A negative
		// z-index puts it before the other children when they are sorted.
		final Sprite shadow = new Sprite(8, 21,
				ResourcesManager.getInstance().mBasketballDownShadowRegion, ResourcesManager.getInstance().vbom);
		pScene.mBasketballDownSprite.attachChild(shadow);
		shadow.setZIndex(-1);
		pScene.getFirstChild().sortChildren();
	}

	/**
	 * Builds the goal as a dynamic, transparent physics box carrying the goal artwork.
	 * goalfullSprite, set here, is later read by the netfront builder.
	 */
	private static void addBan(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		pScene.mGoalRectangle = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.mGoalRectangle);
		// Alpha 0 instead of setVisible(false), because an invisible parent would also stop its
		// attached sprites from drawing.
		pScene.mGoalRectangle.setAlpha(0f);
		pScene.mGoalBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, pScene.mGoalRectangle,
				BodyType.DynamicBody, GameScene.OBJECT_BAN_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(pScene.mGoalRectangle);
		pScene.mGoalRectangle.setZIndex(10);
		userData.put("type", "ban");
		pScene.mGoalBody.setUserData(userData);
		// With position and rotation both enabled, the rectangle and its child sprites follow the
		// dynamic body every physics step.
		pScene.mPhysicsWorld.registerPhysicsConnector(
				new PhysicsConnector(pScene.mGoalRectangle, pScene.mGoalBody, true, true));

		// Placed at x 0 and half the rectangle's height, in the rectangle's local space, so it
		// moves with the goal body.
		pScene.goalfullSprite = new Sprite(0, pScene.mGoalRectangle.getHeight() * 0.5f,
				ResourcesManager.getInstance().mGoalfullRegion, ResourcesManager.getInstance().vbom);
		pScene.mGoalRectangle.attachChild(pScene.goalfullSprite);

		pScene.mGoalfulleyeAnimatedSprite = new AnimatedSprite(38, 78,
				ResourcesManager.getInstance().mGoalfulleyeRegion, ResourcesManager.getInstance().vbom);
		pScene.goalfullSprite.attachChild(pScene.mGoalfulleyeAnimatedSprite);
		// Loops tiles 0 through 5, each shown for GameScene.ANIMATION_NORMAL milliseconds.
		pScene.mGoalfulleyeAnimatedSprite.animate(GameScene.ANIMATION_NORMAL, 0, 5, true);
	}

	/**
	 * Builds a second dynamic, transparent physics box on the scene's last child layer instead of
	 * the first. It has a higher z-index and the net-down artwork attached.
	 */
	private static void addNetback(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		pScene.mNetback = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.mNetback);
		pScene.mNetback.setAlpha(0f);
		pScene.mNetbackBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, pScene.mNetback,
				BodyType.DynamicBody, GameScene.OBJECT_BAN_FIXTURE_DEF);
		pScene.getLastChild().attachChild(pScene.mNetback);
		pScene.mNetback.setZIndex(100);
		// Tagged "ban", the same as the goal body, so anything that reads user data cannot tell
		// the two apart by type.
		userData.put("type", "ban");
		pScene.mNetbackBody.setUserData(userData);
		pScene.mPhysicsWorld.registerPhysicsConnector(
				new PhysicsConnector(pScene.mNetback, pScene.mNetbackBody, true, true));

		Sprite netdownSprite = new Sprite(0, 0, ResourcesManager.getInstance().mNetdownRegion,
				ResourcesManager.getInstance().vbom);
		// Example for x: a rectangle 40 wide and a sprite 100 wide give -(50 - 40) = -10. y is
		// worked out the same way from the two heights.
		netdownSprite.setPosition(-(netdownSprite.getWidth() * 0.5f - pScene.mNetback.getWidth()),
				-(netdownSprite.getHeight() * 0.5f - pScene.mNetback.getHeight()));
		pScene.mNetback.attachChild(netdownSprite);
	}

	/**
	 * Like netback, but on the first layer. Its artwork is attached to the goal's goalfullSprite
	 * rather than to this rectangle, so it needs a ban object to have been built earlier.
	 */
	private static void addNetfront(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		pScene.mNetfront = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.mNetfront);
		pScene.mNetfront.setAlpha(0f);
		pScene.mNetfrontBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, pScene.mNetfront,
				BodyType.DynamicBody, GameScene.OBJECT_BAN_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(pScene.mNetfront);
		userData.put("type", "ban");
		pScene.mNetfrontBody.setUserData(userData);
		pScene.mPhysicsWorld.registerPhysicsConnector(
				new PhysicsConnector(pScene.mNetfront, pScene.mNetfrontBody, true, true));

		Sprite netupSprite = new Sprite(0, 0, ResourcesManager.getInstance().mNetupRegion,
				ResourcesManager.getInstance().vbom);
		// The x offset is 40 pixels right of minus half the goalfull width; the y offset is 42
		// below goalfullSprite's own y, which is half the goal rectangle's height.
		netupSprite.setPosition(-pScene.goalfullSprite.getWidth() * 0.5f + 40, pScene.goalfullSprite.getY() - 42);
		pScene.goalfullSprite.attachChild(netupSprite);
	}

	/**
	 * Invisible static box with the fix fixture. Storing it in the shared body makes addEntity tag
	 * it "fix".
	 */
	private static void addFix(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		wall.setVisible(false);
		// Assigned to the shared field rather than a scene field, which is how addEntity finds it.
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyType.StaticBody,
				GameScene.OBJECT_FIX_FIXTURE_DEF);
		pScene.getFirstChild().attachChild(wall);
	}

	private static void addBox1(final GameScene pParent, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		// Set either from the first path waypoint or from the sprite's placed position. It becomes
		// the mouse joint's target, and it is always recycled to Vector2Pool after being copied.
		Vector2 firstPoint = null;
		// mouse joint def
		MouseJointDef mouseJointDef = new MouseJointDef();
		// anchor body
		Body mAnchorBody = pParent.mPhysicsWorld.createBody(new BodyDef());

		// static box
		if (properties.containsKey("static")) {
			final AnimatedSprite staticBoxAnimatedSprite;
			staticBoxAnimatedSprite = new AnimatedSprite(pX, pY, ResourcesManager.getInstance().mBasket1Region,
					ResourcesManager.getInstance().vbom);
			TransferPosition(staticBoxAnimatedSprite);
			// Advances frames every 400 milliseconds, looping, in both branches of this builder.
			staticBoxAnimatedSprite.animate(400, true);
			// The sprite is narrowed only while the body is created and is restored right after.
			// The drawn sprite keeps full width while the body is made from the entity as it
			// stands during that call.
			staticBoxAnimatedSprite.setScaleX(0.3f);
			body = PhysicsFactory.createBoxBody(pParent.mPhysicsWorld, staticBoxAnimatedSprite, BodyType.StaticBody,
					GameScene.STATIC_FIXTURE_DEF);
			// The key "boxice" holds the sprite's toString value in the body's user data, next to
			// the "type" that addEntity adds.
			userData.put("boxice", staticBoxAnimatedSprite.toString());
			staticBoxAnimatedSprite.setScaleX(1f);
			pParent.getFirstChild().attachChild(staticBoxAnimatedSprite);
			// Bobs 3 pixels toward lower y and back, one eased second each way, forever. No
			// physics connector is registered, so the static body stays put while only the sprite
			// moves.
			staticBoxAnimatedSprite.registerEntityModifier(new LoopEntityModifier(null, -1, null,
					new SequenceEntityModifier(
							new MoveModifier(1f, staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY(),
									staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY() - 3,
									EaseSineInOut.getInstance()),
							new MoveModifier(1f, staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY() - 3,
									staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY(),
									EaseSineInOut.getInstance()))));
		} else if (properties.containsKey("move")) {
			// The y is lowered by the region height before TransferPosition. Example: pY=300 and
			// height 60 give 240, then 600-240-30 = 330, so the centre lands half a height above
			// the flipped pY.
			final LinkedSprite boxSprite = new LinkedSprite(pX,
					pY - ResourcesManager.getInstance().mBasket1Region.getHeight(),
					ResourcesManager.getInstance().mBasket1Region, ResourcesManager.getInstance().vbom);
			TransferPosition(boxSprite);
			// Without a "path" property, no modifier is registered and the box is only held by its
			// mouse joint.
			if (properties.containsKey("path")) {
				pathList = properties.get("path");
				paths = pathList.split(",");
				// Sized to the number of comma-separated names. Each name must already be a key in
				// mPaths.
				path = new PathModifier.Path(paths.length);
				for (String pathName : paths) {
					vector = pParent.mPaths.get(pathName);
					if (firstPoint == null) {
						// The anchor uses the raw map pX and pY divided by the pixel-to-metre ratio.
						// No flip is applied, and it is set only once, on the first waypoint.
						Vector2 tvector = Vector2Pool.obtain(pX / PIXEL_TO_METER_RATIO_DEFAULT,
								pY / PIXEL_TO_METER_RATIO_DEFAULT);
						mAnchorBody.setTransform(tvector, 0);
						firstPoint = tvector;
					}
					// Waypoints are the scene-space centres stored by addPath, not metre values.
					path = path.to(vector.x, vector.y);
				}
				// Seconds for one full pass along the path. A non-integer value makes
				// Integer.parseInt throw NumberFormatException.
				int duration = 20;
				if (properties.containsKey("duration")) {
					duration = Integer.parseInt(properties.get("duration"));
				}
				// Only "sineinout" is recognised; any other ease value registers no path modifier
				// at all. Each loop of the modifier replays the path from its first point.
				if (properties.containsKey("ease")) {
					if (properties.get("ease").equals("sineinout")) {
						boxSprite.registerEntityModifier(new LoopEntityModifier(
								new PathModifier(duration, path, null, null, EaseSineInOut.getInstance())));
					}
				} else {
					boxSprite.registerEntityModifier(new LoopEntityModifier(new PathModifier(duration, path)));
				}
			}
			// The box is dynamic here, so a PhysicsConnector is registered below. It makes the
			// sprite follow the body, and the mouse joint keeps the body near its target.
			boxSprite.animate(400, true);
			boxSprite.setScaleX(0.3f);
			body = PhysicsFactory.createBoxBody(pParent.mPhysicsWorld, boxSprite, BodyType.DynamicBody,
					GameScene.STATIC_FIXTURE_DEF);
			boxSprite.setScale(1f);
			userData.put("boxice", boxSprite.toString());
			boxSprite.setBody(body);
			// The anchor body comes from a default BodyDef, so it is static. Without a path it
			// stays at the world origin, because only the path branch moves it.
			mouseJointDef.bodyA = mAnchorBody;
			mouseJointDef.bodyB = body;
			mouseJointDef.dampingRatio = 0.95f;
			mouseJointDef.frequencyHz = 60;
			// The force scales with the body's mass, so the body must be created before this line.
			// Example: a mass of 2 gives a maxForce of 400.
			mouseJointDef.maxForce = (200.0f * body.getMass());
			mouseJointDef.collideConnected = true;
			// Without a path the box is held where it was placed.
			if (firstPoint == null) {
				firstPoint = Vector2Pool.obtain(boxSprite.getX() / PIXEL_TO_METER_RATIO_DEFAULT,
						boxSprite.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
			}
			// set copies the coordinates, so recycling firstPoint on the next line leaves the
			// joint target intact.
			mouseJointDef.target.set(firstPoint);
			Vector2Pool.recycle(firstPoint);
			// Keeping the joint and body on the LinkedSprite gives code outside this builder
			// access to both.
			boxSprite.setJoint((MouseJoint) pParent.mPhysicsWorld.createJoint(mouseJointDef));
			pParent.getFirstChild().attachChild(boxSprite);
			// Registered last, after the sprite is attached, so that from the next step on the
			// sprite's position and rotation come from the body.
			pParent.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprite, body, true, true));
		}
	}

	/**
	 * Same two modes as addBox1, built from the second basket region. The only other change is a
	 * 200 ms frame time for the moving box.
	 */
	private static void addBox2(final GameScene pParent, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		Vector2 firstPoint = null;
		// mouse joint def
		MouseJointDef mouseJointDef = new MouseJointDef();
		// anchor body
		Body mAnchorBody = pParent.mPhysicsWorld.createBody(new BodyDef());

		// static box
		if (properties.containsKey("static")) {
			final AnimatedSprite staticBoxAnimatedSprite;
			staticBoxAnimatedSprite = new AnimatedSprite(pX, pY, ResourcesManager.getInstance().mBasket2Region,
					ResourcesManager.getInstance().vbom);
			TransferPosition(staticBoxAnimatedSprite);
			staticBoxAnimatedSprite.animate(400, true);
			staticBoxAnimatedSprite.setScaleX(0.3f);
			body = PhysicsFactory.createBoxBody(pParent.mPhysicsWorld, staticBoxAnimatedSprite, BodyType.StaticBody,
					GameScene.STATIC_FIXTURE_DEF);
			userData.put("boxice", staticBoxAnimatedSprite.toString());
			staticBoxAnimatedSprite.setScaleX(1f);
			pParent.getFirstChild().attachChild(staticBoxAnimatedSprite);
			staticBoxAnimatedSprite.registerEntityModifier(new LoopEntityModifier(null, -1, null,
					new SequenceEntityModifier(
							new MoveModifier(1f, staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY(),
									staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY() - 3,
									EaseSineInOut.getInstance()),
							new MoveModifier(1f, staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY() - 3,
									staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY(),
									EaseSineInOut.getInstance()))));
		} else if (properties.containsKey("move")) {
			final LinkedSprite boxSprite = new LinkedSprite(pX,
					pY - ResourcesManager.getInstance().mBasket2Region.getHeight(),
					ResourcesManager.getInstance().mBasket2Region, ResourcesManager.getInstance().vbom);
			TransferPosition(boxSprite);

			if (properties.containsKey("path")) {
				pathList = properties.get("path");
				paths = pathList.split(",");
				path = new PathModifier.Path(paths.length);
				for (String pathName : paths) {
					vector = pParent.mPaths.get(pathName);
					if (firstPoint == null) {
						Vector2 tvector = Vector2Pool.obtain(pX / PIXEL_TO_METER_RATIO_DEFAULT,
								pY / PIXEL_TO_METER_RATIO_DEFAULT);
						mAnchorBody.setTransform(tvector, 0);
						firstPoint = tvector;
					}
					path = path.to(vector.x, vector.y);
				}
				int duration = 20;
				if (properties.containsKey("duration")) {
					duration = Integer.parseInt(properties.get("duration"));
				}
				if (properties.containsKey("ease")) {
					if (properties.get("ease").equals("sineinout")) {
						boxSprite.registerEntityModifier(new LoopEntityModifier(
								new PathModifier(duration, path, null, null, EaseSineInOut.getInstance())));
					}
				} else {
					boxSprite.registerEntityModifier(new LoopEntityModifier(new PathModifier(duration, path)));
				}
			}
			// Faster frames than box1 and box3, which both use 400 ms here.
			boxSprite.animate(200, true);
			boxSprite.setScaleX(0.3f);
			body = PhysicsFactory.createBoxBody(pParent.mPhysicsWorld, boxSprite, BodyType.DynamicBody,
					GameScene.STATIC_FIXTURE_DEF);
			boxSprite.setScale(1f);
			userData.put("boxice", boxSprite.toString());
			boxSprite.setBody(body);
			mouseJointDef.bodyA = mAnchorBody;
			mouseJointDef.bodyB = body;
			mouseJointDef.dampingRatio = 0.95f;
			mouseJointDef.frequencyHz = 60;
			mouseJointDef.maxForce = (200.0f * body.getMass());
			mouseJointDef.collideConnected = true;
			// Without a path the box is held where it was placed.
			if (firstPoint == null) {
				firstPoint = Vector2Pool.obtain(boxSprite.getX() / PIXEL_TO_METER_RATIO_DEFAULT,
						boxSprite.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
			}
			mouseJointDef.target.set(firstPoint);
			Vector2Pool.recycle(firstPoint);
			boxSprite.setJoint((MouseJoint) pParent.mPhysicsWorld.createJoint(mouseJointDef));
			pParent.getFirstChild().attachChild(boxSprite);
			pParent.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprite, body, true, true));
		}
	}

	/**
	 * Same two modes as addBox1, built from the third basket region. The static branch animates at
	 * 150 ms and also squeezes the height while its body is built.
	 */
	private static void addBox3(final GameScene pParent, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		Vector2 firstPoint = null;
		// mouse joint def
		MouseJointDef mouseJointDef = new MouseJointDef();
		// anchor body
		Body mAnchorBody = pParent.mPhysicsWorld.createBody(new BodyDef());

		// static box
		if (properties.containsKey("static")) {
			final AnimatedSprite staticBoxAnimatedSprite;
			staticBoxAnimatedSprite = new AnimatedSprite(pX, pY, ResourcesManager.getInstance().mBasket3Region,
					ResourcesManager.getInstance().vbom);
			TransferPosition(staticBoxAnimatedSprite);
			staticBoxAnimatedSprite.animate(150, true);
			staticBoxAnimatedSprite.setScaleX(0.3f);
			// Both axes are reduced while the static body is created, to 0.3 width and 0.8 height,
			// and both are reset to 1 right after.
			staticBoxAnimatedSprite.setScaleY(0.8f);
			body = PhysicsFactory.createBoxBody(pParent.mPhysicsWorld, staticBoxAnimatedSprite, BodyType.StaticBody,
					GameScene.STATIC_FIXTURE_DEF);
			userData.put("boxice", staticBoxAnimatedSprite.toString());
			staticBoxAnimatedSprite.setScaleX(1f);
			staticBoxAnimatedSprite.setScaleY(1f);
			pParent.getFirstChild().attachChild(staticBoxAnimatedSprite);
			staticBoxAnimatedSprite.registerEntityModifier(new LoopEntityModifier(null, -1, null,
					new SequenceEntityModifier(
							new MoveModifier(1f, staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY(),
									staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY() - 3,
									EaseSineInOut.getInstance()),
							new MoveModifier(1f, staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY() - 3,
									staticBoxAnimatedSprite.getX(), staticBoxAnimatedSprite.getY(),
									EaseSineInOut.getInstance()))));
		} else if (properties.containsKey("move")) {
			final LinkedSprite boxSprite = new LinkedSprite(pX,
					pY - ResourcesManager.getInstance().mBasket3Region.getHeight(),
					ResourcesManager.getInstance().mBasket3Region, ResourcesManager.getInstance().vbom);
			TransferPosition(boxSprite);
			if (properties.containsKey("path")) {
				pathList = properties.get("path");
				paths = pathList.split(",");
				path = new PathModifier.Path(paths.length);
				for (String pathName : paths) {
					vector = pParent.mPaths.get(pathName);
					if (firstPoint == null) {
						Vector2 tvector = Vector2Pool.obtain(pX / PIXEL_TO_METER_RATIO_DEFAULT,
								pY / PIXEL_TO_METER_RATIO_DEFAULT);
						mAnchorBody.setTransform(tvector, 0);
						firstPoint = tvector;
					}
					path = path.to(vector.x, vector.y);
				}
				int duration = 20;
				if (properties.containsKey("duration")) {
					duration = Integer.parseInt(properties.get("duration"));
				}
				if (properties.containsKey("ease")) {
					if (properties.get("ease").equals("sineinout")) {
						boxSprite.registerEntityModifier(new LoopEntityModifier(
								new PathModifier(duration, path, null, null, EaseSineInOut.getInstance())));
					}
				} else {
					boxSprite.registerEntityModifier(new LoopEntityModifier(new PathModifier(duration, path)));
				}
			}
			boxSprite.animate(400, true);
			boxSprite.setScaleX(0.3f);
			body = PhysicsFactory.createBoxBody(pParent.mPhysicsWorld, boxSprite, BodyType.DynamicBody,
					GameScene.STATIC_FIXTURE_DEF);
			boxSprite.setScale(1f);
			userData.put("boxice", boxSprite.toString());
			boxSprite.setBody(body);
			mouseJointDef.bodyA = mAnchorBody;
			mouseJointDef.bodyB = body;
			mouseJointDef.dampingRatio = 0.95f;
			mouseJointDef.frequencyHz = 60;
			mouseJointDef.maxForce = (200.0f * body.getMass());
			mouseJointDef.collideConnected = true;
			// Without a path the box is held where it was placed.
			if (firstPoint == null) {
				firstPoint = Vector2Pool.obtain(boxSprite.getX() / PIXEL_TO_METER_RATIO_DEFAULT,
						boxSprite.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
			}
			mouseJointDef.target.set(firstPoint);
			Vector2Pool.recycle(firstPoint);
			boxSprite.setJoint((MouseJoint) pParent.mPhysicsWorld.createJoint(mouseJointDef));
			pParent.getFirstChild().attachChild(boxSprite);
			pParent.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(boxSprite, body, true, true));
		}
	}

	/**
	 * Only positions the rectangle and stores it on the scene. It is never attached and gets no
	 * body, so addEntity leaves the shared body null.
	 */
	private static void addShoot(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {
		pScene.shootRectangle = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.shootRectangle);
	}

	/**
	 * Builds a dynamic box pinned at its own centre by a motorised revolute joint, so it spins in
	 * place. "speed" and "max" override the motor defaults and must parse as floats, or
	 * Float.parseFloat throws.
	 */
	private static void addStaticRotateObjectBox1(GameScene pScene, int pX, int pY, int pWidth, int pHeight,
			HashMap<String, String> properties) {

		// Motor speed in radians per second, as Box2D defines it. Positive and negative values
		// turn in opposite directions.
		float speed = 0.8f;
		float max = 200f;
		if (properties.containsKey("speed")) {
			speed = Float.parseFloat(properties.get("speed"));
		}
		if (properties.containsKey("max")) {
			max = Float.parseFloat(properties.get("max"));
		}

		Sprite obj = new Sprite(pX, pY - ResourcesManager.getInstance().mBox2Region.getHeight(),
				ResourcesManager.getInstance().mBox2Region, ResourcesManager.getInstance().vbom);
		TransferPosition(obj);
		// With culling on, the sprite is skipped in drawing when it is off camera; the physics
		// body keeps turning either way.
		obj.setCullingEnabled(true);
		obj.setScaleY(0.7f);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, obj, BodyType.DynamicBody,
				GameScene.STATIC_FIXTURE_DEF);
		obj.setScaleY(1f);
		Body mAnchorBody = pScene.mPhysicsWorld.createBody(new BodyDef());
		// The anchor sits at the sprite's scene centre, converted to metres by dividing by the
		// pixel-to-metre ratio, so the box spins in place around its own middle.
		Vector2 vector = Vector2Pool.obtain(obj.getX() / PIXEL_TO_METER_RATIO_DEFAULT,
				obj.getY() / PIXEL_TO_METER_RATIO_DEFAULT);
		mAnchorBody.setTransform(vector, 0);
		Vector2Pool.recycle(vector);

		// collideConnected is false, so the box never collides with its own anchor body.
		RevoluteJointDef chainLinkDef = new RevoluteJointDef();
		chainLinkDef.collideConnected = false;
		// initialize reads both bodies' current positions, so the anchor must be moved with
		// setTransform before this call for the pivot to sit at the box's centre.
		chainLinkDef.initialize(mAnchorBody, body, mAnchorBody.getWorldCenter());
		chainLinkDef.enableMotor = true;
		// The motor drives rotation at this speed, pushing with at most maxMotorTorque; a load
		// that needs more torque slows it down.
		chainLinkDef.motorSpeed = speed;
		chainLinkDef.maxMotorTorque = max;
		// The joint is not stored anywhere, so the motor's settings stay fixed after the level is
		// built.
		pScene.mPhysicsWorld.createJoint(chainLinkDef);
		pScene.getFirstChild().attachChild(obj);
		// Rotation is enabled on the connector, so the sprite turns along with the motor-driven
		// body.
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(obj, body, true, true));
	}
}
