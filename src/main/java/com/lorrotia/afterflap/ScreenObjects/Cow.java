/*
 * Ground creature that runs in from the left, stops once past x 128, waits, then flaps and moves
 * on at a fixed forward speed. Until that flap, it is pinned to the ground by zeroing the y
 * velocity that the base class adds gravity to.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AnimationDescription;
import com.lorrotia.afterflap.Managers.FlappyManager;

public class Cow extends FlappyCreature
{
	private boolean mFlapped = false;
	private long mCountDown = 0;
	private float mDifficulty;
	
	public Cow(Texture t, float d)
	{
		super(t, 0, 0, t.getWidth() / 3, t.getHeight());
		mDifficulty = d;
		mNature = 4;
	}
	
	@Override
	public void init()
	{
		super.init();
		
		//random start position (x)
		double rand = Math.random();
		mX = (int)((100*rand+200) * -1); //off screen, randomly between 200 and 300
		mY = FlappyManager.GROUND_HEIGHT;
		
		mStartY = (int)mY;
		
		//add move and food animations
		addAnimation(new AnimationDescription(AnimationDescription.MOVE, 0, 0, (int)mWidth, (int)mHeight, 2, 0.2f, AnimationDescription.LOOP));
		addAnimation(new AnimationDescription(AnimationDescription.FOOD, (int)(mWidth * 2), 0, (int)mWidth, (int)mHeight, 1, 0.2f, AnimationDescription.LOOP));
		
		mFlapAmount = (float)(30 + mDifficulty * rand + mDifficulty / 2);
		mForwardV = 18 + mDifficulty*2;
		mXVelocity = mForwardV;
		mYVelocity = 0;
		
		play();
	}
	
	@Override
	public void onTick(float delta)
	{
		super.onTick(delta);
		
		if(mMarked == MARK_ALIVE && !mFlapped)
		{
			//keep on the ground
			mYVelocity = 0;
			
			if(mX > 128)
			{
				mXVelocity = 0;
				// The wait is counted in ticks, not time: the first 51 ticks past 128 raise the
				// count from 0 to 51, and the flap fires on the 52nd.
				if(mCountDown > 50)
				{
					onFlap();
					mFlapped = true;
				}
				else
				{
					mCountDown++;
				}
			}
		}
		
		applyVelocity();
	}
	
	@Override
	public void onFlap()
	{
		super.onFlap();
		
		mXVelocity = 12;
	}
}
