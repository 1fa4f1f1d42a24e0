/*
 * Background task that saves a Stats object through GameData.sStats; execute it with a Stats then
 * a Context.
 */
package com.talrotor.base;

import android.content.Context;
import android.os.AsyncTask;

public class StatsTask extends AsyncTask<Object, Void, Void> {

	@Override
	protected Void doInBackground(Object... arg0) {
		GameData.sStats.saveObject((Stats)arg0[0],(Context)arg0[1]);
		
		return null;
	}

	
}
