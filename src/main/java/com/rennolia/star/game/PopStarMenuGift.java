/*
 * Shows the gift dialog for the menu, drawn and laid out like PopStarGift, with a close button and
 * a pulsing lingqu actor sharing one listener. Close only removes the dialog, without recording a
 * time. Lingqu passes the same fixed order code as PopStarGift but sets the menu-gift-clicked flag
 * to true. setTool, not called here, adds the rewards by reading and rewriting the counts in
 * Game.setting rather than going through PopStar.prop.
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

public class PopStarMenuGift extends Group{
	
	private Texture shadow,tongguan_bg;
	private Actor lingquActor;
	private Texture lingqu;
	private ClickListener listener;
	
	private Button gift_close; //关闭按钮
	
	/**
	 * These hold only the values setTool reads from settings just before it writes them back.
	 */
	private long diamondAmount = 0; 
	private long bombAmount = 0;
	private long paintAmount = 0;
	private long rainbowAmount = 0;
	
	public PopStarMenuGift()
	{
		setBounds(0,0,Game.width,Game.height);
		
		shadow = Game.assets.dialog_shadow;
		tongguan_bg = Game.assets.tongguan_bg;
		lingqu = Game.assets.btn_active_lingqu_n;
		initButton();
	}
	
	private void initButton()
	{
		listener = new ClickListener(){
			
			@Override
			public void clicked(InputEvent event,float x,float y){
				Actor actor = event.getListenerActor();
				if (actor == gift_close){
					// Unlike PopStarGift, closing here writes nothing to settings.
					remove();
				} 
				else if (actor == lingquActor){
					
					AndroidLauncher.getInstance().order("007");						
					// true marks that the order came from this menu dialog; PopStarGift sets false
					// for the same code.
					Game.setting.setMenuGiftClicked(true);
					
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
    	
		// Pulses between 150x60 and 160x70 at a fixed 160,180, one second per half, repeating
		// forever.
		Action xiao = Actions.parallel(Actions.sizeTo(150,60,1f),Actions.moveTo(160,180,1f));
		Action da   = Actions.parallel(Actions.sizeTo(160,70,1f),Actions.moveTo(160,180,1f));
		lingquActor.addAction(Actions.forever(Actions.sequence(xiao,da)));
		lingquActor.setBounds(160,180,155,64);
		lingquActor.addListener(listener);
		addActor(lingquActor);
	}
	
	@Override
	public void draw(Batch batch,float parentAlpha)
	{
		//画背景
		batch.draw(shadow,0,0,Game.width,Game.height);
		// Uses the same panel texture and placement as PopStarGift, so the two dialogs look alike.
		batch.draw(tongguan_bg,0,100,Game.width,462);
		super.draw(batch,parentAlpha);
		
	}
	
	public void setTool()
	{
		// Each count is read and rewritten in place, so a stored 20 diamonds becomes 100, and 0
		// bombs becomes 5.
		diamondAmount = Game.setting.getDiamondAmount();
		bombAmount = Game.setting.getBombAmount();
		paintAmount = Game.setting.getPaintAmount();
		rainbowAmount = Game.setting.getRainbowAmount();
		
		// Adds 80 diamonds and 5 each of bombs, paints and rainbows, the same amounts
		// PopStarGift.setTool grants.
		Game.setting.setDiamondAmount(diamondAmount + 80 );
		Game.setting.setBombAmount(bombAmount + 5  );
		Game.setting.setPaintAmount(paintAmount + 5 );
		Game.setting.setRainbowAmount(rainbowAmount + 5);
	}
	
	
	
}
