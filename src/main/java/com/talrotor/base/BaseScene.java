/*
 * Abstract base for the game's scenes: each copies engine, activity, vertex-buffer manager and
 * camera from the ResourcesManager singleton when constructed, so that manager must be prepared
 * first.
 */
package com.talrotor.base;

import android.app.Activity;

import com.daldatia.activity.ShakeCamera;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene{

	protected ResourcesManager resourcesManager = ResourcesManager.getInstance();
	protected Engine engine = resourcesManager.engine;
	protected Activity activity = resourcesManager.activity;
	protected VertexBufferObjectManager vbom = resourcesManager.vbom;
	protected ShakeCamera camera = resourcesManager.camera;
		
	public BaseScene()
	{
		// Superclass field initializers have run by now, but a subclass's own field initializers
		// run only after createScene returns.
		createScene();
	}
	
	public abstract void createScene();
	public abstract void onBackKeyPressed();
	public abstract SceneManager.SceneType getSceneType();
	public abstract void disposeScene();
}
