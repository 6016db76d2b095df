/*
 * Places its texture centered horizontally on x = 384, with its top edge at y = 0 so the whole
 * texture sits below the origin.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.GameObject;

public class GroundExtender extends GameObject {

	public GroundExtender(Texture texture) {
		super(texture);
	}

	@Override
	public void init() {
		super.init();
		mX = 384 - (mWidth / 2);
		mY = 0 - mHeight;
	}
}
