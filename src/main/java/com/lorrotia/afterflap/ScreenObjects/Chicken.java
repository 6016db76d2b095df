/*
 * Flying creature that enters from the left. While alive it moves vertically at a steady,
 * difficulty-based speed instead of by gravity: it sinks until it drops below PlayScreen.MIN_Y,
 * then the inverter flips and it climbs from then on.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.AnimationDescription;
import com.lorrotia.afterflap.Screens.PlayScreen;

public class Chicken extends FlappyCreature
{
	private float mInverter, mDifficulty;
	
	public Chicken(Texture t, float d)
	{
		super(t, 0, 0, t.getWidth() / 3, t.getHeight());
		mDifficulty = d;
		mNature = 2;
	}
	
	@Override
	public void init()
	{
		super.init();
		
		//random start position (x)
		double rand = Math.random();
		mX = (int)((100*rand+200) * -1); //off screen, randomly between 200 and 300
		// One random value sets x, y and flap strength: rand 0.5 gives x -250, y at 70% of the
		// screen height and, at difficulty 2, a flap of 14.25 + 2.25 = 16.5.
		mY = (int)(AfterFlapMain.VIRTUAL_HEIGHT - (AfterFlapMain.VIRTUAL_HEIGHT * rand * 0.6f)); //enter between 0.6 of the screen height
		
		mStartY = (int)mY;
		
		//add move and food animations
		addAnimation(new AnimationDescription(AnimationDescription.MOVE, 0, 0, (int)mWidth, (int)mHeight, 2, 0.2f, AnimationDescription.LOOP));
		addAnimation(new AnimationDescription(AnimationDescription.FOOD, (int)(mWidth * 2), 0, (int)mWidth, (int)mHeight, 1, 0.2f, AnimationDescription.LOOP));
		
		//1.5 is birds gravity
		mFlapAmount = (float)(1.5f * (7.5f + mDifficulty) + 1.5 * rand * 3.0f);
		mForwardV = 5 + mDifficulty / 2;
		mXVelocity = mForwardV;
		mYVelocity = 3 + mDifficulty / 2;
		mInverter = -1;
		
		play();
	}
	
	@Override
	public void onTick(float delta)
	{
		super.onTick(delta);
		
		if(mMarked == MARK_ALIVE)
		{
			//apply velocity to y
			mYVelocity = (3 + mDifficulty / 2) * mInverter;
			
			if(mY < PlayScreen.MIN_Y && mInverter == -1)
			{
				mInverter = 1;
			}
		}
		
		applyVelocity();
	}
}
