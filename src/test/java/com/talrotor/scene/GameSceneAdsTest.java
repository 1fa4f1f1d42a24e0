/*
 * Checks when the full-screen ad is shown, counted from its log entries: after a loss it depends
 * on a forced chance draw, and after a win it shows on level 3 but not on level 2. The ad is
 * loaded once a level starts and is loaded again after it has been shown.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.google.android.gms.ads.InterstitialAd;
import com.talrotor.base.GameData;
import com.talrotor.manager.SceneManager;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameSceneAdsTest {

	private static long shown() {
		return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(item -> item.msg.startsWith("shown")).count();
	}

	/** Plays the current level to its end with the given score, the chance draw answering draw. */
	private static void endLevel(final GameActivity activity, final int score, final int draw) {
		// Five seconds get past the start countdown, and 125 more run the 60-second clock out; the
		// replaced random makes every nextInt call answer draw.
		Play.run(activity, "wait 5");
		((GameScene) SceneManager.getInstance().getCurrentScene()).mRandom = new Random() {
			@Override
			public int nextInt(final int bound) {
				return draw;
			}
		};
		GameData.getInstance().score = score;
		Play.run(activity, "wait 125");
	}

	@Test
	public void adsLoadWithALevelShowAfterWinsOnEveryThirdLevelOrSevenLossesInTenAndReload() throws Exception {
		final GameActivity activity = Play.start().get();
		final InterstitialAd ad = Play.field(activity, "interstitialAd");
		Play.run(activity, "wait 1");
		Play.run(activity, "tap 500 336");
		assertTrue(ad.isLoaded());

		endLevel(activity, 0, 6);
		assertEquals(1, shown());
		assertTrue(ad.isLoaded());

		// Taps restart on the failed board; a draw of 6 showed the ad, and a draw of 7 must not.
		Play.run(activity, "tap 600 375");
		endLevel(activity, 0, 7);
		assertEquals(1, shown());

		GameData.getInstance().SelectedChapter = 1;
		SceneManager.getInstance().LoadLevel(2);
		// Levels 2 and 3 are loaded directly in chapter 1: a win on level 2 shows nothing, a win
		// on level 3 shows the second ad.
		endLevel(activity, 1000, 0);
		assertEquals(1, shown());

		SceneManager.getInstance().LoadLevel(3);
		endLevel(activity, 2000, 0);
		assertEquals(2, shown());
		assertTrue(ad.isLoaded());
	}
}
