/*
 * A Pig at half the given difficulty, placed in a staggered line by mOrder; for example, order 2
 * starts at x = -700 and y = GROUND_HEIGHT + 532.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.Managers.FlappyManager;

public class PigInvasion extends Pig{

	private int mOrder;
	
	public PigInvasion(Texture texture, float difficulty, int order) {
		super(texture, (difficulty/2));
		mOrder = order;
	}

	@Override
	public void init() {
		super.init();
		mX = -100 - (mOrder * 300);
		mY = FlappyManager.GROUND_HEIGHT + 592 - (mOrder * 30);
	}
	
	public void onTick(float delta) {
		super.onTick(delta);
	}
}
