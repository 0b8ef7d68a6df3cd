/*
 * Runs the in-game prop bar: bomb, paint and rainbow buttons, a pause button, two buttons that
 * open PopStar.diamond, and a pulsing present icon that opens PopStar.gift. It also draws
 * on-screen counts of diamonds and of each prop. The counts are cached in fields loaded from
 * Game.setting. Each obtain and spend method re-reads the setting, changes it and writes it back.
 * Choosing a prop stores it in propType for other code to read through getPropType and shows a
 * one-line PropPrompt hint; setPropTypeToNormal, fadePrompt and reset clear the choice or the
 * hint.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennolia.star.Game;

class PopStarProp extends Group {

	public static final int prop_normal = 0;
	public static final int prop_bomb = 1;
	public static final int prop_paint = 2;
	public static final int prop_rainbow = 3;
	private String temp;
	private Button bomb, paint, rainbow, pause, diamond, add;
	private ClickListener listener;
	/**
	 * Cached copies of the persisted counts, drawn every frame; they can lag behind Game.setting
	 * until the next obtain, spend or reset call for that item.
	 */
	private long diamondAmount = 0;
	private long bombAmount = 0;
	private long paintAmount = 0;
	private long rainbowAmount = 0;
	/**
	 * A single hint actor is reused for every prop, so showing a new hint only replaces its text
	 * and x position.
	 */
	private PropPrompt prompt = new PropPrompt();
	private Texture diamond_bg, present;
	private Actor presentActor;

	private int propType; // currently selected prop, one of the prop_* constants
    private  BitmapFont white_font;
	public PopStarProp() {
		// The group sits 480 up the screen, so a child placed at local y 135 lands at y 615 in the
		// parent.
		setBounds(0, 480, 480, 320);

		diamondAmount = Game.setting.getDiamondAmount();

		bombAmount = Game.setting.getBombAmount();

		paintAmount = Game.setting.getPaintAmount();

		rainbowAmount = Game.setting.getRainbowAmount();
		white_font = Game.assets.white_font;
		diamond_bg = Game.assets.prop_diamond_bg;
		present = Game.assets.button_present;
		initButton();
	}

	public int getPropType() {
		return propType;
	}

	public void setPropTypeToNormal() {
		propType = prop_normal;
	}

	public void bombClick() {
		propType = prop_bomb;
		prompt.setDetails("炸掉3x3星星");
		prompt.setX(115);
		PopStar.score.fadePrompt();
		addActor(prompt);
	}

	public void paintClick() {
		propType = prop_paint;
		prompt.setDetails("选择需要变色的星星");
		prompt.setX(40);
		PopStar.score.fadePrompt();
		addActor(prompt);
	}

	public void rainbowClick() {
		propType = prop_rainbow;
		prompt.setDetails("旋转花费5颗钻石");
		prompt.setX(75);
		PopStar.score.fadePrompt();
		addActor(prompt);
		PopStar.starWorld.rainbowClearStars();
	}

	private void initButton() {
		listener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == bomb) {
					if (PopStar.starWorld.starsAlive()) {
						// Clicking the prop that is already selected deselects it and hides the
						// hint.
						if (propType == prop_bomb) {
							propType = prop_normal;
							fadePrompt();
						} else {
							// Selection is allowed when the player holds at least one bomb or at
							// least 5 diamonds to pay in its place. With neither, for example 3
							// diamonds and 0 bombs, the diamond dialog opens instead.
							if (diamondAmount < 5 && bombAmount <= 0) {
								getParent().addActor(PopStar.diamond);
							} else {
								propType = prop_bomb;
								prompt.setDetails("炸掉3x3星星");
								prompt.setX(115);
								PopStar.score.fadePrompt();
								addActor(prompt);
							}
						}
					}
				} else if (actor == paint) {
					if (PopStar.starWorld.starsAlive()) {
						if (propType == prop_paint) {
							propType = prop_normal;
							fadePrompt();
						} else {
							if (diamondAmount < 5 && paintAmount <= 0) {
								getParent().addActor(PopStar.diamond);
							} else {
								propType = prop_paint;
								prompt.setDetails("选择需要变色的星星");
								prompt.setX(40);
								PopStar.score.fadePrompt();
								addActor(prompt);
							}
						}
					}
				} else if (actor == rainbow) {
					if (PopStar.starWorld.starsAlive()) {
						// Same rule as the bomb, one in stock or 5 diamonds, but there is no
						// deselect branch, so every accepted click clears stars again.
						if (diamondAmount < 5 && rainbowAmount <= 0) {
							getParent().addActor(PopStar.diamond);
						} else {
							propType = prop_rainbow;
							prompt.setDetails("旋转花费5颗钻石");
							prompt.setX(75);
							PopStar.score.fadePrompt();
							addActor(prompt);
							PopStar.starWorld.rainbowClearStars();
						}
					}
				} else if (actor == pause) {
					Game.onBackPressed();
				} else if (actor == diamond) {
					getParent().addActor(PopStar.diamond);
				} else if (actor == add) {
					getParent().addActor(PopStar.diamond);
				} else if (actor == presentActor) {
					getParent().addActor(PopStar.gift);
				}
			}
		};
		TextureRegionDrawable bomb_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.prop_bomb));
		bomb = new Button(bomb_drawable, bomb_drawable);
		bomb.addListener(listener);
		bomb.setBounds(291, 135, 48, 48);
		addActor(bomb);

		TextureRegionDrawable paint_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.prop_paint));
		paint = new Button(paint_drawable, paint_drawable);
		paint.addListener(listener);
		paint.setBounds(354, 135, 48, 48);
		addActor(paint);

		TextureRegionDrawable rainbow_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.prop_rainbow));
		rainbow = new Button(rainbow_drawable, rainbow_drawable);
		rainbow.addListener(listener);
		rainbow.setBounds(417, 135, 48, 48);
		addActor(rainbow);

		TextureRegionDrawable pause_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.prop_pause));
		pause = new Button(pause_drawable, pause_drawable);
		pause.addListener(listener);
		pause.setBounds(32, 135, 48, 48);
		addActor(pause);

		TextureRegionDrawable diamond_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.prop_diamond));
		diamond = new Button(diamond_drawable, diamond_drawable);
		diamond.addListener(listener);
		diamond.setBounds(310, 215, 48, 48);
		addActor(diamond);

		TextureRegionDrawable add_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.prop_add));
		add = new Button(add_drawable, add_drawable);
		add.addListener(listener);
		add.setBounds(430, 215, 48, 48);
		addActor(add);

		presentActor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(present, getX(), getY(), getWidth(), getHeight());

			}

		};

		// pulsing present icon
		Action shrink = Actions.parallel(Actions.sizeTo(54, 64, 1),
				Actions.moveTo(400 + 0.5f, 40 + 0.5f, 1));
		Action grow = Actions.parallel(Actions.sizeTo(76, 86, 1),
				Actions.moveTo(400, 40, 1));
		// Loops forever: one second shrinking to 54x64 half a pixel off, then one second growing
		// to 76x86 back at (400, 40).
		presentActor.addAction(Actions.forever(Actions.sequence(shrink, grow)));

		presentActor.setBounds(400, 40, 95, 106);
		presentActor.addListener(listener);
		addActor(presentActor);
	}

	public void allZero() {
		long dia = Game.setting.getDiamondAmount();
		long bom = Game.setting.getBombAmount();
		long pai = Game.setting.getPaintAmount();
		long rain = Game.setting.getRainbowAmount();
		// Reads the persisted values, not the cached fields. It opens the gift dialog only when
		// diamonds and all three props add up to zero, and it needs the group to have a parent.
		if (dia + bom + pai + rain == 0) {
			getParent().addActor(PopStar.gift);
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawn outside super.draw, so these coordinates are in the parent's space rather than
		// offset by the group's y of 480: the background at 695 lines up with the diamond button
		// at local 215.
		batch.draw(diamond_bg, 315, 695, 155, 48);
		super.draw(batch, parentAlpha);
		// Set after super.draw because PropPrompt, drawn as a child, leaves the shared font at
		// scale 1.4.
		white_font.getData().setScale(0.9f);
		

		temp = String.valueOf(diamondAmount);
		// Each count moves left 10 per digit so its right side stays near a fixed x; for example,
		// 123 diamonds start at 390 - 30 = 360.
		white_font.draw(batch, diamondAmount + "", 390 - temp.length() * 10, 730);

		temp = String.valueOf(bombAmount);

		white_font.draw(batch, bombAmount + "", 340 - temp.length() * 10, 630);

		temp = String.valueOf(paintAmount);

		white_font.draw(batch, paintAmount + "", 400 - temp.length() * 10, 630);

		temp = String.valueOf(rainbowAmount);

		white_font.draw(batch, rainbowAmount + "", 460 - temp.length() * 10, 630);

	
	}

	public void fadePrompt() {
		prompt.remove();
	}

	public void obtainDiamond(int num) {
		// Reloads from the setting before adding, so an amount changed elsewhere is not
		// overwritten by a stale cache.
		diamondAmount = Game.setting.getDiamondAmount();
		diamondAmount += num;
		Game.setting.setDiamondAmount(diamondAmount);
	}

	public boolean spendDiamond(int num) {
		diamondAmount = Game.setting.getDiamondAmount();
		boolean flag = true;
		// On a shortage nothing is deducted and false is returned. The diamond dialog is added to
		// this group's parent, so the group must be attached when this runs.
		if (diamondAmount >= num) {
			diamondAmount -= num;
			Game.setting.setDiamondAmount(diamondAmount);
		} else {
			flag = false;
			getParent().addActor(PopStar.diamond);
		}
		return flag;
	}

	public void obtainBomb(int num) {
		bombAmount = Game.setting.getBombAmount();
		bombAmount += num;
		Game.setting.setBombAmount(bombAmount);
	}

	public boolean spendBomb(int num) {

		bombAmount = Game.setting.getBombAmount();
		boolean flag = true;
		if (bombAmount >= num) {
			bombAmount -= num;
			Game.setting.setBombAmount(bombAmount);
		} else {
			// A shortage charges 5 diamonds instead, but false is returned whether or not that
			// charge succeeds. If diamonds are short too, spendDiamond opens the diamond dialog,
			// and allZero may then open the gift dialog as well.
			flag = false;
			PopStar.prop.spendDiamond(5);
			allZero();
		}
		return flag;
	}

	public void obtainRainbow(int num) {
		rainbowAmount = Game.setting.getRainbowAmount();
		rainbowAmount += num;
		Game.setting.setRainbowAmount(rainbowAmount);
	}

	public boolean spendRainbow(int num) {
		rainbowAmount = Game.setting.getRainbowAmount();
		boolean flag = true;
		if (rainbowAmount >= num) {
			rainbowAmount -= num;
			Game.setting.setRainbowAmount(rainbowAmount);
		} else {
			flag = false;
			PopStar.prop.spendDiamond(5);
			allZero();
		}
		return flag;
	}

	public void obtainPaint(int num) {
		paintAmount = Game.setting.getPaintAmount();
		paintAmount += num;
		Game.setting.setPaintAmount(paintAmount);
	}

	public boolean spendPaint(int num) {
		paintAmount = Game.setting.getPaintAmount();
		boolean flag = true;
		if (paintAmount >= num) {
			paintAmount -= num;
			Game.setting.setPaintAmount(paintAmount);
		} else {
			flag = false;
			PopStar.prop.spendDiamond(5);
			allZero();
		}
		return flag;

	}

	public void reset() {
		diamondAmount = Game.setting.getDiamondAmount();
		bombAmount = Game.setting.getBombAmount();
		paintAmount = Game.setting.getPaintAmount();
		rainbowAmount = Game.setting.getRainbowAmount();
		propType = prop_normal;
		fadePrompt();
	}

	class PropPrompt extends Actor {
		private String details = "";

		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			// x comes from the position set for each prop (40, 75 or 115), while y is fixed at 65
			// in the group's local space, which is y 545 in the parent.
			white_font.draw(batch, details, getX(), 65);
		}

		public void setDetails(String details) {
			this.details = details;
		}
	}
}
