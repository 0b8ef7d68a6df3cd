/*
 * Runs a menu fireworks show as a zero-size actor. Each time act adds up 0.8 seconds, it takes a
 * pooled particle effect of a random color, places it at a random spot near the top and plays one
 * of three sounds. draw advances and renders the live effects and drops the finished ones. While
 * its running time is between 6 and 6.5 seconds, it also checks a stored day marker and may add
 * the discount dialog to its parent group.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.rennolia.star.Game;

import java.util.Date;

public class MenuFirework extends Actor {
	private ParticleEffect effect_blue;
	private ParticleEffect effect_green;
	private ParticleEffect effect_purple;
	private ParticleEffect effect_red;
	private ParticleEffect effect_yellow;
	private ParticleEffectPool effectPool_blue;
	private ParticleEffectPool effectPool_green;
	private ParticleEffectPool effectPool_purple;
	private ParticleEffectPool effectPool_red;
	private ParticleEffectPool effectPool_yellow;
	/**
	 * Starts at the spawn interval, so the first act call launches a firework at once instead of
	 * waiting 0.8 seconds.
	 */
	private float duration = 0.8f;

	/**
	 * A SnapshotArray lets draw remove finished effects while it is iterating over them.
	 */
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren;
	/**
	 * Seconds added up by act since construction; it drives the time window for the discount
	 * check.
	 */
	private float timestop;

	public MenuFirework() {
		setBounds(0, 0, 0, 0);
		particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(
				true, 4, ParticleEffectPool.PooledEffect.class);

		timestop = 0;

		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		// Each effect is loaded with the particle folder as its image directory, so its textures
		// are found there.
		effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));
		// Each pool copies its template effect, starts with capacity 1 and keeps at most 5 freed
		// instances.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
	}

	private void showRandomParticleEffect() {
		PooledEffect effect = randomParticleEffectColor();
		// MathUtils.random(int, int) includes both ends, so x is a whole number from 40 to 440 and
		// y from 570 to 760.
		float x = MathUtils.random(40, 440);
		float y = MathUtils.random(570, 760);
        effect.setPosition(x, y);
        particleChildren.add(effect);
	}

	private PooledEffect randomParticleEffectColor() {
		PooledEffect effect;
		// Both bounds are inclusive, so the values 1 to 5 each map to one color pool with equal
		// chance.
		switch (MathUtils.random(1, 5)) {
        case 1:
        	effect = effectPool_blue.obtain();
			break;
		case 2:
			effect = effectPool_green.obtain();
			break;
		case 3:
			effect = effectPool_purple.obtain();
			break;
		case 4:
			effect = effectPool_red.obtain();
			break;
		case 5:
			effect = effectPool_yellow.obtain();
			break;
		default:
			effect = effectPool_blue.obtain();
			break;
		}
	
		return effect;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// begin() gives a stable snapshot of the items, so removeValue inside the loop does not
		// shift the elements being visited; n is read once for the same reason.
		PooledEffect[] pooledEffects = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			PooledEffect pooledEffect = pooledEffects[i];
			// Each effect is both updated and drawn here, using the frame's delta time rather than
			// the delta passed to act.
			pooledEffect.draw(batch, Game.graphics.getDeltaTime());
			if (pooledEffect.isComplete())
				particleChildren.removeValue(pooledEffect, true);
		}
		particleChildren.end();
	}

    // Converts milliseconds to whole days since the epoch
    public long format(long ms){
    	// A day is 1000*60*60*24 = 86,400,000 ms, which fits an int; the long division truncates,
    	// so 90,000,000 ms gives day 1.
    	int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;
        long day = ms / dd;
        return day;
    }
    
	/**
	 * Returns true when no marker is stored yet (0), and stores the current time as the marker
	 * first. Otherwise it returns false only when the marker and now fall on the same epoch day.
	 * The else branch never updates the marker.
	 */
	public boolean isSecondDay() {
		boolean day = true;
		Date curDate = new Date(System.currentTimeMillis());
		if (Game.setting.getTirDay() == 0) {
			Game.setting.setTirDay(curDate.getTime());
		} else {
			long second = Game.setting.getTirDay();
			long SecondDay = format(second);
			long Firstday = format(curDate.getTime());
			// Days are counted from the epoch by plain division, so the day changes at UTC
			// midnight, not at local midnight.
			if (Firstday - SecondDay == 0)
				day = false;
		}

		return day;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		duration += delta;
		
		if (duration >= 0.8f) {
			showRandomParticleEffect();
			randomPlaySound();
			// Resetting to 0 instead of subtracting 0.8 drops any overshoot, so spawns are at
			// least 0.8 seconds apart.
			duration = 0;
		}
		timestop += delta;
		// The check runs on every frame whose running time falls in [6, 6.5), not just once, and
		// getParent() must be non-null by then.
		if (timestop >= 6 && timestop < 6.5) {
			if (isSecondDay()) {
				 System.out.println("限时礼包");
				 Game.setting.setMenuDiscountDlg(true);
				this.getParent().addActor(Menu.discount);
			} 
		}
	}
	
	private void randomPlaySound() {
		// Bounds are inclusive, so each of the three sounds is equally likely.
		switch (MathUtils.random(1, 3)) {
        case 1:
        	Game.player.playSound(Game.assets.sound_fireworks_01);
        	break;
       
        case 2:
        	Game.player.playSound(Game.assets.sound_fireworks_02);
        	break;
        case 3:
        	Game.player.playSound(Game.assets.sound_fireworks_03);
        	break;
		}
	}
}
