// Stand-in for the engine's TextureOptions: the filtering presets the game names.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
