/*
 * Drives AndroidLauncher under Robolectric. Each frame moves the clock on 16 ms, drains the main
 * looper, clears the recorded font texts and draws, so screen() lists only the texts of the last
 * frame. A tap then spends about 0.3 s of frames after the release.
 */
package com.rennolia.star.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.rennolia.star.AndroidLauncher;
import com.rennolia.star.Game;
import com.rennolia.star.GameScreen;
import com.rennolia.star.game.PopStar;
import com.rennolia.star.game.PopStarStar;
import com.rennolia.star.game.PopStarWorld;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone stand-in: a 480 x 800 device with an OpenGL ES 2.0 GPU that draws nothing, run under
 * Robolectric. It starts AndroidLauncher the way a launcher does, plays the GL thread (one frame
 * per 16 ms of a clock it advances itself, idling the main looper each frame) and takes a
 * player's commands: tap X Y (stage coordinates, y up), wait S, back, pause, resume, type TEXT,
 * ok, cancel. After each command it describes the screen as text.
 */
public class Phone {
	public static final int width = 480;
	public static final int height = 800;
	private static final String colors = "BGPRY";

	private final ActivityController<AndroidLauncher> controller;
	private final AndroidLauncher activity;
	private final AndroidGraphics graphics;
	private final GL10 gl10;
	private int toastsShown;
	private boolean paused;

	public static Phone start() {
		// Any sound plays; music lasts a day, as Robolectric's player spins on a looping track's end.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
		return new Phone();
	}

	private Phone() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		InvocationHandler gpu = (proxy, method, args) -> gpu(method.getName(), method.getReturnType(), args);
		GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, gpu);
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, gpu);
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		graphics.onSurfaceChanged(gl10, width, height);
		frame();
	}

	/** The GPU: objects get names, shaders compile and link, the rest does nothing. */
	private static Object gpu(String name, Class<?> type, Object[] args) {
		if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
			int pname = (Integer) args[1];
			IntBuffer params = (IntBuffer) args[2];
			params.put(params.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
		}
		if (type == int.class) {
			return name.startsWith("glGen") || name.startsWith("glCreate") ? 1 : 0;
		} else if (type == boolean.class) {
			return false;
		} else if (type == float.class) {
			return 0f;
		} else if (type == String.class) {
			return "";
		}
		return null;
	}

	public AndroidLauncher activity() {
		return activity;
	}

	/** One frame of the GL thread. */
	public void frame() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowBitmapFontCache.texts.clear();
		graphics.onDrawFrame(gl10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void waitSeconds(float seconds) {
		for (int i = Math.round(seconds * 1000 / 16); i > 0; i--) {
			frame();
		}
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		waitSeconds(0.3f);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, height - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		activity.onBackPressed();
		frame();
	}

	public void pause() {
		paused = true;
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void resume() {
		paused = false;
		controller.resume();
		frame();
	}

	/** Types into the Android text field that is shown, key by key. */
	public void type(String text) {
		EditText field = (EditText) AndroidLauncher.cdkeyInput.getChildAt(0);
		KeyCharacterMap keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD);
		for (char c : text.toCharArray()) {
			KeyEvent[] events = keys.getEvents(new char[] { c });
			if (events != null) {
				for (KeyEvent event : events) {
					// a key's own event carries its shift
					if (!KeyEvent.isModifierKey(event.getKeyCode())) {
						field.dispatchKeyEvent(event);
					}
				}
			}
		}
		frame();
	}

	/** Presses a button of the Android dialog that is shown. */
	public void press(int which) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			((AlertDialog) dialog).getButton(which).performClick();
		}
		frame();
	}

	/** Ends the run the way the host does: the activity pauses, then the game is disposed. */
	public void stop() {
		if (!paused) {
			pause();
		}
		if (Game.screen != null) {
			Gdx.app.getApplicationListener().dispose();
		}
		GameInterface.setAnswerPaid(false);
		GameInterface.setMusicEnabled(true);
	}

	public String run(String command) {
		String[] words = command.trim().split("\\s+", 2);
		switch (words[0]) {
		case "tap":
			String[] xy = words[1].split("\\s+");
			tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			break;
		case "wait":
			waitSeconds(Float.parseFloat(words[1]));
			break;
		case "back":
			back();
			break;
		case "pause":
			pause();
			break;
		case "resume":
			resume();
			break;
		case "type":
			type(words.length > 1 ? words[1] : "");
			break;
		case "ok":
			press(DialogInterface.BUTTON_POSITIVE);
			break;
		case "cancel":
			press(DialogInterface.BUTTON_NEGATIVE);
			break;
		default:
			return "unknown command: " + command + "\n";
		}
		return screen();
	}

	/** What the player sees, as text. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Object screen = Game.screen == null ? null : Game.screen.getScreen();
		out.append("screen: ").append(screen == null ? "none" : name(screen)).append('\n');
		if (screen != null) {
			for (Actor actor : ((GameScreen.MultiScreen) screen).getStage().getRoot().getChildren()) {
				out.append("  ").append(name(actor));
				if (actor instanceof Group && !(actor instanceof PopStarWorld)) {
					for (Actor child : ((Group) actor).getChildren()) {
						out.append(' ').append(name(child)).append('(').append(Math.round(child.getX()))
								.append(',').append(Math.round(child.getY())).append(')');
					}
				}
				out.append('\n');
			}
		}
		out.append("texts:\n");
		for (String text : ShadowBitmapFontCache.texts) {
			out.append("  ").append(text).append('\n');
		}
		if (screen instanceof PopStar) {
			out.append("grid:\n").append(grid());
		}
		out.append("sound: ").append(Game.player != null && Game.player.isEnabled() ? "on" : "off")
				.append(", music ").append(Game.assets != null && Game.assets.music_bgm.isPlaying() ? "playing" : "stopped")
				.append('\n');
		if (AndroidLauncher.cdkeyInput.getVisibility() == View.VISIBLE) {
			out.append("text field: \"").append(((EditText) AndroidLauncher.cdkeyInput.getChildAt(0)).getText())
					.append("\"\n");
		}
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			Toast toast = ShadowToast.getLatestToast();
			out.append("toast: ").append(toast.getView() != null ? "image" : ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
			out.append("dialog: ").append(shadow.getMessage()).append(" [ok: ")
					.append(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText())
					.append("] [cancel: ")
					.append(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getText())
					.append("]\n");
		}
		return out.toString();
	}

	/** The star grid, one letter a colour, '.' empty, top row first. */
	public static String grid() {
		char[][] cells = new char[PopStarWorld.size][PopStarWorld.size];
		for (char[] row : cells) {
			Arrays.fill(row, '.');
		}
		for (Actor actor : PopStar.starWorld.getChildren()) {
			if (actor instanceof PopStarStar) {
				PopStarStar star = (PopStarStar) actor;
				cells[PopStarWorld.size - 1 - star.getGridY()][star.getGridX()] = colors.charAt(star.getStarColor());
			}
		}
		StringBuilder out = new StringBuilder();
		for (char[] row : cells) {
			out.append("  ").append(row).append('\n');
		}
		return out.toString();
	}

	private static String name(Object object) {
		Class<?> type = object.getClass();
		while (type.getSimpleName().isEmpty()) {
			type = type.getSuperclass();
		}
		return type.getSimpleName();
	}
}
