/*
 * Shows the full-screen gift dialog that PopStarDlg adds after its countdown. Close records the
 * current time and sets the zero flag in Game.setting before removing the dialog. Lingqu passes a
 * fixed code to AndroidLauncher's order method, clears the menu-gift-clicked flag and removes the
 * dialog. setTool grants 80 diamonds and 5 of each item through PopStar.prop and records the same
 * time and zero flag as closing does.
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
import com.rennolia.star.AndroidLauncher;
import com.rennolia.star.Game;

public class PopStarGift extends Group{

	private Texture shadow,tongguan_bg;
	private Actor lingquActor;
	private Texture lingqu;
	private ClickListener listener;
	
	private Button gift_close; //关闭按钮
	
	public PopStarGift(){
		// Full-screen bounds let the shadow cover everything and keep touches outside the buttons
		// from reaching the board.
		setBounds(0,0,Game.width,Game.height);
		
		shadow = Game.assets.dialog_shadow;
		tongguan_bg = Game.assets.tongguan_bg;
		lingqu = Game.assets.btn_active_lingqu_n;
		initButton();
	}
	
	public void setCurTime()
	{
		// setsecDay receives epoch milliseconds.
		Game.setting.setsecDay(System.currentTimeMillis());
	}
	
	private void initButton(){
		
		listener = new ClickListener(){
			
			@Override
			public void clicked(InputEvent event,float x,float y){
				Actor actor = event.getListenerActor();
				if (actor == gift_close){
					// Closing stores the time and zero flag exactly as setTool does, so dismissing
					// and granting leave the same marks in settings.
					setCurTime();
					Game.setting.setZero(true);
					remove();//关闭弹窗
				} 
				else if (actor == lingquActor){

					AndroidLauncher.getInstance().order("007");						
	
					// Sets the flag to false, where PopStarMenuGift sets it to true for the same
					// order code, so it records which dialog the order came from.
					Game.setting.setMenuGiftClicked(false);
					remove();
				}
				
				
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.gift_close));
    	gift_close = new Button(drawable,drawable);
    	gift_close.setBounds(407,494,44,44);
    	gift_close.addListener(listener);
    	addActor(gift_close);
    	
		lingquActor = new Actor(){
			public void draw(Batch batch,float parentAlpha){
				batch.draw(lingqu, getX(), getY(), getWidth(), getHeight());
			}
		};
    	
		// Same pulse as the other dialogs, held at 160,180: 150x60 to 160x70, one second each,
		// forever.
		Action xiao = Actions.parallel(Actions.sizeTo(150,60,1f),Actions.moveTo(160,180,1f));
		Action da   = Actions.parallel(Actions.sizeTo(160,70,1f),Actions.moveTo(160,180,1f));
		lingquActor.addAction(Actions.forever(Actions.sequence(xiao,da)));
		lingquActor.setBounds(160,180,155,64);
		lingquActor.addListener(listener);
		addActor(lingquActor);
	}
	
	@Override
	public void draw(Batch batch,float parentAlpha){
		//画背景
		batch.draw(shadow,0,0,Game.width,Game.height);
		// The panel runs from y 100 to 562, and the close button at 407,494 sits near its top
		// right.
		batch.draw(tongguan_bg,0,100,Game.width,462);
		super.draw(batch,parentAlpha);
	}
	
	/**
	 * Grants go through PopStar.prop, unlike PopStarMenuGift, which writes the counts straight
	 * into Game.setting.
	 */
	public void setTool()
	{	
		//给玩家工具。
		PopStar.prop.obtainDiamond(80);
		PopStar.prop.obtainBomb(5);
		PopStar.prop.obtainPaint(5);
		PopStar.prop.obtainRainbow(5);
		
		setCurTime();
		Game.setting.setZero(true);
	}
}
