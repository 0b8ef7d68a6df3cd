/*
 * Holds the star grid and turns taps into changes on it. A click is mapped to a 48 px cell and
 * handed to popping, the bomb or the paint picker, according to the prop chosen in PopStar.prop.
 * Every change first clears cells in the stars array. moveStars then compacts the grid, and
 * checkAlive decides from the result whether play can go on. Stars come from a fixed pool and are
 * reused by every new, reset or restored grid. saveData and loadSaveData share one 100-character
 * string format, and alive decides both whether taps are taken and whether the grid is saved.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.rennolia.star.Game;

/**
 * The 10x10 star grid at the bottom of the screen, 48 px a cell. Column x, row y, row 0 at the
 * bottom.
 */
public class PopStarWorld extends Group {
	public static final int size = 10;

	/**
	 * One star per cell, created once. birthGridStar and loadSaveData always take the star at x *
	 * size + y, so a cell reuses the same object on every grid and nothing is allocated after
	 * construction.
	 */
	private PopStarStar[] starPool;// 星星
	/**
	 * A null entry means an empty cell. After moveStars, every star's getGridX and getGridY match
	 * its index here, which findStars and removeStar rely on.
	 */
	private PopStarStar[][] stars;// 网格 [x][y]
	/**
	 * False before the first grid, after reset, and once checkAlive finds no pair. While it is
	 * false, clickStar ignores taps and saveData stores no grid.
	 */
	private boolean alive;// 是否还能消除
	private ClickListener listener;
	private PaintPicker picker;// 变色选择

