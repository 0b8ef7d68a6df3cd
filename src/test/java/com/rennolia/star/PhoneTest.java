/*
 * Gives each test a freshly started phone and a few helpers. continueGame writes a grid, level and
 * score into the settings the way saveData does and opens the continue screen. bottom and
 * starsShown read the grid back from the phone's text. noPairsButTopLeft builds a full grid with
 * exactly one pair.
 */
package com.rennolia.star;

import com.rennolia.star.game.PopStar;
import com.rennolia.star.phone.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game on the phone before each test and ends it after. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
	protected Phone phone;

	@Before
	public void launch() {
		phone = Phone.start();
	}

	@After
	public void end() {
		phone.stop();
	}

	/**
	 * The settings carry over, so this tests what the game restores on its own.
	 */
	protected void relaunch() {
		phone.stop();
		phone = Phone.start();
	}

	/** What the phone shows after the command. */
	protected String run(String command) {
		return phone.run(command);
	}

	protected boolean shows(String actor) {
		return phone.screen().contains("\n  " + actor);
	}

	/**
	 * Continues a saved game with the given grid, bottom rows last (B G P R Y, '.' empty; rows
	 * not given are empty), the way the game restores its own save, lessons already seen.
	 */
	protected void continueGame(int level, long score, String... rows) {
		// Rows that are not given are padded as empty at the top, so the rows passed in are the
		// bottom ones. There must be at most 10 rows of 10 letters each.
		StringBuilder grid = new StringBuilder();
		for (int i = rows.length; i < 10; i++) {
			grid.append("..........");
		}
		for (String row : rows) {
			for (char c : row.toCharArray()) {
				// Turns letters into colour digits: "RRGGBB...." becomes "331100....".
				grid.append(c == '.' ? '.' : (char) ('0' + "BGPRY".indexOf(c)));
			}
		}
		Game.setting.saveStarGrid(grid.toString());
		Game.setting.setStarGridAlive(true);
		Game.setting.saveLevel(level);
		Game.setting.saveScore(score);
		// At 3 lessons, birthGridStar shows no lesson.
		Game.setting.setTeach(3);
		PopStar.showScreen(PopStar.Mode_CtnuGame);
		// One frame so the restored screen exists before the first command.
		phone.frame();
	}

	/** The bottom rows of the grid as the phone shows it. */
	protected String bottom(int count) {
		String[] rows = Phone.grid().split("\n");
		StringBuilder out = new StringBuilder();
		// Joins the last count rows top to bottom with '/', e.g. "RBB......./RBBY......" for two
		// rows.
		for (int i = rows.length - count; i < rows.length; i++) {
			out.append(rows[i].trim()).append(i < rows.length - 1 ? "/" : "");
		}
		return out.toString();
	}

	/** How many stars the grid shows. */
	protected int starsShown() {
		return Phone.grid().replaceAll("[^BGPRY]", "").length();
	}

	/** A full grid with no two neighbours alike but for the pair at the top left. */
	protected static String[] noPairsButTopLeft() {
		// Colour (x + 2y) mod 5 differs by 1 from a horizontal neighbour and by 2 from a vertical
		// one, so no two neighbours match. The one exception is cell (1, 9), which is forced to
		// red (3), the same as (0, 9) = 18 mod 5, while (2, 9) stays blue and (1, 8) purple.
		String[] rows = new String[10];
		for (int y = 9; y >= 0; y--) {
			StringBuilder row = new StringBuilder();
			for (int x = 0; x < 10; x++) {
				row.append("BGPRY".charAt(y == 9 && x == 1 ? 3 : (x + 2 * y) % 5));
			}
			rows[9 - y] = row.toString();
		}
		return rows;
	}
}
