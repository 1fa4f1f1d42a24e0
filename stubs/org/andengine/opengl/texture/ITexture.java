// Stand-in for the engine's ITexture: a texture that is loaded or not (no GL upload).
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
