/*
 * Paints the menu background texture stretched over the whole game area as the bottom layer of the
 * menu.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rennolia.star.Game;

public class MenuBg extends Actor {
	
	private BitmapFont white_font;
	private BitmapFont purple_font;
	private Texture bg_menu;

	public MenuBg(){
		setBounds(0, 0, Game.width, Game.height);

		white_font = Game.assets.white_font;
		purple_font = Game.assets.purple_font;
		bg_menu = Game.assets.bg_menu;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bg_menu, 0, 0, Game.width, Game.height);
	}
	
}
