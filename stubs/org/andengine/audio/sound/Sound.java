// Stand-in for the engine's Sound: keeps volume and rate and logs each play under the tag "Sound"
// instead of making a sound.
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;
	private float mVolume = 1;
	private float mRate = 1;

	public Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public void setRate(final float pRate) {
		mRate = pRate;
	}

	public void play() {
		Log.i("Sound", mAssetPath + " volume " + mVolume + " rate " + mRate);
	}
}
