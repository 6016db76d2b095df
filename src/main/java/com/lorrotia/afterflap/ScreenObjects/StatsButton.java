/*
 * A button that slides in from the right edge while fading in. Once it arrives, a tap opens a
 * stats page run by a StatsPageManager. The button ticks and draws that manager every frame
 * alongside itself, and passes coordinate touch-ups to it so the page can handle its close button.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.Managers.StatsPageManager;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

public class StatsButton extends GameObject
{
	/*****ATTRIBUTES*****/
	private boolean mReady;
	private int mDestX;
	private StatsPageManager mManager;
	
	boolean mManagerInitialised = false;
	private AfterFlapMain mGame;
	
	public StatsButton(Texture image, AfterFlapMain game) {
		super(image);
		mGame = game;
		// One manager is built per button and kept across init calls.
		mManager = new StatsPageManager(mGame);
	}
	
	public void reset()
	{
		super.reset();
		mReady = false;
	}
	
	public void init()
	{
		super.init();
		// The button starts at the right edge (VIRTUAL_WIDTH), 2.5 heights below 592, and tweens
		// left to x = 384 + width.
		mDestX = (int)(384 + mWidth);
		mY = 592 - mHeight * 2.5f;
		mX = AfterFlapMain.VIRTUAL_WIDTH;
		mAlpha = 0.0f;
		TweenCallback cb1 = new TweenCallback() 
		{
			public void onEvent(int type, BaseTween<?> source) 
			{
				setReady();
			}
		};
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.50f).target(1.0f, mDestX, mY).setCallback(cb1).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());	
	}
	
	private void setReady()
	{
		mReady = true;
	}
	
	public void onTick(float pDeltaTime)
	{
		super.onTick(pDeltaTime);
		mManager.onTick(pDeltaTime);
	}
	
	public void draw(SpriteBatch sb)
	{
		super.draw(sb);
		mManager.draw(sb);
	}
	
	public void onTouchUp() 
	{
		// Taps are ignored until the entrance tween completes and setReady runs.
		if (mReady)
		{
			if (!mManagerInitialised)
			{
				mManager.init();
			}
		}
	}
	
	/**
	 * Passes a touch-up in virtual coordinates on to the stats page, for its close button.
	 */
	public void onTouchUp(int virtualX, int virtualY)
	{
		mManager.onTouchUp(virtualX, virtualY);
	}
	
	public void remove()
	{
		// Fades out toward the right edge with no completion callback.
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.50f).target(0.0f, AfterFlapMain.VIRTUAL_WIDTH, mY).start(AfterFlapMain.getTweenManager());
	}
	
	public void destroy()
	{
		// The exit tween is started before super.destroy runs.
		remove();
		super.destroy();
	}
}
