/*
 * Fades a centered logo in and out once, then destroys itself.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

public class Logo extends GameObject {

	public Logo(Texture texture) {
		super(texture);
	}

	@Override
	public void init() {
		super.init();
		mAlpha = 0;
		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				destroy();
			}
		};

		// Alpha rises from 0 to 1 over 0.5 seconds, the yoyo repeat waits 2.5 seconds, then alpha
		// falls back over 0.5 seconds. destroy runs on COMPLETE, 3.5 seconds after the start.
		Tween.to(this, GameObjectTween.ALPHA, 0.5f)
			.target(1)
			.ease(TweenEquations.easeInQuad)
			.repeatYoyo(1, 2.5f)
			.setCallback(cb)
			.setCallbackTriggers(TweenCallback.COMPLETE)
			.start(AfterFlapMain.getTweenManager());
		// Centers the texture on the point (384, 592).
		mX = 384 - mWidth / 2;
		mY = 592 - mHeight / 2;
	}

	@Override
	public void onTick(float delta) {
		super.onTick(delta);
	}
}
