// Stand-in for the engine's TextureManager: there is no GL context, so there is nothing to manage.
package org.andengine.opengl.texture;

public class TextureManager {
}
