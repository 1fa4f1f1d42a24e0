// Stand-in for the engine's IBackground: what a scene updates and draws behind its children.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IBackground {
	void onUpdate(float pSecondsElapsed);

	void onDraw(GLState pGLState, Camera pCamera);
}
