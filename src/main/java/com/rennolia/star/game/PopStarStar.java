/*
 * One cell of the star grid. It is a 48×48 actor whose color index picks a plain or heart texture,
 * and whose grid coordinates fix its pixel position at 48 per cell. rebirth assigns a random color
 * and cell and makes the star visible, and reset snaps it back to its cell. showScore floats a
 * point label from the star to (120, 607).
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.rennolia.star.Game;

public class PopStarStar extends Actor {
	public static final int color_blue = 0;
	public static final int color_green = 1;
	public static final int color_purple = 2;
	public static final int color_red = 3;
	public static final int color_yellow = 4;

	/**
	 * Index 0–4 matching the color_ constants; any other value falls back to the blue textures.
	 */
	private int color;

	private Score score;

	private boolean showHeart;

	/**
	 * Column and row; the pixel position is each times 48.
	 */
	private int gridX;
	private int gridY;

	private static Texture getColor(PopStarStar star) {
		Texture texture;

		switch (star.getStarColor()) {
		case PopStarStar.color_blue:
			texture = Game.assets.star_blue;
			break;
		case PopStarStar.color_green:
			texture = Game.assets.star_green;
			break;
		case PopStarStar.color_purple:
			texture = Game.assets.star_purple;
			break;
		case PopStarStar.color_red:
			texture = Game.assets.star_red;
			break;
		case PopStarStar.color_yellow:
			texture = Game.assets.star_yellow;
			break;
		default:
			texture = Game.assets.star_blue;
			break;
		}

		return texture;
	}

	private static Texture getHeartColor(PopStarStar star) {
		Texture texture;

		switch (star.getStarColor()) {
		case PopStarStar.color_blue:
			texture = Game.assets.star_blue_heart;
			break;
		case PopStarStar.color_green:
			texture = Game.assets.star_green_heart;
			break;
		case PopStarStar.color_purple:
			texture = Game.assets.star_purple_heart;
			break;
		case PopStarStar.color_red:
			texture = Game.assets.star_red_heart;
			break;
		case PopStarStar.color_yellow:
			texture = Game.assets.star_yellow_heart;
			break;
		default:
			texture = Game.assets.star_blue_heart;
			break;
		}

		return texture;
	}

	/**
	 * Stays hidden until rebirth gives it a color and a cell.
	 */
	public PopStarStar() {
		this.color = 0;
		this.score = new Score();

		this.gridX = 0;
		this.gridY = 0;
		this.showHeart = false;

		setSize(48, 48);
		setVisible(false);
	}

	public int getStarColor() {
		return color;
	}

	public void setStarColor(int color) {
		this.color = color;
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public void setGridX(int gridX) {
		this.gridX = gridX;
	}

	public void setGridY(int gridY) {
		this.gridY = gridY;
	}

	public void showHeart() {
		showHeart = true;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Once showHeart() is called, the heart texture stays until rebirth() clears it.
		if (showHeart) {
			batch.draw(PopStarStar.getHeartColor(this), getX(), getY(),
					getWidth(), getHeight());
		} else {
			batch.draw(PopStarStar.getColor(this), getX(), getY(), getWidth(),
					getHeight());
		}

	}

	/**
	 * Shows number × 10 − 5 as text (4 gives 35), moves it to (120, 607) in 0.5 s, then detaches
	 * it. clearActions cancels a float still in progress, since one label is reused.
	 */
	public void showScore(int number) {
		score.clearActions();
		score.setPosition(getX(), getY());
		score.setScore((number * 10 - 5) + "");

		MoveToAction move = Actions.moveTo(120, 607, 0.5f);
		Action remove = Actions.run(new Runnable() {
			@Override
			public void run() {
				score.remove();
			}
		});
		score.addAction(Actions.sequence(move, remove));
		getParent().addActor(score);
	}

	/**
	 * Cancels running actions and restores the 48×48 bounds at the stored cell: gridX 3 maps to x
	 * 144.
	 */
	public void reset() {
		clearActions();
		setBounds((gridX) * 48, (gridY) * 48, 48, 48);
	}

	public void rebirth(int x, int y) {
		clearActions();

		// random(0, 4) is inclusive, so all five colors occur.
		this.color = MathUtils.random(0, 4);
		this.gridX = x;
		this.gridY = y;
		setPosition((gridX) * 48, (gridY) * 48);
		setSize(48, 48);
		this.showHeart = false;

		setVisible(true);
	}

	/**
	 * Label drawn 24 px in from its position, the centre of a 48-px star.
	 */
	private class Score extends Actor {
		private String score;
		private BitmapFont white_font;

		public Score() {
			this.white_font = Game.assets.white_font;
			setSize(0, 0);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			white_font.draw(batch, score, getX() + 24, getY() + 24);
		}

		public void setScore(String score) {
			this.score = score;
		}
	}
}
