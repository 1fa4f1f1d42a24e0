/*
 * Loads the looping background track and the game's sound effects from the "sfx/" asset folder
 * once, in the singleton's constructor, and keeps them in static fields used by the static play
 * and toggle methods. The music and sound mute flags start from the switches stored in GameData,
 * and every set or toggle call writes the new state back there. Each playX method goes through
 * playSound, which does nothing while sounds are muted and otherwise applies the given rate and
 * volume before playing. INSTANCE is built when the class is first touched, so ResourcesManager's
 * engine, activity and context must be ready before any method here is called.
 */
package com.talrotor.manager;

import com.talrotor.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {
	
	/**
	 * Created eagerly, so the constructor and all asset loading run on first use of SFXManager.
	 * Every static method reaches the mute flags through this one object.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
	
		
	private static Sound mClick;
	private static Sound sHitSound;
	private static Sound sFlySound;
	private static Sound sBowSound;
	
	private static Sound sBang;

	
	private static Sound sTimerSound;
	private static Sound sStartSound;
	private static Sound sBingoSound;
	
	/**
	 * 小鸟音效
	 */
	private static Sound sBirdhitSound;
	private static Sound sBounceSound;
	private static Sound sHitNetSound;
	private static Sound sRimSound;
	private static Music mMusic;
	
	/**
	 * These are instance fields but are only read and written through getInstance(). The
	 * constructor replaces their true defaults with the saved switches.
	 */
	public boolean mSoundsMuted = true;
	public boolean mMusicMuted = true;	
	
	
	public static SFXManager getInstance(){
		return INSTANCE;
	}
	
	
	public SFXManager(){
		MusicFactory.setAssetBasePath("sfx/");		
		try {
			// The music manager comes from the engine held by ResourcesManager, so that engine
			// must exist before this class loads. On IOException mMusic stays null and the error
			// is only logged.
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
			mMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		
		// A new SoundManager is created here instead of using the engine's, and every effect below
		// is registered with it.
		SoundManager mSoundManager = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		// All effects load in one try block, so if one file fails, it and every later file in the
		// list stay unassigned.
		try {							
			mClick = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity, "click.ogg");	
			sBang = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity, "bang.ogg");	
			sHitSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity, "hit.ogg");	
			sFlySound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity, "fly.ogg");	
			sBowSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity, "bow.ogg");	
			sTimerSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity, "timer.ogg");	
			sStartSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity , "start.ogg"); 
			sBirdhitSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity , "birdhit.ogg"); //小鸟
			sBounceSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity , "bounce.ogg"); //反弹
			sBingoSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity , "binggo.ogg"); //进球
			sRimSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity , "rim.ogg"); //撞击篮筐
			sHitNetSound = SoundFactory.createSoundFromAsset(mSoundManager, ResourcesManager.getInstance().activity , "hitnet.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		//从存档读取音乐和音效开关
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		if(GameData.getInstance().getmMusicSwitch())
			mMusicMuted = false;
		else
			mMusicMuted = true;
		if(GameData.getInstance().getmSoundSwitch())
			mSoundsMuted = false;
		else
			mSoundsMuted = true;
	}
	
	
	
	//所有音效	
	private static void setVolumeForAllSounds(final float pVolume) {		
		// Callers pass 0 to mute and 1 to unmute, so any volume set earlier on these sounds is
		// replaced.
		mClick.setVolume(pVolume);
		sBang.setVolume(pVolume);
		sHitSound.setVolume(pVolume);
		sFlySound.setVolume(pVolume);
		sBowSound.setVolume(pVolume);
		sTimerSound.setVolume(pVolume);
		sStartSound.setVolume(pVolume);
		sBounceSound.setVolume(pVolume);
		sBingoSound.setVolume(pVolume);
		sRimSound.setVolume(pVolume);
		sHitNetSound.setVolume(pVolume);
	}
	
	//音效开关
	public static boolean isSoundMuted() {
		return SFXManager.getInstance().mSoundsMuted;
	}
	public static void setSoundMuted(final boolean pMuted) {
		SFXManager.getInstance().mSoundsMuted = pMuted;
		// Volume is applied from the updated flag, then GameData stores the opposite, enabled
		// value. For example, setSoundMuted(true) sets volume 0 and stores sound switch false.
		SFXManager.setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}	
	public static boolean toggleSoundMuted() {
		// The flag is flipped first, so the volume, the saved switch and the returned value all
		// reflect the new state.
		SFXManager.getInstance().mSoundsMuted = !SFXManager.getInstance().mSoundsMuted;
		SFXManager.setVolumeForAllSounds(SFXManager.getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!SFXManager.getInstance().mSoundsMuted);
		return SFXManager.getInstance().mSoundsMuted;
	}
	
	//音乐开关
	public static boolean isMusicMuted() {
		return SFXManager.getInstance().mMusicMuted;
	}
	public static void setMusicMuted(final boolean pMuted) {		
		SFXManager.getInstance().mMusicMuted = pMuted;
		// Muting pauses the track rather than stopping it.
		if (SFXManager.getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!pMuted);
	}
	public static boolean toggleMusicMuted() {
		SFXManager.getInstance().mMusicMuted = !SFXManager.getInstance().mMusicMuted;
		// Works like setMusicMuted, but gets the new state by flipping the current flag and
		// returns it.
		if (SFXManager.getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!SFXManager.getInstance().mMusicMuted);
		return SFXManager.getInstance().mMusicMuted;
	}
	
	//更多的音效操作方法
	public static void playMusic() {
		// Plays regardless of mMusicMuted; resumeMusic is the variant that checks it.
		mMusic.play();
	}
	public static void pauseMusic() {
		mMusic.pause();
	}
	public static void resumeMusic() {
		// Resumes only when music is not muted, so resuming after a pause does not override the
		// player's mute choice.
		if (!SFXManager.isMusicMuted()) {
			mMusic.resume();
		}
	}
	public static float getMusicVolume() {
		return mMusic.getVolume();
	}
	public static void setMusicVolume(final float pVolume) {
		// Changes only the music volume; sound effect volumes are set on each play call.
		mMusic.setVolume(pVolume);
	}
	/*---------------------------音乐结束-------------------------------------------*/
		
	/*---------------------------音效开始-------------------------------------------*/
	//播放音效
	//按钮按下
	public static void playClick(final float pRate, final float pVolume) {
		// Rate and volume are passed on unchanged; the mute check happens in playSound.
		playSound(mClick, pRate, pVolume);
	}
	//枪响
	public static void playsBang(final float pRate, final float pVolume) {
		playSound(sBang, pRate, pVolume);
	}	
	//定时钟音效
	public static void playsTimerSound(final float pRate, final float pVolume) {
		playSound(sTimerSound, pRate, pVolume);
	}
	//开始音效
	public static void playsStartSound(final float pRate, final float pVolume) {
		playSound(sStartSound, pRate, pVolume);
	}	
	
	
	//击中音效
	public static void playsHitSound(final float pRate, final float pVolume) {
		playSound(sHitSound, pRate, pVolume);
	}
	//飞的音效
	public static void playsFlySound(final float pRate, final float pVolume) {
		playSound(sFlySound, pRate, pVolume);
	}		
	//拉弓的音效
	public static void playsBowSound(final float pRate, final float pVolume) {
		playSound(sBowSound, pRate, pVolume);
	}	
	//打到小鸟的音效
	public static void playsBirdhitSound(final float pRate, final float pVolume) {
		playSound(sBirdhitSound, pRate, pVolume);
	}	
	//反弹
	public static void playsBounceSound(final float pRate, final float pVolume) {
		playSound(sBounceSound, pRate, pVolume);
	}	
	//进球
	public static void playsBingoSound(final float pRate, final float pVolume) {
		playSound(sBingoSound, pRate, pVolume);
	}	
	//撞击篮筐
	public static void playsRimSound(final float pRate, final float pVolume) {
		playSound(sRimSound, pRate, pVolume);
	}	
	
	public static void playsHitNetSound(final float pRate, final float pVolume) {
		playSound(sHitNetSound, pRate, pVolume);
	}	
	


	
	//实际播放音频方法
	private static void playSound(final Sound pSound, final float pRate, final float pVolume) {		
		// Muted effects are skipped entirely rather than played at zero volume. Rate and volume
		// are set on the shared Sound object just before play, so each call overrides the previous
		// call's values. For example, playClick(1, 0.5f) plays the click at normal rate and half
		// volume.
		if (!SFXManager.isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}		
	}
		

	
	
	
}
