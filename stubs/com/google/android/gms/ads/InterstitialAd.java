// Stand-in for the ad service's InterstitialAd: loadAd makes the ad loaded; show() on a loaded ad
// logs it under the tag "InterstitialAd", clears it and calls the listener's onAdClosed. Nothing
// leaves the machine.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(final AdListener pAdListener) {
		mAdListener = pAdListener;
	}

	/**
	 * The ad counts as loaded at once here. A real InterstitialAd loads in the background.
	 */
	public void loadAd(final AdRequest pAdRequest) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (mLoaded) {
			mLoaded = false;
			Log.i("InterstitialAd", "shown " + mAdUnitId);
			if (mAdListener != null) {
				mAdListener.onAdClosed();
			}
		}
	}
}
