/*
 * Checks that Stats round-trips through its file, that each name plus extra names a file of its
 * own, and that a missing file or one holding other bytes reads as null.
 */
package com.talrotor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.daldatia.activity.Play;

import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

	@Test
	public void statsAreKeptPerChapterFileAndAnUnreadableFileGivesNull() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final Stats chapter2 = new Stats(context, "stats_data", "_chapter2");
		assertNull(chapter2.readObject(context));

		chapter2.saveLevel(3, 4, 1234L);
		chapter2.saveObject(chapter2, context);
		final Stats read = new Stats(context, "stats_data", "_chapter2").readObject(context);
		assertNotNull(read);
		// The maps are private, so they are read through Play.field.
		assertEquals(4, Play.<Map<Integer, Integer>>field(read, "mAttempts").get(3).intValue());
		assertEquals(1234L, Play.<Map<Integer, Long>>field(read, "mTimes").get(3).longValue());
		// An empty extra names the file stats_data, which is not the stats_data_chapter2 just
		// written.
		assertNull(new Stats(context, "stats_data", "").readObject(context));

		try (FileOutputStream out = context.openFileOutput("stats_data", Context.MODE_PRIVATE)) {
			// Bytes without a serialization header make the ObjectInputStream constructor throw,
			// and readObject turns that into null.
			out.write("not stats".getBytes());
		}
		assertNull(new Stats(context, "stats_data", "").readObject(context));
	}
}
