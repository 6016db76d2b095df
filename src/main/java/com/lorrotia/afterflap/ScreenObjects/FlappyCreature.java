package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorrotia.afterflap.AnimatedGameObject;
import com.lorrotia.afterflap.Managers.FlappyManager;

public class FlappyCreature extends AnimatedGameObject
{
	//size of the gravity simulation
	protected static final float GRAVITY = 1.5f;
	
	//max alpha of the sprite
	private static final float MAX_ALPHA = 1;
	
	/**
	 * Markings: alive, dead, falling, passed, bounced back, crunched, dying in a flurry, waiting
	 * to be crunched.
	 */
	public static final int MARK_ALIVE = 0;
	public static final int MARK_DEAD = 1;
	public static final int MARK_FALL = 2;
	public static final int MARK_PASS = 3;
	public static final int MARK_BOUNCE = 4;
	public static final int MARK_CRUNCHED = 5;
	public static final int MARK_DYING = 6;
	public static final int MARK_TO_BE_CRUNCHED = 7;
	
	protected float mFlapAmount; //velocity impulse on flap command
	
	public int mNature = 0;
	
	//rendering
	private float mAlphaDecrease = 0.015f;
	
	//physics
	protected float mYVelocity;
	protected float mXVelocity;
	protected int mMarked;
	protected int mStartY;
	protected float mForwardV;
	
	//keep track of amount of times bounced
	private int mBounceCount = 0;
	
	//ctor
	public FlappyCreature(Texture t, int x, int y, int w, int h)
	{
		super(t, x, y, w, h);
	}
	
	@Override
	public void init()
	{
		super.init();
		
		//add or subtract half jitter
		mStartY = (int)(mY + (Math.random() * 50.0 - 25.0));
		
		//not marked
		mMarked = MARK_ALIVE;
	}
	
	//calculate per tick physics
	@Override
	public void onTick(float delta)
	{
		super.onTick(delta);
		
		//don't apply physics on crush or fall
		if(!canKill())
		{
			switch (mMarked)
			{
				case MARK_ALIVE:
					
					//velocity
					mYVelocity -= GRAVITY;
					
					//flip rotation
					mRotation = (int)mYVelocity * -2;
					
					break;
				case MARK_DEAD:
					
					stop();
					
					break;
				case MARK_FALL:
					
					if(mRotation > -90)
					{
						mRotation -= 9;
					}
					else
					{
						mRotation = -90;
					}
					
					//if inside gound then sink
					if(mY + mYVelocity <= FlappyManager.GROUND_HEIGHT - mHeight / 3)
					{
						mAlpha -= mAlphaDecrease;
						if(mAlpha <= 0)
						{
							mAlpha = 0;
							setMarking(MARK_DEAD);
						}
						
						mYVelocity = 0;
						mY = FlappyManager.GROUND_HEIGHT - mHeight / 3;
					}
					
					stop();
					
					break;
				case MARK_PASS:
					
					stop();
					setMarking(MARK_DEAD);
					
					break;
				case MARK_BOUNCE:
					
					// After a bounce the creature recovers by a tenth of its forward speed per
					// tick until it is back at full speed, then becomes alive again.
					if(mXVelocity < mForwardV)
					{
						//increase towards normal speed
						mXVelocity += mForwardV * 0.1;
					}
					else
					{
						mMarked = MARK_ALIVE;
					}
					
					break;
				case MARK_CRUNCHED:
					
					stop();
					
					break;
				case MARK_DYING:
					
					//some gravity for the flurry
					mYVelocity -= GRAVITY;
					
					//crumble over the side of the tunnel
					mXVelocity = (float)(3.0 + (Math.random()));
					
					//if inside gound then sink
					if(mY + mYVelocity <= FlappyManager.GROUND_HEIGHT - mHeight / 3)
					{
						mAlpha -= mAlphaDecrease;
						if(mAlpha <= 0)
						{
							mAlpha = 0;
							setMarking(MARK_DEAD);
						}
						
						mYVelocity = 0;
						mY = FlappyManager.GROUND_HEIGHT - mHeight / 3;
						
						//stop flurry
						mXVelocity = 0;
					}
					
					break;
				default:
					break;
			}
		}
	}
	
	//draw in batch
	@Override
	public void draw(SpriteBatch sb)
	{
		super.draw(sb);
	}
	
	//add velocity to position
	public void applyVelocity()
	{
		mX += mXVelocity;
		mY += mYVelocity;
	}
	
	//impulse on y
	public void onFlap()
	{
		mYVelocity = mFlapAmount;
	}
	
	public int getMarking()
	{
		return mMarked;
	}
	
	public void setMarking(int markingMode)
	{
		//set marking
		mMarked = markingMode;
		
		//take further action
		switch (mMarked)
		{
			case MARK_DEAD:
				
				break;
			case MARK_FALL:
				
				// A fall drops straight down with no forward movement.
				mXVelocity = 0;
				mYVelocity = -20;
				
				break;
			case MARK_PASS:
				
				break;
			case MARK_BOUNCE:
				
				// Knocked back at -30 and permanently 10 faster afterwards, so repeated bounces
				// stack.
				mXVelocity = -30;
				mForwardV += 10;
				mYVelocity = 0;
				
				mBounceCount++;
				
				break;
			case MARK_CRUNCHED:
				
				//set animation to food anim
				setAnimation(1);
				play();
				
				mXVelocity = 0;
				mYVelocity = 10;
				mRotation = 0;
				
				break;
			default:
				break;
		}
	}
	
	//getter for bounce count
	public int getBounceCount()
	{
		return mBounceCount;
	}
}
