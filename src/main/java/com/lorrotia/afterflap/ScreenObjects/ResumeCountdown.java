/*
 * A hidden overlay that, when shown, runs one 1-second tween of type 4 toward the values 1, mXDest
 * and mY, starting left of x = 0, and destroys itself when the tween completes. draw renders
 * nothing while mShow is false, so hide stops the drawing but not the tween.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;

public class ResumeCountdown extends GameObject {

	private boolean mShow;
	private int mXDest;

	public ResumeCountdown(Texture texture) {
		super(texture);
	}

	@Override
	public void reset() {
		super.reset();
		mShow = false;
	}

	@Override
	public void init() {
		super.init();
		// mXDest centers the texture on x = 384, and mY centers it on y = 592.
		mXDest = (int)(384 - ((float)mWidth / 2));
		mX = 0 - mWidth;
		mY = 592 - ((float)mHeight / 2);
		mAlpha = 0;
	}

	@Override
	public void draw(SpriteBatch sb) {
		if(mShow) {
			super.draw(sb);
		}	
	}
	
	public void show() {
		if(!mShow) {
			mShow = true;
			TweenCallback cb = new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					destroy();
				}
			};

			Tween.to(this, 4, 1).target(1, mXDest, mY)
				.setCallback(cb)
				.setCallbackTriggers(TweenCallback.COMPLETE)
				.start(AfterFlapMain.getTweenManager());
		}
	}

	public void hide() {
		mShow = false;
	}

	public void destroy() {
		mShow = false;
		super.destroy();
	}
}
