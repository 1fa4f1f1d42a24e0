// Stand-in for the engine's GLState: the renderer is not rebuilt, so the matrix calls do nothing.
package org.andengine.opengl.util;

public class GLState {
	/**
	 * No matrix changes here; AndEngine pushes, translates and pops the model-view matrix.
	 */
	public void pushModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
	}

	public void popModelViewGLMatrix() {
	}
}
