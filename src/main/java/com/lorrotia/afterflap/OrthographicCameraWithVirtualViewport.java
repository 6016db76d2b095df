/*
 * Keeps a VirtualViewport and copies its size into the camera on demand; setVirtualViewport only
 * stores the new size, so updateViewport must follow before the camera uses it.
 */
package com.lorrotia.afterflap;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Orthographic camera whose viewport takes the size of a VirtualViewport.
 */
public class OrthographicCameraWithVirtualViewport extends OrthographicCamera {
	private VirtualViewport mVirtualViewport;
	
	public OrthographicCameraWithVirtualViewport(VirtualViewport virtualViewport) {
		super(virtualViewport.mWidth, virtualViewport.mHeight);
		mVirtualViewport = virtualViewport;
	}
	
	public void setVirtualViewport(VirtualViewport virtualViewport) {
		mVirtualViewport = virtualViewport;
	}
	
	public void updateViewport() {
		viewportWidth = mVirtualViewport.mWidth;
		viewportHeight = mVirtualViewport.mHeight;
		// Recomputes the camera's matrices from the new viewport size.
		update();
	}
}
