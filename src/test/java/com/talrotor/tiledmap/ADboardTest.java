/*
 * Opens and closes the exit board on the main menu and checks its slide, its static flag and the
 * store link of its ad. After one second, the shown board sprite sits half its width left of x
 * 1000 and the board at y 500. After the back key and one more second, it sits half its width
 * right of x 1000 and the board is back at y 0.
 */
package com.talrotor.tiledmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ADboardTest {

	/**
	 * The board's index is 1-based, so index 1 picks the first id here.
	 */
	private static final String[] STORE_IDS = { "jewels.world", "com.driftmaze.free", "com.racingmadness.fatal",
			"bubbles.bubbles", "com.stickmanfreekick.hero", "com.strikecan.ball99" };

	@Test
	public void exitButtonAndBackKeySlideTheBoardAndItsAdOpensTheStore() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		final ADboard board = Play.field(SceneManager.getInstance().getCurrentScene(), "mADboard");
		final Sprite exitBoard = Play.field(board, "menuBoardSprite");
		assertEquals("ads/menuyes.png", Play.<Sprite>field(board, "menuYesSprite").getTextureRegion().getAssetPath());

		Play.run(activity, "tap 500 420");
		assertTrue(ADboard.isexitmenushowed);
		Play.run(activity, "wait 1");
		assertEquals(1000 - exitBoard.getWidth() / 2, exitBoard.getX(), 0);
		assertEquals(500, board.getY(), 0);

		// A tap on the ad area fires an ACTION_VIEW market intent for the app chosen by the
		// board's index.
		Play.run(activity, "tap 400 214");
		final Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		final int index = Play.field(board, "index");
		assertEquals("market://details?id=" + STORE_IDS[index - 1], store.getDataString());

		Play.run(activity, "back");
		assertFalse(ADboard.isexitmenushowed);
		Play.run(activity, "wait 1");
		assertEquals(1000 + exitBoard.getWidth() / 2, exitBoard.getX(), 0);
		assertEquals(0, board.getY(), 0);
	}
}
