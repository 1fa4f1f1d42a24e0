/*
 * Takes the activity through pauses and resumes in the middle of a level and checks that the
 * music, the scene's updates and the countdown stop and restart with it, that a mute survives a
 * resume, that accelerometer readings reach the activity's gravity and that reset goes back to the
 * splash.
 */
package com.daldatia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.talrotor.base.GameData;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.SplashScene;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Test
	public void pauseAndResumeKeepMusicUpdatesAndTime() throws Exception {
		final ActivityController<GameActivity> controller = Play.start();
		final GameActivity activity = controller.get();
		final Music music = Play.field(SFXManager.class, "mMusic");
		Play.run(activity, "wait 1");
		// The y of 336 is measured down from the top, so it lands on the play button that the
		// scene reports at y 264 counted upward.
		Play.run(activity, "tap 500 336");
		Play.run(activity, "wait 7");
		final int left = GameData.getInstance().countdown;
		assertEquals(58, left);

		controller.pause();
		assertFalse(music.isPlaying());
		assertTrue(SceneManager.getInstance().getCurrentScene().isIgnoreUpdate());
		// While paused the scene ignores updates, so twenty seconds leave the countdown where it
		// was.
		Play.run(activity, "wait 20");
		assertEquals(left, GameData.getInstance().countdown);

		controller.resume();
		assertTrue(music.isPlaying());
		assertFalse(SceneManager.getInstance().getCurrentScene().isIgnoreUpdate());
		// The countdown drops in whole seconds, so 2.5 s take off two.
		Play.run(activity, "wait 2.5");
		assertEquals(left - 2, GameData.getInstance().countdown);

		// A muted player's music stays off after a resume.
		SFXManager.setMusicMuted(true);
		controller.pause().resume();
		assertFalse(music.isPlaying());

		final SensorManager sensors = activity.getSystemService(SensorManager.class);
		final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// The sensor is added before this pause and resume, and the event is sent only after them.
		controller.pause().resume();
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 1.5f, -2f, 9.8f }).build());
		// Gravity takes the event's x and y values unchanged.
		assertEquals(1.5f, activity.gravity.x, 0);
		assertEquals(-2f, activity.gravity.y, 0);

		activity.reset();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof SplashScene);
	}
}
