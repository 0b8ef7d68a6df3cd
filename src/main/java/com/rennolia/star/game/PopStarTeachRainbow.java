/*
 * The rainbow-prop counterpart of the paint tutorial: a screen-sized dimmed overlay with a hint
 * ("Tap to reshuffle the star colors!") and a single rainbow button. Clicking the button calls
 * PopStar.prop.rainbowClick() and then removes the overlay from its parent, ending the lesson.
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

public class PopStarTeachRainbow extends Group {

    //提示文字
    private String text_1 = "点击可以重新排列星星颜色！";
    private Texture shadow;
    private BitmapFont teach_font;
    private Button rainbow;

    private ClickListener listener;

    public PopStarTeachRainbow() {
        // Full-screen bounds at the origin let the shadow and button use screen coordinates
        // directly.
        setBounds(0, 0, Game.width, Game.height);

        shadow = Game.assets.dialog_shadow;
        teach_font = Game.assets.teach_font;

        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Actor listener_actor = event.getListenerActor();
                if (listener_actor == rainbow) {
                    // The prop action runs before remove(), so PopStar.prop sees the click while
                    // the overlay is still attached.
                    PopStar.prop.rainbowClick();
                    remove();
                }
            }
        };

        TextureRegionDrawable draw_rainbow = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
        rainbow = new Button(draw_rainbow, draw_rainbow);
        // Same 48x48 size as the paint button but 63 pixels to its right, on the same row at
        // y=615.
        rainbow.setBounds(417, 615, 48, 48);
        rainbow.addListener(listener);
        addActor(rainbow);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        // The scale is reapplied each frame because the font is a shared asset whose scale other
        // screens can change.
        teach_font.getData().setScale(1.2f);
        teach_font.draw(batch, text_1, 0, 480);
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
    }
}
