// Stand-in for the engine's TextureRegion and TiledTextureRegion: the size of one tile of an image
// of columns x rows tiles (one tile for a plain region).
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	private final String mAssetPath;
	private final float mWidth;
	private final float mHeight;
	private final int mColumns;
	private final int mRows;

	public TextureRegion(final String pAssetPath, final float pImageWidth, final float pImageHeight,
			final int pColumns, final int pRows) {
		mAssetPath = pAssetPath;
		mWidth = pImageWidth / pColumns;
		mHeight = pImageHeight / pRows;
		mColumns = pColumns;
		mRows = pRows;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public String getAssetPath() {
		return mAssetPath;
	}

	@Override
	public int getTileCount() {
		return mColumns * mRows;
	}

	@Override
	public ITiledTextureRegion deepCopy() {
		return new TextureRegion(mAssetPath, mWidth * mColumns, mHeight * mRows, mColumns, mRows);
	}
}
