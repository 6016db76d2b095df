/*
 * Creature that enters from the left at y 592 and weaves up and down as it moves right, at a speed
 * set by difficulty.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AnimationDescription;

public class Dolphin extends FlappyCreature
{
	private boolean mFlapped = false;
	private long mCountDown = 0;
	private float mDifficulty;
	
	public Dolphin(Texture t, float d)
	{
		super(t, 0, 0, t.getWidth() / 3, t.getHeight());
		mDifficulty = d;
		mNature = 5;
	}
	
	@Override
	public void init()
	{
		super.init();
		
		//random start position (x)
		double rand = Math.random();
		mX = (int)((100*rand+200) * -1); //off screen, randomly between 200 and 300
		mY = 592;
		
		mStartY = (int)mY;
		
		//add move and food animations
		addAnimation(new AnimationDescription(AnimationDescription.MOVE, 0, 0, (int)mWidth, (int)mHeight, 2, 0.2f, AnimationDescription.LOOP));
		addAnimation(new AnimationDescription(AnimationDescription.FOOD, (int)(mWidth * 2), 0, (int)mWidth, (int)mHeight, 1, 0.2f, AnimationDescription.LOOP));
		
		// Difficulty 4 gives a forward speed of 8.
		mForwardV = 5 + (mDifficulty/4)*3;
		mXVelocity = mForwardV;
		mYVelocity = 0;
		
		play();
	}
	
	@Override
	public void onTick(float delta)
	{
		super.onTick(delta);
		
		if(mMarked == MARK_ALIVE)
		{
			//sin wave
			mYVelocity = (float)Math.sin(mX/100.0) * 10f;
		}
		
		applyVelocity();
	}
}
