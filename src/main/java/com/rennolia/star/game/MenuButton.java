/*
 * Builds the main-menu controls as one full-screen Group and routes every click through a single
 * shared ClickListener, which tells buttons apart by comparing the listener actor with each field.
 * Clicks start or resume a game through PopStar, open a panel by adding Menu's static shop, help,
 * cdkey or gift group to this group's parent, or toggle sound and sending. A pulsing gift icon is
 * added only while the saved settings still allow it.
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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennolia.star.AndroidLauncher;
import com.rennolia.star.Game;

public class MenuButton extends Group {
	
	private ClickListener listener;

	private Button start;
	private Button ctnu;
	private Button shop;
	private Button help;
	private Button sound;
	private Button send;
	private Button cdkey;
	
	private Actor presentActor;
	private Texture present;
	private Texture bg_menu_new;

	public MenuButton(){
		setBounds(0, 0, Game.width, Game.height);
		present = Game.assets.button_present;
		bg_menu_new = Game.assets.bg_menu_new;
		initButton();
	}
	
	private void initButton(){
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// getListenerActor is the actor the listener was added to, not the touched child,
				// so these identity checks match whole buttons.
				Actor actor = event.getListenerActor();
				if (actor == start) {
					PopStar.showScreen(PopStar.Mode_NewGame);
				} else if (actor == ctnu) {
					PopStar.showScreen(PopStar.Mode_CtnuGame);
				} else if (actor == shop) {
					// Added to the parent, the Menu screen, so the panel draws above this group;
					// this needs the group attached and Menu's panels already built.
					getParent().addActor(Menu.shop);
				} else if (actor == help) {
					getParent().addActor(Menu.help);
				} else if (actor == sound) {
					// Button's own listener, added in its constructor, toggles the checked state
					// before this one runs, so isChecked is already the new state: checked means
					// sound on.
					if (sound.isChecked()) {
						Game.player.setEnabled(true);
						Game.player.playMusic(Game.assets.music_bgm);
					} else {
						Game.player.setEnabled(false);
						Game.player.stopMusic();
					}
				} else if(actor == presentActor){
					getParent().addActor(Menu.menugift);
				} else if(actor == send){
					if (send.isChecked()) {
						Game.setting.setSendEnabled(true);
					} else {
						Game.setting.setSendEnabled(false);
					}
				} else if(actor == cdkey){
					getParent().addActor(Menu.cdkey);
				}
			}
		};
        
		Drawable drawable;
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_start));
		start = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_ctnu));
		ctnu = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_shop));
		shop = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_help));
		help = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off));
		Drawable checked = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on));
		sound = new Button(drawable, drawable, checked);
		
		// Sets the checked image from the saved flag; the launcher check at the end of this method
		// replaces it.
		if(Game.setting.isPlayerEnabled()){
			sound.setChecked(true);
        }
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_send_on));
		checked = new TextureRegionDrawable(new TextureRegion(Game.assets.button_send_off));
		send = new Button(drawable, drawable, checked);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_cdkey));
		cdkey = new Button(drawable, drawable);
		
		//礼包闪烁

		presentActor = new Actor(){
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(present, getX(), getY(), getWidth(), getHeight());
			}
		};

		// Each cycle shrinks the icon to 83x75 while moving to (360.5, 360.5) over 1 second, then
		// grows to 104x94 at (360, 360) over 1 second; the 95x106 bounds set below are only the
		// starting size of the first shrink.
		Action xiao = Actions.parallel(Actions.sizeTo(83, 75, 1), Actions.moveTo(360.5f, 360.5f, 1));
		Action da = Actions.parallel(Actions.sizeTo(104, 94, 1), Actions.moveTo(360, 360, 1));
		presentActor.addAction(Actions.forever(Actions.sequence(xiao,da)));

		start.setBounds(96, 240, 301, 95);
		ctnu.setBounds(136, 250, 193, 63);
		shop.setBounds(336, 50, 137, 137);
		help.setBounds(30, 30, 48, 49);
		sound.setBounds(30, 100, 48, 49);
		presentActor.setBounds(360,360, 95, 106);
		send.setBounds(110, 39, 55, 50);
		cdkey.setBounds(30, 170, 48, 49);
		start.addListener(listener);
		ctnu.addListener(listener);
		shop.addListener(listener);
		help.addListener(listener);
		sound.addListener(listener);
		presentActor.addListener(listener);
		send.addListener(listener);
		cdkey.addListener(listener);
		
		addActor(start);
		addActor(shop);
		addActor(help);
		addActor(sound);
		addActor(cdkey);
		// showPresent turns false once GameSetting.fadePresent has run, so a dismissed gift stays
		// hidden on later menus.
		if(Game.setting.showPresent()){
			addActor(presentActor);
		}
		
		// Runs last, so the launcher's music flag decides both playback and the sound button's
		// state.
		if (AndroidLauncher.getInstance().getMusicEnable() == 1) {
			Game.player.setEnabled(true);
			Game.player.playMusic(Game.assets.music_bgm);
			sound.setChecked(true);
		} else {
			Game.player.setEnabled(false);
			Game.player.stopMusic();
			sound.setChecked(false);
		}
		
	}


	
	/**
	 * Only detaches the icon; saving that it is gone is left to GameSetting.fadePresent.
	 */
	public void fadePresent(){
		presentActor.remove();
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
}
