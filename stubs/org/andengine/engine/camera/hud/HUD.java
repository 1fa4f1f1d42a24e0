// Stand-in for the engine's HUD: a scene fixed to the camera's view, updated and touched first.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
