/*
 * Plays the game screen's dialogs through the phone and checks the settings they change. The Keep
 * and over dialogs start from a failed level 2, and the prop, pause, active, diamond and gift
 * dialogs start from a restored grid or a saved level. Each purchase is first answered unpaid,
 * which must leave the counts unchanged, and then paid after GameInterface.setAnswerPaid(true).
 */
package com.rennolia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import com.rennolia.star.game.PopStar;

import org.junit.Test;

/** The dialogs of the game screen, and the purchases made from them. */
public class GameDialogsTest extends PhoneTest {

	/** Level 2 begun at 1200 ends under its target. */
	private void failLevelTwo() {
		// The recorded starting score is what Keep brings the level back to.
		Game.setting.saveLastScore(1200);
		Game.setting.setActive(true);
		continueGame(2, 1200, noPairsButTopLeft());
		// Cell (0, 9) is red, like (1, 9). That pair is worth 20, leaving 98 stars with no pair.
		run("tap 24 456");
		assertTrue(run("wait 1").contains("\n  PopStarOver"));
	}

	@Test
	public void gameOverKeepReplaysTheLevelFromItsStartingScore() {
		failLevelTwo();
		assertTrue(phone.screen().contains("\"9秒\""));
		// With the default 10 diamonds, Keep costs more than the player has, so the diamond dialog
		// opens over the over dialog.
		String screen = run("tap 232 186");
		assertTrue("short of diamonds", screen.contains("\n  PopStarDiamond"));
		assertTrue(screen.contains("PopStarOver"));

		Game.setting.setDiamondAmount(30);
		run("tap 427 538");
		screen = run("tap 232 186");
		assertFalse(screen.contains("PopStarOver"));
		// Keep cost 15 of the 30 diamonds.
		assertEquals(15, Game.setting.getDiamondAmount());
		screen = run("wait 3");
		assertTrue(screen, screen.contains("\"关卡: 2\""));
		assertTrue(screen, screen.contains("\"1200\" at 110,650"));
		assertEquals(100, starsShown());
	}

	@Test
	public void gameOverChargesItselfAtZeroAndCloseGoesHome() {
		Game.setting.setDiamondAmount(15);
		Game.setting.setBombAmount(1);
		failLevelTwo();
		// Left alone, the over dialog closes itself between 8 and 9.5 s, taking the 15 diamonds.
		assertTrue(run("wait 8").contains("PopStarOver"));
		assertFalse(run("wait 1.5").contains("PopStarOver"));
		assertEquals(0, Game.setting.getDiamondAmount());

		continueGame(1, 0, noPairsButTopLeft());
		run("tap 24 456");
		run("wait 1");
		String screen = run("tap 424 562");
		assertTrue(screen, screen.contains("screen: Menu"));
	}

	@Test
	public void propWithNoStockNeedsFiveDiamondsAndASecondTapDeselects() {
		continueGame(1, 0, "RRGGBB....");
		// Choosing the same prop twice cancels it, so the tap that follows pops the red pair and
		// no diamonds are spent.
		run("tap 315 639");
		run("tap 315 639");
		run("tap 24 24");
		assertEquals("deselected: the pair pops", "GGBB......", bottom(1));
		assertEquals(10, Game.setting.getDiamondAmount());

		Game.setting.setDiamondAmount(4);
		continueGame(1, 0, "RRGGBB....");
		// With 4 diamonds, choosing paint without stock opens the diamond dialog instead.
		assertTrue(run("tap 378 639").contains("\n  PopStarDiamond"));
		run("tap 427 538");
		run("tap 24 24");
		assertEquals("GGBB......", bottom(1));
	}

	@Test
	public void pauseDialogKeepsPlayingAddsDiamondsAndGoesHome() {
		continueGame(2, 1500, "RRGGBB....");
		assertTrue(run("tap 56 639").contains("\n  PopStarPause"));
		assertFalse(run("tap 249 295").contains("PopStarPause"));
		assertTrue(run("back").contains("PopStarPause"));
		assertFalse(run("back").contains("PopStarPause"));

		run("back");
		assertTrue(run("tap 249 415").contains("\n  PopStarDiamond"));
		run("tap 427 538");
		run("back");
		assertTrue(run("tap 250 550").contains("\n  PopStarMenuGift"));
		run("tap 429 516");
		run("tap 249 295");

		run("tap 24 24");
		run("tap 56 639");
		assertTrue(run("tap 249 175").contains("screen: Menu"));
		// 1500 plus the popped pair's 20.
		assertEquals(1520, Game.setting.getSaveScore());
		// The last two rows of the save: row 1 is empty, and "GGBB" is stored as the colour digits
		// 1100.
		assertEquals("..........1100......", Game.setting.getSaveStarGrid().substring(80));
	}

