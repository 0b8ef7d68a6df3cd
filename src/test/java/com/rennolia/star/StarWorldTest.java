/*
 * Plays the grid through the phone: a new game, popping and its scores, collapsing columns, level
 * clear, level end and game over, bomb, paint, rainbow, the save and restore on pause, and the
 * three lessons. Grids are restored with continueGame, and taps land on cell centres at 24 + 48 ×
 * the index.
 */
package com.rennolia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennolia.star.game.PopStar;

import org.junit.Test;

/** The star grid: new game, popping, level end, props, save and lessons. */
public class StarWorldTest extends PhoneTest {

	@Test
	public void newGameSlidesInLevelAndTargetThenBirthsAFullGrid() {
		// The menu's new game button. The grid is born between 1.5 and 1.9 s.
		String screen = run("tap 246 287");
		assertTrue(screen, screen.contains("screen: PopStar"));
		assertTrue(screen, screen.contains("\"关卡1\""));
		assertTrue(screen, screen.contains("\"目标分数1000\""));
		run("wait 1.5");
		assertEquals(0, starsShown());
		run("wait 0.4");
		assertEquals(100, starsShown());
	}

	@Test
	public void tappingAGroupPopsItScoresAndCollapses() {
		continueGame(1, 0,
				"GGGG......",
				"RGBB......",
				"RGBBY.....");
		// Cell (4, 0) is a lone yellow.
		String screen = run("tap 216 24");
		assertEquals("a lone star does nothing", "GGGG....../RGBB....../RGBBY.....", bottom(3));
		assertFalse(screen.contains("HitPrompt"));

		// Cell (1, 2) starts the six-green group.
		screen = run("tap 72 120");
		// the L-shaped group of six greens goes, the green column empties and closes left
		assertEquals("........../RBB......./RBBY......", bottom(3));
		assertTrue(screen, screen.contains("\"6连消180分 \""));
		for (int i = 1; i <= 6; i++) {
			// The stars show 5, 15, 25, …, 55, which adds up to the 180 points.
			assertTrue(screen, screen.contains("\"" + (10 * i - 5) + "\" at "));
		}
		assertTrue(screen, screen.contains("\n  Prompt"));
		run("wait 2");
		assertTrue(phone.screen().contains("\"180\" at 110,650"));
	}

	@Test
	public void reachingTheTargetExactlyShowsTheLevelClear() {
		// 980 plus the pair's 20 is exactly 1000.
		continueGame(1, 980, "RRBB......");
		String screen = run("tap 24 24");
		assertEquals("BB........", bottom(1));
		assertTrue(screen, screen.contains("\n  LevelClear"));
	}

	@Test
	public void tappingTheLastPairEndsTheLevelWithItsBonusAndTheNextLevel() {
		continueGame(1, 0, "RRB.......");
		String screen = run("tap 24 24");
		assertEquals("B.........", bottom(1));
		screen = run("wait 0.3");
		// One star left gives a bonus of 1980, so 0 + 20 + 1980 = 2000, the best score.
		assertTrue(screen, screen.contains("\"奖励1980分\""));
		assertTrue(screen, screen.contains("\"剩余1颗星星\""));
		run("wait 0.3");
		assertEquals("..........", bottom(1));
		screen = run("wait 2");
		assertTrue(screen, screen.contains("\"关卡2\""));
		assertEquals(2000, Game.setting.getBestScore());
		run("wait 2");
		assertEquals(100, starsShown());
	}

	@Test
	public void noPairLeftUnderTheTargetIsGameOver() {
		continueGame(1, 0, noPairsButTopLeft());
		String screen = run("tap 24 456");
		assertTrue(screen, screen.contains("\"剩余98颗星星\""));
		assertTrue(screen, screen.contains("\"奖励0分\""));
		screen = run("wait 2");
		assertTrue(screen, screen.contains("\n  PopStarOver"));
		assertEquals(20, Game.setting.getBestScore());
		assertEquals(0, Game.setting.getSaveLevel());
	}

