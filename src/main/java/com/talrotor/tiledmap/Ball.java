/*
 * Animated ball sprite that loops through its tiles from construction at 350 ms per frame, and
 * carries two public flags, waytouched and goaltouched, that other code sets and reads.
 */
package com.talrotor.tiledmap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ball extends AnimatedSprite {

	public boolean waytouched = false;
	public boolean goaltouched = false;

	public Ball(final float pX, final float pY,
			final ITiledTextureRegion textureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, textureRegion, pVertexBufferObjectManager);

		this.animate(350, true);
	}

}
