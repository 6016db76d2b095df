/*
 * Ground hopper that starts at x -300 and jumps again each time gravity takes it below its start
 * height; its jump speed grows with difficulty.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AnimationDescription;
import com.lorrotia.afterflap.Managers.FlappyManager;

public class Frog extends FlappyCreature
{
	private float mDifficulty;
	
	public Frog(Texture t, float d)
	{
		super(t, 0, 0, t.getWidth() / 3, t.getHeight());
		mDifficulty = d;
		mNature = 7;
	}
	
	@Override
	public void init()
	{
		super.init();
		
		mX = -300;
		mY = FlappyManager.GROUND_HEIGHT;
		
		// Replaces the base init's random jitter, so hops start from the exact ground line.
		mStartY = (int)mY;
		
		//add move and food animations
		addAnimation(new AnimationDescription(AnimationDescription.MOVE, 0, 0, (int)mWidth, (int)mHeight, 2, 0.2f, AnimationDescription.LOOP));
		addAnimation(new AnimationDescription(AnimationDescription.FOOD, (int)(mWidth * 2), 0, (int)mWidth, (int)mHeight, 1, 0.2f, AnimationDescription.LOOP));
		
		mForwardV = 5 + (mDifficulty/4)*2;
		mXVelocity = mForwardV;
		mYVelocity = 0;
		
		play();
	}
	
	@Override
	public void onTick(float delta)
	{
		super.onTick(delta);
		
		if(mMarked == MARK_ALIVE && mY < mStartY)
		{
			onFlap();
		}
		
		// Base rotation is -2 times the y velocity, so clamping it at 0 lets the frog tilt only
		// while rising.
		if(mRotation > 0)
		{
			mRotation = 0;
		}
		
		applyVelocity();
	}
	
	@Override
	public void onFlap()
	{
		mYVelocity = 25 + (mDifficulty * 1.5f);
	}
}
