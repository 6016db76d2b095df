/*
 * Backdrop sprite that shifts left by a quarter of its width on init; its y is set from outside
 * through setGroundY.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.GameObject;

public class Background extends GameObject
{
	public Background(Texture t)
	{
		super(t);
	}
	
	public void setGroundY(float g)
	{
		mY = g;
	}
	
	@Override
	public void init()
	{
		super.init();
		mX -= mWidth / 4;
	}
}
