/*
 * Spawns a creature to the left of x = 0 that moves at a speed scaled by difficulty and keeps a
 * level path while alive.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.AnimationDescription;

public class Octopus extends FlappyCreature {
	private float mDifficulty;
	
	public Octopus(Texture texture, float diff) {
		super(texture, 0, 0, texture.getWidth()/3, texture.getHeight());
		mDifficulty =  diff;
		mNature = 6;
	}
	
	public void init() {
		super.init();
		double ran = Math.random();
		// One random value sets both coordinates. For example, ran 0.5 gives x = -250 and y = 1034
		// - 0.3 * VIRTUAL_HEIGHT, so spawns farther left also start lower.
		mX = (int)(((100 * ran) + 200) * -1);
		mY = 1034 - (int)(AfterFlapMain.VIRTUAL_HEIGHT * ran * 0.6f);
		mStartY = (int)mY;
		
		addAnimation(new AnimationDescription(AnimationDescription.MOVE, 0, 0, (int)mWidth, (int)mHeight, 2, 0.2f, AnimationDescription.LOOP));
		addAnimation(new AnimationDescription(AnimationDescription.FOOD, (int)(2 * mWidth), 0, (int)mWidth, (int)mHeight, 1, 0.2f, AnimationDescription.LOOP));
		mForwardV = 5 + mDifficulty/2;
		mXVelocity = 5 + mDifficulty/2;
		mYVelocity = 0;
		play();
	}
	
	@Override
	public void onTick(float delta) {
		super.onTick(delta);

		// Only MARK_ALIVE forces the vertical velocity to zero; in any other mark state this
		// override leaves mYVelocity unchanged before applyVelocity.
		if(mMarked == MARK_ALIVE) {
			mYVelocity = 0;
		} 
		applyVelocity();
	}
}
