/*
 * A modal gift-pack dialog drawn over a dimmed screen: a panel with a title banner, two diamond
 * icons labelled 100 and 80, a wrapped notice text and a pulsing gift-box image. Two buttons share
 * one click listener; the close button simply removes the dialog, while the lingqu button adds 180
 * diamonds through PopStar.prop.obtainDiamond and then removes it. Textures and fonts all come
 * from Game.assets.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennolia.star.Game;

public class PopStarYouhun extends Group {

    //提示文字
    private String text_1 = "提示:抢礼包咯！礼包内含180个钻石！点击领取您将通过短信方式支付十五元。";
    private Texture shadow;
    //关闭
    private Button close;
    //领取
    private Button lingqu;
    private ClickListener listener;

    private Texture dialog_bg;
    private BitmapFont black_font;

    private BitmapFont white_font;

    private Texture title_bg;
    private Texture title_privilege;

    private Texture zengsong;
    private Texture diamond;


    public PopStarYouhun() {
        // Spanning the full screen lets the shadow cover everything, and child bounds are then in
        // screen coordinates.
        setBounds(0, 0, Game.width, Game.height);
        black_font = Game.assets.black_font;
        white_font = Game.assets.white_font;

        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg2;

        title_bg = Game.assets.dialog_title_bg;
        title_privilege = Game.assets.dialog_title_privilege;

        zengsong = Game.assets.dialog_zengsong;

        diamond = Game.assets.prop_diamond;


        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Actor listener_actor = event.getListenerActor();
                // Closing only detaches the dialog; no diamonds are added on this path.
                if (listener_actor == close) {
                    remove();
                } else if (listener_actor == lingqu) {
                    // 180 equals the two labels drawn in draw(), 100 plus 80.
                    int lingqu_dimond_count = 180;
                    //领取180钻石
                    PopStar.prop.obtainDiamond(lingqu_dimond_count);
                    remove();
                }
            }
        };
        TextureRegionDrawable draw_close = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(draw_close, draw_close);
        close.setBounds(330, 570, 48, 48);
        close.addListener(listener);
        addActor(close);

        TextureRegionDrawable draw_lingqu = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
        lingqu = new Button(draw_lingqu, draw_lingqu);
        // The claim button is 260x90 at the bottom of the panel, which spans y=200 to 600.
        lingqu.setBounds(110, 210, 260, 90);
        lingqu.addListener(listener);
        addActor(lingqu);

        //礼包赠送动画
        Actor actor_box = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(zengsong, getX(), getY(), getWidth(), getHeight());
            }
        };
        actor_box.setBounds(100, 350, 146, 146);
        // Shrinking from 146 to 100 removes 46 pixels per side, so moving the origin by 23 (half
        // of 46) keeps the box centered at (173, 423) while it shrinks.
        Action small_box = Actions.parallel(Actions.sizeTo(100, 100, 1), Actions.moveTo(100 + 23, 350 + 23, 1));
        Action def_box = Actions.parallel(Actions.sizeTo(146, 146, 1), Actions.moveTo(100, 350, 1));
        // Each cycle takes two seconds (one to shrink, one to grow back) and loops until the
        // dialog is removed.
        actor_box.addAction(Actions.forever(Actions.sequence(small_box, def_box)));
        addActor(actor_box);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(dialog_bg, 50, 200, 380, 400);
        batch.draw(title_bg, 17, 510, 446, 130);

        batch.draw(title_privilege, 150, 565, 174, 54);

        batch.draw(diamond, 250, 430, 48, 48);
        // The second diamond sits 24 pixels right and 50 lower, matching the offsets of its "80"
        // label below.
        batch.draw(diamond, 250 + 24, 430 - 50, 48, 48);


        white_font.getData().setScale(1.0f);
        white_font.draw(batch, "100个 ", 250 + 50, 480);
        white_font.draw(batch, "80个 ", 250 + 50 + 24, 430);


        // Wrapping at 240 pixels from x=130 keeps the small-scaled notice inside the panel above
        // the claim button.
        black_font.getData().setScale(0.4f);
        black_font.draw(batch, text_1, 130, 335, 240, Align.left, true);
        // Children draw after the panel, so the buttons and the animated box appear on top of it.
        super.draw(batch, parentAlpha);
    }
}
