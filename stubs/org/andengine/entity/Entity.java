// Stand-in for the engine's Entity: the anchor-centre scene tree (y up). A position is the entity's
// anchor point, by default its centre, relative to its parent's lower-left corner. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mAnchorCenterX = 0.5f;
	private float mAnchorCenterY = 0.5f;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX = 0.5f;
	private float mScaleCenterY = 0.5f;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mCullingEnabled;
	private int mZIndex;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		// The fields are set directly: subclasses override setPosition.
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// Position and size

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	public void setAnchorCenterX(final float pAnchorCenterX) {
		mAnchorCenterX = pAnchorCenterX;
	}

	public Entity getParent() {
		return mParent;
	}

	/** Scene x of the lower-left corner of this entity's local space. */
	private float getOriginSceneX() {
		// Only the parents' positions are summed, so a parent's rotation or scale never shifts its
		// children's scene coordinates here, unlike the engine, which maps them through each
		// parent's full transform.
		return (mParent == null ? 0 : mParent.getOriginSceneX()) + mX - mWidth * mAnchorCenterX;
	}

	private float getOriginSceneY() {
		return (mParent == null ? 0 : mParent.getOriginSceneY()) + mY - mHeight * mAnchorCenterY;
	}

	public float getSceneCenterX() {
		return getOriginSceneX() + mWidth * 0.5f;
	}

	public float getSceneCenterY() {
		return getOriginSceneY() + mHeight * 0.5f;
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - getOriginSceneX(), pY - getOriginSceneY() };
	}

	/** Whether the scene point lies in this entity's axis-aligned, scaled scene bounds. */
	public boolean contains(final float pX, final float pY) {
		// Rotation is ignored here, so the test uses an axis-aligned box, whereas the engine's
		// shapes test against their rotated corners.
		return Math.abs(pX - getSceneCenterX()) <= Math.abs(getWidthScaled()) * 0.5f
				&& Math.abs(pY - getSceneCenterY()) <= Math.abs(getHeightScaled()) * 0.5f;
	}

	public boolean collidesWith(final Entity pOther) {
		// This is likewise an overlap of axis-aligned, scaled boxes, leaving out the rotation that
		// the engine's collision check takes into account.
		return Math.abs(getSceneCenterX() - pOther.getSceneCenterX()) * 2 <= Math.abs(getWidthScaled())
				+ Math.abs(pOther.getWidthScaled())
				&& Math.abs(getSceneCenterY() - pOther.getSceneCenterY()) * 2 <= Math.abs(getHeightScaled())
						+ Math.abs(pOther.getHeightScaled());
	}

	// Transformation and colour

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		mScaleY = pScaleY;
	}

	public void setScaleCenterX(final float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	public void setScaleCenterY(final float pScaleCenterY) {
		mScaleCenterY = pScaleCenterY;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}


	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		mCullingEnabled = pCullingEnabled;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	// Children

	@Override
	public void attachChild(final IEntity pEntity) {
		final Entity entity = (Entity) pEntity;
		if (entity.mParent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		entity.mParent = this;
		mChildren.add(entity);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = mChildren.remove(pEntity);
		if (removed) {
			((Entity) pEntity).mParent = null;
		}
		return removed;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public IEntity getFirstChild() {
		return mChildren.isEmpty() ? null : mChildren.get(0);
	}

	public IEntity getLastChild() {
		return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
	}

	@Override
	public void sortChildren() {
		// A stable sort: children with equal z-index keep their order.
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	// Updates

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs modifiers, then update handlers, then children, each over a copy of its list. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// Drawing: the renderer is not rebuilt, so drawing only walks the visible tree.

	public void onDraw(final GLState pGLState, final Camera pCamera) {
		// The culling flag is stored but never read, so an entity outside the camera is still
		// walked, whereas the engine skips culled entities when drawing.
		if (mVisible) {
			onManagedDraw(pGLState, pCamera);
		}
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onDraw(pGLState, pCamera);
		}
	}

	// Life cycle

	public void dispose() {
		// There are no GL buffers to free.
	}

	/** Back to visible, updating, unturned, unscaled and white; modifiers restart. */
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mCullingEnabled = false;
		mRotation = 0;
		mScaleX = 1;
		mScaleY = 1;
		setColor(1, 1, 1, 1);
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		for (final Entity child : mChildren) {
			child.reset();
		}
	}
}
