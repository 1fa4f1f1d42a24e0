/*
 * Singleton holding the game's settings and round state, persisted in the SharedPreferences file
 * GAME. init opens that file once, loads level, sound and music switches and best score, and
 * resets score, countdown and both start times to 60. Every setter stores the new value and
 * commits at once, and saveBestScore writes bestscore the same way. init must run before any
 * setter or saveBestScore, since the static editor stays null until then.
 */
package com.talrotor.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {

	private static GameData INSTANCE; 
	public static Stats sStats;

	public static SharedPreferences gamePreferences;
	public static SharedPreferences.Editor editor;

	public static final String MYPREFS = "GAME";
	private static final String CURRENTLEVEL = "currentlevel";
	private static final String SOUND_KEY = "soundKey";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";
	private static final String BESTSCORE="bestscore";

	public static int MAXWORLDS = 1;

	public static int MAXLEVELS = 16;

	
	private boolean mSoundSwitch=true;
	private boolean mMusicSwitch=true;

	public int SelectedChapter;
	public int SelectedLevel;
	
	public int starttime;
	public int temstarttime;
	
	public int score;
	public int bestscore;
	public int countdown;
	public long mCountTime;
	
	public static synchronized GameData getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new GameData();
		}
		return INSTANCE;
	}

	public synchronized void init(final Context pContext) {
		// The static preferences handle guards this, so later calls, even with another context,
		// change nothing; first-run defaults are level 1, sound and music on, best score 0.
		if (gamePreferences == null) {
			gamePreferences = pContext.getSharedPreferences(MYPREFS, 0);
			editor = gamePreferences.edit();
			CurrentLevel = gamePreferences.getInt(CURRENTLEVEL, 1);

			mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
			mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
			mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
			
			bestscore=gamePreferences.getInt(BESTSCORE,0);
			
			score=0;
			
			countdown=0;
			
			mCountTime=0;
			
			starttime=60;
			temstarttime=60;
		
		}

	}

	private boolean mSoundEnabled;

	public synchronized boolean isSoundMuted() {
		return mSoundEnabled;
	}
	
	public synchronized boolean getmSoundSwitch()
	{
		return mSoundSwitch;
	}
	
	public synchronized boolean getmMusicSwitch() {
		return mMusicSwitch;
	}
	

	public synchronized void setSoundMuted(final boolean pEnableSound) {
		mSoundEnabled = pEnableSound;
		

		editor.putBoolean(SOUND_KEY, this.mSoundEnabled);
		editor.commit();
	}
	
	public synchronized void setmSoundSwitch(boolean sound) {
		mSoundSwitch=sound;
		editor.putBoolean(SOUND_SWITCH, this.mSoundSwitch);
		editor.commit();
	}
	
	public synchronized void setmMusicSwitch(boolean music) {
		mMusicSwitch=music;
		editor.putBoolean(MUSIC_SWITCH, this.mMusicSwitch);
		editor.commit();
	}



	private int CurrentLevel;

	public synchronized int getCurrentLevel() {
		return this.CurrentLevel;
	}
	
	
	/**
	 * Writes whatever bestscore holds, with no comparison against the stored value.
	 */
	public synchronized void saveBestScore()
	{
		editor.putInt(BESTSCORE, this.bestscore);
		editor.commit();
	}

	public synchronized void unlockNextLevel() {
		this.CurrentLevel++;
		editor.putInt(CURRENTLEVEL, this.CurrentLevel);
		editor.commit();
	}

	public synchronized void setCurrentlevel(final int levelnumber) {
		this.CurrentLevel = levelnumber;
		editor.putInt(CURRENTLEVEL, this.CurrentLevel);
		editor.commit();
	}
	
	
	
	
	
	


}