	@Test
	public void reachingLevelTwoOpensTheDailyActiveGift() {
		Game.setting.saveScore(2000);
		Game.setting.saveLevel(1);
		PopStar.showScreen(PopStar.Mode_CtnuGame);
		// Continuing at level 1 with score 2000 reaches level 2, which opens the active dialog.
		assertTrue(run("wait 0.1").contains("\n  PopStarActive"));
		run("tap 237 258");
		assertEquals("unpaid", 10, Game.setting.getDiamondAmount());

		PopStar.showScreen(PopStar.Mode_CtnuGame);
		GameInterface.setAnswerPaid(true);
		assertFalse(run("tap 237 258").contains("PopStarActive"));
		// Paid, it adds 30 to the 10 diamonds, along with five of each prop.
		assertEquals(40, Game.setting.getDiamondAmount());
		assertEquals(5, Game.setting.getBombAmount());
		assertEquals(5, Game.setting.getPaintAmount());
		assertEquals(5, Game.setting.getRainbowAmount());

		PopStar.showScreen(PopStar.Mode_CtnuGame);
		assertFalse("claimed today", run("wait 0.1").contains("PopStarActive"));
	}

	@Test
	public void diamondDialogOrdersFourAndAddsSixtyOnceWhenPaid() {
		continueGame(1, 0, "RRGGBB....");
		assertTrue(run("tap 454 719").contains("\n  PopStarDiamond"));
		run("tap 237 252");
		assertEquals("unpaid", 10, Game.setting.getDiamondAmount());
		assertFalse(Game.setting.getBuyDiamond());

		GameInterface.setAnswerPaid(true);
		run("tap 454 719");
		assertFalse(run("tap 237 252").contains("PopStarDiamond"));
		// One paid order adds 60 to the 10 diamonds.
		assertEquals(70, Game.setting.getDiamondAmount());
		assertTrue(phone.screen().contains("\"70\" at 370,730"));
	}

	@Test
	public void giftOpensWhenAllCountsAreZeroAndOnEveryFifthLevel() {
		Game.setting.setDiamondAmount(0);
		// With all counts at zero, starting a game opens the gift dialog.
		assertTrue(run("tap 246 287").contains("\n  PopStarGift"));
		run("tap 237 212");
		assertEquals("unpaid", 0, Game.setting.getDiamondAmount());
		run("tap 56 639");
		run("tap 249 175");
		assertTrue(run("tap 246 287").contains("\n  PopStarGift"));
		run("tap 429 516");

		Game.setting.setDiamondAmount(10);
		Game.setting.saveScore(100000);
		Game.setting.saveLevel(4);
		PopStar.showScreen(PopStar.Mode_CtnuGame);
		assertFalse(run("wait 8.5").contains("PopStarGift"));
		// Continuing level 4 at 100000 opens the gift at level 5, between 8.5 and 9.1 s.
		assertTrue(run("wait 0.6").contains("\n  PopStarGift"));
		GameInterface.setAnswerPaid(true);
		run("tap 237 212");
		assertEquals(90, Game.setting.getDiamondAmount());
		assertEquals(5, Game.setting.getBombAmount());
		assertEquals(5, Game.setting.getPaintAmount());
		assertEquals(5, Game.setting.getRainbowAmount());

		Game.setting.setDiamondAmount(0);
		Game.setting.setBombAmount(0);
		Game.setting.setPaintAmount(0);
		Game.setting.setRainbowAmount(0);
		run("tap 56 639");
		run("tap 249 175");
		// The earlier close counts for the day, so zero counts do not reopen the gift.
		assertFalse("closing stamped the day", run("tap 246 287").contains("PopStarGift"));
	}
}
