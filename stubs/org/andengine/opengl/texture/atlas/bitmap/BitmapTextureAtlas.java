// Stand-in for the engine's BitmapTextureAtlas: there is no GL texture to load or unload.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
	}

	/**
	 * Does nothing; AndEngine queues the texture for GL upload.
	 */
	@Override
	public void load() {
	}

	@Override
	public void unload() {
	}
}
