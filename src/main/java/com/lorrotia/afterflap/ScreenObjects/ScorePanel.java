/*
 * Shows the end-of-round panel with the current score, the high score and a rank title, fading it
 * in during init and fading it out after a completed tap. Only the panel's own alpha and position
 * are tweened. Each draw copies them onto three child text objects at fixed offsets, so the text
 * follows the panel without tweens of its own. isReady turns true once the entrance tween ends,
 * and destroy() runs once the exit tween ends.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.TextGameObject;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

public class ScorePanel extends GameObject
{
	/**
	 * Offsets added to the panel's mX/mY in draw. The rank text uses a fixed left offset of 20
	 * instead of LEFT_PADDING.
	 */
	private static final int LEFT_PADDING = 200;
	private static final int BOTTOM_PADDING = 235;
	private static final int BOTTOM_PADDING2 = 155;
	private static final int BOTTOM_PADDING3 = 50;
	
	//ranking strings
	public static final String R0 = "Falafel King";
	public static final String R1 = "Big Bad Wolf";
	public static final String R2 = "The Colonel";
	public static final String R3 = "Bo Peep";
	public static final String R4 = "The King";
	public static final String R5 = "Granny May";

	

	
	/****ATTRIBUTES***/
	private Boolean mReady;
	private Boolean mDown;
	private Boolean mUp;
	private Boolean mDestroying;
	
	private TextGameObject mScoreObj;
	private TextGameObject mHighScoreObj;
	private TextGameObject mRanking;
	
	
	/**
	 * f renders the score and high score at 0.7 scale; fsmall renders the rank title at 0.5 scale.
	 */
	public ScorePanel(Texture image, BitmapFont f, BitmapFont fsmall) {
		super(image);
		mScoreObj = new TextGameObject(f);
		mHighScoreObj = new TextGameObject(f);
		mRanking = new TextGameObject(fsmall);
		
		mScoreObj.mText = "0";
		mHighScoreObj.mText = "0";
		mRanking.mText = "";
		
		mScoreObj.mScaleY = 0.7f;
		mScoreObj.mScaleX = 0.7f;
		
		mHighScoreObj.mScaleY = 0.7f;
		mHighScoreObj.mScaleX = 0.7f;
		
		mRanking.mScaleY = 0.5f;
		mRanking.mScaleX = 0.5f;
	}
	
	/**
	 * Picks the rank by bands of ten: below 10 gives an empty title, 10 to 59 map to R0 through
	 * R4, and 60 or more gives R5. For example, 37 fails the <10, <20 and <30 tests and stops at
	 * <40, so the title is R2.
	 */
	public void setScore(int pscore)
	{	
		if (pscore < 10)
		{
			mRanking.mText = "";
		} else if (pscore < 20)
		{
			mRanking.mText = R0;
		} else if (pscore < 30)
		{
			mRanking.mText = R1;
		} else if (pscore < 40)
		{
			mRanking.mText = R2;
		} else if (pscore < 50)
		{
			mRanking.mText = R3;
		} else if (pscore < 60)
		{
			mRanking.mText = R4;
		} else
		{
			mRanking.mText = R5;
		}
		
		mScoreObj.mText = (""+pscore);
	}
	
	public void setHighScore(int pscore)
	{
		mHighScoreObj.mText = (""+pscore);
	}
	
	public void reset()
	{
		super.reset();
		mReady = false;
		mDown = false;
		mUp = false;
		mDestroying = false;
	}
	
	public void init()
	{
		super.init();
		mAlpha = 0.0f;
		TweenCallback cb1 = new TweenCallback() 
		{
			public void onEvent(int type, BaseTween<?> source) 
			{
				setReady();
			}
		};
		// Centres the panel on x = 384 with its top edge at 592 - height. The tween then lifts y
		// to 592 - height/2. With a height of 200, y moves from 392 to 492 while alpha rises from
		// 0 to 1.
		mX = 384 - mWidth/2;
		mY = 592 - mHeight;
		// ALPHA_POS is given alpha, x and y here. isReady turns true only when the tween
		// completes.
		Tween.to(this, GameObjectTween.ALPHA_POS, 0.5f).target(1.0f, mX, 592 - mHeight/2).setCallback(cb1).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());
	}
	
	private void setReady()
	{
		mReady = true;
	}
	
	public void onTick(float pDeltaTime)
	{
		super.onTick(pDeltaTime);		
	}
	
	public void draw(SpriteBatch sb)
	{
		super.draw(sb);
		// Children are placed after super.draw, so the text lands on top of the panel image in the
		// same batch.
		mScoreObj.mX = mX + LEFT_PADDING;
		mHighScoreObj.mX = mX + LEFT_PADDING;
		mRanking.mX = mX + 20;
		
		mScoreObj.mY = mY + BOTTOM_PADDING;
		mHighScoreObj.mY = mY + BOTTOM_PADDING2;
		mRanking.mY = mY + BOTTOM_PADDING3;
		
		// All three texts take the panel's alpha, so they fade in and out with it.
		mScoreObj.mAlpha = mAlpha;
		mHighScoreObj.mAlpha = mAlpha;
		mRanking.mAlpha = mAlpha;
		
		mScoreObj.draw(sb);
		mHighScoreObj.draw(sb);
		mRanking.draw(sb);
	}
	
	public Boolean isReady()
	{
		return mReady;
	}

	public void onTouchDown() 
	{
		mDown = true;			
	}
	
	public void onTouchUp() 
	{
		// A release counts only after a press, and mUp keeps the exit tween from starting twice.
		if (mDown && !mUp)
		{
			mUp = true;
			//fade out upwards, then destroy
			TweenCallback cb1 = new TweenCallback() 
			{
				public void onEvent(int type, BaseTween<?> source) 
				{
					destroy();
				}
			};
			// Alpha goes to 0 and y drops by one panel height over half a second. destroy() runs
			// only when the tween completes.
			Tween.to(this, GameObjectTween.ALPHA_POS, 0.50f).target(0.0f, mX, mY - mHeight).setCallback(cb1).setCallbackTriggers(TweenCallback.COMPLETE).start(AfterFlapMain.getTweenManager());	
			// Set as soon as the exit starts, so callers see isDestroying() true during the whole
			// fade.
			mDestroying = true;
		}
	}
	
	public boolean isDestroying()
	{
		return mDestroying;
	}
	
	public void dispose()
	{
		super.dispose();
		mScoreObj.dispose();
		mHighScoreObj.dispose();
	}
}
