/*
 * Shows the current score as right-aligned text that bounces up and back whenever the value
 * changes. setScore updates the text and calls playBounce. playBounce runs one yoyo tween on the Y
 * position and clears mBouncing from that tween's completion callback, so a change that arrives
 * mid-bounce updates the number without starting a second tween. draw recomputes X from the width
 * of the current text on every frame, keeping the right edge PADDING units inside VIRTUAL_WIDTH.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.TextGameObject;
import com.lorrotia.afterflap.TweenAccessors.TextObjectTween;

public class GamePlayScore extends TextGameObject {

	private int mScore;
	private boolean mBouncing;
	private int mRestY = 100;
	private int mBounceY = 150;
	private static final int PADDING = 20;
	
	public GamePlayScore(BitmapFont bmf) {
		super(bmf);
	}
	
	@Override
	public void init() {
		super.init();
		mScore = 0;
		mY = mRestY;
		mX = (int)(AfterFlapMain.VIRTUAL_WIDTH - new GlyphLayout(mFont, mText).width - PADDING);
		mBouncing = false;
		mText = mScore + "";
	}
	
	@Override
	public void draw(SpriteBatch sb) {
		// Measuring the width on each draw means a change from "9" to "10" moves the text left
		// instead of pushing it past the right edge.
		mX = (int)(AfterFlapMain.VIRTUAL_WIDTH - new GlyphLayout(mFont, mText).width - PADDING);
		super.draw(sb);
	}
	
	public void setScore(int score) {
		if(score != mScore) {
			mScore = score;
			mText = mScore+"";
			playBounce();
		}
	}
	
	public int getScore() {
		return mScore;
	}
	
	public void playBounce() {
		if(!mBouncing) {
			mBouncing = true;
			TweenCallback cb = new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					onBounceFinished();
				}
			};
	
			// YPOS moves toward mBounceY, then the yoyo repeat brings it back, 0.5 seconds
			// in all; mBouncing clears only on COMPLETE.
			Tween.to(this, TextObjectTween.YPOS, 0.25f)
				.target(mBounceY)
				.repeatYoyo(1, 0)
				.setCallback(cb)
				.setCallbackTriggers(TweenCallback.COMPLETE)
				.start(AfterFlapMain.getTweenManager());
			}		
	}
	
	private void onBounceFinished() {
		mBouncing = false;
	}
	
}
