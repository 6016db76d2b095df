/*
 * Playback state for one strip of equally wide frames laid side by side from (mX, mY) in a
 * texture. While playing, onTick gathers elapsed seconds and, once they pass mFrameRate, steps one
 * frame. LOOP wraps past the end, and PING_PONG turns at either end. The gotoAnd methods,
 * stepFrame and setPlayDirection change the state directly.
 */
package com.lorrotia.afterflap;

public class AnimationDescription {
	private String mName;
	public int mWidth, mX,			//the animations properties in the texture
		mHeight, mY;
	private int mCurrentFrame, mPlayType,
		mPlayDirection; 		  //1 or -1
	private int mNumFrames;
	private float mFrameRate, //in seconds
				mElapsed;
	private boolean mPlay;
	
	/**
	 * PING_PONG and FORWARD share the value 1 but belong to different settings: the first is a
	 * play type, the second a direction.
	 */
	public static final int LOOP = 0,
							PING_PONG = 1,
							FORWARD = 1,
							BACKWARD = -1;
	public static final String MOVE = "move",
							FOOD = "food";
	
	public AnimationDescription(String name, int x, int y, int w, int h, int numframes, float framerate, int playtype)
	{
		mName = name;
		mX = x;
		mY = y;
		mWidth = w; 
		mHeight = h;
		mNumFrames = numframes;
		mFrameRate = framerate;
		mCurrentFrame = 0;
		mPlay = false;
		mPlayType = playtype;
		mPlayDirection = FORWARD;
	}
	
	public void reset() { mPlayDirection = FORWARD; mCurrentFrame = 0; mPlay = false; }
	
	public String getName() { return mName; }
	public int getNumFrames() { return mNumFrames; }
	public float getFrameRate() { return mFrameRate; }
	public int getFrame() { return mCurrentFrame; }
	public int getPlayDirection() { return mPlayDirection; }
	
	public void play() {
		if (!mPlay) {
			mPlay = true;
			// Elapsed time clears only when starting from stopped, so calling play while already
			// playing keeps the frame timing.
			mElapsed = 0;
		}
	}
	
	public void stop() { mPlay = false; }
	
	public void onTick(float tick) {
		if (mPlay)
		{
			mElapsed+=tick;
			// The test is strictly greater, and there is at most one step per tick. Subtracting
			// keeps the remainder: with rate 0.1, a tick that brings elapsed to 0.25 steps once
			// and leaves 0.15, which steps again on the next tick.
			if (mElapsed > mFrameRate)
			{
				if (mPlayType == LOOP)
				{
					stepFrame(mPlayDirection, true);
				}else if (mPlayType == PING_PONG){
					// With three frames the sequence runs 0, 1, 2, 1, 0, 1, since the direction
					// flips on reaching either end, before the step.
					if (mCurrentFrame <= 0) setPlayDirection(FORWARD);
					else if (mCurrentFrame >= mNumFrames-1) setPlayDirection(BACKWARD);
					stepFrame(mPlayDirection, false);
				}
				mElapsed-=mFrameRate;
			}
		}
	}
	
	public void gotoAndPlay(int frame) {
		// A frame outside 0 to mNumFrames-1 is ignored, leaving frame and play state as they were.
		if (frame < mNumFrames && frame >= 0)
		{
			mCurrentFrame = frame;
			play();
		}
	}
	
	public void gotoAndStop(int frame) {
		if (frame < mNumFrames && frame >= 0)
		{
			mCurrentFrame = frame;
			stop();
		}
	}
	
	public void stepFrame(int dir, boolean modulate)
	{
		mCurrentFrame+=dir;
		if (modulate){
			// With four frames, stepping forward from 3 gives 4, which wraps to 0.
			if (mCurrentFrame > mNumFrames-1 || mCurrentFrame < 0) mCurrentFrame%=mNumFrames;
		}else{
			// Without wrapping, the frame is clamped to 0..mNumFrames-1.
			mCurrentFrame = Math.max(Math.min(mCurrentFrame, mNumFrames-1), 0);
		}
	}
	
	public void setPlayDirection (int direction)
	{
		mPlayDirection = direction;
	}
}
