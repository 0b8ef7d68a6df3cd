/*
 * Shows a full-screen shaded overlay with three stacked buttons and an optional pulsing present
 * icon. One shared ClickListener handles all of them by comparing the event's listener actor with
 * each field. One button opens PopStar.diamond and one simply removes the overlay. The back button
 * calls Game.screen.pause, removes the overlay and calls Menu.showScreen, and the icon opens
 * Menu.menugift on top without closing this overlay.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennolia.star.Game;

public class PopStarPause extends Group {

	private Texture shadow, present;
	
	private Button back, keep, keep_circle;
	private ClickListener listener;
	private Actor presentActor;
    
	public PopStarPause() {
		setBounds(0, 0, Game.width, Game.height);
		
		shadow = Game.assets.dialog_shadow;
        present = Game.assets.button_present;
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == keep_circle) {
					// The parent is fetched before remove(), because removing clears the parent
					// and getParent() would then return null.
					getParent().addActor(PopStar.diamond);
					remove();
				} else if (actor == keep) {
					remove();
				} else if (actor == back) {
					Game.screen.pause();
					remove();
					Menu.showScreen();
				} else if (actor == presentActor) {
					getParent().addActor(Menu.menugift);
				}
			}
		};
		presentActor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(present, getX(), getY(), getWidth(), getHeight());
				
			}
			
		};
		
		// pulsing present icon
		Action shrink = Actions.parallel(Actions.sizeTo(83, 75, 1), Actions.moveTo(200 + 0.5f, 500 + 0.5f, 1));
		// Each one-second half of the pulse first shrinks the icon to 83x75, nudged half a pixel,
		// then grows it to 104x94 back at (200, 500), looping forever. The 95x106 bounds set below
		// only hold until the first action step.
		Action grow = Actions.parallel(Actions.sizeTo(104, 94, 1), Actions.moveTo(200, 500, 1));
		presentActor.addAction(Actions.forever(Actions.sequence(shrink, grow)));
		
		presentActor.setBounds(200, 500, 95, 106);
		presentActor.addListener(listener);
		
		// The setting is checked once, when the overlay is built, so a later change to it neither
		// shows nor hides the icon; only fadePresent removes it afterwards.
		if (Game.setting.showPresent()) {
			addActor(presentActor);
		}
		
		TextureRegionDrawable back_drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.btn_back_homepage));
		back = new Button(back_drawable, back_drawable);
		back.setBounds(150, 140, 198, 71);
		back.addListener(listener);
		addActor(back);
		
		TextureRegionDrawable keep_circle_drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.btn_add_diamond));
		keep_circle = new Button(keep_circle_drawable, keep_circle_drawable);
		keep_circle.setBounds(150, 380, 198, 71);
		keep_circle.addListener(listener);
		addActor(keep_circle);
		
		TextureRegionDrawable keep_drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.btn_keep_game));
		keep = new Button(keep_drawable, keep_drawable);
		keep.setBounds(150, 260, 198, 71);
		keep.addListener(listener);
		addActor(keep);
	}

	public void fadePresent() {
		presentActor.remove();
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		
		// The shadow is drawn before super.draw so that the buttons and the icon appear on top of
		// it.
		super.draw(batch, parentAlpha);
	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		
	}
	
}