	public PopStarWorld() {
		setBounds(0, 0, size * 48, size * 48);

		starPool = new PopStarStar[size * size];
		for (int i = 0; i < starPool.length; i++) {
			starPool[i] = new PopStarStar();
		}
		stars = new PopStarStar[size][size];
		picker = new PaintPicker();

		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The coordinates are local to the group and are truncated to a cell, e.g. (100,
				// 30) gives cell (2, 0). clickStar rejects anything out of range.
				clickStar((int) (x / 48), (int) (y / 48));
			}
		};
		addListener(listener);
	}

	public boolean starsAlive() {
		return alive;
	}

	public void reset() {
		// Removing every child also drops stars that are still animating out. The fresh array
		// forgets the old cells, and the picker is taken off its parent if it was open.
		clearChildren();
		stars = new PopStarStar[size][size];
		alive = false;
		picker.remove();
	}

	/** 生成新的星星 */
	public void birthGridStar() {
		reset();
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				PopStarStar star = starPool[x * size + y];
				star.rebirth(x, y);
				stars[x][y] = star;
				addActor(star);
			}
		}
		alive = true;
		Game.player.playSound(Game.assets.sound_landing);
		PopStar.score.nextLevelComplete();

		// 前三局依次教学：炸弹、变色、彩虹
		int teach = Game.setting.getTeach();
		// Lessons 0, 1 and 2 go to the bomb, paint and rainbow in turn. The stored count rises
		// each time, so each lesson shows once and none shows from 3 on.
		if (teach < 3) {
			if (teach == 0) {
				getParent().addActor(PopStar.teachbomb);
			} else if (teach == 1) {
				getParent().addActor(PopStar.teachpaint);
			} else {
				getParent().addActor(PopStar.teachrainbow);
			}
			Game.setting.setTeach(teach + 1);
		}
	}

	private void clickStar(int x, int y) {
		if (!alive || x < 0 || x >= size || y < 0 || y >= size || stars[x][y] == null) {
			return;
		}
		// Paint does not change the grid here. It only opens the picker over the tapped star, and
		// its listener makes the change.
		switch (PopStar.prop.getPropType()) {
		case PopStarProp.prop_bomb:
			bomb(x, y);
			break;
		case PopStarProp.prop_paint:
			picker.show(stars[x][y]);
			break;
		default:
			popStars(stars[x][y]);
			break;
		}
	}

	/** 消除同色相连的星星 */
	private void popStars(PopStarStar star) {
		Array<PopStarStar> found = findStars(star);
		// found always holds the tapped star, so a size of 1 means a lone star, which neither pops
		// nor scores.
		if (found.size < 2) {
			return;
		}
		for (int i = 0; i < found.size; i++) {
			// Stars are ranked 1..n in the order findStars reached them, starting with the tapped
			// star.
			found.get(i).showScore(i + 1);
			removeStar(found.get(i));
		}
		Game.player.playSound(Game.assets.sound_pop);
		PopStar.score.updateScore(found.size);
		PopStar.score.showPrompt();
		// The collapse has to come first, because checkAlive looks for pairs in the compacted
		// array.
		moveStars();
		checkAlive();
	}

	/** 同色上下左右相连的星星 */
	private Array<PopStarStar> findStars(PopStarStar star) {
		Array<PopStarStar> found = new Array<PopStarStar>();
		found.add(star);
		for (int i = 0; i < found.size; i++) {
			int x = found.get(i).getGridX();
			int y = found.get(i).getGridY();
			int[][] sides = { { x - 1, y }, { x + 1, y }, { x, y - 1 }, { x, y + 1 } };
			for (int[] side : sides) {
				if (side[0] >= 0 && side[0] < size && side[1] >= 0 && side[1] < size) {
					PopStarStar next = stars[side[0]][side[1]];
					if (next != null && next.getStarColor() == star.getStarColor()
							&& !found.contains(next, true)) {
						found.add(next);
					}
				}
			}
		}
		return found;
	}

	/** 炸掉3x3的星星 */
	private void bomb(int x, int y) {
		// Covers the 3x3 block around the cell, clipped at the edges. A corner tap such as (9, 0)
		// removes only (8..9, 0..1). There is no same-colour or pair rule, and clickStar has
		// already made sure the centre star exists.
		for (int i = x - 1; i <= x + 1; i++) {
			for (int j = y - 1; j <= y + 1; j++) {
				if (i >= 0 && i < size && j >= 0 && j < size && stars[i][j] != null) {
					removeStar(stars[i][j]);
				}
			}
		}
		PopStar.prop.spendBomb(1);
		propUsed(Game.assets.sound_propbomb);
		moveStars();
		checkAlive();
	}

	/** 彩虹：重新排列剩余星星的颜色 */
	public void rainbowClearStars() {
		Array<PopStarStar> left = new Array<PopStarStar>();
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				if (stars[x][y] != null) {
					left.add(stars[x][y]);
				}
			}
		}
		Array<Integer> colors = new Array<Integer>();
		for (PopStarStar star : left) {
			colors.add(star.getStarColor());
		}
		colors.shuffle();
		// left and colors are filled in the same order, so index i hands star i one colour from
		// the shuffled pool.
		for (int i = 0; i < left.size; i++) {
			left.get(i).setStarColor(colors.get(i));
		}
		PopStar.prop.spendRainbow(1);
		propUsed(Game.assets.sound_proprainbow);
		checkAlive();
	}

	/** 道具用过：播放音效，恢复普通点击 */
	private void propUsed(Sound sound) {
		Game.player.playSound(sound);
		// Switching back to the normal prop makes the next tap pop again.
		PopStar.prop.setPropTypeToNormal();
		PopStar.prop.fadePrompt();
	}

	/** 星星显示爱心后消失 */
	private void removeStar(PopStarStar star) {
		// The cell is cleared at once so that moveStars sees the gap. The actor stays for 0.1 s
		// showing the heart and is then detached, remaining in starPool for the next grid.
		stars[star.getGridX()][star.getGridY()] = null;
		star.showHeart();
		// Cancels any move still running from an earlier collapse, so only the delayed removal
		// remains.
		star.clearActions();
		star.addAction(Actions.sequence(Actions.delay(0.1f), Actions.removeActor()));
	}

	/** 星星下落，空列向左靠拢 */
	private void moveStars() {
		PopStarStar[][] moved = new PopStarStar[size][size];
		int toX = 0;
		for (int x = 0; x < size; x++) {
			int toY = 0;
			for (int y = 0; y < size; y++) {
				if (stars[x][y] != null) {
					moved[toX][toY++] = stars[x][y];
				}
			}
			// toX advances only past a column that kept a star, which is how empty columns close
			// up.
			if (toY > 0) {
				toX++;
			}
		}
		stars = moved;
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				PopStarStar star = stars[x][y];
				if (star != null && (star.getGridX() != x || star.getGridY() != y)) {
					star.setGridX(x);
					star.setGridY(y);
					star.clearActions();
					star.addAction(Actions.moveTo(x * 48, y * 48, 0.1f));
				}
			}
		}
	}

	/** 没有可消除的星星时结算 */
	private void checkAlive() {
		int surplus = 0;
		boolean canPop = false;
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				PopStarStar star = stars[x][y];
				if (star != null) {
					surplus++;
					if ((x + 1 < size && stars[x + 1][y] != null && stars[x + 1][y].getStarColor() == star.getStarColor())
							|| (y + 1 < size && stars[x][y + 1] != null && stars[x][y + 1].getStarColor() == star.getStarColor())) {
						canPop = true;
					}
				}
			}
		}
		if (!canPop) {
			alive = false;
			PopStar.score.showSurplus(surplus);
		}
	}

	/** 清除剩余星星，进入下一关 */
	public void clearAll() {
		for (int x = 0; x < size; x++) {
			for (int y = 0; y < size; y++) {
				if (stars[x][y] != null) {
					removeStar(stars[x][y]);
				}
			}
		}
		Game.player.playSound(Game.assets.sound_clear);
		PopStar.score.nextLevel();
	}

	/** 保存网格：自上而下每行10个字符，颜色数字或'.' */
	public void saveData() {
		if (alive) {
			StringBuilder data = new StringBuilder();
			for (int y = size - 1; y >= 0; y--) {
				for (int x = 0; x < size; x++) {
					data.append(stars[x][y] == null ? '.' : (char) ('0' + stars[x][y].getStarColor()));
				}
			}
			Game.setting.saveStarGrid(data.toString());
			Game.setting.setStarGridAlive(true);
		} else {
			Game.setting.setStarGridAlive(false);
		}
	}

	public void loadSaveData() {
		reset();
		// Expects the format saveData writes. charAt throws if the string is shorter than 100
		// characters.
		String data = Game.setting.getSaveStarGrid();
		for (int y = size - 1; y >= 0; y--) {
			for (int x = 0; x < size; x++) {
				// Row y = 9 starts at index 0 and row 0 at index 90, so (9, 0) reads index 99.
				char c = data.charAt((size - 1 - y) * size + x);
				if (c != '.') {
					PopStarStar star = starPool[x * size + y];
					star.rebirth(x, y);
					star.setStarColor(c - '0');
					stars[x][y] = star;
					addActor(star);
				}
			}
		}
		// The grid is taken as playable without running checkAlive, and no sound or lesson is
		// started.
		alive = true;
	}

	/** 变色道具的颜色选择 */
	class PaintPicker extends Group {
		private Texture paint_bg, paint_arrow;
		/**
		 * Button i sets colour i. Its texture comes from the array in the same order: blue, green,
		 * purple, red, yellow.
		 */
		private Button[] colors = new Button[5];
		private Button back;
		private PopStarStar star;
		private float arrowX;

		public PaintPicker() {
			paint_bg = Game.assets.prop_paint_bg;
			paint_arrow = Game.assets.prop_paint_arrow;
			Texture[] textures = { Game.assets.star_blue, Game.assets.star_green,
					Game.assets.star_purple, Game.assets.star_red, Game.assets.star_yellow };

			ClickListener listener = new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// All six buttons share this listener, and the actor it is attached to tells
					// them apart.
					Actor actor = event.getListenerActor();
					if (actor == back) {
						// Back leaves without spending paint and returns taps to normal popping.
						PopStar.prop.setPropTypeToNormal();
						PopStar.prop.fadePrompt();
						remove();
						return;
					}
					for (int i = 0; i < colors.length; i++) {
						if (actor == colors[i]) {
							star.setStarColor(i);
							PopStar.prop.spendPaint(1);
							propUsed(Game.assets.sound_proppaint);
							remove();
							// Runs after the recolour, since the new colour may create the only
							// pair or remove the last one.
							checkAlive();
						}
					}
				}
			};
			for (int i = 0; i < colors.length; i++) {
				TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(textures[i]));
				colors[i] = new Button(drawable, drawable);
				colors[i].addListener(listener);
			}
			TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(
					Game.assets.prop_paint_back));
			back = new Button(drawable, drawable);
			back.addListener(listener);
		}

		/** 在星星上方打开：其它四种颜色和返回 */
		public void show(PopStarStar star) {
			this.star = star;
			clearChildren();
			// 296 px is 8 + 5 × 56 + 8, room for four colours and back. x is clamped between 0 and
			// Game.width - 296, and the panel starts 64 px above the star's bottom, leaving 16 px
			// for the arrow over the 48 px star. For a star at x = 0 the panel goes at (0, 64).
			setBounds(Math.min(Math.max(star.getX() - 128, 0), Game.width - 296), star.getY() + 64, 296, 64);
			// Centres the 24 px arrow on the star: 12 + 24 / 2 = 24, the star's middle, measured
			// from the panel's clamped left edge.
			arrowX = star.getX() + 12 - getX();
			int slot = 0;
			for (int i = 0; i < colors.length; i++) {
				if (i != star.getStarColor()) {
					// The star's own colour is skipped, so the slots stay contiguous and back
					// always takes the fifth one.
					colors[i].setBounds(8 + slot++ * 56, 8, 48, 48);
					addActor(colors[i]);
				}
			}
			back.setBounds(8 + slot * 56, 8, 48, 48);
			addActor(back);
			PopStarWorld.this.getParent().addActor(this);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(paint_bg, getX(), getY(), getWidth(), getHeight());
			// Drawn below the panel, in the 16 px gap above the star.
			batch.draw(paint_arrow, getX() + arrowX, getY() - 16, 24, 16);
			super.draw(batch, parentAlpha);
		}
	}
}
