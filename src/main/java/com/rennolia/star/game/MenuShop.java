/*
 * Presents a diamond shop over a full-screen shadow. Five price buttons and a close button share
 * one listener that dispatches on the actor's name: an item sends an order code through
 * AndroidLauncher and then closes the dialog. draw lays text over the rows from the mai, song and
 * money arrays, plus the held diamond count. That count is cached in diamondAmount and reloaded
 * from Game.setting when the shop is built, when it gets a parent, and inside obtainDiamond.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennolia.star.AndroidLauncher;
import com.rennolia.star.Game;

public class MenuShop extends Group {
	private Texture shadow;
	private Texture dialog_bg;
	private BitmapFont white_font;
	private BitmapFont black_font;
	/**
	 * Public static, so other classes read the same numbers; index i matches button item_i and the
	 * row drawn at the same height.
	 */
	public static  int[] mai = { 10, 25, 40, 65, 80 };
	public static  int[] song = { 5, 10, 20, 40, 50 };
	/**
	 * Price shown for each row, in the same index order as mai and song.
	 */
	private int[] money = { 2, 4, 6, 10, 12 };
	private ClickListener listener;
	private Button close;
	/**
	 * Cached copy of the stored diamond total, used for drawing; while the shop stays open, only
	 * obtainDiamond refreshes it.
	 */
	private long diamondAmount = 0;

	public MenuShop() {
		this.setBounds(0, 0, Game.width, Game.height);
		diamondAmount = Game.setting.getDiamondAmount();

		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_shop_bg;

		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Every actor this listener is attached to is named first, so getName() is
				// non-null here.
				String str = event.getListenerActor().getName();
				if (str.equals("close")) {
					MenuShop.this.remove();
				}  else {
						if (str.equals("item_0")) {
							// Items 0 to 4 map in order to codes 002 to 006; each one sends its
							// order and then closes the shop.
							AndroidLauncher.getInstance().order("002");
							MenuShop.this.remove();
						} else if (str.equals("item_1")) {
							AndroidLauncher.getInstance().order("003");
							MenuShop.this.remove();
						} else if (str.equals("item_2")) {
							AndroidLauncher.getInstance().order("004");
							MenuShop.this.remove();
						} else if (str.equals("item_3")) {
							AndroidLauncher.getInstance().order("005");
							MenuShop.this.remove();
						} else if (str.equals("item_4")) {
							AndroidLauncher.getInstance().order("006");
							MenuShop.this.remove();
						}
				}
			}
		};
		TextureRegionDrawable drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.gift_close));
		close = new Button(drawable, drawable);
		close.setBounds(410, 710, 44, 44);
		close.setName("close");
		close.addListener(listener);
		this.addActor(close);

		Button item0;
		TextureRegionDrawable drawable2 = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money));
		TextureRegionDrawable drawable2s = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money_s));
		// The third argument is the checked image, which equals the up image, so the toggle of the
		// checked state on click changes nothing visible.
		item0 = new Button(drawable2, drawable2s, drawable2);
		item0.setName("item_0");
		// All item buttons share x = 315 and a size of 108x45. Their y values (570, 475, 375, 270,
		// 170) sit just below the text baselines in draw.
		item0.setBounds(315, 570, 108, 45);
		item0.addListener(listener);
		this.addActor(item0);

		Button item1;
		TextureRegionDrawable drawable3 = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money));
		TextureRegionDrawable drawable3s = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money_s));
		item1 = new Button(drawable3, drawable3s, drawable3);
		item1.setName("item_1");
		item1.setBounds(315, 475, 108, 45);
		item1.addListener(listener);
		this.addActor(item1);

		Button item2;
		TextureRegionDrawable drawable4 = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money));
		TextureRegionDrawable drawable4s = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money_s));
		item2 = new Button(drawable4, drawable4s, drawable4);
		item2.setName("item_2");
		item2.setBounds(315, 375, 108, 45);
		item2.addListener(listener);
		this.addActor(item2);

		Button item3;
		TextureRegionDrawable drawable5 = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money));
		TextureRegionDrawable drawable5s = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money_s));
		item3 = new Button(drawable5, drawable5s, drawable5);
		item3.setName("item_3");
		item3.setBounds(315, 270, 108, 45);
		item3.addListener(listener);
		this.addActor(item3);

		Button item4;
		TextureRegionDrawable drawable6 = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money));
		TextureRegionDrawable drawable6s = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_shop_money_s));
		item4 = new Button(drawable6, drawable6s, drawable6);
		item4.setName("item_4");
		item4.setBounds(315, 170, 108, 45);
		item4.addListener(listener);
		this.addActor(item4);
	}
	
	/**
	 * Reads the stored total, adds amount and writes it back. For example, a stored 30 plus 10
	 * saves 40, and the cache also shows 40.
	 */
	public void obtainDiamond(int amount) {
		diamondAmount = Game.setting.getDiamondAmount();
		diamondAmount += amount;
		Game.setting.setDiamondAmount(diamondAmount);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0f, 0f, Game.width, Game.height);
		batch.draw(dialog_bg, 0f, 0f, Game.width, Game.height);
		// Children are drawn before the text, so the labels sit over the buttons.
		super.draw(batch, parentAlpha);
		white_font.getData().setScale(0.9f);
		black_font.getData().setScale(0.9f);
		
		// Rows use the baselines 605, 510, 410, 305 and 205, and the price x shifts from 350 to
		// 345 for the last two rows.
		white_font.draw(batch, mai[0] + "个", 120f, 605f);
		white_font.draw(batch, song[0] + "个", 255f, 605f);
		black_font.draw(batch, "¥: " + money[0], 350f, 605f);

		white_font.draw(batch, mai[1] + "个", 120f, 510f);
		white_font.draw(batch, song[1] + "个", 255f, 510f);
		black_font.draw(batch, "¥: " + money[1], 350f, 510f);

		white_font.draw(batch, mai[2] + "个", 120f, 410f);
		white_font.draw(batch, song[2] + "个", 255f, 410f);
		black_font.draw(batch, "¥: " + money[2], 350f, 410f);

		white_font.draw(batch, mai[3] + "个", 120f, 305f);
		white_font.draw(batch, song[3] + "个", 255f, 305f);
		black_font.draw(batch, "¥: " + money[3], 345f, 305f);

		white_font.draw(batch, mai[4] + "个", 120f, 205f);
		white_font.draw(batch, song[4] + "个", 255f, 205f);
		black_font.draw(batch, "¥: " + money[4], 345f, 205f);

		// black_font is left at 0.7 after this draw.
		black_font.getData().setScale(0.7f);
		black_font.draw(batch, "持有:", 116f, 120f);
		black_font.draw(batch, diamondAmount + "个", 256f, 120f);
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent != null) {
			diamondAmount = Game.setting.getDiamondAmount();
		}
	}

	public void setTool() {

	}
}
