/*
 * Loads and holds the game's fonts, textures, sound effects and background music as public fields
 * that other code reads directly. Every field is null until loadAssets runs, so it has to be
 * called once, on the thread that owns the OpenGL context, before any screen draws or plays
 * anything. loadAssets creates each asset from a fixed path under font/, music/ or image/ in the
 * internal files. It then passes each texture, including each font's glyph texture, to setFilter
 * for linear smoothing. Nothing here caches or checks for earlier loads.
 */
package com.rennolia.star;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameAssets {

	/**
	 * Package-private factory and the only way to get an instance, because the constructor is
	 * private; the returned object has every field null until loadAssets is called.
	 */
	static GameAssets create() {
		return new GameAssets();
	}

	/**
	 * Bitmap fonts built from a .fnt description plus a .png page of the same base name under
	 * font/.
	 */
	public BitmapFont white_font, black_font, blue_font, purple_font, teach_font, gongsi; //位图字体
	/**
	 * Each texture is read from image/ under a file named after its field, with .jpg for the two
	 * full-screen backgrounds bg_menu and bg_popstar and .png for the rest, so renaming a file
	 * means changing the matching path in loadAssets.
	 */
	public Texture bg_menu, bg_popstar, bg_menu_title, bg_menu_new, //背景
			star_blue, star_blue_heart, //蓝
			star_green, star_green_heart, //绿
			star_purple, star_purple_heart, //紫
			star_red, star_red_heart, //红
			star_yellow, star_yellow_heart, //黄
			prompt_zhan, prompt_niub, prompt_diaozhatian, prompt_level_clear, //提示文字
			button_start, button_ctnu, button_shop, button_sound_on, button_sound_off, button_send_on, button_send_off, button_help, button_cdkey, button_present, //按钮图片
			prop_diamond, prop_diamond_bg, prop_add, prop_pause, prop_bomb, prop_paint, prop_rainbow, prop_paint_bg, prop_paint_arrow, prop_paint_back, //道具按钮
			dialog_help_bg, dialog_shop_bg, dialog_bg2, dialog_close, dialog_shadow, dialog_lingqu, dialog_zengsong, dialog_text_bg, dialog_title_bg, dialog_title_cdkey, dialog_title_help, dialog_title_lottery, dialog_title_pause, dialog_title_present, dialog_title_privilege, dialog_title_shop, dialog_active_item, // 弹窗背景
			dialog_over_keep,
			dialog_help_1, dialog_help_2, // 帮助弹窗
			dialog_shop_item, dialog_shop_money, dialog_shop_money_s, //商城弹窗
			btn_active_lingqu_n, btn_active_lingqu_s, active_gift_bg, active_close,
			tongguan_bg, gift_close,
			buchongzuanshi_bg,
			btn_add_diamond, btn_keep_game, btn_back_homepage,
			dialog_over,
			xianshiyouhui_bg,
			lingqu001,
			lingqu01;

	/**
	 * Short effects under music/, each file named after its field without the sound_ prefix;
	 * GamePlayer.playSound plays them at its shared sound volume.
	 */
	public Sound sound_beep, sound_clear, sound_coin, sound_coinsin, sound_combo_1, sound_combo_2, sound_combo_3, sound_fireworks_01, //音效
			sound_fireworks_02, sound_fireworks_03, sound_landing, sound_nextgame, sound_pop, sound_propbomb, sound_proppaint, sound_proprainbow, sound_readygo, sound_select;
	/**
	 * The only Music object here; looping and volume are set by GamePlayer.playMusic, not at load
	 * time.
	 */
	public Music music_bgm; // 背景音乐

	private GameAssets() {

	}

	/**
	 * Each call builds brand-new fonts, audio objects and textures and overwrites the fields, so
	 * references that other code took before the call keep pointing at the earlier objects. A
	 * missing file makes libGDX throw a GdxRuntimeException partway through, leaving the fields
	 * after that point null.
	 */
	public void loadAssets() {
		// The false argument keeps glyphs unflipped, which suits a y-up camera such as the
		// OrthographicCamera in GameScreen; getRegion returns the font's first page region, so
		// only that page's texture gets the linear filter.
		white_font = new BitmapFont(Gdx.files.internal("font/white_font.fnt"), Gdx.files.internal("font/white_font.png"), false);
		setFilter(white_font.getRegion().getTexture());
		black_font = new BitmapFont(Gdx.files.internal("font/black_font.fnt"), Gdx.files.internal("font/black_font.png"), false);
		setFilter(black_font.getRegion().getTexture());
		blue_font = new BitmapFont(Gdx.files.internal("font/blue_font.fnt"), Gdx.files.internal("font/blue_font.png"), false);
		setFilter(blue_font.getRegion().getTexture());
		purple_font = new BitmapFont(Gdx.files.internal("font/purple_font.fnt"), Gdx.files.internal("font/purple_font.png"), false);
		setFilter(purple_font.getRegion().getTexture());
		teach_font = new BitmapFont(Gdx.files.internal("font/teach_font.fnt"), Gdx.files.internal("font/teach_font.png"), false);
		setFilter(teach_font.getRegion().getTexture());
		gongsi = new BitmapFont(Gdx.files.internal("font/gongsi.fnt"), Gdx.files.internal("font/gongsi.png"), false);
		setFilter(gongsi.getRegion().getTexture());

		// 加载音乐
		music_bgm = Gdx.audio.newMusic(Gdx.files.internal("music/bgm.ogg"));
		// music_bgm above is streamed from disk by Music, whereas each Sound here is decoded fully
		// into memory when created, which suits short, often repeated effects and lets several
		// plays overlap.
		sound_beep = Gdx.audio.newSound(Gdx.files.internal("music/beep.ogg"));
		sound_clear = Gdx.audio.newSound(Gdx.files.internal("music/clear.ogg"));
		sound_coin = Gdx.audio.newSound(Gdx.files.internal("music/coin.ogg"));
		sound_coinsin = Gdx.audio.newSound(Gdx.files.internal("music/coinsin.ogg"));
		sound_combo_1 = Gdx.audio.newSound(Gdx.files.internal("music/combo_1.ogg"));
		sound_combo_2 = Gdx.audio.newSound(Gdx.files.internal("music/combo_2.ogg"));
		sound_combo_3 = Gdx.audio.newSound(Gdx.files.internal("music/combo_3.ogg"));
		sound_fireworks_01 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
		sound_fireworks_02 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
		sound_fireworks_03 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));
		sound_landing = Gdx.audio.newSound(Gdx.files.internal("music/landing.ogg"));
		sound_nextgame = Gdx.audio.newSound(Gdx.files.internal("music/nextgame.ogg"));
		sound_pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
		sound_propbomb = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
		sound_proppaint = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
		sound_proprainbow = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));
		sound_readygo = Gdx.audio.newSound(Gdx.files.internal("music/readygo.ogg"));
		sound_select = Gdx.audio.newSound(Gdx.files.internal("music/select.ogg"));

		// The String constructor resolves the path as an internal file. Each group creates its
		// textures first and filters them afterwards; setFilter needs the texture already built,
		// so a new texture's setFilter call must come after its constructor.
		bg_menu = new Texture("image/bg_menu.jpg");
		bg_popstar = new Texture("image/bg_popstar.jpg");
		bg_menu_title = new Texture("image/bg_menu_title.png");
		bg_menu_new = new Texture("image/bg_menu_new.png");
		setFilter(bg_menu);
		setFilter(bg_popstar);
		setFilter(bg_menu_title);
		setFilter(bg_menu_new);

		// Five star colours, each with a plain image and a heart variant; adding a colour means a
		// new field pair here plus its two setFilter calls.
		star_blue = new Texture("image/star_blue.png");
		star_blue_heart = new Texture("image/star_blue_heart.png");
		star_green = new Texture("image/star_green.png");
		star_green_heart = new Texture("image/star_green_heart.png");
		star_purple = new Texture("image/star_purple.png");
		star_purple_heart = new Texture("image/star_purple_heart.png");
		star_red = new Texture("image/star_red.png");
		star_red_heart = new Texture("image/star_red_heart.png");
		star_yellow = new Texture("image/star_yellow.png");
		star_yellow_heart = new Texture("image/star_yellow_heart.png");
		setFilter(star_blue);
		setFilter(star_blue_heart);
		setFilter(star_green);
		setFilter(star_green_heart);
		setFilter(star_purple);
		setFilter(star_purple_heart);
		setFilter(star_red);
		setFilter(star_red_heart);
		setFilter(star_yellow);
		setFilter(star_yellow_heart);

		prompt_zhan = new Texture("image/prompt_zhan.png");
		prompt_niub = new Texture("image/prompt_niub.png");
		prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
		prompt_level_clear = new Texture("image/prompt_level_clear.png");
		setFilter(prompt_zhan);
		setFilter(prompt_niub);
		setFilter(prompt_diaozhatian);
		setFilter(prompt_level_clear);

		// The sound and send buttons come as on/off pairs, both loaded up front, so either state
		// can be drawn without loading anything at runtime.
		button_start = new Texture("image/button_start.png");
		button_ctnu = new Texture("image/button_ctnu.png");
		button_shop = new Texture("image/button_shop.png");
		button_sound_on = new Texture("image/button_sound_on.png");
		button_sound_off = new Texture("image/button_sound_off.png");
		button_send_on = new Texture("image/button_send_on.png");
		button_send_off = new Texture("image/button_send_off.png");
		button_help = new Texture("image/button_help.png");
		button_cdkey = new Texture("image/button_cdkey.png");
		button_present = new Texture("image/button_present.png");
		setFilter(button_start);
		setFilter(button_ctnu);
		setFilter(button_shop);
		setFilter(button_sound_on);
		setFilter(button_sound_off);
		setFilter(button_send_on);
		setFilter(button_send_off);
		setFilter(button_help);
		setFilter(button_cdkey);
		setFilter(button_present);

		prop_diamond = new Texture("image/prop_diamond.png");
		prop_diamond_bg = new Texture("image/prop_diamond_bg.png");
		prop_add = new Texture("image/prop_add.png");
		prop_pause = new Texture("image/prop_pause.png");
		prop_bomb = new Texture("image/prop_bomb.png");
		prop_paint = new Texture("image/prop_paint.png");
		prop_rainbow = new Texture("image/prop_rainbow.png");
		prop_paint_bg = new Texture("image/prop_paint_bg.png");
		prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
		prop_paint_back = new Texture("image/prop_paint_back.png");
		setFilter(prop_diamond);
		setFilter(prop_diamond_bg);
		setFilter(prop_add);
		setFilter(prop_pause);
		setFilter(prop_bomb);
		setFilter(prop_paint);
		setFilter(prop_rainbow);
		setFilter(prop_paint_bg);
		setFilter(prop_paint_arrow);
		setFilter(prop_paint_back);

		// The largest group: seventeen dialog textures, filtered in the same order they are
		// created.
		dialog_help_bg = new Texture("image/dialog_help_bg.png");
		dialog_shop_bg = new Texture("image/dialog_shop_bg.png");
		dialog_bg2 = new Texture("image/dialog_bg2.png");
		dialog_close = new Texture("image/dialog_close.png");
		dialog_shadow = new Texture("image/dialog_shadow.png");
		dialog_lingqu = new Texture("image/dialog_lingqu.png");
		dialog_zengsong = new Texture("image/dialog_zengsong.png");
		dialog_text_bg = new Texture("image/dialog_text_bg.png");
		dialog_title_bg = new Texture("image/dialog_title_bg.png");
		dialog_title_cdkey = new Texture("image/dialog_title_cdkey.png");
		dialog_title_help = new Texture("image/dialog_title_help.png");
		dialog_title_lottery = new Texture("image/dialog_title_lottery.png");
		dialog_title_pause = new Texture("image/dialog_title_pause.png");
		dialog_title_present = new Texture("image/dialog_title_present.png");
		dialog_title_privilege = new Texture("image/dialog_title_privilege.png");
		dialog_title_shop = new Texture("image/dialog_title_shop.png");
		dialog_active_item = new Texture("image/dialog_active_item.png");
		setFilter(dialog_help_bg);
		setFilter(dialog_shop_bg);
		setFilter(dialog_bg2);
		setFilter(dialog_close);
		setFilter(dialog_shadow);
		setFilter(dialog_lingqu);
		setFilter(dialog_zengsong);
		setFilter(dialog_text_bg);
		setFilter(dialog_title_bg);
		setFilter(dialog_title_cdkey);
		setFilter(dialog_title_help);
		setFilter(dialog_title_lottery);
		setFilter(dialog_title_pause);
		setFilter(dialog_title_present);
		setFilter(dialog_title_privilege);
		setFilter(dialog_title_shop);
		setFilter(dialog_active_item);

		// The remaining textures load in small groups of one to four, each followed at once by its
		// own setFilter calls; every Texture field declared above is assigned and filtered
		// somewhere in loadAssets.
		dialog_over_keep = new Texture("image/dialog_over_keep.png");
		setFilter(dialog_over_keep);

		dialog_help_1 = new Texture("image/dialog_help_1.png");
		dialog_help_2 = new Texture("image/dialog_help_2.png");
		setFilter(dialog_help_1);
		setFilter(dialog_help_2);

		dialog_shop_item = new Texture("image/dialog_shop_item.png");
		dialog_shop_money = new Texture("image/dialog_shop_money.png");
		dialog_shop_money_s = new Texture("image/dialog_shop_money_s.png");
		setFilter(dialog_shop_item);
		setFilter(dialog_shop_money);
		setFilter(dialog_shop_money_s);

		btn_active_lingqu_n = new Texture("image/btn_active_lingqu_n.png");
		btn_active_lingqu_s = new Texture("image/btn_active_lingqu_s.png");
		active_gift_bg = new Texture("image/active_gift_bg.png");
		active_close = new Texture("image/active_close.png");
		setFilter(btn_active_lingqu_n);
		setFilter(btn_active_lingqu_s);
		setFilter(active_gift_bg);
		setFilter(active_close);

		tongguan_bg = new Texture("image/tongguan_bg.png");
		gift_close = new Texture("image/gift_close.png");
		setFilter(tongguan_bg);
		setFilter(gift_close);

		buchongzuanshi_bg = new Texture("image/buchongzuanshi_bg.png");
		setFilter(buchongzuanshi_bg);

		btn_add_diamond = new Texture("image/btn_add_diamond.png");
		btn_keep_game = new Texture("image/btn_keep_game.png");
		btn_back_homepage = new Texture("image/btn_back_homepage.png");
		setFilter(btn_add_diamond);
		setFilter(btn_keep_game);
		setFilter(btn_back_homepage);

		dialog_over = new Texture("image/dialog_over.png");
		setFilter(dialog_over);

		xianshiyouhui_bg = new Texture("image/xianshiyouhui_bg.png");
		setFilter(xianshiyouhui_bg);

		// lingqu001 and lingqu01 are separate files with separate fields; the code treats them as
		// unrelated textures.
		lingqu001 = new Texture("image/lingqu001.png");
		setFilter(lingqu001);

		lingqu01 = new Texture("image/lingqu01.png");
		setFilter(lingqu01);
	}

	/**
	 * Sets linear filtering for both minification and magnification, so a texture drawn larger or
	 * smaller than its pixel size is smoothed instead of showing hard pixel edges. This matters
	 * because GameScreen stretches the Game.width by Game.height stage to whatever size the window
	 * has. The argument must be a created texture, never null.
	 */
	private void setFilter(Texture texture) {
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

}
