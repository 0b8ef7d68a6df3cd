/*
 * Shows a modal redeem-code dialog over the menu: a full-screen shadow, title, text box and
 * wrapped instructions are drawn in draw, with close and claim buttons as children. The text field
 * itself is a native widget owned by AndroidLauncher, shown whenever this group gains a parent and
 * hidden when it loses one. Claiming reads that field, shows its text in a toast prefixed by
 * text_2, and closes the dialog.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennolia.star.AndroidLauncher;
import com.rennolia.star.Game;

public class MenuCdkey extends Group {

	private Button close;
	private Button lingqu;
	private ClickListener listener;
	
	private BitmapFont black_font;
	private Texture shadow;
	private Texture title_bg;
	private Texture title_cdkey;
	private Texture text_bg;
	private Texture cdkey_bg;
	
	private String text_1 = "请在下方输入获得的兑换码然后点击领取按钮即可取回购买的钻石。";
	private String text_2 = "输入内容测试:";
	
	public MenuCdkey(){
		setBounds(0, 0, Game.width, Game.height);

		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		title_bg = Game.assets.dialog_title_bg;
		title_cdkey = Game.assets.dialog_title_cdkey;
		text_bg = Game.assets.dialog_text_bg;
		initButton();
	}
	
	private void initButton(){
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					// remove() passes a null parent to setParent, which hides the native input.
					remove();
				} else if (actor == lingqu){
					String inputStr = AndroidLauncher.cdkeyInput.getText();
					AndroidLauncher.showToast(text_2+inputStr);
					remove();
				}
			}
		};
		Drawable drawable;
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		
		close.setBounds(335, 630, 48, 48);
		
		close.addListener(listener);
		addActor(close);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		
		lingqu.setBounds(110, 290, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0 ,0, Game.width, Game.height);
		
		batch.draw(title_bg, 17, 570, 446, 130);
		batch.draw(title_cdkey, 140, 635, 200, 60);
		batch.draw(text_bg, 100, 410, 280, 52);
		// setScale changes the shared Game.assets font, so the 0.8 scale stays in effect for
		// anything else that draws with black_font afterwards.
		black_font.getData().setScale(0.8f);
		// Wraps text_1 to 290 pixels wide, starting at x 100 with its top at y 570.
		black_font.draw(batch, text_1, 100, 570, 290, Align.left, true);
		super.draw(batch, parentAlpha);

	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if(parent == null){
			AndroidLauncher.fadeCdkeyInput();
		}else{
			AndroidLauncher.showCdkeyInput();
		}
	}
	
}
