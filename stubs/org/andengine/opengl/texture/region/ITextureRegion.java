// Stand-in for the engine's ITextureRegion: an image's size and the asset it comes from.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	/** The asset path the region was read from. */
	String getAssetPath();
}
