// Stand-in for the engine's Font: no glyphs are rasterised, so preparing and loading do nothing.
package org.andengine.opengl.font;

public class Font {
	/**
	 * Does nothing here; AndEngine adds these glyphs to the font's texture.
	 */
	public void prepareLetters(final char... pCharacters) {
	}

	public void load() {
	}
}
