/*
 * Foreground sprite that init centres horizontally on the virtual screen after the base setup.
 */
package com.lorrotia.afterflap.ScreenObjects;

import com.badlogic.gdx.graphics.Texture;
import com.lorrotia.afterflap.AfterFlapMain;
import com.lorrotia.afterflap.GameObject;

public class Foreground extends GameObject
{
	public Foreground(Texture t)
	{
		super(t);
	}
	
	@Override
	public void init()
	{
		super.init();
		mX = AfterFlapMain.VIRTUAL_WIDTH/2 - mWidth/2;
	}
}
