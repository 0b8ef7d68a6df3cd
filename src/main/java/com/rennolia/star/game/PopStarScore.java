/*
 * Tracks the score, level and target of the current game, draws the score panel, and stages the
 * on-screen prompts between levels. updateScore adds points for each removal and attaches the
 * level-clear badge once the target is met. showSurplus awards the end-of-level bonus and clears
 * the board. nextLevel then slides that bonus away and runs start, which either advances the level
 * and plays the intro before a new grid is born, or ends the game. Saved values go through
 * Game.setting, and the inner prompt actors read the outer fields directly, so they show whatever
 * the outer state is when drawn.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rennolia.star.Game;

import java.util.Date;

public class PopStarScore extends Actor {
	/**
	 * Scratch string shared by the inner prompts, used only to count a number's digits for
	 * centring.
	 */
	private String temp;
	private long score;// 分数
	private long bestScore;// 历史最高分
	private long target;// 目标分数
	private int level;// 关卡
	/**
	 * Displayed score; act moves it toward score a step per frame, so the counter rolls up instead
	 * of jumping.
	 */
	private long scoreTemp;// 临时分数

	/**
	 * Set once the fifth-level dialog has been shown for the current level, so start does not add
	 * it again while on that level.
	 */
	public boolean isOver;// 是否记录过大关
	private int surplus;// 剩余星星
	/**
	 * Bonus from the last showSurplus, read by SurplusPrompt.
	 */
	private int awardScore;
	private int findStarSum;// 一次消除星星的个数

	private HitPrompt hitPrompt;// 星星消除提示
	private SurplusPrompt surplusPrompt;// 清除奖励提示
	private LevelPrompt levelPrompt;// 关卡提示
	private TargetPrompt targetPrompt;// 目标提示
	private LevelClear levelClear;// 过关效果
	private Prompt prompt;// 连消或全消提示

	private BitmapFont white_font;

	public PopStarScore() {
		this.score = 0;
		this.bestScore = 0;
		this.target = 0;
		this.level = 0;
		this.scoreTemp = 0;
		this.isOver = false;
		this.surplus = 0;
		this.awardScore = 0;
		this.findStarSum = 0;

		this.hitPrompt = new HitPrompt();
		this.surplusPrompt = new SurplusPrompt();
		this.levelPrompt = new LevelPrompt();
		this.targetPrompt = new TargetPrompt();
		this.levelClear = new LevelClear();
		this.prompt = new Prompt();

		// One font is shared with every inner prompt, and its scale stays as the last caller set
		// it, so each draw sets its own scale first.
		this.white_font = Game.assets.white_font;

		setBounds(0, 0, 0, 0);
	}

	/**
	 * Restores level and score from settings and recomputes the target. scoreTemp also gets the
	 * saved score, so the counter does not roll up from zero on resume.
	 */
	public void loadSaveData() {
		level = Game.setting.getSaveLevel();
		score = Game.setting.getSaveScore();
		scoreTemp = Game.setting.getSaveScore();
		if (level == 1) {
			// The formula below would give 520 for level 1, so the first level has its own target.
			target = 1000;
		} else {
			// Target = 10·L² + 1950·L − 1440: level 2 gives 40 + 3900 − 1440 = 2500, and level 3
			// gives 4500. The same formula is repeated in start and forcedPass and must stay in
			// step.
			target = (level * 10 * level) + (level * 1950) - 1440;
		}
	}

	public void saveData() {
		Game.setting.saveScore(score);
	}

	/**
	 * Stores the score reached at the end of a level; forcedPass reads it back through
	 * getLastScore to roll back one level.
	 */
	public void nextLevelComplete() {
		Game.setting.saveLastScore(score);
		Game.setting.saveLevel(level);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		white_font.getData().setScale(0.8f);
		white_font.draw(batch, "历史最高分: " + bestScore, 20, 790);
		white_font.draw(batch, "关卡: " + level, 20, 730);
		white_font.draw(batch, "目标: " + target, 145, 730);
		white_font.getData().setScale(1);
		white_font.draw(batch, "" + scoreTemp, 110, 650);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Steps by 40 while more than 60 behind, then by 1. From 0 toward 500 it reaches 440 after
		// 11 frames, then takes 60 single steps. The last branch also snaps down if score was
		// lowered.
		if (scoreTemp + 60 < score) {
			scoreTemp += 40;
		} else if (scoreTemp < score) {
			scoreTemp += 1;
		} else {
			scoreTemp = score;
		}

	}

	/**
	 * Adds the points for one removal of findStarSum stars and shows the hit prompt; the count is
	 * kept for HitPrompt and showPrompt.
	 */
	public void updateScore(int findStarSum) {

		PopStar.prop.fadePrompt();
		this.findStarSum = findStarSum;

		// n² × 5 points: 2 stars give 20, and 10 stars give 500.
		score += findStarSum * findStarSum * 5;

		// The parent check attaches the badge and plays the sound only the first time the target
		// is crossed; start removes the badge again. It is inserted after the star world so it
		// draws above the grid.
		if (score >= target && levelClear.getParent() == null) {
			getParent().addActorAfter(PopStar.starWorld, levelClear);
			/** 播放 过关 声音 */
			Game.player.playSound(Game.assets.sound_nextgame);
		}

		getParent().addActor(hitPrompt);

	}

	/** 显示剩余星星奖励并清除星星 */
	public void showSurplus(int surplus) {
		// Bonus is paid only for fewer than 10 leftover stars, as 2000 − 20·s²: 0 left gives 2000,
		// 3 give 1820, 9 give 380.
		this.surplus = surplus;

		if (surplus < 10) {
			awardScore = (2000 - surplus * surplus * 20);
			score += awardScore;
		} else {
			awardScore = 0;
		}

		// Runs after the prompt has finished sliding in, so the board is cleared only once the
		// bonus is on screen.
		Action complete = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});

		surplusPrompt.clearActions();
		// Starts off the right edge and slides to 0 in 0.4 s; clearActions first drops any slide
		// still running from before.
		surplusPrompt.setPosition(Game.width, 0);
		surplusPrompt
				.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f), complete));
		getParent().addActor(surplusPrompt);
	}

	/**
	 * Slides the bonus prompt out to the left, then runs start and detaches the prompt. The prompt
	 * starts from wherever showSurplus left it.
	 */
	public void nextLevel() {
		Action start = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStarScore.this.start();
				surplusPrompt.remove();
			}
		});

		surplusPrompt.clearActions();

		// Fewer leftover stars give a longer pause: 0 left waits 1.2 s, 10 left 0.4 s, 14 left
		// 0.08 s. From 15 on the delay would be zero or negative, so it is dropped.
		if (surplus < 15) {
			surplusPrompt.addAction(Actions.sequence(
					Actions.delay(1.2f - surplus * 0.08f),
					Actions.moveTo(-Game.width, 0, 0.4f), start));
		} else {
			surplusPrompt.addAction(Actions.sequence(
					Actions.moveTo(-Game.width, 0, 0.4f), start));
		}

		getParent().addActor(surplusPrompt);
	}

	/**
	 * Whole days since the epoch, by integer division by 86,400,000 ms: 172,800,000 gives 2. Day
	 * boundaries fall at UTC midnight.
	 */
	public long format(long ms) {
		int ss = 1000;
		int mi = ss * 60;
		int hh = mi * 60;
		int dd = hh * 24;

		long day = ms / dd;
		return day;
	}

	/**
	 * Returns true and clears the active flag when no day is stored yet, storing the current time,
	 * or when the stored day differs from today. Returns false on the same day. start calls it for
	 * its effect on the flag.
	 */
	public boolean isSecondDay() {
		boolean result = true;

		Date curDate = new Date(System.currentTimeMillis());

		if (Game.setting.getDay() == 0) {

			Game.setting.setActive(false);
			Game.setting.setDay(curDate.getTime());
		} else {

			long second = Game.setting.getDay();
			long SecondDay = format(second);
			long Firstday = format(curDate.getTime());

			if (Firstday - SecondDay != 0) {

				Game.setting.setActive(false);
			} else {
				result = false;
			}
		}
		return result;

	}

	/**
	 * Same day check as isSecondDay, but it uses the secDay timestamp and the zero flag.
	 */
	public boolean isSecDay() {
		boolean result = true;

		Date curDate = new Date(System.currentTimeMillis());

		if (Game.setting.getsecDay() == 0) {

			Game.setting.setZero(false);
			Game.setting.setsecDay(curDate.getTime());

		} else {

			long second = Game.setting.getsecDay();
			long SecondDay = format(second);
			long Firstday = format(curDate.getTime());

			if (Firstday - SecondDay != 0) {
				Game.setting.setZero(false);
			} else {
				result = false;
			}
		}

		return result;

	}

	/**
	 * Adds the gift dialog when the four prop counts sum to zero.
	 */
	public void allZero() {
		long diamondCount = Game.setting.getDiamondAmount();
		long bombCount = Game.setting.getBombAmount();
		long paintCount = Game.setting.getPaintAmount();
		long rainbowCount = Game.setting.getRainbowAmount();

		if (diamondCount + bombCount + paintCount + rainbowCount == 0) {
			getParent().addActor(PopStar.gift);
		}

	}

	/**
	 * If the score reached the target, advances the level, plays the intro and shows any pending
	 * dialogs. Otherwise it records the best score, saves level 0 and shows the game-over screen.
	 * In a fresh state level and target are both 0, so 0 ≥ 0 and the first call opens level 1.
	 */
	public void start() {
		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		// Detaching the badge lets updateScore attach it again in the new level.
		levelClear.remove();
		if (score >= target) {
			// next level
			level++;
			if (level == 1) {
				target = 1000;
				isSecondDay();

				isSecDay();
			} else {
				target = (level * 10 * level) + (level * 1950) - 1440;
			}

			// Last step of the target prompt's sequence, so the new grid spawns only after both
			// prompts have left the screen.
			Action levelStart = Actions.run(new Runnable() {
				@Override
				public void run() {
					PopStar.starWorld.birthGridStar();
					levelPrompt.remove();
					targetPrompt.remove();

				}
			});

			Action ready = Actions.run(new Runnable() {
				@Override
				public void run() {
					Game.player.playSound(Game.assets.sound_readygo);
				}
			});

			levelPrompt.clearActions();
			levelPrompt.setPosition(Game.width, 0);
			// In for 0.4 s, hold 1.2 s, out 0.4 s: 2.0 s in total. The target prompt waits 0.4,
			// slides in 0.4, holds 0.8 and leaves 0.4, also 2.0 s, so both finish together.
			levelPrompt.addAction(Actions.sequence(
					Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In),
					Actions.delay(1.2f),
					Actions.moveTo(-Game.width, 0, 0.4f, Interpolation.pow2Out)));
			getParent().addActor(levelPrompt);

			targetPrompt.setPosition(Game.width, 0);
			targetPrompt.clearActions();
			targetPrompt.addAction(Actions.sequence(
					Actions.delay(0.4f),
					Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In), ready,
					Actions.delay(0.8f),
					Actions.moveTo(-Game.width, 0, 0.4f, Interpolation.pow2Out),
					levelStart));
			getParent().addActor(targetPrompt);

			// Every fifth level shows the dialog once. isOver blocks a repeat if start reaches the
			// same level again, and any other level clears it.
			if (level % 5 == 0 && !isOver) {
				getParent().addActor(PopStar.dlg);
				isOver = true;
			} else if (level % 5 != 0) {
				isOver = false;
			}

			if (!Game.setting.isZero()) {

				allZero();

			}

			// The active dialog appears on reaching level 2 while the active flag is false, which
			// isSecondDay sets on a new day.
			if (Game.setting.isActive() == false && level == 2) {
				getParent().addActor(PopStar.active);
			}

			/**记录分数*/
			if (score > Game.setting.getBestScore()) {
				Game.setting.saveBestScore(score);
				/** 记录历史最大分数 */

			}

		} else {
			// game over
			/** 记录分数 */
			if (score > Game.setting.getBestScore()) {
				Game.setting.saveBestScore(score);
				/** 记录历史最大分数 */

			}

			Game.setting.saveLevel(0);
			/** 记录保存关卡 */

			getParent().addActor(PopStar.over);
		}

	}

	// 强制过关：退回上一关后重新开始
	public void forcedPass() {
		// Below level 2, zeroing level, score and target lets start's 0 ≥ 0 check reopen level 1.
		// Otherwise it restores the last saved score and steps the level back one. If that score
		// meets the lower target, start increments back into the same level.
		if (level < 2) {
			// 重新开始第一关
			level = 0;
			score = 0;
			target = 0;
		} else {
			// 回上一关
			score = Game.setting.getLastScore();

			level--;
			if (level == 1) {
				target = 1000;
			} else {
				target = (level * 10 * level) + (level * 1950) - 1440;
			}
		}

		start();
	}

	/** 移除消除提示 */
	public void fadePrompt() {
		hitPrompt.remove();

	}

	/**
	 * Starts a fresh game. It zeroes score, level and target, and reloads the best score shown in
	 * the header, which is read only here. It also detaches every prompt with its pending actions
	 * so no leftover sequence fires later.
	 */
	public void reset() {
		bestScore = Game.setting.getBestScore();
		score = 0;
		target = 0;
		level = 0;
		scoreTemp = 0;

		hitPrompt.clearActions();
		hitPrompt.remove();

		surplusPrompt.clearActions();
		surplusPrompt.remove();

		levelPrompt.clearActions();
		levelPrompt.remove();

		targetPrompt.clearActions();
		targetPrompt.remove();
		levelClear.clearActions();
		levelClear.remove();

		prompt.clearActions();
		prompt.remove();
	}

	/**
	 * 一次消除较多星星时显示提示和烟花
	 */
	public void showPrompt() {
		// More than three stars in one removal shows the combo prompt and launches (n + 1) × 1.2
		// fireworks, truncated: 4 stars give 6, 10 give 13.
		if (findStarSum > 3) {
			getParent().addActor(prompt);
			PopStar.firework.add((int) ((findStarSum + 1) * 1.2f));
		}

	}

	/**
	 * The x follows the actor's slide and shifts left 15 per digit to stay roughly centred: 2500
	 * draws at x + 90.
	 */
	class TargetPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			temp = (target + "");
			white_font.draw(batch, "目标分数" + target, getX() + 150f - temp.length()
					* 15, 370);
		}
	}

	/**
	 * Same digit-based centring as TargetPrompt, applied to the level number.
	 */
	class LevelPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			temp = (level + "");
			white_font.draw(batch, "关卡" + level, getX() + 185f - temp.length()
					* 15, 460);
		}
	}

	/**
	 * Bonus and leftover-star lines, each offset by its own digit count and sliding with the
	 * actor.
	 */
	class SurplusPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.2f);
			temp = (awardScore + "");
			white_font.draw(batch, "奖励" + awardScore + "分", getX() + 175f
					- temp.length() * 15, 400);
			temp = (surplus + "");
			white_font.draw(batch, "剩余" + surplus + "颗星星", getX() + 140f
					- temp.length() * 15, 320);
		}
	}

	/**
	 * Fixed-position line repeating the count and points of the last updateScore, using the same
	 * n² × 5 rule.
	 */
	class HitPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1f);
			white_font.draw(batch, findStarSum + "连消"
					+ (findStarSum * findStarSum * 5) + "分 ", 135, 545);
		}
	}

	class LevelClear extends Actor {
		private Color color;
		private Texture levelClear;

		public LevelClear() {
			this.levelClear = Game.assets.prompt_level_clear;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Saves and restores the batch tint so the actor's fade alpha does not carry over to
			// later draws.
			color = batch.getColor();
			batch.setColor(getColor());

			batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());

			batch.setColor(color);
		}

		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			// Runs on every attach. It resets to 260×160 at (110, 320), fades in over 0.1 s and
			// blinks four times at 0.08 s each. It then shrinks to 130×80 at (10, 515) over 0.3 s
			// and stays until start detaches it.
			if (parent != null) {
				clearActions();
				setSize(260, 160);
				setPosition(110, 320);
				addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions
						.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),
								Actions.fadeIn(0.04f))), Actions.parallel(Actions
						.moveTo(10, 515, 0.3f, Interpolation.pow2In), Actions
						.sizeTo(130, 80, 0.3f))));
			}
		}
	}

	/**
	 * Each attach picks one of three textures, layouts and sounds, and the prompt detaches itself
	 * at the end of its animation.
	 */
	class Prompt extends Actor {
		private Color color;
		private Texture prompt;

		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor();
			batch.setColor(getColor());

			batch.draw(prompt, getX(), getY(), getWidth(), getHeight());

			batch.setColor(color);

		}

		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if (parent != null) {
				clearActions();

				Action remove = Actions.run(new Runnable() {
					@Override
					public void run() {
						Prompt.this.remove();
					}
				});

				// random(1, 3) includes both ends. Each case fades in, blinks three times, moves
				// and resizes to y 307 in 0.3 s, fades out over 0.5 s, then detaches.
				switch (MathUtils.random(1, 3)) {
				case 1:
					setSize(320, 200);
					setPosition(94, 282);
					prompt = Game.assets.prompt_diaozhatian;
					addAction(Actions.sequence(
							Actions.fadeIn(0.1f),
							Actions.repeat(
									3,
									Actions.sequence(Actions.fadeOut(0.04f),
											Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(51, 307, 0.3f),
									Actions.sizeTo(378, 186, 0.3f)),
							Actions.fadeOut(0.5f), remove));
					/** 播放 连击 声音 */
					Game.player.playSound(Game.assets.sound_combo_3);

					break;
				case 2:
					setSize(320, 200);
					setPosition(94, 250);
					prompt = Game.assets.prompt_niub;
					addAction(Actions.sequence(
							Actions.fadeIn(0.1f),
							Actions.repeat(
									3,
									Actions.sequence(Actions.fadeOut(0.04f),
											Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(94, 307, 0.3f),
									Actions.sizeTo(292, 186, 0.3f)),
							Actions.fadeOut(0.5f), remove));
					/** 播放 连击 声音 */
					Game.player.playSound(Game.assets.sound_combo_2);

					break;
				case 3:
					prompt = Game.assets.prompt_zhan;
					setSize(320, 200);
					setPosition(94, 222);
					addAction(Actions.sequence(
							Actions.fadeIn(0.1f),
							Actions.repeat(
									3,
									Actions.sequence(Actions.fadeOut(0.04f),
											Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(114, 307, 0.3f),
									Actions.sizeTo(252, 186, 0.3f)),
							Actions.fadeOut(0.5f), remove));
					/** 播放 连击 声音 */
					Game.player.playSound(Game.assets.sound_combo_1);

					break;
				default:
					break;
				}

			}
		}
	}

}
