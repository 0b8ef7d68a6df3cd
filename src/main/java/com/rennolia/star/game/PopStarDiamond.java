/*
 * Shows a full-screen diamond dialog with a close button and a pulsing lingqu actor, both served
 * by one click listener that checks the listener actor. Close only removes the dialog. Lingqu
 * passes a fixed code to AndroidLauncher's order method, sets the buy-diamond flag in Game.setting
 * and removes the dialog. setTool, not called here, adds 60 diamonds through PopStar.prop.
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

public class PopStarDiamond extends Group{

	private Texture shadow,buchongzuanshi_bg;
	private Actor lingquActor;
	private Texture lingqu;
	private ClickListener listener;
	
	private Button gift_close; //关闭按钮
	
	public PopStarDiamond(){
		// Covers the screen so the shadow fills it and touches outside the buttons stop at this
		// group.
		setBounds(0,0,Game.width,Game.height);
		
		shadow = Game.assets.dialog_shadow;
		buchongzuanshi_bg = Game.assets.buchongzuanshi_bg;
		lingqu = Game.assets.btn_active_lingqu_n;
		initButton();
	}
	
	private void initButton(){
		
		listener = new ClickListener(){
			
			@Override
			public void clicked(InputEvent event,float x,float y){
				Actor actor = event.getListenerActor();
				if (actor == gift_close){
					remove();//关闭弹窗
				} 
				else if (actor == lingquActor){
					// The buy-diamond flag is written right after order returns, before the dialog
					// closes.
					AndroidLauncher.getInstance().order("004");
					Game.setting.setBuyDiamond(true);
					remove();
				}
				
				
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.gift_close));
    	gift_close = new Button(drawable,drawable);
    	// At 405,516 the close button falls inside the panel drawn from y 150 to 584 (150 + 434).
    	gift_close.setBounds(405,516,44,44);
    	gift_close.addListener(listener);
    	addActor(gift_close);
    	
		lingquActor = new Actor(){
			public void draw(Batch batch,float parentAlpha){
				batch.draw(lingqu, getX(), getY(), getWidth(), getHeight());
			}
		};
    	
		// Pulses between 150x60 and 160x70 at a fixed 160,220, one second per half, repeating
		// forever.
		Action xiao = Actions.parallel(Actions.sizeTo(150,60,1f),Actions.moveTo(160,220,1f));
		Action da   = Actions.parallel(Actions.sizeTo(160,70,1f),Actions.moveTo(160,220,1f));
		lingquActor.addAction(Actions.forever(Actions.sequence(xiao,da)));
		lingquActor.setBounds(160,220,155,64);
		lingquActor.addListener(listener);
		addActor(lingquActor);
	}
	
	@Override
	public void draw(Batch batch,float parentAlpha){
		//画背景
		batch.draw(shadow,0,0,Game.width,Game.height);
		// The panel is drawn after the shadow and before super.draw, so the buttons appear on top.
		batch.draw(buchongzuanshi_bg,0,150,Game.width,434);
		super.draw(batch,parentAlpha);
	}
	
	public void setTool()
	{	
		//给玩家工具。
		PopStar.prop.obtainDiamond(60);
	}
}
