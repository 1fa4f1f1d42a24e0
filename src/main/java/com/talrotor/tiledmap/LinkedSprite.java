/*
 * Animated sprite that, once given a Box2D body and a mouse joint, drags both along whenever its
 * position is set. It converts pixel positions to meters and stops the body's motion.
 */
package com.talrotor.tiledmap;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LinkedSprite extends AnimatedSprite {
	private Body mBody;
	private MouseJoint mJoint = null;

	public LinkedSprite(final float pX, final float pY,
			final ITiledTextureRegion textureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, textureRegion, pVertexBufferObjectManager);
	}

	@Override
	public void setPosition(float pX, float pY) {

		this.mX = pX;
		this.mY = pY;
		// Without a joint, only the stored coordinates change; the body must be set before any
		// joint, because this branch uses mBody.
		if (mJoint != null) {
			// Pixels become meters by dividing by the default ratio of 32, so (320, 160) becomes
			// (10, 5).
			final Vector2 vector = Vector2Pool.obtain(this.mX
					/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, this.mY
					/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
			mJoint.setTarget(vector);
			mBody.setTransform(vector, 0);
			Vector2Pool.recycle(vector);
			// After the body is moved there with angle 0, zeroing both velocities keeps it from
			// drifting off with its old momentum.
			final Vector2 vector2 = Vector2Pool.obtain(0, 0);
			mBody.setLinearVelocity(vector2);
			Vector2Pool.recycle(vector2);
			mBody.setAngularVelocity(0);
		}
	}

	public void setBody(Body pBody) {
		mBody = pBody;
	}

	public void setJoint(MouseJoint pJoint) {
		mJoint = pJoint;
	}
}
