/*
 * A pipe that can be dragged vertically and tapped to play a closing animation; it publishes its
 * current gap through the static Y_GAP. reset must run before init, because init reads mYGaps and
 * measures its drag limits from mStartY. Each difficulty level gets its own ping-pong animation.
 * onTick marks the pipe closed on the last frame and stops it after one round trip. A difficulty
 * change that arrives mid-animation waits in mNextDifficulty until the pipe is idle.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.AnimatedGameObject;
import com.lorrotia.afterflap.AnimationDescription;
import com.lorrotia.afterflap.Screens.PlayScreen;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

import java.util.ArrayList;

public class Pipe extends AnimatedGameObject {
	
	private static int MAX_LIMIT; 
	private static int MIN_LIMIT;
	
	public static int Y_GAP;
	private int[] mYGaps;
	private static final String PIPE = "pipe";
	private static final int PIPE_PADDING = 28;
	private int mDifficulty;
	private int mNextDifficulty;
	private int mLastFrame = 0;
	
	private boolean mCanAnimate;
	private boolean mClosed;
	private boolean mGameOver;
	
	private long mTouchDownTime = 0;
	private int mLastY = 0;
	private int mFramesPlayed = 0;
	private int mStartY;
	
	private boolean mUp = true;
	private int mDistTravelled = 0;
	private int mGroundY;
	
	public Pipe(Texture texture, int groundTop) {
		super(texture, 0, 0, 128, texture.getHeight());
		mGroundY = groundTop;
	}

	@Override
	public void reset() {
		super.reset();
		mCanAnimate = false; 
		mGameOver = false;
		mClosed = false;
		mDifficulty = 0;
		mNextDifficulty = 0;
		mFramesPlayed = 0;

		mX = 818;
		
		mYGaps = new int[] {369, 348, 321, 282, 242, 182, 142, 82, 0, 0};
		Y_GAP = mYGaps[0];
		this.setDifficulty(1);
	}
	
	public void init() {
		//calculate pipe y position.
		mY = (int)((AfterFlapMain.VIRTUAL_HEIGHT - mGroundY) / 2 - (mHeight / 2)) + mGroundY;
		mStartY = ((int)(mY));

		//move x to on-screen
		int destX = 512;
		Tween.to(this, GameObjectTween.POS, 0.5f).target(destX, mY).start(AfterFlapMain.getTweenManager());
		
		//calculate the difficulty - min y and max y.
		calculateMinMaxLimits();

		//load animations.
		clearAndCreateAnimations();
		super.init();
	}
	
	private void calculateMinMaxLimits() {
		float base = mGroundY/2;
		// Example: index 0 gives 369, and index 2 gives 369 + (369 - 321) / 2 = 393, which shifts
		// each limit by 24 units compared with index 0.
		float gapOffset = (mYGaps[0] + ((mYGaps[0] - mYGaps[mDifficulty]) / 2));
		MAX_LIMIT = mStartY - ((int)(base - gapOffset - PIPE_PADDING));
		MIN_LIMIT = mStartY + ((int)(base - gapOffset - PIPE_PADDING));
	}
	
	private void clearAndCreateAnimations() {
		mAnimations = new ArrayList<AnimationDescription>();
		for(int i = 0; i < 5; i++) {
			// Animation i has 10 - i frames, so higher difficulties cycle through fewer frames.
			addAnimation(new AnimationDescription((PIPE+i), (int)(0 + (i * mWidth)), 0, (int)mWidth, (int)mHeight, 10-i, 0.025f, AnimationDescription.PING_PONG));
		}
	}
	
	public void onTick(float delta) {
		super.onTick(delta);
		setDifficulty(PlayScreen.DIFFICULTY);
		
		AnimationDescription ad = this.getCurrentAnimation();
		if(mCanAnimate) {
			mFramesPlayed += Math.abs((ad.getFrame() - mLastFrame));
			mLastFrame = ad.getFrame();

			// Ends the cycle when the animation has played back to frame 1 or below, or once more
			// than twice its frame count has been counted. The pipe then rests at frame 0.
			if((ad.getFrame() <= 1 && ad.getPlayDirection() == AnimationDescription.BACKWARD)
					|| mFramesPlayed > ad.getNumFrames() * 2) {
				ad.setPlayDirection(AnimationDescription.FORWARD);
				resetVars();
				
			} else if(ad.getFrame() == ad.getNumFrames() - 1) {
				mClosed = true;
			} else {
				mClosed = false;
			}
		} else {
			// While idle, the frame stays at 0 and any pending difficulty from mNextDifficulty is
			// applied.
			resetVars();
			updateDifficulty(mNextDifficulty);
		}
		
		// Adding offset i to the frame of animation i maps its first frame to mYGaps[i] and its
		// last frame to mYGaps[9]; for example, animation 2 at frame 0 reads 321.
		int offset = (10 - ad.getNumFrames());
		Y_GAP = mYGaps[ad.getFrame() + offset];
	}
	
	private synchronized void resetVars() {
		this.gotoAndStop(0);
		mClosed = false;
		mCanAnimate = false;
		mLastFrame = 0;
		mFramesPlayed = 0;
	}
	
	public Boolean isClosed() {
		return mClosed;
	}

	public void gameOver() {
		if(!mGameOver) {
			mGameOver = true;
			mCanAnimate = false;
			this.gotoAndStop(0);
			//move off screen
			Tween.to(this, GameObjectTween.POS, 0.5f)
				.target(818, mY)
				.start(AfterFlapMain.getTweenManager());
		}
	}
	
	public synchronized void onTouchDown(int x, int y) {
		mTouchDownTime = System.currentTimeMillis();
		mLastY = y;
		mUp = false;
	}
	
	public synchronized void onTouchUp(int x , int y) {
		if(!mUp) { //avoids multiple calls without reason.
			mUp = true;
			long diff = System.currentTimeMillis() - mTouchDownTime;
			// Counts as a tap only if the touch is released within 500 ms, with under 20 units of
			// drag, while the pipe is idle and the game is not over.
			if(mGameOver == false && mCanAnimate == false && diff < 500 && mDistTravelled < 20) {
				resetVars();
				mCanAnimate = true;
				this.play();
			}
			mDistTravelled = 0;
		}
	}
	
	public synchronized void onDrag(int virtualX, int virtualY) {
		if(!mUp) { //avoids multiple calls without reason.
			int ydiff = Math.abs(virtualY - mLastY);
			if(mLastY == 0) { mLastY = virtualY; }
			if(mCanAnimate == false && mGameOver == false) {
				mY += (virtualY - mLastY);
			
				mY = Math.max(MIN_LIMIT, mY);
				mY = Math.min(MAX_LIMIT, mY);
				
				mDistTravelled += Math.abs(virtualY-mLastY);
			}
			mLastY = virtualY;
		}
	}
	
	public synchronized void setDifficulty(float difficulty) {
		// Example: a PlayScreen.DIFFICULTY of 2.7 gives index 1. updateDifficulty caps the index
		// at mAnimations.size() - 1, which is 4.
		int index = ((int)Math.floor(difficulty)) - 1;
		if(mDifficulty != index) {
			// While animating, only the pending value is stored; onTick applies it after the cycle
			// ends.
			if(mCanAnimate) {
				mNextDifficulty = index;
			} else {
				mNextDifficulty = index;
				updateDifficulty(index);
			}
		}
	}
	
	private synchronized void updateDifficulty(int difficulty) {
		if(difficulty != mDifficulty) {
			mDifficulty = Math.min(difficulty, mAnimations.size()-1);
			setAnimation(mDifficulty);
			calculateMinMaxLimits();
		}
	}
	
	public boolean isAnimating() {
		return mCanAnimate;
	}
	
	public float getGapY() {
		return mY + (mHeight / 2);
	}
	
	public int getPadding() {
		return PIPE_PADDING;
	}

	public void onHit() {
		Tween.to(this, GameObjectTween.XPOS, 0.1f)
			.target(mX + 50)
			.repeatYoyo(1, 0)
			.start(AfterFlapMain.getTweenManager());
	}
}
