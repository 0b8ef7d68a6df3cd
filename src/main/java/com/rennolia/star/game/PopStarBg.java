/*
 * Draws the game background stretched over the whole Game.width by Game.height area; PopStar adds
 * it first, so it sits behind every other actor.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rennolia.star.Game;

public class PopStarBg extends Actor{
	private Texture bg_popstar;
	
	public PopStarBg() {
		setBounds(0, 0, Game.width, Game.height);
		
		bg_popstar = Game.assets.bg_popstar;	
	}
    
	@Override
	public void draw(Batch batch,float parentAlpha){
		batch.draw(bg_popstar, 0, 0, Game.width, Game.height);
	}
}
