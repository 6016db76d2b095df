package com.lorrotia.afterflap;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A line of text drawn with a shared BitmapFont; scale and alpha are set on the font at each draw.
 */
public class TextGameObject {
	public String mText = "";
	public float mX = 0,
				mY = 0,
				mAlpha = 1,
				mScaleX = 1,
				mScaleY = 1;
	protected BitmapFont mFont;
	
	public TextGameObject(BitmapFont font) {
		mFont = font;
	}
	
	public void init() {}
	public void dispose() {}
	
	public void draw(SpriteBatch sb) {
		// The font is shared, so scale and colour are set at each draw, and they stay on the font
		// for whoever draws next.
		mFont.getData().setScale(mScaleX, mScaleY);
		mFont.setColor(1, 1, 1, mAlpha);
		mFont.draw(sb, mText, mX, mY);
	}
}
