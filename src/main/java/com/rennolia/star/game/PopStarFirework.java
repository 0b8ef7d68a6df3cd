/*
 * Queues firework bursts and plays them one at a time: add raises a pending count, and act fires
 * one random-coloured pooled particle effect at a random upper-screen spot with a random sound
 * every 0.6 seconds while the count is above zero. draw advances and renders the live effects,
 * then returns each one to its pool once it completes. Five pools, one per colour, come from
 * effect files loaded at construction.
 */
package com.rennolia.star.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.rennolia.star.Game;

public class PopStarFirework extends Actor{
	/**
	 * Starts at the 0.6 threshold so the first queued firework shows on the very next act.
	 */
	private float duration = 0.6F;
	private int waitShowSum = 0;
	

	
	/**
	 * A SnapshotArray lets draw remove finished effects while it loops over a stable snapshot.
	 */
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren = new SnapshotArray<>(true, 4,ParticleEffectPool.PooledEffect.class);
	private ParticleEffect effect_blue, effect_green, effect_purple,
	                       effect_red, effect_yellow;
	private ParticleEffectPool effectPool_blue, effectPool_green,
	                           effectPool_purple, effectPool_red,
	                           effectPool_yellow;
	
	public PopStarFirework(){
		// Zero size keeps it from taking touches; each effect carries its own position.
		setBounds(0, 0, 0, 0);//setSize设置尺寸但不设置位置。
		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));
		// Each pool starts with 1 slot and keeps at most 5 freed effects for reuse.
		effectPool_blue = new ParticleEffectPool(effect_blue , 1 , 5);
		effectPool_green = new ParticleEffectPool(effect_green , 1 , 5);
		effectPool_purple = new ParticleEffectPool(effect_purple , 1 , 5);
		effectPool_red = new ParticleEffectPool(effect_red , 1 , 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow , 1 , 5);

	}
	
	/**
	 * for : here to queue a number of fireworks to show
	 * */
	
	public void add(int sum){  
		// Calls add up, so add(3) twice leaves 6 fireworks to show.
		waitShowSum += sum; 
	}
	
	private void showRandomParticleEffect(){
		ParticleEffectPool.PooledEffect particleEffect = randomParticleEffectColor();

		// x lies between 40 and 440 and y between 545 and 760, which keeps bursts in the upper
		// part of the screen.
		float x = MathUtils.random(40, 440);
		float y = MathUtils.random(545, 760);
		
		particleEffect.setPosition(x,y);
		particleChildren.add(particleEffect);
	}
	
	private ParticleEffectPool.PooledEffect randomParticleEffectColor(){
		ParticleEffectPool.PooledEffect pe = null;
		// MathUtils.random(1, 5) includes both ends, so each of the five colours is equally
		// likely.
		switch(MathUtils.random(1, 5)){
			case 1: pe = effectPool_blue.obtain();break;
			case 2: pe = effectPool_green.obtain();break;
			case 3: pe = effectPool_purple.obtain();break;
			case 4: pe = effectPool_red.obtain();break;
			case 5: pe = effectPool_yellow.obtain();break;
			default: pe = effectPool_blue.obtain();break;
		}
		return pe;
	}

	
	@Override 
	public void draw(Batch batch,float parentAlpha){
		// begin returns the snapshot and n is fixed, so removing items inside the loop does not
		// skip or shift entries.
		ParticleEffectPool.PooledEffect[] pe = particleChildren.begin();
        for(int i = 0,n = particleChildren.size;i < n;i++){
        	ParticleEffectPool.PooledEffect particle = pe[i];
        	// Effects advance by the graphics frame delta here in draw, not by the delta given to
        	// act.
        	particle.draw(batch, Game.graphics.getDeltaTime());
        	if(particle.isComplete()){
        		// The effect is taken out of the live list before it goes back to its pool, so a
        		// freed effect is never drawn again.
        		particleChildren.removeValue(particle, true);
        		particle.free();
        	}
        }
        particleChildren.end();
	}
	
	@Override 
	public void act(float delta){
		super.act(delta);
		duration += delta;
		// duration is zeroed only when a firework fires, so after an idle spell the next add fires
		// at once; with 3 queued they show at 0, 0.6 and 1.2 seconds.
		if(duration >= 0.6F && waitShowSum > 0){
			showRandomParticleEffect();
			randomPlaySound();
			duration = 0F;
			waitShowSum--;
		}
	}
	
	/**
	 * Picks one of three firework sounds, each equally likely.
	 */
	private void randomPlaySound(){
		switch(MathUtils.random(1, 3)){
		    case 1:Game.player.playSound(Game.assets.sound_fireworks_01);break;
		    case 2:Game.player.playSound(Game.assets.sound_fireworks_02);break;
		    case 3:Game.player.playSound(Game.assets.sound_fireworks_03);break;
		}
	}
}
