package com.lorrotia.afterflap;

/**
 * The size of the virtual area that the camera shows.
 */
public class VirtualViewport {
	/**
	 * Final: a new size needs a new instance, given to setVirtualViewport.
	 */
	public final float mWidth, mHeight;
	
	public VirtualViewport(float width, float height) {
		mWidth = width;
		mHeight = height;
	}
}
