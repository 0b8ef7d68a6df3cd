/*
 * Runs as an invisible timer: once added to a parent it counts down and then puts PopStar.gift on
 * that same parent and removes itself. setParent resets the countdown on every attach and detach,
 * so each add starts a fresh wait.
 */
package com.rennolia.star.game;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class PopStarDlg extends Group{
	
	private float duration = 10;
	private int time = 10;
	@Override
	public void draw(Batch batch, float parentAlpha) {
	}
	
	@Override 
	public void act(float delta){//倒计时结束后弹出礼包界面
		super.act(delta);
		
		if(time != 0)
		{
			duration -= delta;
			// Truncation makes time hit 0 once duration drops below 1, so the gift appears after
			// about 9 seconds: 10 - 9.02 = 0.98 gives time 0.
			time = (int)duration;
			if(time == 0)
			{
			// The gift is added before remove, while getParent is still set.
			getParent().addActor(PopStar.gift);
			remove();
			}
		} 
		Log.i("time", "timer");
	}

	@Override
	protected void setParent(Group parent){
		super.setParent(parent);
		// Removing also calls setParent, so the counter is reset at both attach and detach.
		duration = 10;
		time = 10;
	}
}
