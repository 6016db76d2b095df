/*
 * GameObject whose image is one frame cut from a strip in its texture. It keeps a list of
 * AnimationDescription entries and the index of the current one. The playback methods forward to
 * that entry, and each onTick advances it and rebuilds the sprite from the region of its current
 * frame. Animations must be added before init, which selects the first one and takes its size.
 */
package com.lorrotia.afterflap;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class AnimatedGameObject extends GameObject {
	
	protected ArrayList<AnimationDescription> mAnimations;
	protected int mCurrentAnimation;
	
	/**
	 * The base constructor calls reset before mAnimations is assigned, so reset here must not use
	 * the list.
	 */
	public AnimatedGameObject(Texture texture, int left, int top, int width, int height) {
		super(texture, left, top, width, height);
		mAnimations = new ArrayList<AnimationDescription>();
	}
	
	public void addAnimation(AnimationDescription anim)
	{
		mAnimations.add(anim);
	}
	
	@Override
	public void reset(){ 
		super.reset();
	}
	
	@Override
	public void init(){
		super.init();
		// onTick indexes the list, so at least one animation must be added before ticking; on an
		// empty list this call changes nothing.
		setAnimation(0);
	}
	
	@Override
	public void onTick(float delta){
		super.onTick(delta);
		AnimationDescription ad = mAnimations.get(mCurrentAnimation);			
		ad.onTick(delta);
		// Frames sit side by side from (mX, mY). With mX 0, width 64 and frame 3, the region
		// starts at x 192.
		float left = ad.mX+ad.mWidth*ad.getFrame();
		float top = ad.mY;
		float width = ad.mWidth;
		// Height comes from the object's mHeight, which setAnimation copies from the selected
		// animation.
		float height = mHeight;
		TextureRegion r = new TextureRegion(mTexture, (int)left, (int)top, (int)width, (int)height);
		// A fresh sprite replaces the old one each tick, losing its scale, position, rotation and
		// alpha. GameObject.draw reapplies all of these from the fields before drawing.
		mSprite = new Sprite(r);
	}
	
	@Override
	public void draw(SpriteBatch sb){
		super.draw(sb);
	}
	
	@Override
	public void destroy(){ super.destroy(); }
		
	public void setAnimation(int index)
	{
		// An out-of-range index leaves both the current animation and the size unchanged.
		if (index < mAnimations.size() && index >= 0)
		{
			mCurrentAnimation = index;
			updateObjectProperties();
		}
	}
	
	public void play()
	{
		// These controls act only on the current animation; setAnimation neither stops nor resets
		// the one it leaves.
		mAnimations.get(mCurrentAnimation).play();
	}
	
	public void stop()
	{
		mAnimations.get(mCurrentAnimation).stop();
	}
	
	public void gotoAndStop(int frame)
	{
		mAnimations.get(mCurrentAnimation).gotoAndStop(frame);
	}
	
	public void gotoAndPlay(int frame) 
	{
		mAnimations.get(mCurrentAnimation).gotoAndPlay(frame);
	}
	
	public void stepFrame(int dir, boolean loop)
	{
		mAnimations.get(mCurrentAnimation).stepFrame(dir, loop);
	}
	
	public void setPlayDirection(int direction)
	{
		mAnimations.get(mCurrentAnimation).setPlayDirection(direction);
	}
	
	public AnimationDescription getCurrentAnimation()
	{
		return mAnimations.get(mCurrentAnimation);
	}
	
	public void updateObjectProperties() {
		// With no animations, the size taken from the sprite stays.
		if (mAnimations.size() != 0) { 
			mWidth = mAnimations.get(mCurrentAnimation).mWidth;
			mHeight = mAnimations.get(mCurrentAnimation).mHeight;
		}
	}
}
