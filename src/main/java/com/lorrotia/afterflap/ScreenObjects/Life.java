/*
 * Draws one life indicator from a texture split into two halves: the left half for alive and the
 * right half for lost. kill and revive take an index and act only on the Life whose mIndex matches
 * and whose state allows the change, so a caller can pass the same index to every Life. Either
 * change swaps the sprite region and starts a short horizontal shake tween.
 */
package com.lorrotia.afterflap.ScreenObjects;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;
import com.lorrotia.afterflap.TweenAccessors.GameObjectTween;

public class Life extends GameObject {

	private int mIndex;
	private boolean mDead;
	
	public Life(Texture texture, int index) {
		super(texture, 0, 0, (texture.getWidth()/2), texture.getHeight());
		mIndex = index;
	}
	
	public void kill(int index) {
		if(!mDead && mIndex == index) {
			mDead = true;
			mSprite = new Sprite(mTexture, (mTexture.getWidth()/2), 0, (mTexture.getWidth()/2), mTexture.getHeight());
			// Each target and repeatYoyo call replaces the previous settings, so the tween that
			// runs goes to mX - 20 and yoyos back once.
			Tween.to(this, GameObjectTween.POS, 0.075f)
				.target(mX + 20, mY)
				.repeatYoyo(1, 0)
				.target(mX - 20, mY)
				.repeatYoyo(1, 0)
				.target(mX + 20, mY)
				.repeatYoyo(1, 0)
				.target(mX - 20, mY)
				.repeatYoyo(1, 0)
				.start(AfterFlapMain.getTweenManager());
		}
	}
	
	public void revive(int index) {
		if(mDead && mIndex == index) {
			mDead = false;
			mSprite = new Sprite(mTexture, 0, 0, (mTexture.getWidth()/2), mTexture.getHeight());
			Tween.to(this, GameObjectTween.POS, 0.075f)
				.target(mX + 20, mY)
				.repeatYoyo(1, 0)
				.target(mX - 20, mY)
				.repeatYoyo(1, 0)
				.target(mX + 20, mY)
				.repeatYoyo(1, 0)
				.target(mX - 20, mY)
				.repeatYoyo(1, 0)
				.start(AfterFlapMain.getTweenManager());
		}
	}
	
	public boolean isDead() {
		return mDead;
	}
}
