/*
 * Acts as the libGDX listener that creates the shared static game state and forwards lifecycle
 * calls to the current screen. create builds the screen, player, settings and assets in that
 * order, loads the assets, and then shows the menu. dispose nulls the statics and then calls
 * Menu.exit and PopStar.exit.
 */
package com.rennolia.star;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.rennolia.star.game.Menu;
import com.rennolia.star.game.PopStar;

public class Game extends Gdx implements ApplicationListener {
	
	public static final int width = 480;
	public static final int height = 800;
	
	public static GameScreen screen;
	public static GamePlayer player;
	public static GameSetting setting;
	public static GameAssets assets;
	
	public static void onBackPressed() {
		screen.onBackPressed();
	}
	
	public static boolean exist(Object object) {
		return object != null;
	}
	
	@Override
	public void create() {
		screen = GameScreen.create();
		player = GamePlayer.create();
		setting = GameSetting.create();
		assets = GameAssets.create();
		assets.loadAssets();
		
		Menu.showScreen();
	}
	
	@Override
	public void render() {
		screen.render();
	}
	
	@Override
	public void pause() {
		screen.pause();
	}
	
	@Override
	public void resume() {
		screen.resume();
	}
	
	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}
	
	@Override
	public void dispose() {
		// After this runs, every static here is null, so callers such as the activity's onPause
		// must check screen first.
		screen = null;
		player = null;
		setting = null;
		assets = null;
		Menu.exit();
		PopStar.exit();
	}
	
	public void setTool() {
		PopStar.active.setTool();
	}
	
}
