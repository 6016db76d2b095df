/*
 * Sets up a flappy creature with quarter-width frames, mNature 8, and a forward speed of 5 times
 * the difficulty, so difficulty 2 gives 10.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;

public class LifePickUp extends FlappyCreature {

	private float mDifficulty;
	
	public LifePickUp(Texture texture, float diff) {
		super(texture, 0, 0, texture.getWidth()/4, texture.getHeight());
		mDifficulty = diff;
		mNature = 8;
	}

	@Override
	public void init() {
		super.init();
		mForwardV = 5 * mDifficulty;
	}
	
	@Override
	public void onTick(float delta) {
		super.onTick(delta);
	}
	
	public void onFlap() {
		super.onFlap();
	}
}
