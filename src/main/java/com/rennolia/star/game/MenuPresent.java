/*
 * Draws an offer dialog over a full-screen shadow: a panel, a title band, a title image, a diamond
 * icon with amount and price text, and a fine-print note. Close and claim buttons are added as
 * children. One listener tells the buttons apart by identity, and close detaches the group.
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

public class MenuPresent extends Group {
	private Texture shadow;

	private Texture dialog_bg;

	private Texture title_bg;

	private Texture dialog_title_present;

	private Texture diamond;

	private Button close;

	private Button lingqu;

	private ClickListener listener;

	private BitmapFont black_font;

	private String text_1 = "点击领取需要信息费0.1元(不含通信费)";

	private BitmapFont blue_font;

	public MenuPresent() {

		this.setBounds(0, 0, Game.width, Game.height);
		black_font = Game.assets.black_font;
		blue_font = Game.assets.blue_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		dialog_title_present = Game.assets.dialog_title_present;
		diamond = Game.assets.prop_diamond;

		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					MenuPresent.this.remove();
				} else if (actor == lingqu) {
				}
			}
		};

		TextureRegionDrawable close_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		// The up and down states use the same drawable, so pressing the button shows no visual
		// change.
		close = new Button(close_drawable, close_drawable);
		close.setBounds(330, 570, 48, 48);
		close.addListener(listener);
		this.addActor(close);

		TextureRegionDrawable lingqu_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(lingqu_drawable, lingqu_drawable);
		// The buttons are children, so super.draw paints them after all the panel art and text, on
		// top of it.
		lingqu.setBounds(110, 210, 260, 90);
		lingqu.addListener(listener);
		this.addActor(lingqu);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The drawing order sets the layering: shadow, panel, title band, then the title image
		// over the band.
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 50, 200, 380, 400);
		batch.draw(title_bg, 17, 510, 446, 130);
		batch.draw(dialog_title_present, 153, 575, 174, 54);
		batch.draw(diamond, 270, 460, 48, 48);
		// The shared fonts are rescaled before each group of text because the same black_font is
		// also rescaled in MenuShop; this method leaves black_font at 0.5.
		blue_font.getData().setScale(1.2f);
		blue_font.draw(batch, "10", 210, 495);
		blue_font.draw(batch, "0.1", 220, 422);

		black_font.getData().setScale(1f);
		black_font.draw(batch, "只要", 140, 420);
		black_font.draw(batch, "元喔！", 280, 420);

		black_font.getData().setScale(0.5f);
		// The note is drawn at half size and wraps inside a box 280 wide.
		black_font.draw(batch, text_1, 110, 325, 280, Align.left, true);

		super.draw(batch, parentAlpha);

	}
}
