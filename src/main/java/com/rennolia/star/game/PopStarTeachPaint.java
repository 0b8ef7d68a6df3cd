/*
 * A full-screen tutorial overlay that dims the screen with the shared dialog shadow, prints a hint
 * ("Select a star to change its color!") and shows one paint-prop button. Tapping that button
 * passes the action to PopStar.prop.paintClick() and then detaches the overlay, so the hint stays
 * up until the player uses the prop.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennolia.star.Game;

public class PopStarTeachPaint extends Group {

    //提示文字
    private String text_1 = "选择一颗星星可以转换颜色！";
    private Texture shadow;
    private Button paint;
    private BitmapFont teach_font;
    private ClickListener listener;


    public PopStarTeachPaint() {
        // The group sits at the origin and spans the whole screen, so child coordinates below are
        // screen coordinates and the shadow covers everything.
        setBounds(0, 0, Game.width, Game.height);

        shadow = Game.assets.dialog_shadow;
        teach_font = Game.assets.teach_font;

        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Actor listener_actor = event.getListenerActor();
                // The listener compares the actor it is attached to against the paint button; only
                // that button is registered, so other clicks are ignored.
                if (listener_actor == paint) {
                    PopStar.prop.paintClick();
                    // Removal follows the prop call, so the overlay disappears after the action
                    // runs.
                    remove();
                }
            }
        };

        TextureRegionDrawable draw_paint = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
        paint = new Button(draw_paint, draw_paint);
        paint.setBounds(354, 615, 48, 48);
        paint.addListener(listener);
        addActor(paint);

    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        // The scale is set every frame because the font object comes from Game.assets and any
        // other user may change its scale.
        teach_font.getData().setScale(1.2f);
        teach_font.draw(batch, text_1, 5, 480);

        // The button is drawn last, above the shadow and text.
        super.draw(batch, parentAlpha);
    }

    //添加到parent之后的
    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
    }
}
