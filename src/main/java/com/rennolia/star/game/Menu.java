/*
 * Builds the main menu screen once and keeps it, and every menu panel, in static fields so other
 * menu classes can reach them through Menu. showScreen creates the screen on first use and hands
 * it to Game.screen; exit drops the cached screen so the next showScreen rebuilds all panels. Only
 * the background, buttons and firework are attached at construction; MenuButton adds the other
 * panels later.
 */
package com.rennolia.star.game;

import com.rennolia.star.AndroidLauncher;
import com.rennolia.star.Game;
import com.rennolia.star.GameScreen;

public class Menu extends GameScreen.MultiScreen {

	public static Menu screen;
	public static MenuBg bg;
	public static MenuButton button;
	public static MenuFirework firework;
	public static MenuHelp help;
	public static MenuShop shop;
	public static MenuCdkey cdkey;
	public static MenuPresent present;
	public static MenuGift gift;
	public static PopStarMenuGift menugift;
	public static MenuDiscountDlg discount;
	public static void showScreen(){
		if (screen == null) {
			screen = new Menu();
		}
		Game.screen.setScreen(screen);
	}
	
	public static void exit(){
		screen = null;
	}
	
	private Menu(){
		bg = new MenuBg();
		button = new MenuButton();
		firework = new MenuFirework();
		help = new MenuHelp();
		cdkey = new MenuCdkey();
		shop = new MenuShop();
		present = new MenuPresent();
		gift = new MenuGift();
		menugift=new PopStarMenuGift();
		discount=new MenuDiscountDlg();
		addActor(bg);
		addActor(button);
		addActor(firework);
		Game.player.playMusic(Game.assets.music_bgm);
		
	}
	
	@Override
	public void onBackPressed() {
		// Closes only the first open panel in the order help, cdkey, shop; with none open the back
		// press goes to the launcher's exitLayer.
		if (help.getParent() != null) {
			help.remove();
		} else if (cdkey.getParent() != null) {
			cdkey.remove();
		} else if (shop.getParent() != null) {
			shop.remove();
		} else {
			AndroidLauncher.getInstance().exitLayer();
		}
	}

	
}
