/*
 * Drives the game inside a Robolectric test: start builds the activity through create, start,
 * resume and visible, run turns one script line into elapsed looper time, touch events or a back
 * key, and describe reports the current scene's visible sprites and texts together with the score,
 * countdown and music state. The play test reads the script and prints a report after each line;
 * the other tests call start, run, field and describe directly. Touches use surface pixels with y
 * down, while describe prints scene positions with y up, so a tap at 500,336 hits an entity
 * reported at 500,264.
 */
package com.daldatia.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: builds GameActivity as the phone does, then plays the lines of the file named by
 * -Dplay (wait S, tap X Y, drag X1 Y1 X2 Y2, back; X and Y are pixels of the 1000x600 surface, y
 * down) and prints what the game shows after each. Run with mvn -q test -Dtest=Play -Dplay=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		final GameActivity activity = start().get();
		final String file = System.getProperty("play", "");
		// Without -Dplay a single second is played, which shows the scene reached after start.
		final List<String> lines = file.isEmpty() ? Arrays.asList("wait 1") : Files.readAllLines(Paths.get(file));
		System.out.println("> start\n" + describe());
		for (final String line : lines) {
			// Blank lines and lines starting with # are skipped; a # after leading spaces is not
			// skipped and makes run throw.
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				run(activity, line);
				System.out.println("> " + line + "\n" + describe());
			}
		}
	}

	public static ActivityController<GameActivity> start() {
		return Robolectric.buildActivity(GameActivity.class).create().start().resume().visible();
	}

	/** A field of the object (of the class, when given a class), private or not. */
	@SuppressWarnings("unchecked")
	public static <T> T field(final Object target, final String name) throws ReflectiveOperationException {
		// Given a Class, the search starts there and reads a static field; given an object, it
		// starts at its runtime class. Superclasses are tried in turn until one declares the name,
		// so a field lower down hides one of the same name higher up.
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c
				.getSuperclass()) {
			try {
				final Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(target instanceof Class ? null : target);
			} catch (final NoSuchFieldException e) {
				// Look in the superclass.
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static void run(final GameActivity activity, final String line) {
		final String[] word = line.trim().split("\\s+");
		// n[0] stays 0 and is never read. Each command reads only the numbers it needs, so a
		// missing one raises ArrayIndexOutOfBoundsException, a word that is not a number raises
		// NumberFormatException, and extra numbers are ignored.
		final float[] n = new float[word.length];
		for (int i = 1; i < word.length; i++) {
			n[i] = Float.parseFloat(word[i]);
		}
		switch (word[0]) {
		case "wait":
			// Advances the main looper's clock by the given seconds, cut to whole milliseconds,
			// and runs the tasks that fall due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (n[1] * 1000)));
			break;
		case "tap":
			touch(activity, MotionEvent.ACTION_DOWN, n[1], n[2]);
			touch(activity, MotionEvent.ACTION_UP, n[1], n[2]);
			break;
		case "drag":
			touch(activity, MotionEvent.ACTION_DOWN, n[1], n[2]);
			// Four moves at quarter steps: drag 180 360 280 230 passes 205,327.5, 230,295 and
			// 255,262.5 and ends at 280,230, where the finger lifts.
			for (int i = 1; i <= 4; i++) {
				touch(activity, MotionEvent.ACTION_MOVE, n[1] + (n[3] - n[1]) * i / 4, n[2] + (n[4] - n[2]) * i / 4);
			}
			touch(activity, MotionEvent.ACTION_UP, n[3], n[4]);
			break;
		case "back":
			// Only the key-down is sent.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			break;
		default:
			throw new IllegalArgumentException("Unknown line: " + line);
		}
	}

	public static void touch(final GameActivity activity, final int action, final float x, final float y) {
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; the final 0 is the meta state.
		final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		// Returned to the pool once dispatched, as obtain takes events from it.
		event.recycle();
	}

	/** The current scene, what it and its HUD show, the score, the countdown and the music. */
	public static String describe() throws Exception {
		final Camera camera = ResourcesManager.getInstance().camera;
		final StringBuilder out = new StringBuilder(
				SceneManager.getInstance().getCurrentScene().getClass().getSimpleName() + "\n");
		// Scene children are reported relative to the camera's lower-left corner, and HUD children
		// from 0,0, since the HUD stays fixed on the screen.
		shows(SceneManager.getInstance().getCurrentScene(), camera.getXMin(), camera.getYMin(), out);
		if (camera.getHUD() != null && camera.getHUD().isVisible()) {
			shows(camera.getHUD(), 0, 0, out);
		}
		final GameData data = GameData.getInstance();
		final Music music = field(SFXManager.class, "mMusic");
		return out.append("  score " + data.score + " bestscore " + data.bestscore + " countdown " + data.countdown
				+ " music " + (music.isPlaying() ? "playing" : "stopped")).toString();
	}

	/**
	 * Invisible entities are skipped together with all their children; visible ones are printed
	 * only when in view, but their children are searched either way.
	 */
	private static void shows(final Entity entity, final float left, final float bottom, final StringBuilder out) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			final Entity child = entity.getChildByIndex(i);
			if (!child.isVisible()) {
				continue;
			}
			final float x = child.getSceneCenterX() - left;
			final float y = child.getSceneCenterY() - bottom;
			// In view means the entity's box overlaps the 1000x600 view: its centre lies within
			// half the view plus half its own scaled size of the view's centre 500,300.
			final boolean inView = Math.abs(x - 500) < 500 + child.getWidthScaled() / 2
					&& Math.abs(y - 300) < 300 + child.getHeightScaled() / 2;
			if (child instanceof Sprite && inView) {
				out.append(String.format("  %s at %.0f,%.0f%n", ((Sprite) child).getTextureRegion().getAssetPath(), x, y));
			} else if (child instanceof Text && inView && ((Text) child).getText().length() > 0) {
				// Newlines are written as \n so each entity stays on one line.
				out.append(String.format("  \"%s\" at %.0f,%.0f%n", ((Text) child).getText().toString().replace("\n", "\\n"), x, y));
			}
			shows(child, left, bottom, out);
		}
	}
}
