// Stand-in for the engine's FontManager: there is no GL context, so there is nothing to manage.
package org.andengine.opengl.font;

public class FontManager {
}
