package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

public class Cloud extends GameObject
{	
	public Cloud(Texture t)
	{
		super(t);
	}
	
	@Override
	public void init()
	{
		//two random numbers for tween location & size ratio
		float rand = (float)Math.random();
		float rand2 = (float)Math.random();

		float tweenLength = 40 + rand * 40;
		
		//set y location (at least one sprite height away from the bottom and the top)
		mY = ((AfterFlapMain.VIRTUAL_HEIGHT - mHeight * 2) * rand2) + mHeight;
		//set x off screen
		mX = AfterFlapMain.VIRTUAL_WIDTH + (AfterFlapMain.VIRTUAL_WIDTH * 3) * (rand);
		
		//size ratio between 1.25 and 0.25
		mScaleX = mScaleY = 1.25f - rand2;
		
		TweenCallback cb = new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				destroy();
			}
		};
		
		// Slides past the left edge over 40 to 80 seconds, then marks itself destroyed.
		Tween.to(this, GameObjectTween.POS, tweenLength).target(0-(mWidth*2), mY).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());
	}
}
