/*
 * Shows a full-screen overlay with a ten-second countdown and two buttons. Closing removes it and
 * calls Menu.showScreen. The keep button, or the countdown reaching zero by itself, tries to spend
 * 15 diamonds through PopStar.prop; if that works it calls PopStar.score.forcedPass and removes
 * the overlay. duration holds the seconds left as a float and time holds its truncated
 * whole-second value, which draw shows. act lowers both each frame, and setParent puts both back
 * to 10 whenever the overlay is attached or detached.
 */
package com.rennolia.star.game;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennolia.star.Game;

public class PopStarOver extends Group {

	private Texture shadow, over_bg;
	private Button close, keep;
	private ClickListener listener;
	private float duration = 10;
	private int time = 10;
	private String text_2 = "挑战一次需要十五个钻石。";
    private BitmapFont white_font, black_font;
	
	public PopStarOver() {
		setBounds(0, 0, Game.width, Game.height);
		
		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;	
		over_bg = Game.assets.dialog_over;
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
					Menu.showScreen();
				} else if (actor == keep) {
					// Zeroing time first stops the countdown in act, so a purchase that fails here
					// is not tried again when the timer would have expired.
					time = 0;
					if (PopStar.prop.spendDiamond(15)) {
						PopStar.score.forcedPass();
						remove();
					} 
				} 
			}
		};
		
		TextureRegionDrawable close_drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_close));
		close = new Button(close_drawable, close_drawable);
		close.setBounds(405, 540, 38, 45);
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable keep_drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_over_keep));
		keep = new Button(keep_drawable, keep_drawable);
		keep.setBounds(84, 145, 296, 82);
		keep.addListener(listener);
		addActor(keep);
	}
	 
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(over_bg, 0, 60, Game.width, 648);
		
		super.draw(batch, parentAlpha);
		
		// Both fonts come from Game.assets and are shared, so the scale is set before every draw
		// rather than once.
		black_font.getData().setScale(1.0f);
		black_font.draw(batch, time + "秒", 305, 200);
		
		white_font.getData().setScale(0.5f);
		white_font.draw(batch, text_2, 160, 130);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// countdown; when it runs out, try to continue by spending diamonds
		if (time != 0) {
			duration -= delta;
			// Truncation drops the display to 9 on the first frame. It reaches 0 once duration
			// falls below 1 (0.98 gives 0), which takes about nine seconds.
			time = (int) duration;
			if (time == 0) {
				if (PopStar.prop.spendDiamond(15)) {
					PopStar.score.forcedPass();
					remove();
				} 
			}
		}
		Log.i("time", "timer");
	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		
		duration = 10;
		time = 10;
	}
	
}
