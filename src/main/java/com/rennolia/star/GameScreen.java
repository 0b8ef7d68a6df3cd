/*
 * Drives one MultiScreen at a time: setScreen hides the old one and routes input to the new stage.
 * render, called each frame, clears the screen, advances the stage unless paused, draws it, then
 * runs the screen's own render. A back press only sets a flag, which the next render call delivers
 * to the screen, so the screen handles it from render rather than from the caller.
 */
package com.rennolia.star;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class GameScreen {
	public static GameScreen create() {
		return new GameScreen();
	}

	//带舞台的场景
	public static class MultiScreen extends ScreenAdapter {
		/**
		 * The viewport maps a fixed Game.width by Game.height virtual space onto the window,
		 * stretching it without keeping the aspect ratio.
		 */
		private Stage stage = new Stage(new ScalingViewport(Scaling.stretch, //Scaling类型：stretch：缩放以填充目标
				Game.width,
				Game.height,
				new OrthographicCamera())); //正交投影

		public Stage getStage() {
			return stage;
		}
		//清除actor层次结构
		public void clearActors() {
			stage.getRoot().clear();
		}
		//添加actor移除任何current父级
		public void addActor(Actor actor) {
			stage.addActor(actor);
		}
		//垫片方法，请使用{@link #getStage()}，然后调用该方法
		public void addAction(Action action) {
			stage.addAction(action);
		}
		//当返回按钮按下(安卓)，处理一个场景
		public void onBackPressed() {}
	}

	private MultiScreen screen;
	private boolean pause;
	private boolean onBackPressed;

	private GameScreen() {}

	//当前的场景设置新的场景
	public void setScreen(MultiScreen multiScreen) {
		if (Game.exist(screen)) {
			screen.hide();
			Game.input.setInputProcessor(null); //设置当前InputProcessor
		}
		screen = multiScreen;
		if (Game.exist(screen)) {
			// A new screen always starts unpaused, even if the previous one was paused.
			pause = false;
			screen.show();
			screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()); //重新分配场景的大小
			Game.input.setInputProcessor(screen.getStage()); //设置当前InputProcessor
		}
	}

	//作图、计算绘画
	public void render() {
		//清空颜色
		Game.gl.glClearColor(0, 0, 0, 0); //清空屏幕并且为颜色缓冲区做好准备
		Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); //使用该值清除缓冲
		if (Game.exist(screen)) {
			if (!pause) {
				// While paused, actions stop advancing but the stage still draws, so the last
				// frame stays visible.
				screen.getStage().act(Gdx.graphics.getDeltaTime()); //行动相关属性
			}
			screen.getStage().draw(); //画场景
			screen.render(Gdx.graphics.getDeltaTime()); //渲染当前场景
		}
		// Handled after drawing, at most once per render; several presses between frames collapse
		// into one.
		if (onBackPressed) {
			if (Game.exist(screen)) {
				screen.onBackPressed();
			}
			onBackPressed = false;
		}
	}

	//暂停当前场景
	public void pause() {
		if (Game.exist(screen)) {
			screen.pause();
		}
	}

	//当一个被暂停的屏幕变得再次可见
	public void resume() {
		if (Game.exist(screen)) {
			screen.resume();
		}
	}

	//重新分配场景的大小
	public void resize(int width, int height) {
		if (Game.exist(screen)) {
			screen.resize(width, height);
		}
	}

	//拆卸这个画面
	public void dispose() {
		if (Game.exist(screen)) {
			screen.hide();
			screen.getStage().dispose();
			screen.dispose();
			screen = null;
		}
	}

	//返回当前执行的屏幕
	public Screen getScreen() {
		return screen;
	}

	//设置暂停(boolean游戏的参数)
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void onBackPressed() {
		this.onBackPressed = true;
	}
}
