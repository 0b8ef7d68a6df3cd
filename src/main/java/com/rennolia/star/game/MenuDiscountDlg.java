/*
 * Shows a limited-offer dialog: a full-screen shadow and offer background drawn in draw, with a
 * close button and two purchase buttons as children. Each button first stores the current time
 * through Game.setting.setTirDay. The purchase buttons then ask AndroidLauncher to order item
 * "008" or "009", and all three close the dialog.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennolia.star.AndroidLauncher;
import com.rennolia.star.Game;

public class MenuDiscountDlg extends Group {
	
	private ClickListener listener;
	
	private Texture shadow;
	private Texture tongguan_bg;
	private Button lingqu001;
	private Button lingqu01;
	private Button gift_close;
	
	public MenuDiscountDlg(){

		setBounds(0, 0, Game.width, Game.height);

		shadow = Game.assets.dialog_shadow;

		tongguan_bg = Game.assets.xianshiyouhui_bg;
		
		initButton();
	}

	//设置领取时间
	public void setCurTime()
	{
		// Milliseconds since the epoch, saved as tirDay and flushed at once.
		Game.setting.setTirDay(System.currentTimeMillis());//获取当前时间

	}
	
	private void initButton(){
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == gift_close) {
					setCurTime();
					remove();
				} 
				else if(actor == lingqu001)
				{
					// The time is saved before the order, so it is kept even if order throws; in
					// that case remove is skipped and the dialog stays open.
					setCurTime();
					AndroidLauncher.getInstance().order("008");
					remove();
				}
				else if(actor == lingqu01)
				{
					setCurTime();
					AndroidLauncher.getInstance().order("009");
					remove();
				}
			}
		};
		Drawable drawable;
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.gift_close));
		gift_close = new Button(drawable, drawable);
		
		gift_close.setBounds(407, 572, 44, 44);
		
		gift_close.addListener(listener);
		addActor(gift_close);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.lingqu001));
		lingqu001 = new Button(drawable, drawable);
		
		// Both purchase buttons share x and size and sit 70 pixels apart (y 460 and 390), inside
		// the background drawn at (40, 250) sized 429x392.
		lingqu001.setBounds(310, 460, 112, 50);
		
		lingqu001.addListener(listener);
		addActor(lingqu001);
		
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.lingqu01));
		lingqu01 = new Button(drawable, drawable);
		
		lingqu01.setBounds(310, 390, 112, 50);
		
		lingqu01.addListener(listener);
		addActor(lingqu01);
		
		

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0 ,0, Game.width, Game.height);
		batch.draw(tongguan_bg, 40, 250, 429, 392);
		
		super.draw(batch, parentAlpha);
	}
	

}