	@Test
	public void bombTakesTheBlockAroundAStarEvenAtAnEdge() {
		Game.setting.setBombAmount(1);
		continueGame(1, 0,
				"BBBBBBBBBB",
				"RGBYRGBYRG",
				"YRGBYRGBYR",
				"BYRGBYRGBY");
		run("tap 315 639");
		assertTrue(phone.screen().contains("\"炸掉3x3星星\""));
		// Corner cell (9, 0), so only the 2x2 block (8..9, 0..1) goes, and the stars above fall
		// into it.
		run("tap 456 24");
		assertEquals("BBBBBBBB../RGBYRGBY../YRGBYRGBBB/BYRGBYRGRG", bottom(4));
		assertEquals(0, Game.setting.getBombAmount());
		assertEquals(10, Game.setting.getDiamondAmount());

		run("tap 315 639");
		// With no bombs left, cell (3, 1) takes the block (2..4, 0..2) and costs 5 diamonds.
		run("tap 168 72");
		assertEquals("BB...BBB../RG...GBY../YR...RGBBB/BYBBBYRGRG", bottom(4));
		assertEquals("out of bombs: 5 diamonds", 5, Game.setting.getDiamondAmount());
	}

	@Test
	public void paintRecoloursTheTappedStarAndBackCancels() {
		continueGame(1, 0, "RGBYRGBYRG", "RGBYRGBYRG");
		run("tap 378 639");
		String screen = run("tap 24 24");
		assertTrue(screen, screen.contains("\n  PaintPicker"));
		// picker at (0, 64): blue green purple yellow, then back
		run("tap 32 96");
		assertEquals("RGBYRGBYRG/BGBYRGBYRG", bottom(2));
		assertEquals(5, Game.setting.getDiamondAmount());
		assertFalse(shows("PaintPicker"));

		run("tap 378 639");
		run("tap 24 24");
		run("tap 256 96");
		assertFalse(shows("PaintPicker"));
		// Cell (1, 0) is green, like (1, 1) above it. The pair pops and the empty column closes to
		// the left.
		run("tap 72 24");
		assertEquals("after back a tap pops again", "RBYRGBYRG./BBYRGBYRG.", bottom(2));
		assertEquals(5, Game.setting.getDiamondAmount());
	}

	@Test
	public void rainbowRearrangesTheColoursLeftAtOnce() {
		Game.setting.setRainbowAmount(1);
		String[] rows = { "RRRRRGGGGG", "BBBBBYYYYY", "PPPPPRRRRR" };
		continueGame(1, 0, rows);
		run("tap 441 639");
		String after = bottom(3);
		assertEquals(0, Game.setting.getRainbowAmount());
		for (char c : "BGPRY".toCharArray()) {
			assertEquals(String.join("", rows).replaceAll("[^" + c + "]", "").length(),
					after.replaceAll("[^" + c + "]", "").length());
		}
		run("tap 24 24");
		assertFalse("back to normal, no picker", shows("PaintPicker"));
	}

	@Test
	public void pausedGameComesBackWithItsGridAndScore() {
		continueGame(3, 5000, "RRB.......", "GGBY.P....");
		// Cell (0, 1) pops the red pair for 20. Column 4 is then empty and closes, giving 5020 and
		// "GGBYP".
		run("tap 24 72");
		run("wait 2");
		run("pause");
		assertEquals(5020, Game.setting.getSaveScore());

		relaunch();
		PopStar.showScreen(PopStar.Mode_CtnuGame);
		String screen = run("wait 0.1");
		assertEquals("..B......./GGBYP.....", bottom(2));
		assertTrue(screen, screen.contains("\"关卡: 3\""));
		assertTrue(screen, screen.contains("\"5020\" at 110,650"));
	}

	@Test
	public void firstThreeGridsTeachBombPaintThenRainbow() {
		String[] lessons = { "PopStarTeach Button(291,615)", "PopStarTeachPaint Button(354,615)",
				"PopStarTeachRainbow Button(417,615)" };
		String[] prompts = { "\"炸掉3x3星星\"", "\"选择需要变色的星星\"", null };
		for (int i = 0; i < 3; i++) {
			run("tap 246 287");
			assertTrue(run("wait 2.2").contains("\n  " + lessons[i]));
			// The lesson's prop button sits at 315 + 63 × i. Tapping it closes the lesson, and
			// rainbow shows no prompt because it acts at once.
			String screen = run("tap " + (315 + 63 * i) + " 639");
			assertFalse(screen.contains("PopStarTeach"));
			if (prompts[i] != null) {
				assertTrue(screen, screen.contains(prompts[i]));
			}
			run("tap 56 639");
			run("tap 249 175");
		}
		run("tap 246 287");
		assertFalse(run("wait 2.2").contains("PopStarTeach"));
	}
}
