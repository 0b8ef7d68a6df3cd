/*
 * Checks the menu's code field, shop, help, sound, gift and daily offer, and how back moves
 * through them. Each purchase is tried unpaid first.
 */
package com.rennolia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;

/** The menu's buttons and panels, and the purchases made from them. */
public class MenuTest extends PhoneTest {

	@Test
	public void redeemCodeFieldTakesLettersAndDigitsAndClaimShowsTheToast() {
		String screen = run("tap 54 194");
		assertTrue(screen, screen.contains("\n  MenuCdkey"));
		assertTrue(screen, screen.contains("text field: \"\""));
		// Only letters and digits reach the field: "AB-C 1!2" becomes "ABC12".
		screen = run("type AB-C 1!2");
		assertTrue(screen, screen.contains("text field: \"ABC12\""));
		screen = run("tap 240 335");
		assertTrue(screen, screen.contains("toast: image"));
		assertFalse(screen, screen.contains("text field"));
		assertFalse(screen.contains("MenuCdkey"));

		run("tap 54 194");
		screen = run("type X");
		// Reopening the panel starts from an empty field, so it shows only the new "X".
		assertTrue("cleared: " + screen, screen.contains("text field: \"X\""));
		screen = run("back");
		assertFalse(screen.contains("MenuCdkey"));
		assertFalse(screen.contains("text field"));
		assertFalse("a back with a panel open asks no exit", screen.contains("dialog:"));
	}

	@Test
	public void shopOrdersTheRowAndAddsDiamondsOnlyWhenPaid() {
		String screen = run("tap 404 118");
		assertTrue(screen, screen.contains("\n  MenuShop"));
		assertTrue(screen, screen.contains("\"10个\" at 256,120"));
		// Buying closes the shop even when unpaid.
		assertFalse(run("tap 369 592").contains("MenuShop"));
		assertEquals("unpaid", 10, Game.setting.getDiamondAmount());

		GameInterface.setAnswerPaid(true);
		run("tap 404 118");
		run("tap 369 592");
		// A paid order adds 15 to the default 10.
		assertEquals(25, Game.setting.getDiamondAmount());
		assertTrue(run("tap 404 118").contains("\"25个\" at 256,120"));
		assertFalse(run("tap 432 732").contains("MenuShop"));
	}

	@Test
	public void helpOpensAndCloses() {
		assertTrue(run("tap 54 54").contains("\n  MenuHelp"));
		assertFalse(run("tap 444 737").contains("MenuHelp"));
	}

	@Test
	public void soundButtonTurnsMusicAndSoundsOffAndOn() {
		assertTrue(run("tap 54 124").contains("sound: off, music stopped"));
		assertTrue(run("tap 54 124").contains("sound: on, music playing"));
	}

	@Test
	public void menuGiftOrdersSevenAndGrantsOnlyWhenPaid() {
		assertTrue(run("tap 400 400").contains("\n  PopStarMenuGift"));
		assertFalse(run("tap 237 212").contains("PopStarMenuGift"));
		assertEquals(10, Game.setting.getDiamondAmount());

		GameInterface.setAnswerPaid(true);
		run("tap 400 400");
		run("tap 237 212");
		// A paid gift adds 80 diamonds and five of each prop.
		assertEquals(90, Game.setting.getDiamondAmount());
		assertEquals(5, Game.setting.getBombAmount());
		assertEquals(5, Game.setting.getPaintAmount());
		assertEquals(5, Game.setting.getRainbowAmount());
	}

	@Test
	public void dailyOfferOpensOnceADay() {
		// The offer appears between 5.5 and 6.5 s after launch.
		assertFalse(run("wait 5.5").contains("MenuDiscountDlg"));
		assertTrue(run("wait 1").contains("\n  MenuDiscountDlg"));
		assertFalse(run("tap 366 485").contains("MenuDiscountDlg"));
		assertEquals("unpaid", 10, Game.setting.getDiamondAmount());

		relaunch();
		assertFalse("the same day", run("wait 7").contains("MenuDiscountDlg"));

		// Marking the last offer a day ago makes the next launch show it again.
		Game.setting.setTirDay(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
		relaunch();
		// initializeApp clears the paid answer on every launch, so this must come after relaunch.
		GameInterface.setAnswerPaid(true);
		assertTrue(run("wait 7").contains("\n  MenuDiscountDlg"));
		run("tap 366 485");
		assertEquals(15, Game.setting.getDiamondAmount());

		Game.setting.setTirDay(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
		relaunch();
		GameInterface.setAnswerPaid(true);
		run("wait 7");
		// The other offer button grants 2 bombs instead of diamonds.
		run("tap 366 415");
		assertEquals(2, Game.setting.getBombAmount());
		assertFalse(run("wait 0.1").contains("MenuDiscountDlg"));
	}

	@Test
	public void backOnTheMenuClosesAPanelThenAsksToExit() {
		run("tap 54 54");
		assertFalse(run("back").contains("MenuHelp"));
		String screen = run("back");
		assertTrue(screen, screen.contains("dialog: Exit the game?"));
		screen = run("cancel");
		assertFalse(screen.contains("dialog:"));
		assertTrue(screen.contains("screen: Menu"));
		assertTrue(run("tap 54 54").contains("\n  MenuHelp"));
	}
}
