/*
 * Runs the star-popping game screen as a single cached instance that builds every scene actor and
 * publishes each one through a static field, so other actors reach their siblings as PopStar.prop,
 * PopStar.gift and so on. Only the background, fireworks, star board, props and score are attached
 * when it is built; dialogs such as pause are attached later and detach themselves. showScreen
 * makes this the active screen and then start resets the board and either begins fresh or restores
 * saved data. pause saves score then board, and exit drops the cache so the next showScreen builds
 * everything again.
 */
package com.rennolia.star.game;

import com.rennolia.star.Game;
import com.rennolia.star.GameScreen;

public class PopStar extends GameScreen.MultiScreen {
//场景
	public static PopStarBg bg;
	public static PopStarWorld starWorld;
	public static PopStarFirework firework;
	public static PopStarProp prop;
	public static PopStarScore score;
	public static PopStarPause pause;
	public static PopStarOver over;
	public static PopStarDlg dlg;
	public static PopStarYouhun youhun;
	public static PopStarGift gift;
	public static PopStarActive active;
	public static PopStarDiamond diamond;
	public static PopStarTeach teachbomb;
	public static PopStarTeachPaint teachpaint;
	public static PopStarTeachRainbow teachrainbow;
	public static PopStarMenuGift menugift;
	
	
//进入模式
	public static int Mode_NewGame = 0;//游戏模式 新游戏
	public static int Mode_CtnuGame = 1;//游戏模式 继续游戏
	
	private static PopStar screen;
	
	/** 外部调用 函数 **/
	public static void showScreen(int startMode){//打开游戏界面
		// Reuses the cached instance, so actors and their state survive between visits until exit
		// is called.
		if (screen == null)
			screen = new PopStar();
		Game.screen.setScreen(screen);
		// start runs after setScreen, so resets and restores act on the screen that is now
		// showing.
		screen.start(startMode);
	}


	public static void exit(){
		screen = null;
				
	}
	
	private PopStar() {
		bg = new PopStarBg();
		firework = new PopStarFirework();
		starWorld = new PopStarWorld();
		prop = new PopStarProp();
		score = new PopStarScore();
		pause = new PopStarPause();
		over = new PopStarOver();
		dlg = new PopStarDlg();
		youhun = new PopStarYouhun();
		gift = new PopStarGift();
		active = new PopStarActive();
		diamond =new PopStarDiamond();
		teachbomb = new PopStarTeach();
		teachpaint = new PopStarTeachPaint();
		teachrainbow = new PopStarTeachRainbow();
		menugift = new PopStarMenuGift();
		
		// Scene2d draws children in the order they were added, so the background sits behind
		// fireworks, which sit behind the board, props and score.
		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		addActor(prop);
		addActor(score);
				
	}

	public void start(int startMode){
		// Resets come first so both branches begin from a clean board, score and props.
		score.reset();
		starWorld.reset();
		prop.reset();
		
		if (startMode == Mode_NewGame) {//开始界面新游戏按钮
			// A new game overwrites the saved level with 0 before starting.
			Game.setting.saveLevel(0);
			score.start();
		} else if (startMode == Mode_CtnuGame) {//开始界面继续游戏按钮
			// A saved level of 0 counts as nothing saved, so continuing behaves like a new game
			// but leaves the save untouched.
			if (Game.setting.getSaveLevel() == 0) {
				score.start();
			} else {
				// If the saved grid is still alive, both board and score are restored; otherwise
				// only the score is loaded, then start runs on the board left by reset.
				if (Game.setting.starGridAlive()) {
					starWorld.loadSaveData();
					score.loadSaveData();
				} else {
					score.loadSaveData();
					score.start();
				}
			}
		}
	}

	@Override
	public void pause() {
		// Score is saved before the board.
		score.saveData();
		starWorld.saveData();
	}
	 
	@Override
	public void onBackPressed() {
		//如果暂停界面没打开 则打开弹窗
		if(pause.getParent()==null){
			addActor(pause); 
		}else{
			pause.remove();
		}
		
	}
	
	 
}
