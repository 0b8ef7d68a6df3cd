/*
 * Wraps libGDX audio so sound effects and one looping music track obey a shared on/off switch and
 * volume levels; the single playingMusic reference is what stopMusic, pause, resume,
 * setMusicVolume and dispose act on.
 */
package com.rennolia.star;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

/**音乐播放器**/
public class GamePlayer implements Disposable {
	public static GamePlayer create() {
		return new GamePlayer();
	}

	private Music playingMusic;
	private float soundVolume = 1;
	private float musicVolume = 1;
	private boolean enabled = true;

	private GamePlayer() {}

	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * Turning sound off does not stop the current track; it only blocks later playMusic and
	 * playSound calls.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	//如果开启了声音，能播放并继续当前音乐，停止之前的音乐并播放新的音乐
	public void playMusic(Music music) {
		if (!enabled || !Game.exist(music)) {
			return;
		}
		// Asking for the same track again only restarts it if it is paused or stopped, so repeated
		// calls don't rewind it.
		if (playingMusic == music) {
			if (!playingMusic.isPlaying()) {
				playingMusic.play();
			}
		} else {
			stopMusic();

			playingMusic = music;
			playingMusic.setLooping(true);
			playingMusic.setVolume(musicVolume);
			playingMusic.play();
		}
	}
	//无论什么情况都会能停止当前音乐
	public void stopMusic() {
		if (Game.exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}
	//无论什么情况都能暂停当前音乐
	public void pause() {
		if (Game.exist(playingMusic)) {
			playingMusic.pause();
		}
	}
	//继续播放当前音乐
	public void resume() {
		if (Game.exist(playingMusic) && !playingMusic.isPlaying()) {
			playingMusic.play();
		}
	}
	//如果开启了声音，能播放音效
	public void playSound(Sound sound) {
		if (enabled) {
			sound.play(soundVolume);
		}
	}
	/**
	 * Takes effect at the next playSound; sounds already playing keep their volume.
	 */
	public void setSoundVolume(float soundVolume) {
		this.soundVolume = soundVolume;
	}
	public void setMusicVolume(float musicVolume) {
		this.musicVolume = musicVolume;
		if (Game.exist(playingMusic)) {
			playingMusic.setVolume(musicVolume);
		}
	}
	@Override
	public void dispose() {
		if (Game.exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}
}
