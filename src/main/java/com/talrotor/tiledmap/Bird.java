/*
 * Animated bird that expires on a timer: update marks it dead once lifeTime milliseconds have
 * passed since creationTime, and the pool revives it with renewTime and resetDead.
 */
package com.talrotor.tiledmap;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bird extends AnimatedSprite {

	private Random random = new Random();
	private boolean dead = false;
	private boolean hited = false;
	/**
	 * nextInt(7) gives 0 to 6, so the default life is 1500 to 4500 ms in 500 ms steps; for
	 * example, a draw of 0 gives 1500.
	 */
	private long lifeTime = (random.nextInt(7) + 3) * 500;
	private long creationTime = System.currentTimeMillis();

	public Bird(float pX, float pY, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, textureRegion, pVertexBufferObjectManager);

	}

	public void update() {
		// update never clears dead, so once set, it stays set until resetDead.
		if ((System.currentTimeMillis() - creationTime) >= lifeTime) {
			dead = true;
		}
	}

	public void setHited() {
		hited = true;
	}

	public boolean isHited() {
		return hited;

	}

	public void setDead() {
		dead = true;

	}

	public boolean isDead() {
		return dead;

	}

	public void resetDead() {
		dead = false;
		hited = false;
	}

	public void renewTime() {
		creationTime = System.currentTimeMillis();
	}

	public void setLifeTime(int time) {
		lifeTime = time;
	}

}
