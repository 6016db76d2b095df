/*
 * Spawns a creature to the left of x = 0 that climbs at a rate scaled by difficulty and tilts with
 * its vertical speed. Once mY reaches PlayScreen.MAX_Y, mInverter flips to -1 and nothing here
 * sets it back. A flap halves the horizontal speed. While alive, each tick adds 2.5% of mForwardV
 * back until mXVelocity reaches mForwardV again.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.AnimationDescription;
import com.lorrotia.afterflap.Managers.FlappyManager;
import com.lorrotia.afterflap.Screens.PlayScreen;

public class Pig extends FlappyCreature {
	
	private float mDifficulty;
	private int mInverter;
	
	public Pig(Texture texture, float diff) {
		super(texture, 0, 0, texture.getWidth()/3, texture.getHeight());
		mDifficulty = diff;
		mNature = 1;
	}
	
	public void init() {
		super.init();
		double ran = Math.random();
		mX = (int)(((100 * ran) + 200) * -1);
		// The same random value sets x between -300 and -200, and y up to half of VIRTUAL_HEIGHT
		// above GROUND_HEIGHT.
		mY = FlappyManager.GROUND_HEIGHT + (int)(AfterFlapMain.VIRTUAL_HEIGHT * ran / 2);
		
		addAnimation(new AnimationDescription(AnimationDescription.MOVE, 0, 0, (int)mWidth, (int)mHeight, 2, 0.2f, AnimationDescription.LOOP));
		addAnimation(new AnimationDescription(AnimationDescription.FOOD, (int)(2 * mWidth), 0, (int)mWidth, (int)mHeight, 1, 0.2f, AnimationDescription.LOOP));
		mFlapAmount  = 2.0f;
		mInverter = 1;
		mForwardV = 5 + mDifficulty/2;
		mXVelocity = 5 + mDifficulty/2;
		mYVelocity = 3;
		play();
	}
	
	@Override
	public void onTick(float delta) {
		super.onTick(delta);

		if(mMarked == MARK_ALIVE) {
			// Example: at difficulty 4, mForwardV is 7. A flap drops the X speed to 3.5, and
			// adding 0.175 per tick restores it in about 20 ticks. Meanwhile the Y speed is 5 and
			// the rotation is (int) 12.5 = 12.
			if(mXVelocity < mForwardV) {
				mXVelocity += (mForwardV * 0.025);
				mYVelocity = (3 + mDifficulty/2)  * mInverter;
				this.mRotation = (int)(mYVelocity * 2.5f);
				if(mY >= PlayScreen.MAX_Y && mInverter == 1) {
					mInverter = -1;
				}
			} else {
				mYVelocity = (3 + mDifficulty/2) * mInverter;
				this.mRotation = (int)(mYVelocity * 2.5f);
				if(mY >= PlayScreen.MAX_Y && mInverter == 1) {
					mInverter = -1;
				}
			}
		} 
		applyVelocity();
	}
	
	public void onFlap() {
		super.onFlap();
		mXVelocity /= 2;
	}
}
