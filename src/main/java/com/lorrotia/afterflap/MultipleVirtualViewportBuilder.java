package com.lorrotia.afterflap;

/**
 * Picks the virtual size, between a minimum and a maximum area, that best fits a window's aspect.
 */
public class MultipleVirtualViewportBuilder {
	private float mMinWidth, mMinHeight, mMaxWidth, mMaxHeight;
	
	public MultipleVirtualViewportBuilder(float minWidth, float minHeight, float maxWidth, float maxHeight) {
		mMinWidth = minWidth;
		mMinHeight = minHeight;
		mMaxWidth = maxWidth;
		mMaxHeight = maxHeight;
	}
	
	/**
	 * Example: with a 768x1184 minimum and a 500x900 window, the aspect is 0.556, so 768 wide by
	 * 1382 tall, then capped at the maximum height.
	 */
	public VirtualViewport getVirtualViewport(float width, float height) {
		float aspect = width / height;
		// Widen the minimum area to the window's aspect, or make it taller where it is narrower,
		// without passing the maximum.
		float w = mMinHeight * aspect;
		float h = mMinHeight;
		if (w < mMinWidth) {
			w = mMinWidth;
			h = mMinWidth / aspect;
		}
		// Each side is capped on its own, so a capped result may no longer match the window's
		// aspect.
		return new VirtualViewport(Math.min(w, mMaxWidth), Math.min(h, mMaxHeight));
	}
}
