/*
 * Two-part instructions panel cut from one texture that animates in and out with the tween engine.
 * init slides the first part in from the left; its completion callback starts the second part's
 * slide, and that callback marks the panel ready. A touch-up while ready fades both parts out
 * together, then flags the panel for removal. init must be called after construction or reset for
 * the panel to appear.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

//controls panel
public class ControlsPanel
{
	private GameObject mPanel1, mPanel2;
	
	private Boolean mDestroyable, mReady;
	
	//ctor
	public ControlsPanel(Texture t)
	{
		// The first part uses the texture's top 273 rows; the second starts at row 274 and takes
		// the rest.
		mPanel1 = new GameObject(t, 0, 0, t.getWidth(), 273);
		mPanel2 = new GameObject(t, 0, 274, t.getWidth(), t.getHeight()-274);
		
		mPanel1.init();
		mPanel2.init();
		
		reset();
	}
	
	public void reset()
	{
		mReady = false;
		mDestroyable = false;
	}
	
	public void init()
	{
		TweenCallback cb = new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				panel1Done();
			}
		};
		
		mPanel1.mX = 0 - mPanel1.mWidth;
		mPanel1.mY = 592;
		
		mPanel2.mX = AfterFlapMain.VIRTUAL_WIDTH/2 - mPanel2.mWidth/2;
		// Panel 2 starts at minus panel 1's height and ends at 592 minus its own height, edge to
		// edge with panel 1.
		mPanel2.mY = 0 - mPanel1.mHeight;
		
		Tween.to(mPanel1, GameObjectTween.POS, 0.5f).target(mPanel2.mX, mPanel1.mY).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());
	}
	
	//first tween done
	public void panel1Done()
	{
		TweenCallback cb2 = new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				panel2Done();
			}
		};
		
		Tween.to(mPanel2, GameObjectTween.POS, 0.5f).target(mPanel2.mX, mPanel1.mY - mPanel2.mHeight).setCallback(cb2).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());
	}
	
	//all done
	public void panel2Done()
	{
		mReady = true;
	}
	
	public void onTick(float delta)
	{
		mPanel1.onTick(delta);
		mPanel2.onTick(delta);
	}
	
	public void draw(SpriteBatch sb)
	{
		mPanel1.draw(sb);
		mPanel2.draw(sb);
	}
	
	public void onTouchDown(int x, int y)
	{
	}
	
	public void onTouchUp(int x, int y)
	{
		if(mReady)
		{
			// Cleared at once, so further taps during the fade start no second timeline.
			mReady = false;
			
			TweenCallback cb = new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					destroy();
				}
			};
			
			Timeline.createParallel().push(Tween.to(mPanel2, GameObjectTween.ALPHA, 0.5f).target(0))
					.push(Tween.to(mPanel1, GameObjectTween.ALPHA, 0.5f).target(0))
					.setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());
		}
	}
	
	public void destroy()
	{
		mDestroyable = true;
	}
	
	public Boolean isDestroyable()
	{
		return mDestroyable;
	}
	
	public void dispose()
	{
		mPanel1.dispose();
		mPanel2.dispose();
	}
}
