/*
 * Runs the game's Android activity on AndEngine. It builds a fixed-landscape engine capped at 60
 * fps, with a camera sized from ResourcesManager, and hands the engine, camera and vertex-buffer
 * manager to ResourcesManager. It then shows a splash scene and swaps to the menu scene just after
 * population. Across pause and resume it saves the best score, halts music and the current scene's
 * updates, and carries the countdown over through GameData's temstarttime. The engine calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order, and
 * each later step uses objects made by an earlier one.
 */
package com.daldatia.activity;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.talrotor.base.GameData;
import com.talrotor.base.StatsTask;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity implements
		IAccelerationListener {

	private ShakeCamera camera;
	public boolean DEBUG = false;
	public boolean mMotionStreaking = false;

	private InterstitialAd interstitialAd;
	private static final String FULLAD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	public static final String MYPREFS = "GAME";

	public int LastTwo = 0, LastOne = 0;

	// ---------------------------------------
	// GRAVITY
	// ---------------------------------------

	public Vector2 gravity;

	// ---------------------------------------
	// INTERSTITIAL ADS
	// ---------------------------------------

	public Handler saveStatsHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// Any message, whatever it holds, starts a StatsTask that saves GameData.sStats with
			// the application context on a background thread.
			new StatsTask().execute(GameData.sStats,
					GameActivity.this.getApplicationContext());
		}
	};

	/**
	 * Needs onCreateScene to have built interstitialAd first; posted to the UI thread, and does
	 * nothing if no ad has finished loading.
	 */
	public void showInterstitialAds() {
		this.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}

			}

		});
	}

	/**
	 * Also needs the ad built by onCreateScene; it starts a fresh ad request on the UI thread.
	 */
	public void loadInterstitialAds() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});

	}

	// ---------------------------------------
	// LIFECYCLE METHODS
	// ---------------------------------------

	@Override
	public void onConfigurationChanged(final Configuration pNewConfig) {
		super.onConfigurationChanged(pNewConfig);
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera is made here because onCreateResources, which runs afterwards, passes it on
		// to ResourcesManager.
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH,
				ResourcesManager.CAMERA_HEIGHT);

		// RatioResolutionPolicy keeps the CAMERA_WIDTH:CAMERA_HEIGHT aspect ratio on every screen.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT),
				camera);

		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);

		engineOptions.getRenderOptions().getConfigChooserOptions()
				.setRequestedMultiSampling(true);

		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		if (MultiTouch.isSupported(this)) {
			MultiTouch.isSupportedDistinct(this);
		}
		return engineOptions;
	}

	@Override
	public boolean onKeyDown(int code, KeyEvent event) {
		// Saves the best score before the current scene handles the back key; false is returned
		// for every key, so the event is never reported as consumed.
		if (code == KeyEvent.KEYCODE_BACK) {
			savePreferences();
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {
		ResourcesManager.prepareManager(mEngine, this, camera, this,
				getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();



	}

	/**
	 * Kept so that reset() can rebuild the splash scene with the same callback.
	 */
	private IGameInterface.OnCreateSceneCallback mOnCreateSceneCallback;

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);

		SFXManager.playMusic();

		mOnCreateSceneCallback = pOnCreateSceneCallback;

		// A new ad is built on every call, reset() included; the listener requests the next ad as
		// soon as one closes, so a later show can find one loaded.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
		interstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});

	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// The 0.1 s timer unregisters itself when it fires, so the menu scene is created once;
		// population is reported finished at once, before the timer runs.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().createMenuScene();
					}
				}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only once the game has loaded is the best score saved and the process ended.
		if (isGameLoaded()) {
			savePreferences();
			System.exit(0);
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		loadPreferences();
		// Undoes what onPauseGame froze: music and scene updates restart, mCountTime is reset to
		// now, and starttime takes the countdown saved at pause, e.g. paused at countdown 42, the
		// game resumes with starttime 42.
		if (isGameLoaded()) {
			SFXManager.resumeMusic();
			SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(false);

			GameData.getInstance().mCountTime=System.currentTimeMillis();
			GameData.getInstance().starttime=GameData.getInstance().temstarttime;
			

		}
		enableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		savePreferences();
		if (isGameLoaded()) {
			SFXManager.pauseMusic();
			SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(true);
			// Stores the remaining countdown for onResumeGame to restart from.
			GameData.getInstance().temstarttime=GameData.getInstance().countdown;
			
		}
		disableAccelerationSensor();
	}

	public void savePreferences() {
		GameData.getInstance().saveBestScore();
	}

	public void loadPreferences() {
	}

	public void reset() throws IOException {
		// Reruns scene creation with the stored callback, which also restarts music and builds a
		// new ad.
		onCreateScene(mOnCreateSceneCallback);
	}

	@Override
	public void onAccelerationAccuracyChanged(
			final AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {

		gravity = Vector2Pool.obtain(pAccelerationData.getX(),
				pAccelerationData.getY());
		Vector2Pool.recycle(gravity);

	}

}
