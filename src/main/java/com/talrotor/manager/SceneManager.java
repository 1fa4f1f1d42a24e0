/*
 * Holds one reference per screen, creates and disposes the screens, and switches the engine
 * between them while tracking the current scene and its type. Switching by SceneType looks up the
 * stored field and delegates to setScene(BaseScene), which shows the scene on the engine and
 * records it. The level and world selection loaders first remove the menu, any camera HUD and any
 * existing selection screens, then build a fresh one. LoadLevel and LoadWorld store the chosen
 * number in GameData and then call the matching loader. The engine field is read from
 * ResourcesManager when the singleton is created, so that engine must exist first.
 */
package com.talrotor.manager;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.LevelSelectScene;
import com.talrotor.scene.MainMenuScene;
import com.talrotor.scene.SplashScene;
import com.talrotor.scene.WorldSelectScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	// ---------------------------------------------
	// SCENES
	// ---------------------------------------------

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene loadingScene;
	private BaseScene toothScene; // 游戏场景
	private BaseScene levelSelectScene;//关卡选择界面
	private BaseScene worldSelectScene;//章节选择界面

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Starts as SCENE_SPLASH because createSplashScene sets currentScene without going through
	 * setScene.
	 */
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;

	private BaseScene currentScene;
	
	/**
	 * Read once when the class initialises. LoadLevel and LoadWorld pass this reference to the
	 * loaders.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING, SCENE_STORE, SCENE_ACCOMPLISH, SCENE_TOOTH, SCENE_LEVELSELECT,SCENE_WORLDSELECT
	}

	// ---------------------------------------------
	// GETTERS AND SETTERS
	// ---------------------------------------------

	public void setScene(BaseScene scene) {
		// The engine is updated first, then the cached scene and its type, so getCurrentScene and
		// getCurrentSceneType follow the scene being shown.
		engine.setScene(scene);
		currentScene = scene;
		currentSceneType = scene.getSceneType();
	}

	public void setScene(SceneType sceneType) {
		// Types with no stored field (SCENE_GAME, SCENE_STORE, SCENE_ACCOMPLISH) fall to default
		// and leave the current scene unchanged. The matching scene must already be created,
		// because setScene(BaseScene) reads its type.
		switch (sceneType) {
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_LOADING:
			setScene(loadingScene);
			break;
		case SCENE_TOOTH:
			setScene(toothScene);
			break;
		case SCENE_LEVELSELECT:
			setScene(levelSelectScene);
			break;
		case SCENE_WORLDSELECT:
			setScene(worldSelectScene);
			break;
		default:
			break;
		}
	}

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public void createMenuScene() {
		// Loads both menu and game resources before building the menu scene. The new scene
		// replaces menuScene without disposing any earlier one.
		ResourcesManager.getInstance().loadMenuResources();
		ResourcesManager.getInstance().loadToothResources();
		menuScene = new MainMenuScene();
		SceneManager.getInstance().setScene(menuScene);
	}
	public void createMenuFromToothScene(Engine mEngine) {
		
		
		// Unlike createMenuScene, this loads only menu resources.
		ResourcesManager.getInstance().loadMenuResources(); // 加载菜单界面图片, 音频等资源
		menuScene = new MainMenuScene(); // 创建, 加载主菜单需要的内容
		setScene(menuScene); // 设置开始界面为主菜单
	
	}

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		// The splash is handed to the engine through its creation callback instead of setScene, so
		// only currentScene is updated here.
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	private void disposeMenuScene() {
		// Disposes the scene and then clears the field, so the loaders' null checks skip a scene
		// that was already disposed.
		menuScene.disposeScene();
		menuScene = null;
	}

	private void disposeLevelSelectScene() {
		levelSelectScene.disposeScene();
		levelSelectScene = null;
	}
	
	private void disposeWorldSelectScene() {
		worldSelectScene.disposeScene();
		worldSelectScene = null;
	}
	
	public void loadToothScene(Engine mEngine) {
		
		// Any previous game scene is disposed before the new one is built, so repeated level loads
		// keep only one.
		if(toothScene != null) {
			toothScene.disposeScene();
			toothScene = null;
		}
		
		toothScene = new GameScene();
		setScene(toothScene);
	}
	
	public void loadMenuScene(final Engine mEngine) {

		
		menuScene = new MainMenuScene();
		setScene(menuScene);
	}

	/*
	 * 加载关卡选择界面
	 */
	public void loadlevelScene(final Engine mEngine) {
		
		// Clears the menu, HUD and both selection screens before building, so at most one
		// selection screen exists. For example, calling this from the world selection screen
		// disposes that screen too.
		if (menuScene != null) {
			disposeMenuScene();
		}
		
		// Any HUD on the camera is removed so it is not drawn over the new scene.
		if (mEngine.getCamera().getHUD() != null) {
			mEngine.getCamera().setHUD(null);
		}
		
		if (levelSelectScene != null) {
			disposeLevelSelectScene();
		}
		
		if (worldSelectScene != null) {
			disposeWorldSelectScene();
		}
		
		levelSelectScene = new LevelSelectScene();
		setScene(levelSelectScene);
	}
	
	/**
	 * 依次执行的方法有：
	 * 1, LoadLevel(n)
	 * 2, loadToothScene(Engine)
	 */
	public void LoadLevel(int LevelNumber) {
		// GameData is initialised before the selection is written, and the level number is stored
		// before the new GameScene is built and shown.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		GameData.getInstance().SelectedLevel = LevelNumber;
		loadToothScene(engine);
	}
	
	/**
	 * 依次执行的方法有：
	 * 1, LoadWorld(n)
	 * 2, loadlevelScene(Engine)
	 */
	public void LoadWorld(int worldNumber) {
		// Uses the same order for chapters: store SelectedChapter, then rebuild the level
		// selection screen.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		GameData.getInstance().SelectedChapter = worldNumber;
		loadlevelScene(engine);
	}
	
	/*
	 * 加载章节选择界面
	 */
	public void loadWorldScene(final Engine mEngine) {
		
		// Same teardown as loadlevelScene, so switching between world and level selection never
		// leaves the other screen alive.
		if (menuScene != null) {
			disposeMenuScene();
		}
		
		if (mEngine.getCamera().getHUD() != null) {
			mEngine.getCamera().setHUD(null);
		}
		
		if (levelSelectScene != null) {
			disposeLevelSelectScene();
		}
		
		if (worldSelectScene != null) {
			disposeWorldSelectScene();
		}
		
		worldSelectScene = new WorldSelectScene();
		setScene(worldSelectScene);
	}
	
	

	// ---------------------------------------------
	// GETTERS AND SETTERS
	// ---------------------------------------------

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

}
