/*
 * Shows a full-screen help page: the shadow, the help background and two lines of contact text in
 * a shared font. A close button is the only child, and clicking it detaches the group.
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
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennolia.star.Game;

public class MenuHelp extends Group {
	private Texture shadow;

	private Texture help_bg;
	
	private Button close;
	
	private ClickListener listener;
	private BitmapFont gongsi;
	private String text_8 = "客服电话:12345678900";
	private String text_9 = "客服邮箱:12345678900@mail.example";

	public MenuHelp() {

		this.setBounds(0, 0, Game.width, Game.height);
		shadow = Game.assets.dialog_shadow;
		help_bg = Game.assets.dialog_help_bg;
		gongsi = Game.assets.gongsi;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					MenuHelp.this.remove();
				}
			}
		};
		TextureRegionDrawable gift_close_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.gift_close));
		close = new Button(gift_close_drawable, gift_close_drawable);
		close.setBounds(422, 715, 44, 44);
		close.addListener(listener);
		this.addActor(close);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(help_bg, 0, 0, Game.width, Game.height);
		// The font instance comes from Game.assets, so its scale is set on every draw before use,
		// and the new scale stays on the font afterwards.
		gongsi.getData().setScale(0.6f);
		// Text wraps inside a box 360 wide starting at x = 50, and the second line sits 25 units
		// below the first.
		gongsi.draw(batch, text_8, 50, 150, 360, Align.left, true);
		gongsi.draw(batch, text_9, 50, 125, 360, Align.left, true);
		super.draw(batch, parentAlpha);

	}
}
