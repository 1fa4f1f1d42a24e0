/*
 * Taps the share button on the main menu and checks the intent that Robolectric records: a chooser
 * wrapping an ACTION_SEND whose text carries the best score and the store link.
 */
package com.talrotor.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daldatia.activity.GameActivity;
import com.daldatia.activity.Play;
import com.talrotor.base.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuShareTest {

	@Test
	public void shareSendsTheBestScoreAndTheStoreLink() throws Exception {
		final GameActivity activity = Play.start().get();
		Play.run(activity, "wait 1");
		// The score is set after the menu loads and before the tap, so the shared text must read
		// it when sharing happens.
		GameData.getInstance().bestscore = 42;
		Play.run(activity, "tap 885 35");
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		final String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("My best score is 42"));
		assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.daldatia.activity"));
	}
}
