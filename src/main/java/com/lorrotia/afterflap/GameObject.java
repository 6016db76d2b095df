/*
 * Base drawable whose public fields hold position, size, rotation, alpha and scale. draw copies
 * these onto the sprite every time before drawing, so changes show on the next draw. Subclasses
 * override the empty init, onTick and dispose hooks. destroy only sets a flag that canKill
 * reports, leaving removal to whoever holds the object.
 */
package com.lorrotia.afterflap;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameObject{
	public float mX = 0,
				mY = 0,
				mWidth = 0,
				mHeight = 0,
				mRotation = 0,
				mAlpha = 1,
				mScaleX = 1,
				mScaleY = 1;
	private Boolean mDestroyable;
	protected Sprite mSprite;
	protected Texture mTexture;
	
	public GameObject(Texture texture) {
		mTexture = texture;
		// The filter is set on the passed texture itself, so it holds for every object sharing
		// that texture.
		mTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mSprite = new Sprite(mTexture);
		this.reset();
	}
	
	public GameObject(Texture texture, int left, int top, int width, int height) {
		mTexture = texture;
		mTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mSprite = new Sprite(mTexture, left, top, width, height);
		this.reset();
	}
	
	public void reset() {
		mDestroyable = false;
		mAlpha = 1f;
		mX = 0;
		mY = 0;
		mWidth = mSprite.getWidth();
		mHeight = mSprite.getHeight();
	}
	
	public void init() {}
	public void dispose() {}
	
	public void onTick(float delta) {}
	
	public void draw(SpriteBatch sb) {
		mSprite.setScale(mScaleX, mScaleY);
		// Position is truncated to whole pixels before drawing.
		mSprite.setPosition((int)mX, (int)mY);
		mSprite.setRotation(mRotation);
		mSprite.setColor(mSprite.getColor().r,mSprite.getColor().g,mSprite.getColor().b,mAlpha);
		mSprite.draw(sb);
	}
	
	public void destroy()
	{
		mDestroyable = true;
	}
	
	public Boolean canKill() { return mDestroyable; }
	public Sprite getSprite() { return mSprite; }
	
	
}
