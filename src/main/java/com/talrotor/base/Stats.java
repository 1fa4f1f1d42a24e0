package com.talrotor.base;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

import org.andengine.util.debug.Debug;

/**
 * Per-level attempts and times, kept in a file of the app's files named name + extra.
 */
public class Stats implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mFileName;
	private final HashMap<Integer, Integer> mAttempts = new HashMap<Integer, Integer>();
	private final HashMap<Integer, Long> mTimes = new HashMap<Integer, Long>();

	public Stats(Context context, String name, String extra) {
		setFile(name, extra);
	}

	public void setFile(String name, String extra) {
		// The two parts are joined as they are: "stats_data" and "_chapter2" give the file
		// "stats_data_chapter2", and an empty extra gives "stats_data".
		mFileName = name + extra;
	}

	/** The Stats stored in this object's file, or null when there is none or it can't be read. */
	public Stats readObject(Context context) {
		// A missing file, bytes that are no object stream, or an object of another class all end
		// in null, never an exception.
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(mFileName))) {
			return (Stats) in.readObject();
		} catch (IOException | ClassNotFoundException | ClassCastException e) {
			return null;
		}
	}

	/** Writes the given Stats to this object's file; it runs off the main thread. */
	public void saveObject(Stats stats, Context context) {
		// This takes the same lock saveLevel takes on that object, so its maps never change while
		// they are written.
		synchronized (stats) {
			try (ObjectOutputStream out = new ObjectOutputStream(
					context.openFileOutput(mFileName, Context.MODE_PRIVATE))) {
				out.writeObject(stats);
			} catch (IOException e) {
				// A failed write is only logged; the caller is not told and the old file may be
				// gone.
				Debug.e(e);
			}
		}
	}

	public synchronized void saveLevel(int level, int attempts, long time) {
		// Saving a level again replaces both its attempts and its time.
		mAttempts.put(level, attempts);
		mTimes.put(level, time);
	}
}
