/*
 * Builds a full-screen reward dialog: a shadow and a panel are drawn beneath two children, a close
 * button and a pulsing claim image. One click listener serves both and tells them apart by the
 * listener actor. Closing just detaches the group, while claiming first grants diamonds and three
 * kinds of props through PopStar.prop.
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
import com.rennolia.star.Game;

public class MenuGift extends Group {
	private Texture shadow;

	private Texture tongguan_bg;
	
	private Button gift_close;
	
	private ClickListener listener;
	private Texture lingqu;
	private Actor lingquActor;

	public MenuGift() {

		this.setBounds(0, 0, Game.width, Game.height);
		shadow = Game.assets.dialog_shadow;
		tongguan_bg = Game.assets.tongguan_bg;
		lingqu = Game.assets.btn_active_lingqu_n;
		
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == gift_close) {
					MenuGift.this.remove();
				}else if (actor == lingquActor) {
					// Grants 50 diamonds and 5 each of bomb, paint and rainbow, then detaches the
					// dialog.
					PopStar.prop.obtainDiamond(50);
					PopStar.prop.obtainBomb(5);
					PopStar.prop.obtainPaint(5);
					PopStar.prop.obtainRainbow(5);
					MenuGift.this.remove();
				}
			}
		};
		TextureRegionDrawable gift_close_drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.gift_close));
		gift_close = new Button(gift_close_drawable, gift_close_drawable);
		gift_close.setBounds(407, 494, 44, 44);
		gift_close.addListener(listener);
		this.addActor(gift_close);

		// A plain actor that stretches the claim texture to its current bounds, so the size
		// actions below resize the picture.
		lingquActor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(lingqu, this.getX(), this.getY(), this.getWidth(), this.getHeight());
			}
		};

		// Each step takes 1 second. moveTo keeps the bottom-left corner at (160, 180), so the
		// pulse between 150x60 and 160x70 grows to the right and upward.
		Action xiao = Actions.parallel(Actions.sizeTo(150f, 60f, 1), Actions.moveTo(160, 180, 1));
		Action da = Actions.parallel(Actions.sizeTo(160f, 70f, 1), Actions.moveTo(160, 180, 1));
		lingquActor.addAction(Actions.forever(Actions.sequence(xiao, da)));
		// The starting size of 155x64 holds only until the first action updates it.
		lingquActor.setBounds(160f, 180f, 155, 64);
		lingquActor.addListener(listener);
		this.addActor(lingquActor);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The backgrounds are drawn before super.draw, so the children appear on top of them.
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(tongguan_bg, 0, 100, Game.width, 462);
		super.draw(batch, parentAlpha);

	}
}
