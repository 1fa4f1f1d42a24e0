/*
 * Geometry helpers: point distances, two-decimal rounding, a facing angle between points, and a
 * position shift against an 800-high screen.
 */
package com.talrotor.base;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;

public class GameTools {
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	public float DistanceFromOneToOne(float x, float y, float px, float py) {

		return (float) Math.sqrt(((x - px) * (x - px)) + ((y - py) * (y - py)));
	}

	public float KeepTwoDecimals(float number) {
		// Math.round(float) yields an int: 3.14159f becomes 314, then 3.14.
		return Math.round(number * 100) / 100f;
	}

	public float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		// 180 is added for targets on the left and the result negated: (0,0) to (1,1) gives -45,
		// to (-1,1) gives -135; equal x gives ±90, identical points NaN.
		float k1 = (toy - fromy);
		float k2 = (tox - fromx);
		float tan = k1 / k2;
		float angle = (float) Math.atan(tan);
		float rotation = (float) Math.toDegrees(angle);
		if (tox < fromx) {
			rotation = 180 + (float) Math.toDegrees(angle);

		}

		return -rotation;
	}

	public float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));
	}

	public void TransferPosition(Entity entity) {
		// E.g. at (10,20), 40x60, it moves to (30,750); each call shifts it again.
		entity.setPosition(entity.getX() + entity.getWidth() * 0.5f,
				GameTools.CAMERA_HEIGHT - entity.getY()
						- entity.getHeight() * 0.5f);
	}

}
