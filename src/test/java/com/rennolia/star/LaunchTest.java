/*
 * Checks the first launch and a relaunch: the menu's actors, sound and music on, 10 diamonds, the
 * screen-on flag and a hidden code field. It then shows that the billing music setting, read at
 * start, turns both sound and music off.
 */
package com.rennolia.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.rennolia.star.phone.Phone;

import org.junit.Test;

public class LaunchTest extends PhoneTest {

	@Test
	public void launchShowsTheMenuWithTenDiamonds() {
		String screen = phone.screen();
		assertTrue(screen, screen.contains("screen: Menu\n  MenuBg\n  MenuButton Button(96,240) Button(336,50)"
				+ " Button(30,30) Button(30,100) Button(30,170) Actor(360,360)\n  MenuFirework\n"));
		assertTrue(screen, screen.contains("sound: on, music playing"));
		assertEquals(10, Game.setting.getDiamondAmount());
		assertTrue((phone.activity().getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(View.GONE, AndroidLauncher.cdkeyInput.getVisibility());

		phone.stop();
		// Set between stop and start, because stop puts the music setting back on.
		GameInterface.setMusicEnabled(false);
		phone = Phone.start();
		assertTrue(phone.screen().contains("sound: off, music stopped"));
		assertEquals("a first run only", 10, Game.setting.getDiamondAmount());
	}
}
