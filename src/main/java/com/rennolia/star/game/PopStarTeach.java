/*
 * Full-screen teaching overlay for the bomb prop, drawing a shadow and two lines of text under its
 * one child, a bomb button at (291, 615). Clicking the button runs the prop's bomb action and
 * detaches the overlay.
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
import com.rennolia.star.Game;

public class PopStarTeach extends Group {
	private String text_1;
	private String text_2;

	private Texture shadow;
	private BitmapFont teach_font;

	private Button bomb;

	private ClickListener listener;

	public PopStarTeach() {
		this.text_1 = "超级炸弹助阵";
		this.text_2 = "直接轰炸3X3范围内的星星！";

		setBounds(0, 0, Game.width, Game.height);

		shadow = Game.assets.dialog_shadow;
		teach_font = Game.assets.teach_font;

		initButton();
	}

	/**
	 * The listener checks the listener actor, so it acts only for the bomb button. The same
	 * drawable serves as both up and down state, so the button does not change look when pressed.
	 */
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == bomb) {
					PopStar.prop.bombClick();
					PopStarTeach.this.remove();
				}
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.prop_bomb));
		bomb = new Button(drawable, drawable);
		bomb.setBounds(291, 615, 48, 48);
		bomb.addListener(listener);

		addActor(bomb);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Shadow and text are drawn before super.draw so the button appears on top of them.
		batch.draw(shadow, 0, 0, Game.width, Game.height);

		teach_font.getData().setScale(1.2f);
		teach_font.draw(batch, text_1, 140, 480);

		teach_font.getData().setScale(1.2f);
		teach_font.draw(batch, text_2, 10, 390);

		super.draw(batch, parentAlpha);
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);

	}
}
