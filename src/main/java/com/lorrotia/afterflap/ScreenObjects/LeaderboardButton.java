/*
 * Slides a button in from the left while fading it in, and accepts taps only after that entrance
 * completes. A tap while signed out starts login. A tap while signed in resubmits the best score
 * and opens the leaderboard. onGameOver also submits a score through the same sendScore path.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

public class LeaderboardButton extends GameObject {

	private int destX;
	private int mLastScore = 0;
	private boolean mReady;
	private AfterFlapMain mGame;

	public LeaderboardButton(Texture texture, AfterFlapMain game) {
		super(texture);
		mGame = game;
	}

	public void reset() {
		super.reset();
		mReady = false;
	}

	@Override
	public void init() {
		super.init();
		destX = (int)(384 - mWidth * 2);
		mY = 592 - mHeight * 2.5f;
		mX = 0 - mWidth;
		mAlpha = 0;

		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				setReady();
			}
		};

		// mReady stays false until this 0.5-second fade and slide completes, so onTouchUp ignores
		// taps made during the entrance.
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.5f)
			.target(1, destX, mY)
			.setCallback(cb)
			.setCallbackTriggers(TweenCallback.COMPLETE)
			.start(AfterFlapMain.getTweenManager());
	}

	private void setReady() {
		mReady = true;
	}
	public void onGameOver(int score) {
		sendScore(score);
	}

	public void onTouchDown() { 

	}

	public void onTouchUp() {
			// A tap while signed out only starts login; the score is sent on a later tap, once
			// signed in.
			if(mReady) {			
			if(!mGame.getResolver().getSignedInGPGS()) {
				mGame.getResolver().loginGPGS();
			} else {	
				sendScore(mLastScore);
				mGame.getResolver().getLeaderboardGPGS();
			}
		}
	}

	private void sendScore(int score) {
		// Example: a score of 12 with a stored high score of 30 gives best = 30, which is
		// submitted only if mLastScore is not already 30.
		int highscore = Gdx.app.getPreferences(AfterFlapMain.PREFS).getInteger(AfterFlapMain.PREF_HIGHSCORE, 0);
		// Compares against mLastScore, the last value submitted, so equal values are not
		// resubmitted and a best kept while signed out is sent once signed in.
		int best = Math.max(score, highscore);
		if(best != mLastScore) {
			if(mGame.getResolver().getSignedInGPGS()) {
				mLastScore = best;
				mGame.getResolver().submitScoreGPGS(mLastScore);
			}

		}
	}

	/**
	 * remove only starts the slide-out tween and returns, so super.destroy runs right away rather
	 * than when that tween ends.
	 */
	public void destroy() {
		this.remove();
		super.destroy();
	}

	public void remove() {
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.5f)
			.target(0, (0 - mWidth), mY)
			.start(AfterFlapMain.getTweenManager());
	}

}
