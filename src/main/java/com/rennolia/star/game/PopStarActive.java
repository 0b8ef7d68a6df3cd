/*
 * Shows a full-screen dialog holding a close button and a pulsing lingqu actor, with one click
 * listener that tells them apart by the listener actor. Close only removes the dialog; lingqu
 * passes a fixed code to AndroidLauncher's order method and then removes it. setTool is not called
 * here; when called it adds diamonds and each item through PopStar.prop and records the active
 * flag and the current time in Game.setting.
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

public class PopStarActive extends Group{
	
	private Texture shadow,active_gift_bg;
	private Actor lingquActor;
	private Texture lingqu;
	private ClickListener listener;
	
	private Button close; 
	
	public PopStarActive(){
		
		// Full-screen bounds let touches outside the two buttons land on this group instead of
		// actors beneath it.
		setBounds(0,0,Game.width,Game.height);
		
		shadow = Game.assets.dialog_shadow;
		active_gift_bg = Game.assets.active_gift_bg;
		lingqu = Game.assets.btn_active_lingqu_n;
		
		initButton();
	}
	
	private void initButton(){
		
		// Shared by both buttons; event.getListenerActor tells which one was clicked.
		listener = new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y){
				Actor actor = event.getListenerActor();
				if(actor == close){
					remove();
				}
				else if(actor == lingquActor){
					AndroidLauncher.getInstance().order("001");
					remove();
				}
			}
			
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.active_close));
		close = new Button(drawable, drawable);
		close.setBounds(440,536,28,28);
		close.addListener(listener);
		addActor(close);
		
		// Draws the texture stretched to its current bounds, so the size actions below change what
		// is seen.
		lingquActor = new Actor(){
			
			public void draw(Batch batch, float parentAlpha){
				batch.draw(lingqu,getX(), getY(), getWidth(), getHeight());
			}
		};
		
		// xiao shrinks to 150x60 and da grows to 160x70, each over 1 second, while the position
		// stays at 160,226, so the button pulses from its lower-left corner; the first size of
		// 155x64 lies between the two.
		Action xiao = Actions.parallel(Actions.sizeTo(150,60,1f),Actions.moveTo(160,226,1f));
		Action da   = Actions.parallel(Actions.sizeTo(160,70,1f),Actions.moveTo(160,226,1f));
		lingquActor.addAction(Actions.forever(Actions.sequence(xiao,da)));
		lingquActor.setBounds(160,226,155,64);
		lingquActor.addListener(listener);
		addActor(lingquActor);
	}
	
	
	public void setTool()
	{
		PopStar.prop.obtainDiamond(30);
		PopStar.prop.obtainBomb(5);
		PopStar.prop.obtainPaint(5);
		PopStar.prop.obtainRainbow(5);
		Game.setting.setActive(true);
		// Stores epoch milliseconds from the system clock.
		Game.setting.setDay(System.currentTimeMillis());
	}
	
	@Override
	public void draw(Batch batch,float parentAlpha){
		// Shadow and panel are drawn first so super.draw puts the buttons on top of them.
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(active_gift_bg,0,280,Game.width,314); 
		
		super.draw(batch,parentAlpha);
	}
}
