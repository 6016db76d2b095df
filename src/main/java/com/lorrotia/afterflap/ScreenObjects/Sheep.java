/*
 * A flapping creature that enters left of the screen at a random height, with a random flap
 * strength scaled by difficulty. While alive it flaps whenever it falls below its starting height,
 * so it bobs around that line as it moves right. Its texture is a strip of three equal frames: the
 * first two loop for movement and the third is the food frame.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.AnimationDescription;

public class Sheep extends FlappyCreature
{	
	/***ATTRIBUTES***/
	private float mDifficulty;
	
	public Sheep(Texture pTex, float pDiff)
	{
		// The frame width is a third of the texture width, matching the three-frame strip.
		super(pTex, 0, 0, pTex.getWidth()/3, pTex.getHeight());
		mDifficulty = pDiff;
		mNature = 3;
	}
	
	public void init()
	{
		super.init();
		//position and speed
		double rand = Math.random();
		// One random value drives the start x, height and flap strength together. With rand = 0.5, x
		// = -250, y = 533 and the flap is 1.5 * (7.5 + d) + 2.25.
		mX = (int)((200 + (100 * rand)) * -1);
		// The int cast truncates only the scaled product, so mY keeps the .2 fraction and mStartY
		// then drops it.
		mY = (int)(AfterFlapMain.VIRTUAL_HEIGHT * rand * 0.3f) + 355.2f;//355.2
		mStartY = (int)mY;
		//animations
		addAnimation(new AnimationDescription(AnimationDescription.MOVE, 0, 0, (int)mWidth, (int)mHeight, 2, 0.2f, AnimationDescription.LOOP));
		addAnimation(new AnimationDescription(AnimationDescription.FOOD, (int)(mWidth * 2), 0, (int)mWidth, (int)mHeight, 1, 0.2f, AnimationDescription.LOOP));
		// rand in [0,1) adds 0 to 4.5 to the base. With difficulty 0 the flap ranges from 11.25 to
		// just under 15.75.
		mFlapAmount = (float)(1.5f * (7.5f + mDifficulty) + (1.5 * rand * 3.0));
		// Forward and horizontal speed share one value; difficulty 4 gives 7.
		mForwardV = (5 + (mDifficulty / 2));
		mXVelocity = (5 + (mDifficulty / 2));
		mYVelocity = 0;
		play();
	}
	
	public void onTick(float pDeltaTime)
	{
		super.onTick(pDeltaTime);
		
		if (mMarked == MARK_ALIVE)
		{
			// Only a live sheep flaps, but applyVelocity runs every tick whatever its mark.
			if (mY < mStartY)
			{
				onFlap();
			}
		}
		applyVelocity();
	}
}
